/*
 * Tests importing from the home screen, from the agenda screen and from the alarm broadcast,
 * against the server substitute. Each test logs in online with entrar and starts the import with
 * importarPor, which waits until the "importacao_travada" preference is back to "0". It then
 * checks the tables with consulta and the agenda list with ratsNaLista. The @After clears the
 * minimum-release property, which one test sets without clearing.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.repositorio.RepositorioCadVeic;
import br.com.symetor.ratencom.servico.MyNewIntentService;
import br.com.symetor.ratencom.servico.Receiver;
import br.com.symetor.ratencom.util.Preferencias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Importação (J7, J16, J34) contra o substituto do servidor e seus dados em stubs/servidor/dados. */
public class ImportacaoTest extends TesteApp {

    private static final String SUCESSO = "Importação realizada com sucesso";

    @After
    public void releaseMinimaPadrao() {
        System.clearProperty("servidor.release_minima");
    }

    /** Login online pela tela de entrada; devolve a tela inicial que ele abre. */
    private static Activity entrar(String login, String senha) {
        // The server substitute must be up before login; without it login reports the server as
        // down, as LoginOnlineTest shows.
        Apoio.servidor();
        Activity a = Apoio.entrar(login, senha);
        // Waits until the login screen has started the next activity, then returns that screen.
        Apoio.esperarAte(() -> shadowOf(a).peekNextStartedActivity() != null);
        return Apoio.proxima(a);
    }



    /** Toca o botão que importa e espera a tarefa terminar (importacao_travada volta a "0"); ela mostrou o progresso. */
    private static void importarPor(Activity a, String texto) {
        // Clearing the shown dialogs first means the check below sees only dialogs from this tap.
        ShadowDialog.reset();
        Apoio.tocar(a, texto);
        Apoio.esperarAte(() -> "0".equals(new Preferencias(Apoio.app()).getPreferencia("importacao_travada")));
        // The import showed a ProgressDialog and had closed it by the time the lock preference
        // went back to "0".
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && !d.isShowing()));
    }

    private static String consulta(String sql) {
        Cursor c = DatabaseHelper.getInstance(Apoio.app()).getDb().rawQuery(sql, null);
        StringBuilder s = new StringBuilder();
        // Joins the first column of every row, each followed by ';': two rows give "A;B;", none
        // gives "", and a COUNT gives "n;".
        while (c.moveToNext())
            s.append(c.getString(0)).append(';');
        c.close();
        return s.toString();
    }

    private static List<String> ratsNaLista(Activity agenda) {
        ListView lista = Apoio.view(agenda, "atividade_rat_lista_rats");
        List<String> rats = new ArrayList<>();
        // Each row view is built from the adapter to read its RAT number label; sorting makes the
        // check independent of list order.
        for (int i = 0; i < lista.getAdapter().getCount(); i++)
            rats.add(((TextView) Apoio.view(lista.getAdapter().getView(i, null, lista),
                    "item_lista_atividade_rat_texto_numero_rat")).getText().toString());
        Collections.sort(rats);
        return rats;
    }

    @Test
    public void importarDaTelaInicialGravaAsTabelasETrazOsRatsDeHojeParaAAgenda() {
        Activity inicial = entrar("joao", "senha123");
        importarPor(inicial, "Importar");
        assertEquals(SUCESSO, ShadowToast.getTextOfLatestToast());
        // Four RATs are stored, though the agenda below lists only two of them.
        assertEquals("R0000101;R0000102;R0000103;R0000104;", consulta("SELECT Rat FROM manutag ORDER BY Rat"));
        // Each row is a RAT and a technician code joined by '/', so R0000101 has two technicians.
        assertEquals("R0000101/0001;R0000101/0002;R0000102/0001;R0000103/0001;R0000104/0001;",
                consulta("SELECT RAT || '/' || CodTecnico FROM agendatec ORDER BY 1"));
        assertEquals("6;", consulta("SELECT COUNT(*) FROM osproced"));
        assertEquals("C0000001;C0000002;", consulta("SELECT CodCliente FROM cliente ORDER BY CodCliente"));
        assertEquals("2;", consulta("SELECT COUNT(*) FROM cadfunc"));
        // O RAT que o servidor lista como finalizado fica bloqueado.
        assertEquals("R0000104;", consulta("SELECT Rat FROM manutag WHERE Finalizado_tb = 'B'"));
        // O veículo sem datas, lido e gravado de volta, continua sem elas.
        RepositorioCadVeic veiculos = new RepositorioCadVeic(Apoio.app());
        veiculos.update(veiculos.listar().get(0));
        assertEquals("1;", consulta("SELECT COUNT(*) FROM cadveic WHERE Dt_Aquisicao IS NULL AND Dt_Venda IS NULL AND Dt_CustoVd IS NULL"));

        Apoio.tocar(inicial, "RAT's do dia");
        Activity agenda = Apoio.proxima(inicial);
        assertEquals(Arrays.asList("RAT: R0000101", "RAT: R0000102"), ratsNaLista(agenda));
    }

    @Test
    public void atualizarAgendaImportaERecarregaALista() {
        Activity inicial = entrar("joao", "senha123");
        Apoio.tocar(inicial, "RAT's do dia");
        Activity agenda = Apoio.proxima(inicial);
        // The agenda starts empty and refreshes in place after its own import, without being
        // reopened.
        assertTrue(ratsNaLista(agenda).isEmpty());
        importarPor(agenda, "Atualizar agenda");
        assertEquals(SUCESSO, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("RAT: R0000101", "RAT: R0000102"), ratsNaLista(agenda));
    }

    @Test
    public void importacaoDeUsuarioInativoAvisaENaoGrava() {
        Activity inicial = entrar("maria", "senha456");
        importarPor(inicial, "Importar");
        // For an inactive user the home screen's import shows no toast; only the agenda's import
        // shows the error.
        assertNull(ShadowToast.getTextOfLatestToast());

        Apoio.tocar(inicial, "RAT's do dia");
        importarPor(Apoio.proxima(inicial), "Atualizar agenda");
        assertEquals("Usuário inativo\nImportação falhou.\n", ShadowToast.getTextOfLatestToast());
        assertEquals("0;", consulta("SELECT COUNT(*) FROM manutag"));
    }

    @Test
    public void appDesatualizadoAvisaESemConexaoNaoImporta() {
        Activity inicial = entrar("joao", "senha123");
        // Set after login, so only the import sees the app as outdated.
        System.setProperty("servidor.release_minima", "9.0 Build 2099010101");
        importarPor(inicial, "Importar");
        assertTrue(Apoio.textos(Apoio.dialogo().getWindow().getDecorView()).contains("desatualizada"));
        assertEquals("0;", consulta("SELECT COUNT(*) FROM manutag"));

        // The outdated-version dialog is dismissed before the agenda is opened.
        Apoio.dialogo().dismiss();
        Apoio.tocar(inicial, "RAT's do dia");
        Activity agenda = Apoio.proxima(inicial);
        // With no active network, the agenda's refresh only shows a toast and no progress dialog.
        shadowOf((ConnectivityManager) Apoio.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Apoio.tocar(agenda, "Atualizar agenda");
        assertEquals("Não há conexão com a internet", ShadowToast.getTextOfLatestToast());
        assertFalse(Apoio.dialogo() instanceof ProgressDialog);
    }

    @Test
    public void alarmeDoReceiverImportaSemTela() {
        Activity inicial = entrar("joao", "senha123");
        // The home screen is finished so the import runs with no screen open.
        inicial.finish();
        Apoio.app().sendBroadcast(new Intent(Apoio.app(), Receiver.class));
        Apoio.passar(0);
        // The broadcast to Receiver must start MyNewIntentService; the tables checked below are
        // then filled with no dialog shown.
        assertEquals(MyNewIntentService.class.getName(),
                shadowOf(Apoio.app()).getNextStartedService().getComponent().getClassName());
        Apoio.esperarAte(() -> "0".equals(new Preferencias(Apoio.app()).getPreferencia("importacao_travada")));
        assertEquals("3;", consulta("SELECT COUNT(*) FROM procedcont"));
        assertEquals("R0000104;", consulta("SELECT Rat FROM manutag WHERE Finalizado_tb = 'B'"));
        assertNull(Apoio.dialogo());
    }
}
