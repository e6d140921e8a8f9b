/*
 * Runs the app in Robolectric as an interactive session driven from standard input. main runs the
 * one JUnit test through JUnitCore. executar opens the entry screen, then reads one command per
 * line and acts on the top screen or its dialog. After each command, acompanhar lets a second of
 * app time pass and mostrar prints the screen. The stack telas holds the open screens, top first;
 * controladores and pedidos map each screen opened during the session to its lifecycle controller
 * and to the for-result request that opened it, so a closing screen can hand its result to the one
 * below.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hospedeiro do app: o Robolectric faz o papel do aparelho. Abre a tela de entrada que o manifest declara,
 * mostra o que ela exibe e lê comandos do usuário na entrada padrão (veja o README).
 */
@RunWith(RobolectricTestRunner.class)
public class Hospedeiro {

    /**
     * Running through JUnitCore lets RobolectricTestRunner set up the Android environment before
     * executar runs; the process exits with 0 only when the test passed, else 1.
     */
    public static void main(String[] args) {
        Result resultado = JUnitCore.runClasses(Hospedeiro.class);
        for (Failure falha : resultado.getFailures())
            System.out.println("o app parou: " + falha.getTrace());
        System.exit(resultado.wasSuccessful() ? 0 : 1);
    }

    /**
     * The top of the stack is the screen being shown; the entry screen stays at the bottom, since
     * acompanhar never pops the last one.
     */
    private final Deque<Activity> telas = new ArrayDeque<>();
    private final Map<Activity, ShadowActivity.IntentForResult> pedidos = new HashMap<>();
    /**
     * The entry screen has no entry here, so acompanhar never pauses, stops or resumes it.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controladores = new HashMap<>();
    /** A rede do aparelho, guardada quando o comando "rede off" a desliga. */
    private NetworkInfo rede;

    @Test
    public void executar() throws Exception {
        telas.push(Apoio.iniciarApp());
        mostrar();
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String linha;
        while ((linha = entrada.readLine()) != null) {
            // The limit of 3 keeps the rest of the line whole, so "digitar campo texto livre"
            // gives "digitar", "campo" and "texto livre"; trim makes a blank line yield a single
            // empty word.
            String[] p = linha.trim().split("\\s+", 3);
            if (p[0].isEmpty())
                continue;
            if (p[0].equals("sair"))
                break;
            // A bad command, such as a missing argument, a non-numeric number or a name not on
            // screen, prints its exception and the session goes on.
            try {
                executar(p);
            } catch (RuntimeException e) {
                System.out.println("erro: " + e);
            }
            // Every command, even one that failed, is followed by a second of screen tracking and
            // a fresh print.
            acompanhar(1000);
            mostrar();
        }
    }

    private void executar(String[] p) {
        View raiz = raiz();
        switch (p[0]) {
            // Without text after the name, the field is cleared.
            case "digitar":
                ((TextView) localizar(raiz, p[1])).setText(p.length > 2 ? p[2] : "");
                break;
            case "clicar":
                // The last two words are joined with one space, so "clicar RAT's do dia" looks for
                // "RAT's do dia".
                localizar(raiz, p.length > 2 ? p[1] + " " + p[2] : p[1]).performClick();
                break;
            case "tocar":
                // Draws the whole tree onto a bitmap the size of the root before the target is
                // located; a root with zero width or height makes createBitmap throw, which the
                // loop reports.
                raiz.draw(new Canvas(Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888)));
                // A plain number after the name picks the occurrence: "tocar Salvar 2" taps the
                // second visible Salvar, while "tocar Salvar tudo" looks for "Salvar tudo".
                boolean comOrdem = p.length > 2 && p[2].matches("\\d+");
                View alvo = localizar(raiz, p.length > 2 && !comOrdem ? p[1] + " " + p[2] : p[1], comOrdem ? Integer.parseInt(p[2]) : 1);
                alvo.requestRectangleOnScreen(new Rect(0, 0, alvo.getWidth(), alvo.getHeight()), true);
                int[] xy = new int[2];
                alvo.getLocationInWindow(xy);
                // The tap point is the view's centre in window coordinates: at (40, 200) with size
                // 100 by 50 it is (90, 225).
                float x = xy[0] + alvo.getWidth() / 2f, y = xy[1] + alvo.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                // A down and an up 50 ms apart at the same point, sent from the root so the views
                // route them as they would a real touch.
                raiz.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                raiz.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                break;
            case "escolher":
                View v = localizar(raiz, p[1]);
                int posicao = Integer.parseInt(p[2]);
                // A Spinner just changes its selection; any other AdapterView gets an item click
                // with no row view, and the position also serves as the id.
                if (v instanceof Spinner)
                    ((Spinner) v).setSelection(posicao);
                else
                    ((AdapterView<?>) v).performItemClick(null, posicao, posicao);
                break;
            case "menu":
                // The drawer is looked up on the top screen even while a dialog shows, and the
                // item is found by its id name in the app package.
                NavigationView menu = Apoio.view(telas.peek(), "nav_view");
                int item = Apoio.app().getResources().getIdentifier(p[1], "id", Apoio.app().getPackageName());
                menu.getMenu().performIdentifierAction(item, 0);
                break;
            case "voltar":
                // Back first cancels a dialog of the top screen; only without one does the screen
                // itself handle it.
                Dialog d = dialogo();
                if (d != null)
                    d.cancel();
                else
                    telas.peek().onBackPressed();
                break;
            case "esperar":
                // Seconds become milliseconds, so "esperar 5" waits 5000 ms, plus the second the
                // loop adds afterwards.
                acompanhar(Long.parseLong(p[1]) * 1000);
                break;
            case "rede":
                ConnectivityManager cm = (ConnectivityManager) Apoio.app().getSystemService(Context.CONNECTIVITY_SERVICE);
                // The network is saved by the first "rede" command that finds it unset, so "rede
                // off" then "rede on" restores it; any word other than "off" restores.
                if (rede == null)
                    rede = cm.getActiveNetworkInfo();
                shadowOf(cm).setActiveNetworkInfo(p[1].equals("off") ? null : rede);
                break;
            case "tela":
                break;
            default:
                System.out.println("comandos: digitar, clicar, tocar, escolher, menu, rede, voltar, esperar, tela, sair");
        }
    }

    /**
     * Deixa o tempo correr, abrindo as telas que o app pedir e fechando as que ele terminar, com o ciclo de
     * vida do Android: a tela coberta pausa e para, a revelada é retomada e recebe o resultado que pediu.
     */
    private void acompanhar(long ms) throws RuntimeException {
        // The end is measured in wall time while each pass moves app time with Apoio.passar(400);
        // the do loop makes at least one pass, even for 0 ms.
        long fim = System.currentTimeMillis() + ms;
        do {
            Apoio.passar(400);
            Activity atual = telas.peek();
            ShadowActivity.IntentForResult pedido = shadowOf(atual).peekNextStartedActivityForResult();
            Intent intent = shadowOf(atual).peekNextStartedActivity();
            // A for-result request is kept only when it matches the next started intent by
            // filterEquals, which ignores extras. It is consumed at once so both queues stay
            // aligned, and a plain start never inherits a request.
            if (pedido != null && intent != null && pedido.intent.filterEquals(intent))
                shadowOf(atual).getNextStartedActivityForResult();
            else
                pedido = null;
            Intent proxima = shadowOf(atual).getNextStartedActivity();
            if (proxima != null) {
                // The covered screen is paused and then stopped before the new one is pushed.
                if (controladores.containsKey(atual))
                    controladores.get(atual).pause().stop();
                ActivityController<? extends Activity> controlador = Apoio.controlador(proxima);
                telas.push(controlador.get());
                controladores.put(controlador.get(), controlador);
                // A negative request code asks for no result, as in Android.
                if (pedido != null && pedido.requestCode >= 0)
                    pedidos.put(controlador.get(), pedido);
            }
            // Finished screens are closed from the top down, but the bottom one stays so mostrar
            // can print it as closed.
            while (telas.size() > 1 && telas.peek().isFinishing()) {
                Activity fechada = telas.pop();
                controladores.remove(fechada);
                ShadowActivity.IntentForResult p = pedidos.remove(fechada);
                // The revealed screen gets the request code it sent, with the result code and
                // intent the closed one set.
                if (p != null)
                    shadowOf(telas.peek()).callOnActivityResult(p.requestCode, shadowOf(fechada).getResultCode(),
                            shadowOf(fechada).getResultIntent());
                // A revealed screen that is itself finishing is not resumed; the loop pops it on
                // its next turn.
                if (!telas.peek().isFinishing() && controladores.containsKey(telas.peek()))
                    controladores.get(telas.peek()).restart().resume();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < fim);
    }

    private static View localizar(View raiz, String nome) {
        return localizar(raiz, nome, 1);
    }

    /** A n-ésima view visível pelo nome do id (do app ou do Android) ou, sem id, pelo texto que mostra ou descreve. */
    private static View localizar(View raiz, String nome, int n) {
        // getIdentifier gives 0 for an unknown name; both the app's and Android's own ids are
        // tried.
        int idApp = Apoio.app().getResources().getIdentifier(nome, "id", Apoio.app().getPackageName());
        int idAndroid = Apoio.app().getResources().getIdentifier(nome, "id", "android");
        // The id pass covers the whole tree before the text pass, each with its own counter, so an
        // id match anywhere wins over any text match.
        View v = procurar(raiz, nome, idApp, idAndroid, true, new int[]{n});
        if (v == null)
            v = procurar(raiz, nome, idApp, idAndroid, false, new int[]{n});
        if (v == null)
            throw new IllegalArgumentException("não há " + nome + " na tela");
        return v;
    }

    /**
     * Depth-first, parent before children. resta is one counter shared by the whole recursion and
     * decremented at each match; the view where it reaches zero is returned. A view that is not
     * shown hides its whole subtree.
     */
    private static View procurar(View v, String nome, int idApp, int idAndroid, boolean porId, int[] resta) {
        if (!v.isShown())
            return null;
        // The text pass compares, ignoring case, against a TextView's text or, for other views,
        // the content description.
        if (porId ? v.getId() != View.NO_ID && (v.getId() == idApp || v.getId() == idAndroid)
                  : nome.equalsIgnoreCase(String.valueOf(v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription())))
            if (--resta[0] == 0)
                return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View achada = procurar(((ViewGroup) v).getChildAt(i), nome, idApp, idAndroid, porId, resta);
                if (achada != null)
                    return achada;
            }
        return null;
    }

    /** O diálogo mostrado por último, se é da tela de cima (o de uma tela coberta não recebe toques). */
    private Dialog dialogo() {
        Dialog d = Apoio.dialogo();
        Context c = d == null ? null : d.getContext();
        // Unwraps context wrappers until the activity behind the dialog is reached; the identity
        // check then keeps only a dialog of the top screen.
        while (c instanceof ContextWrapper && !(c instanceof Activity))
            c = ((ContextWrapper) c).getBaseContext();
        return c == telas.peek() ? d : null;
    }

    private View raiz() {
        Dialog d = dialogo();
        return d != null ? d.getWindow().getDecorView() : telas.peek().getWindow().getDecorView();
    }

    private void mostrar() {
        Activity atual = telas.peek();
        // The header carries the class name, plus "(fechada)" while the screen is finishing.
        System.out.println("=== " + atual.getClass().getSimpleName() + (atual.isFinishing() ? " (fechada)" : ""));
        System.out.print(Apoio.textos(atual.getWindow().getDecorView()));
        Dialog d = dialogo();
        if (d != null)
            System.out.print("--- diálogo\n" + Apoio.textos(d.getWindow().getDecorView()));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("--- aviso: " + ShadowToast.getTextOfLatestToast());
            // Resetting keeps a toast from being printed again after the next command.
            ShadowToast.reset();
        }
        // Flushing lets a process reading the pipe see the screen before it sends the next
        // command.
        System.out.flush();
    }
}
