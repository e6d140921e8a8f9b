/*
 * Robolectric tests for the RAT agenda screen. They cover the daily list (TIPO_AGENDA 0) and the
 * pending list (1), search by client, date and number, the header filled when a row is tapped, and
 * the edit button that opens the finish screen or reports missing procedures. The @Before method
 * stores one user, two clients and six RATs. Of these, R1 and R2 are open today, R3 is finished
 * today, R4 and R6 are open on past days and R5 is finished on a past day. It also stores the
 * procedure rows linked to the two open RATs of today. The helper rats() reads the numbers in the
 * visible rows, which the assertions compare in order.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import br.com.symetor.ratencom.classe.CadCtequipa;
import br.com.symetor.ratencom.classe.Cliente;
import br.com.symetor.ratencom.classe.EquipCont;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.classe.Periodi;
import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.repositorio.RepositorioCadCtequipa;
import br.com.symetor.ratencom.repositorio.RepositorioCliente;
import br.com.symetor.ratencom.repositorio.RepositorioEquipCont;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioPeriodi;
import br.com.symetor.ratencom.repositorio.RepositorioProcedim;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agenda de RATs (J14, J15). Tela de tablet: na tela padrão do Robolectric (320x470) a lista de RATs fica sem altura. */
public class AtividadeRatTest extends TesteApp {

    /** "Hoje" para o SQLite é date('now'), em UTC. */
    private static final String HOJE;
    static {
        // The pattern matches the date prefix of the stored contact strings, as in "2021-05-28
        // 09:30:00".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // With local time, a run near midnight could produce a different day than SQLite's
        // date('now').
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        HOJE = f.format(new Date());
    }

    @Before
    public void banco() {
        new RepositorioUsuario(Apoio.app()).insert(Dados.usuario());
        cliente("1", "ACME ENGENHARIA");
        cliente("2", "BETA LTDA");
        // The last argument is the expected procedure count: R1 expects 1, R2 expects 2, the rest
        // expect 0.
        rat("R0000001", HOJE + " 09:00:00", "1", null, 1);
        rat("R0000002", HOJE + " 10:00:00", "2", null, 2);
        // "S" marks R3 as finished, so it leaves both lists even though it is dated today.
        rat("R0000003", HOJE + " 11:00:00", "1", "S", 0);
        rat("R0000004", "2021-05-28 09:30:00", "1", null, 0);
        rat("R0000005", "2021-05-27 09:30:00", "2", "S", 0);
        rat("R0000006", "2021-05-20 09:30:00", "2", null, 0);
        // Um procedimento em cada RAT de hoje: R1 espera 1, R2 espera 2.
        Procedim p = new Procedim();
        p.setCodRegistro(Dados.COD_REGISTRO);
        p.setCodProcedimento(10);
        p.setDescricao("LIMPEZA");
        new RepositorioProcedim(Apoio.app()).insert(p);
        // The OS codes follow Dados.rat, which prefixes "OS" to the number, so these rows belong
        // to R1 and R2.
        for (String os : new String[]{"OSR0000001", "OSR0000002"}) {
            OsProced o = new OsProced();
            o.setCodRegistro(Dados.COD_REGISTRO);
            o.setCodEmpresa("01");
            o.setCodOs(os);
            o.setCodEquipamento(1);
            o.setCodProcedimento(10);
            new RepositorioOsProced(Apoio.app()).insert(o);
        }
    }

    private static void cliente(String cod, String nome) {
        Cliente c = new Cliente();
        c.setCodRegistro(Dados.COD_REGISTRO);
        c.setCodCliente(cod);
        c.setNome(nome);
        new RepositorioCliente(Apoio.app()).insert(c);
    }

    /**
     * finalizado is null for an open RAT and "S" for a finished one.
     */
    private static void rat(String numero, String data, String cliente, String finalizado, int qtdeProced) {
        ManuTag m = Dados.rat(numero, data);
        m.setCodCliente(cliente);
        m.setFinalizadoTb(finalizado);
        m.setQtdeProced(qtdeProced);
        new RepositorioManuTag(Apoio.app()).insert(m);
    }

    private static Activity agenda(int tipo) {
        // TIPO_AGENDA is sent as an int: 0 for the daily list, 1 for pending.
        return Apoio.abrir(new Intent("atividade_rat").putExtra("TIPO_AGENDA", tipo));
    }

    private static ListView lista(Activity a) {
        return Apoio.view(a, "atividade_rat_lista_rats");
    }

    /** Os números dos RATs nas linhas mostradas. */
    private static List<String> rats(Activity a) {
        List<String> saida = new ArrayList<>();
        for (int i = 0; i < lista(a).getChildCount(); i++)
            saida.add(((TextView) Apoio.view(lista(a).getChildAt(i), "item_lista_atividade_rat_texto_numero_rat")).getText().toString().substring(5));
        return saida;
    }

    /** Digita e toca na lupa (a view ao lado do campo). */
    private static void pesquisar(Activity a, String texto) {
        Apoio.digitar(a, "atividade_rat_campo_texto_filtro", texto);
        ((ViewGroup) Apoio.view(a, "atividade_rat_campo_texto_filtro").getParent()).getChildAt(2).performClick();
        Apoio.passar(700);
    }

    private static void editar(Activity a, int linha) {
        // In the daily list, row 0 is R2 and row 1 is R1.
        Apoio.view(lista(a).getChildAt(linha), "item_lista_atividade_rat_botao_editar").performClick();
        Apoio.passar(700);
    }

    private static String texto(Activity a, String id) {
        return ((TextView) Apoio.view(a, id)).getText().toString();
    }

    @Test
    public void agendaDoDiaListaSoOsAbertosDeHojeESelecionaOPrimeiro() {
        Activity a = agenda(0);
        // R2 comes before R1, and the first row is the one selected.
        assertEquals(Arrays.asList("R0000002", "R0000001"), rats(a));
        assertTrue(a.getTitle().toString().startsWith("RAT's do dia "));
        assertEquals("R0000002", texto(a, "campo_rat"));
        // No equipment row exists in this test, so the type field shows "Sem tipo".
        assertEquals("Sem tipo", texto(a, "campo_tipo"));
    }

    @Test
    public void agendaPendenteListaSoOsAbertosDeDiasAnteriores() {
        Activity a = agenda(1);
        // R5 is excluded because it is finished, and today's RATs are excluded because they are
        // not pending. R4 (28 May) is listed before R6 (20 May).
        assertEquals(Arrays.asList("R0000004", "R0000006"), rats(a));
        assertEquals("RAT's Pendentes", a.getTitle().toString());
    }

    @Test
    public void pesquisaPorClienteFiltraEAvisaQuandoNaoHa() {
        Activity a = agenda(0);
        // Lowercase "beta" still finds the client stored in uppercase, and only R2 belongs to that
        // client among today's open RATs.
        pesquisar(a, "beta");
        assertEquals(Arrays.asList("R0000002"), rats(a));
        // With no match the list is emptied and a dialog explains why.
        pesquisar(a, "ZETA");
        assertTrue(rats(a).isEmpty());
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Não há agendamentos para o cliente pesquisado"));
    }

    @Test
    public void pesquisaPorDataDigitadaDiaMesAnoEPorNumero() {
        Activity a = agenda(1);
        ((Spinner) Apoio.view(a, "atividade_rat_lista_filtro_pesquisa")).setSelection(0);
        pesquisar(a, "28/05/2021");
        assertEquals(Arrays.asList("R0000004"), rats(a));
        // R5 is dated 27/05/2021 but is finished, so the pending list finds nothing for that date.
        pesquisar(a, "27/05/2021");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Não há agendamentos para essa data"));
        Apoio.dialogo().dismiss();
        ((Spinner) Apoio.view(a, "atividade_rat_lista_filtro_pesquisa")).setSelection(2);
        // A partial number matches: "0006" finds R0000006. "0003" finds nothing because R3 is
        // today's and finished.
        pesquisar(a, "0006");
        assertEquals(Arrays.asList("R0000006"), rats(a));
        pesquisar(a, "0003");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Não há agendamentos para o N° do RAT pesquisado"));
    }

    @Test
    public void tocarNaLinhaMostraCabecalhoEFinalizarAbreEsseRat() {
        // Equipment, periodicity and contract rows let the header show type, system, order,
        // periodicity and parts. The asserts show "MENSAL" as "Mensal" and temPecas "s" as "Sim".
        EquipCont e = new EquipCont();
        e.setCodRegistro(Dados.COD_REGISTRO);
        e.setCodEquipamento(1);
        e.setApelido("NOBREAK");
        e.setDescricao("UPS 10KVA");
        e.setnOrdem(3);
        new RepositorioEquipCont(Apoio.app()).insert(e);
        Periodi p = new Periodi();
        p.setCodPeriodi(1);
        p.setDescricao("MENSAL");
        new RepositorioPeriodi(Apoio.app()).insert(p);
        CadCtequipa c = new CadCtequipa();
        c.setCodRegistro(Dados.COD_REGISTRO);
        c.setCodEmpresa("01");
        c.setCodCliente("1");
        c.setCodContrato("CT1");
        c.setNumeroProposta("P1");
        c.setCodEquipamento(1);
        c.setCodLocal("1");
        c.setTemPecas("s");
        new RepositorioCadCtequipa(Apoio.app()).insert(c);

        Activity a = agenda(0);
        // Position 1 is R1 in the daily list.
        lista(a).performItemClick(lista(a).getChildAt(1), 1, 1);
        assertEquals(Arrays.asList("R0000001", "NOBREAK", "UPS 10KVA", "3", "Mensal", "Sim"), Arrays.asList(texto(a, "campo_rat"),
                texto(a, "campo_tipo"), texto(a, "campo_sistema"), texto(a, "campo_ordem"), texto(a, "campo_periodicidade"), texto(a, "campo_peca")));
        // The save button starts the finish screen for the RAT now shown in the header.
        Apoio.clicar(a, "atividade_editar_rat_botao_gravar");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("atividade_finalizar_rat", i.getAction());
        assertEquals("R0000001", i.getStringExtra("NUMERO_RAT"));
    }

    @Test
    public void editarRatComProcedimentosConferindoAbreFinalizacao() {
        Activity a = agenda(0);
        // R1 expects 1 procedure and has exactly 1 linked row, so the finish screen opens.
        editar(a, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("atividade_finalizar_rat", i.getAction());
        assertEquals("R0000001", i.getStringExtra("NUMERO_RAT"));
    }

    @Test
    public void editarRatComProcedimentosFaltandoAvisaInconsistencia() {
        Activity a = agenda(0);
        // R2 expects 2 procedures but has only 1, so no screen starts and the dialog reports the
        // mismatch.
        editar(a, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("inconsistência nos procedimentos (São esperados 2 RATs, mas só tem 1 RATs pesquisados)"));
    }
}
