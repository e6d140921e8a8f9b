/*
 * Tests online login from the entry screen against the server substitute. A success stores the
 * user, the configs and the login preference, and opens the home screen. Each refusal is read from
 * the password field's error, a toast or a dialog, and entrar waits until one of these outcomes
 * appears.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.repositorio.RepositorioConfigs;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Preferencias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginOnlineTest extends TesteApp {

    /** Login online na tela de entrada, no aparelho de IMEI dado; espera a resposta do servidor. */
    private static Activity entrar(String login, String senha, String imei) {
        final Activity a = Apoio.entrar(login, senha, imei);
        // Stops waiting at the first outcome: a started screen, a toast, a password error or an
        // AlertDialog.
        Apoio.esperarAte(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null
                || erroSenha(a) != null || Apoio.dialogo() instanceof AlertDialog);
        return a;
    }

    private static String erroSenha(Activity a) {
        CharSequence erro = ((EditText) Apoio.view(a, "atividade_inicial_campo_senha")).getError();
        // Null when the field shows no error.
        return erro == null ? null : erro.toString();
    }

    @Test
    public void loginOnlineGuardaUsuarioConfigsELoginEAbreInicial() {
        Apoio.servidor();
        Activity a = entrar("joao", "senha123", Apoio.IMEI);
        assertEquals("joao", new RepositorioUsuario(Apoio.app()).getUsuario().getUsername());
        Configs c = new RepositorioConfigs(Apoio.app()).getConfigs();
        assertEquals("00000000000001", c.getCodRegistro());
        assertEquals("01", c.getCodEmpresa());
        assertEquals(60, c.getTempoSincronizacao());
        assertEquals("joao", new Preferencias(Apoio.app()).getPreferencia("login"));
        String tela = Apoio.textos(Apoio.proxima(a).getWindow().getDecorView());
        assertTrue(tela, tela.contains("Joao, escolha a sua opção"));
    }

    @Test
    public void senhaErradaOuEmpresaSemDadosRecusam() {
        Apoio.servidor();
        Activity a = entrar("joao", "senha999", Apoio.IMEI);
        assertEquals("Login ou senha inválido", erroSenha(a));
        // A refused login neither opens a screen nor stores a user.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(new RepositorioUsuario(Apoio.app()).getUsuario());

        // A password with a non-ASCII character is refused the same way.
        a = entrar("joao", "senha€", Apoio.IMEI);
        assertEquals("Login ou senha inválido", erroSenha(a));

        a = entrar("pedro", "senha789", Apoio.IMEI);
        assertEquals("Não há dados da empresa deste usuário", erroSenha(a));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void versaoAntigaMostraAvisoDeDesatualizada() {
        Apoio.servidor();
        // 8.4 is above the 8.3 the login screen shows, so the app counts as outdated; finally
        // clears the property even when an assertion fails.
        System.setProperty("servidor.release_minima", "8.4 Build 2099010101");
        try {
            Activity a = entrar("joao", "senha123", Apoio.IMEI);
            assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Sua versão do Rat-Encom está desatualizada."));
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            System.clearProperty("servidor.release_minima");
        }
    }

    @Test
    public void usuarioAtivoEmOutroAparelhoMostraOImeiDele() {
        Apoio.servidor();
        // The first login, from another IMEI, succeeds; the second, from this device, is told that
        // IMEI.
        assertEquals("atividade_inicial", shadowOf(entrar("joao", "senha123", "358240052222220")).getNextStartedActivity().getAction());
        Activity a = entrar("joao", "senha123", Apoio.IMEI);
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Usuário em uso em outro dispositivo. Imei 358240052222220."));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void semServidorNoArAvisaQueEstaForaDoAr() {
        // Without Apoio.servidor() nothing answers the login.
        Activity a = entrar("joao", "senha123", Apoio.IMEI);
        assertEquals("O servidor está fora do ar", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
