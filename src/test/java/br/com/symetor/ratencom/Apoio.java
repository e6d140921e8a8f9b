package br.com.symetor.ratencom;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import servidor.ServidorWeb;

import static org.robolectric.Shadows.shadowOf;

/**
 * Apoio dos testes e do hospedeiro: abre as telas como o Android as abre (pela intent que o manifest declara),
 * faz o tempo andar para os Handlers e espera as tarefas em segundo plano.
 */
public final class Apoio {

    public static final String IMEI = "358240051111110";

    private static ServidorWeb servidor;

    private Apoio() {
    }

    /**
     * Aponta o app para uma porta livre do 127.0.0.1, uma vez por JVM: util.Constantes lê o endereço do
     * servidor ao ser carregada, antes de qualquer teste pedir o substituto.
     */
    static void reservarPortaServidor() {
        if (System.getProperty("ratencom.servidor") != null)
            return;
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            System.setProperty("ratencom.servidor", "http://127.0.0.1:" + s.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Sobe um substituto novo do servidor web (com os dados de stubs/servidor/dados) no endereço do app. */
    public static ServidorWeb servidor() {
        pararServidor();
        try {
            servidor = new ServidorWeb();
            servidor.iniciar(URI.create(System.getProperty("ratencom.servidor")).getPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return servidor;
    }

    public static void pararServidor() {
        if (servidor != null)
            servidor.parar();
        servidor = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** O usuário aceita as permissões que a tela de login pede. */
    public static void concederPermissoes() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Abre a activity de entrada que o manifest declara, num aparelho com IMEI. */
    public static Activity iniciarApp() {
        concederPermissoes();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        return abrir(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Login pela tela de entrada, num aparelho com o IMEI dado; devolve a tela de login. */
    public static Activity entrar(String login, String senha, String imei) {
        Activity a = iniciarApp();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        digitar(a, "atividade_inicial_campo_login", login);
        digitar(a, "atividade_inicial_campo_senha", senha);
        clicar(a, "atividade_inicial_botao_login");
        return a;
    }

    public static Activity entrar(String login, String senha) {
        return entrar(login, senha, IMEI);
    }

    /** Abre a activity que o manifest resolve para a intent (por ação ou componente). */
    public static Activity abrir(Intent intent) {
        return controlador(intent).get();
    }

    /** Cria, inicia e retoma a activity que o manifest resolve para a intent; devolve o controle do seu ciclo de vida. */
    public static ActivityController<? extends Activity> controlador(Intent intent) {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null)
            throw new AssertionError("Nenhuma activity atende " + intent);
        try {
            Class<? extends Activity> classe = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controlador = Robolectric.buildActivity(classe, intent).setup();
            passar(0);
            return controlador;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Abre a próxima tela que a activity pediu; null quando não pediu nenhuma. */
    public static Activity proxima(Activity atividade) {
        Intent intent = shadowOf(atividade).getNextStartedActivity();
        return intent == null ? null : abrir(intent);
    }

    /** Faz o relógio da thread principal andar, rodando o que estava agendado até lá. */
    public static void passar(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Faz o tempo andar até a condição valer (tarefas em segundo plano incluídas), por até 30 s reais. */
    public static void esperarAte(BooleanSupplier condicao) {
        long fim = System.currentTimeMillis() + 30000;
        while (true) {
            passar(400);
            if (condicao.getAsBoolean())
                return;
            if (System.currentTimeMillis() > fim)
                throw new AssertionError("Tempo esgotado esperando a condição");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A view com o id de nome dado dentro da raiz. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(View raiz, String id) {
        int numero = app().getResources().getIdentifier(id, "id", app().getPackageName());
        return (T) raiz.findViewById(numero);
    }

    public static <T extends View> T view(Activity atividade, String id) {
        return view(atividade.getWindow().getDecorView(), id);
    }

    /** Clica na view de id dado e deixa passar o atraso de 300 ms dos botões. */
    public static void clicar(Activity atividade, String id) {
        view(atividade, id).performClick();
        passar(700);
    }

    /** Toca na view visível com o texto dado (botões sem id) e deixa passar o atraso de 300 ms dos botões. */
    public static void tocar(View raiz, String texto) {
        ArrayList<View> achadas = new ArrayList<>();
        raiz.findViewsWithText(achadas, texto, View.FIND_VIEWS_WITH_TEXT);
        for (View v : achadas)
            if (v.isShown() && ((TextView) v).getText().toString().equals(texto)) {
                v.performClick();
                passar(700);
                return;
            }
        throw new AssertionError("Sem botão " + texto);
    }

    public static void tocar(Activity atividade, String texto) {
        tocar(atividade.getWindow().getDecorView(), texto);
    }

    public static void digitar(Activity atividade, String id, String texto) {
        ((TextView) view(atividade, id)).setText(texto);
    }

    /** O diálogo mostrado por último, se ainda está na tela. */
    public static Dialog dialogo() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        return dialogo != null && dialogo.isShowing() ? dialogo : null;
    }

    /** Os textos do diálogo na tela. */
    public static String textoDialogo() {
        return textos(dialogo().getWindow().getDecorView());
    }

    /** Todos os textos visíveis sob a raiz, um por linha. */
    public static String textos(View raiz) {
        StringBuilder saida = new StringBuilder();
        juntarTextos(raiz, saida);
        return saida.toString();
    }

    private static void juntarTextos(View v, StringBuilder saida) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String nome = v.getId() > 0 ? nomeId(v.getId()) : "";
            if (t.getText().length() > 0 || t.getError() != null)
                saida.append(nome).append(": ").append(t.getText())
                     .append(t.getError() != null ? "  [erro: " + t.getError() + "]" : "").append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                juntarTextos(((ViewGroup) v).getChildAt(i), saida);
    }

    private static String nomeId(int id) {
        try {
            return app().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
