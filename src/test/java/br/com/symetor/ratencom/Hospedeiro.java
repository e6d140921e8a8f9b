package br.com.symetor.ratencom;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hospedeiro do app: o Robolectric faz o papel do aparelho. Abre a tela de entrada que o manifest declara,
 * mostra o que ela exibe e lê comandos do usuário na entrada padrão (veja o README).
 */
@RunWith(RobolectricTestRunner.class)
public class Hospedeiro {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Hospedeiro.class).wasSuccessful() ? 0 : 1);
    }

    private final Deque<Activity> telas = new ArrayDeque<>();

    @Test
    public void executar() throws Exception {
        telas.push(Apoio.iniciarApp());
        mostrar();
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String linha;
        while ((linha = entrada.readLine()) != null) {
            String[] p = linha.trim().split("\\s+", 3);
            if (p[0].isEmpty())
                continue;
            if (p[0].equals("sair"))
                break;
            try {
                executar(p);
            } catch (RuntimeException e) {
                System.out.println("erro: " + e);
            }
            acompanhar(1000);
            mostrar();
        }
    }

    private void executar(String[] p) {
        View raiz = raiz();
        switch (p[0]) {
            case "digitar":
                ((TextView) localizar(raiz, p[1])).setText(p.length > 2 ? p[2] : "");
                break;
            case "clicar":
                localizar(raiz, p.length > 2 ? p[1] + " " + p[2] : p[1]).performClick();
                break;
            case "escolher":
                View v = localizar(raiz, p[1]);
                int posicao = Integer.parseInt(p[2]);
                if (v instanceof Spinner)
                    ((Spinner) v).setSelection(posicao);
                else
                    ((AdapterView<?>) v).performItemClick(null, posicao, posicao);
                break;
            case "menu":
                NavigationView menu = Apoio.view(telas.peek(), "nav_view");
                int item = Apoio.app().getResources().getIdentifier(p[1], "id", Apoio.app().getPackageName());
                menu.getMenu().performIdentifierAction(item, 0);
                break;
            case "voltar":
                Dialog d = Apoio.dialogo();
                if (d != null)
                    d.cancel();
                else
                    telas.peek().onBackPressed();
                break;
            case "esperar":
                acompanhar(Long.parseLong(p[1]) * 1000);
                break;
            case "tela":
                break;
            default:
                System.out.println("comandos: digitar, clicar, escolher, menu, voltar, esperar, tela, sair");
        }
    }

    /** Deixa o tempo correr, abrindo as telas que o app pedir e fechando as que ele terminar. */
    private void acompanhar(long ms) throws RuntimeException {
        long fim = System.currentTimeMillis() + ms;
        do {
            Apoio.passar(400);
            Activity nova = Apoio.proxima(telas.peek());
            if (nova != null)
                telas.push(nova);
            while (telas.size() > 1 && telas.peek().isFinishing())
                telas.pop();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < fim);
    }

    /** A view visível pelo nome do id (do app ou do Android) ou, sem id, pelo texto que mostra. */
    private static View localizar(View raiz, String nome) {
        int idApp = Apoio.app().getResources().getIdentifier(nome, "id", Apoio.app().getPackageName());
        int idAndroid = Apoio.app().getResources().getIdentifier(nome, "id", "android");
        View v = procurar(raiz, nome, idApp, idAndroid, true);
        if (v == null)
            v = procurar(raiz, nome, idApp, idAndroid, false);
        if (v == null)
            throw new IllegalArgumentException("não há " + nome + " na tela");
        return v;
    }

    private static View procurar(View v, String nome, int idApp, int idAndroid, boolean porId) {
        if (!v.isShown())
            return null;
        if (porId ? v.getId() != View.NO_ID && (v.getId() == idApp || v.getId() == idAndroid)
                  : v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(nome))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View achada = procurar(((ViewGroup) v).getChildAt(i), nome, idApp, idAndroid, porId);
                if (achada != null)
                    return achada;
            }
        return null;
    }

    private View raiz() {
        Dialog d = Apoio.dialogo();
        return d != null ? d.getWindow().getDecorView() : telas.peek().getWindow().getDecorView();
    }

    private void mostrar() {
        Activity atual = telas.peek();
        System.out.println("=== " + atual.getClass().getSimpleName() + (atual.isFinishing() ? " (fechada)" : ""));
        System.out.print(Apoio.textos(atual.getWindow().getDecorView()));
        Dialog d = Apoio.dialogo();
        if (d != null)
            System.out.print("--- diálogo\n" + Apoio.textos(d.getWindow().getDecorView()));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("--- aviso: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        System.out.flush();
    }
}
