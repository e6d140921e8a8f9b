/*
 * Covers the login screen's text, offline login, empty-login validation, date round trips through
 * the repositories and opening a database with an older schema. usuarioGuardadoSemConexao prepares
 * the offline case: a stored user, the encrypted password in the "senha_offiline" preference and
 * no active network.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import br.com.symetor.ratencom.classe.CadFunc;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.repositorio.RepositorioCadFunc;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Criptografia;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.Preferencias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RatEncomTest extends TesteApp {

    /** Um usuário já logado antes, agora sem conexão. */
    static void usuarioGuardadoSemConexao(String senha) {
        Usuario u = Dados.usuario();
        new RepositorioUsuario(Apoio.app()).insert(u);
        new Preferencias(Apoio.app()).setPreferencia("senha_offiline", Criptografia.criptografar(senha));
        // A null active network is what makes the app see no connection.
        shadowOf((ConnectivityManager) Apoio.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void telaDeLoginMostraVersaoEImei() {
        Activity a = Apoio.iniciarApp();
        String tela = Apoio.textos(a.getWindow().getDecorView());
        assertTrue(tela, tela.contains("Versão: 8.3 Build 2021052801"));
        assertTrue(tela, tela.contains("IMEI: " + Apoio.IMEI));
    }

    @Test
    public void loginOfflineComSenhaCertaAbreInicial() {
        usuarioGuardadoSemConexao("Segredo1");
        Activity a = Apoio.entrar("joao", "Segredo1");
        // Offline login is checked right after entrar, with none of the waiting the online tests
        // need.
        Intent proxima = shadowOf(a).getNextStartedActivity();
        assertEquals("atividade_inicial", proxima.getAction());
    }

    @Test
    public void loginOfflineComSenhaErradaRecusa() {
        usuarioGuardadoSemConexao("Segredo1");
        // Only the case of the first letter differs, so the password check is case-sensitive.
        Activity a = Apoio.entrar("joao", "segredo1");
        assertEquals("Login ou senha inválido", ((EditText) Apoio.view(a, "atividade_inicial_campo_senha")).getError().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void loginVazioRecusa() {
        Activity a = Apoio.entrar("", "x");
        assertEquals("Forneça um login válido", ((EditText) Apoio.view(a, "atividade_inicial_campo_login")).getError().toString());
    }

    @Test
    public void repositoriosDevolvemAsDatasGravadas() {
        Calendar c = Calendar.getInstance();
        // set leaves the milliseconds taken from getInstance, which is harmless since only the day
        // is compared.
        c.set(2021, Calendar.MAY, 28, 0, 0, 0);
        Date dia = c.getTime();

        ManuTag m = Dados.rat("R0000001", "2021-05-28 09:30:00");
        m.setDataAgendamento(dia);
        m.setDataFinalTb(dia);
        // The hour is stored apart from the date and must come back as 17:45:00.
        m.setHoraFinalTb(Time.valueOf("17:45:00"));
        new RepositorioManuTag(Apoio.app()).insert(m);
        ManuTag lido = new RepositorioManuTag(Apoio.app()).getManuTag("R0000001").get(0);
        assertEquals("2021-05-28", Data.dateToStringSQL(lido.getDataAgendamento()));
        assertEquals("2021-05-28", Data.dateToStringSQL(lido.getDataFinalTb()));
        assertEquals("17:45:00", lido.getHoraFinalTb().toString());
        // The contact date is stored and read back as the same string.
        assertEquals("2021-05-28 09:30:00", lido.getDataContato());

        CadFunc f = new CadFunc();
        f.setCodFuncionario("0002");
        f.setNome("MARIA");
        f.setDtDemissao(dia);
        new RepositorioCadFunc(Apoio.app()).insert(f);
        assertEquals("2021-05-28", Data.dateToStringSQL(new RepositorioCadFunc(Apoio.app()).listar().get(0).getDtDemissao()));

        Usuario u = Dados.usuario();
        u.setLastLogin(Timestamp.valueOf("2021-05-28 08:00:00"));
        new RepositorioUsuario(Apoio.app()).insert(u);
        // The last-login timestamp must come back exact to the second.
        assertEquals(Timestamp.valueOf("2021-05-28 08:00:00"), new RepositorioUsuario(Apoio.app()).getUsuario().getLastLogin());
    }

    @Test
    public void bancoDeVersaoAntigaSobeSemPerderLinhas() {
        // Builds a database file named "ratencom" by hand, with a three-column cadfunc holding one
        // row and schema version 1.
        SQLiteDatabase antigo = SQLiteDatabase.openOrCreateDatabase(Apoio.app().getDatabasePath("ratencom"), null);
        antigo.execSQL("CREATE TABLE cadfunc (CodRegistro VARCHAR(14), CodFuncionario VARCHAR(6) NOT NULL, Nome VARCHAR(40) NOT NULL)");
        antigo.execSQL("INSERT INTO cadfunc VALUES ('00000000000001', '0007', 'ANA')");
        antigo.setVersion(1);
        antigo.close();

        // Opening it through the repositories must keep the old row and leave manutag usable with
        // zero rows.
        assertEquals("ANA", new RepositorioCadFunc(Apoio.app()).listar().get(0).getNome());
        assertEquals(0, new RepositorioManuTag(Apoio.app()).count());
    }
}
