/*
 * Robolectric tests for the start screen. They cover the greeting, the tiles, the side menu, the
 * settings password prompt, and logout both offline and online. The helper inicial() prepares a
 * stored user, grants permissions, sets the device id and opens the screen. menu(), senha() and
 * responder() drive a menu item, the password prompt or a dialog button. Each test then reads the
 * next started intent through the activity shadow, which consumes it. The offline tests expect
 * Import, Export and Backup to show only the no-connection toast. The last test runs against the
 * local server from Apoio.servidor() and needs a real login.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Preferencias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AtividadeInicialTest extends TesteApp {

    /**
     * Toast text that the offline tests expect from every network task. Those tests have no server
     * running.
     */
    private static final String SEM_CONEXAO = "Não há conexão com a internet";



    private static Activity inicial() {
        // The user is stored only when the repository has none. cadaLadrilhoAbreSuaTela calls
        // inicial() seven times in one test, so later calls reuse the same row instead of
        // inserting it again.
        if (new RepositorioUsuario(Apoio.app()).getUsuario() == null)
            RatEncomTest.usuarioGuardadoSemConexao("Segredo1");
        Apoio.concederPermissoes();
        // The device id is set before the screen opens, because the screen prints "IMEI: "
        // followed by this value and the tests assert on that text.
        aparelho(Apoio.IMEI);
        return Apoio.abrir(new Intent("atividade_inicial"));
    }

    private static void aparelho(String imei) {
        // Sets the value TelephonyManager returns as the device id, through the Robolectric
        // shadow.
        shadowOf((TelephonyManager) Apoio.app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    /** Escolhe o item do menu lateral; devolve a tela que ele pediu, ou null. */
    private static Intent menu(Activity a, String item) {
        // The item is given by its id name and resolved to a resource id at run time.
        NavigationView nav = Apoio.view(a, "nav_view");
        nav.getMenu().performIdentifierAction(
                Apoio.app().getResources().getIdentifier(item, "id", Apoio.app().getPackageName()), 0);
        Apoio.passar(700);
        // getNextStartedActivity consumes the intent. The result is null when the item starts
        // nothing: the screen's own item, a task that only shows a toast, or an item that opens a
        // dialog.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String textos(Activity a) {
        return Apoio.textos(a.getWindow().getDecorView());
    }

    private static String senhaDoDia() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based. On 28 May 2021 the sum is 28 + 4 + 1 + 21 = 54, so the
        // method returns "54". The value is computed at run time, on the same clock the app reads.
        return String.valueOf(c.get(Calendar.DAY_OF_MONTH) + c.get(Calendar.MONTH) + 1 + c.get(Calendar.YEAR) % 100);
    }

    /** Digita a senha no prompt aberto e toca OK; devolve o campo. */
    private static EditText senha(String valor) {
        // Reads the dialog shown right now, so a password prompt must already be open. The field
        // is returned so the caller can check its error after a rejected OK.
        View d = Apoio.dialogo().getWindow().getDecorView();
        EditText campo = Apoio.view(d, "prompt_campo_senha");
        campo.setText(valor);
        Apoio.view(d, "prompt_botao_ok").performClick();
        Apoio.passar(700);
        return campo;
    }

    private static void responder(int botao) {
        ((AlertDialog) Apoio.dialogo()).getButton(botao).performClick();
        Apoio.passar(0);
    }

    @Test
    public void loginAbreInicialQueSaudaPeloPrimeiroNome() {
        // The user is stored without a connection, which is why the title ends in "(Offline)".
        RatEncomTest.usuarioGuardadoSemConexao("Segredo1");
        Activity a = Apoio.proxima(Apoio.entrar("joao", "Segredo1", Apoio.IMEI));
        String tela = textos(a);
        assertTrue(tela, tela.contains("João, escolha a sua opção"));
        assertTrue(tela, tela.contains("Versão: 8.3 Build 2021052801"));
        assertTrue(tela, tela.contains("IMEI: " + Apoio.IMEI));
        assertEquals("RAT-Encom (Offline)", a.getTitle().toString());
    }

    @Test
    public void cadaLadrilhoAbreSuaTela() {
        // Each row holds the tile text, the expected intent action, and the expected TIPO_AGENDA
        // as text, or null when the intent carries no such extra.
        String[][] casos = {{"RAT's do dia", "atividade_rat", "0"}, {"RAT's pendentes", "atividade_rat", "1"},
                {"Gerar RAT", "atividade_gerar_rat", null}, {"Assinaturas", "atividade_assinar_rats", null},
                {"Sobre", "atividade_sobre", null}};
        for (String[] caso : casos) {
            Activity a = inicial();
            Apoio.tocar(a, caso[0]);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(caso[0], caso[1], i.getAction());
            // The extra is compared through toString, so the integer 0 matches "0".
            assertEquals(caso[0], caso[2], i.hasExtra("TIPO_AGENDA") ? i.getSerializableExtra("TIPO_AGENDA").toString() : null);
            // Opening the intent checks that the target screen does not finish straight away.
            assertFalse(caso[0], Apoio.abrir(i).isFinishing());
        }
        // Sem conexão a tarefa só avisa, e os ladrilhos seguem atendendo.
        for (String tarefa : new String[]{"Importar", "Exportar"}) {
            // The reset makes the latest toast come from this tap alone.
            ShadowToast.reset();
            Activity a = inicial();
            Apoio.tocar(a, tarefa);
            assertEquals(tarefa, SEM_CONEXAO, ShadowToast.getTextOfLatestToast());
            Apoio.tocar(a, "RAT's do dia");
            assertEquals(tarefa, "atividade_rat", shadowOf(a).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void configuracoesPedemASenhaDoDia() {
        Activity a = inicial();
        Apoio.tocar(a, "Configurações");
        assertEquals("Senha inválida", senha("abc").getError().toString());
        // One more than the correct value, for example 55 instead of 54, must also be rejected, so
        // the check is exact.
        assertEquals("Senha inválida", senha(String.valueOf(Integer.parseInt(senhaDoDia()) + 1)).getError().toString());
        // Neither wrong password started a screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        senha(senhaDoDia());
        // The correct password closes the prompt before settings open.
        assertNull(Apoio.dialogo());
        assertEquals("atividade_configuracoes", shadowOf(a).getNextStartedActivity().getAction());

        Apoio.tocar(a, "Configurações");
        // The back button of the prompt dismisses it without starting anything.
        Apoio.view(Apoio.dialogo().getWindow().getDecorView(), "prompt_botao_voltar").performClick();
        Apoio.passar(700);
        assertNull(Apoio.dialogo());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sobreMostraVersaoImeiEAndroid() {
        Activity inicial = inicial();
        Apoio.tocar(inicial, "Sobre");
        Activity a = Apoio.proxima(inicial);
        String tela = textos(a);
        assertTrue(tela, tela.contains("Versão: 8.3 Build 2021052801"));
        assertTrue(tela, tela.contains("IMEI: " + Apoio.IMEI));
        assertTrue(tela, tela.contains("Versão Android: " + Build.VERSION.RELEASE));
        Apoio.tocar(a, "Voltar");
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuLateralAbreCadaTelaOuTarefa() {
        Activity a = inicial();
        NavigationView nav = Apoio.view(a, "nav_view");
        // On the start screen its own menu item is checked from the beginning.
        assertEquals("Início", nav.getCheckedItem().getTitle().toString());
        assertNull(menu(a, "nav_inicio"));
        // Here the extra is compared as the Integer 0, unlike the tile test, which compares its
        // text.
        assertEquals(0, menu(a, "nav_rats_dia").getSerializableExtra("TIPO_AGENDA"));
        assertEquals(1, menu(a, "nav_rats_pendentes").getSerializableExtra("TIPO_AGENDA"));
        assertEquals("atividade_gerar_rat", menu(a, "nav_gerar_rat").getAction());
        assertEquals("atividade_assinar_rats", menu(a, "nav_assinar_rats").getAction());
        for (String tarefa : new String[]{"nav_importar", "nav_exportar", "nav_backup"}) {
            ShadowToast.reset();
            assertNull(menu(a, tarefa));
            assertEquals(tarefa, SEM_CONEXAO, ShadowToast.getTextOfLatestToast());
        }
        // The intent is kept so the about screen can be opened later in this test.
        Intent sobre = menu(a, "nav_sobre");
        // Settings opens the password prompt rather than a screen, so no intent is started yet.
        assertNull(menu(a, "nav_configuracoes"));
        senha(senhaDoDia());
        assertEquals("atividade_configuracoes", shadowOf(a).getNextStartedActivity().getAction());
        // Exit opens a confirmation dialog first. The negative button keeps the app running.
        assertNull(menu(a, "nav_sair"));
        assertTrue(Apoio.textos(Apoio.dialogo().getWindow().getDecorView()).contains("Deseja sair do RAT-Encom?"));
        responder(DialogInterface.BUTTON_NEGATIVE);

        // Em outra tela o item dela só fecha o menu, e Configurações pede a mesma senha.
        Activity s = Apoio.abrir(sobre);
        // On the about screen its own item is the checked one.
        assertEquals("Sobre", ((NavigationView) Apoio.view(s, "nav_view")).getCheckedItem().getTitle().toString());
        assertNull(menu(s, "nav_sobre"));
        // From another screen, the start item does start the start screen.
        assertEquals("atividade_inicial", menu(s, "nav_inicio").getAction());
        assertNull(menu(s, "nav_configuracoes"));
        assertEquals("Senha inválida", senha("0").getError().toString());
        senha(senhaDoDia());
        assertEquals("atividade_configuracoes", shadowOf(s).getNextStartedActivity().getAction());
    }

    @Test
    public void sairOfflineApagaLoginEFechaApp() {
        Activity a = inicial();
        Preferencias p = new Preferencias(Apoio.app());
        // A stored login lets the test check that cancelling keeps it and confirming clears it.
        p.setPreferencia("login", "joao");
        Apoio.tocar(a, "Sair");
        responder(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        assertEquals("joao", p.getPreferencia("login"));

        // The back key opens the same exit confirmation.
        a.onBackPressed();
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", p.getPreferencia("login"));
        assertEquals("", p.getPreferencia("senha"));
        // Confirming resets login, password and this preference to "0". Offline, the no-connection
        // toast still appears, yet the screen finishes.
        assertEquals("0", p.getPreferencia("rat_encom_preferencia"));
        assertEquals(SEM_CONEXAO, ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** Sem o logoff o servidor recusaria o login do mesmo usuário em outro aparelho. */
    @Test
    public void sairOnlineFazLogoffNoServidor() {
        // Starts the local server, so the login is online and the title has no "(Offline)" suffix.
        Apoio.servidor();
        final Activity login = Apoio.entrar("joao", "senha123", Apoio.IMEI);
        // The login runs asynchronously. The test waits, with peek so nothing is consumed, until
        // the next screen has been requested.
        Apoio.esperarAte(() -> shadowOf(login).peekNextStartedActivity() != null);
        final Activity a = Apoio.proxima(login);
        assertEquals("RAT-Encom", a.getTitle().toString());
        Apoio.tocar(a, "Sair");
        responder(DialogInterface.BUTTON_POSITIVE);
        Apoio.esperarAte(a::isFinishing);

        // Same user on a different device id. Reaching atividade_inicial shows the server accepted
        // the login after the logoff.
        final Activity outro = Apoio.entrar("joao", "senha123", "358240052222220");
        Apoio.esperarAte(() -> shadowOf(outro).peekNextStartedActivity() != null);
        assertEquals("atividade_inicial", shadowOf(outro).getNextStartedActivity().getAction());
    }
}
