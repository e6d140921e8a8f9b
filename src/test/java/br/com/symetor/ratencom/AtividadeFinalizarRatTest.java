/*
 * Drives the RAT finalization screens under Robolectric against local repositories and checks both
 * the dialogs shown and the rows written. Each test first calls semear, which seeds one imported
 * corrective RAT with a 09:30 contact, procedure 10 without a result, two employees and one part.
 * The scheduling date passed to semear is either one day back or today. The helpers locate each
 * tab's fragment root by class, fill tab 1, pick a technician row in tab 2 and return tab 3, where
 * "Finalizar" is touched. naoFinalizado is the shared check that a rejected finalization left the
 * RAT open and wrote no technician rows.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

import org.junit.Test;

import java.util.Date;
import java.util.List;

import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.CadFunc;
import br.com.symetor.ratencom.classe.CadProd;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.classe.PecasRat;
import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.classe.TpProced;
import br.com.symetor.ratencom.finalizar_rat.AtividadeFinalizarRatAba1;
import br.com.symetor.ratencom.finalizar_rat.AtividadeFinalizarRatAba2;
import br.com.symetor.ratencom.finalizar_rat.AtividadeFinalizarRatAba3;
import br.com.symetor.ratencom.repositorio.RepositorioAgendaTec;
import br.com.symetor.ratencom.repositorio.RepositorioCadFunc;
import br.com.symetor.ratencom.repositorio.RepositorioCadProd;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioPecasRat;
import br.com.symetor.ratencom.repositorio.RepositorioProcedim;
import br.com.symetor.ratencom.repositorio.RepositorioTpProced;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AtividadeFinalizarRatTest extends TesteApp {

    /**
     * Every seeded row uses this RAT number, and the OS code is built from it as "OS" + RAT,
     * giving "OSR0000001".
     */
    private static final String RAT = "R0000001";
    /**
     * Milliseconds in one day (24 * 60 * 60 * 1000 = 86400000), subtracted from the current time
     * to schedule the RAT for yesterday.
     */
    private static final long DIA = 86400000L;

    /** RAT corretivo importado (contato às 09:30) com o procedimento 10 sem resultado, um técnico válido e uma peça. */
    private static void semear(Date agendamento) {
        new RepositorioUsuario(Apoio.app()).insert(Dados.usuario());
        // The 09:30 contact time is what the first test later expects as the technician's initial
        // hour, and what the same-day test's 09:00 final hour is compared against.
        ManuTag m = Dados.rat(RAT, "2021-05-28 09:30:00");
        m.setManutPreventiva("N");
        m.setManutCorretiva("S");
        m.setDataAgendamento(agendamento);
        m.setCodObra("1");
        // One procedure matches the single osproced row seeded below; the last test adds procedure
        // 11 without changing this count.
        m.setQtdeProced(1);
        new RepositorioManuTag(Apoio.app()).insert(m);
        TpProced t = new TpProced();
        t.setCodRegistro(Dados.COD_REGISTRO);
        t.setCodTpProced(1);
        t.setDescricao("ELETRICA");
        new RepositorioTpProced(Apoio.app()).insert(t);
        procedimento(10, "TENSAO", "V", "N");
        CadFunc f = new CadFunc();
        f.setCodRegistro(Dados.COD_REGISTRO);
        f.setCodFuncionario("0002");
        f.setNome("MARIA");
        f.setClasFunc("S");
        new RepositorioCadFunc(Apoio.app()).insert(f);
        // The same CadFunc object is reused, so ANA keeps ClasFunc "S" and differs from MARIA only
        // in code, name and a dismissal date; ateDadosFinais expects a single technician row, so
        // ANA must not be listed.
        f.setCodFuncionario("0003");
        f.setNome("ANA");
        f.setDtDemissao(new Date());
        new RepositorioCadFunc(Apoio.app()).insert(f);
        CadProd c = new CadProd();
        c.setCodProduto("P01");
        c.setCodBarra("789001");
        c.setCodFabricante("F1");
        c.setNome("FUSIVEL");
        new RepositorioCadProd(Apoio.app()).insert(c);
        PecasRat pr = new PecasRat();
        pr.setCodRegistro(Dados.COD_REGISTRO);
        pr.setCodEmpresa("01");
        pr.setRat(RAT);
        pr.setCodOs("OS" + RAT);
        pr.setCodPeca("P01");
        // The seeded quantity 1.0 is what tab 3's quantity field edits: the first test expects 3.0
        // after finalizing, and the rejected empty quantity must leave 1.0.
        pr.setQuantidade(1.0);
        new RepositorioPecasRat(Apoio.app()).insert(pr);
    }

    /** Procedimento do RAT (procedim + osproced sem resultado). */
    private static void procedimento(int cod, String descricao, String unidade, String digobs) {
        Procedim p = new Procedim();
        p.setCodRegistro(Dados.COD_REGISTRO);
        p.setCodProcedimento(cod);
        p.setDescricao(descricao);
        p.setUnidade(unidade);
        p.setCodTpProced(1);
        p.setDigobs(digobs);
        new RepositorioProcedim(Apoio.app()).insert(p);
        // Seeded without a retorno, so the procedure counts as having no result until a test fills
        // it; proposal "P1" is what the first test expects as codAditivo after finalizing.
        OsProced o = new OsProced();
        o.setCodRegistro(Dados.COD_REGISTRO);
        o.setCodEmpresa("01");
        o.setCodOs("OS" + RAT);
        o.setCodEquipamento(1);
        o.setCodProcedimento(cod);
        o.setNumeroProposta("P1");
        new RepositorioOsProced(Apoio.app()).insert(o);
    }

    private static Activity abrir(String acao) {
        // Used for both the finalize and the procedures screens; each reads the RAT to work on
        // from the NUMERO_RAT extra.
        return Apoio.abrir(new Intent(acao).putExtra("NUMERO_RAT", RAT));
    }

    /** A raiz da aba da classe dada. */
    private static View aba(Activity a, Class<?> classe) {
        // Returns the first attached fragment of the given class and throws an AssertionError
        // naming that class if the tab's fragment is not attached.
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments())
            if (classe.isInstance(f))
                return f.getView();
        throw new AssertionError(classe);
    }

    private static void clicar(View raiz, String id) {
        Apoio.view(raiz, id).performClick();
        Apoio.passar(700);
    }

    /** O usuário toca no campo e escreve. */
    private static void escrever(View raiz, String id, String texto) {
        EditText campo = Apoio.view(raiz, id);
        campo.requestFocus();
        campo.setText(texto);
    }

    /** Um toque (descer e subir) no ponto x,y da view. */
    private static void tocar(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up event is stamped 50 ms later so the pair
        // reads as a short tap; x and y are relative to v, so tocar(lista, 5, top + 5) lands 5 px
        // inside a row's top-left corner.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Apoio.passar(400);
    }

    /** O diálogo na tela mostra o texto. */
    private static void aviso(String texto) {
        String d = Apoio.textoDialogo();
        assertTrue(d, d.contains(texto));
    }

    /** O botão positivo do diálogo na tela (o do app ou o da plataforma). */
    private static void ok() {
        // App dialogs are support AlertDialogs, while platform dialogs such as TimePickerDialog
        // extend android.app.AlertDialog, so the positive button is fetched through whichever
        // class the shown dialog has.
        Dialog d = Apoio.dialogo();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        Apoio.passar(0);
    }

    /** Preenche a aba 1, avança para a aba 2, marca o técnico da linha (ou nenhum) e avança para a aba 3. */
    private static View ateDadosFinais(Activity a, int tecnico) {
        // Only the possible-solution text is checked afterwards, where the first test expects
        // "TROCAR FUSIVEL" on the saved RAT.
        Apoio.digitar(a, "atividade_finalizar_rat_campo_solucao", "NAO LIGA");
        Apoio.digitar(a, "atividade_finalizar_rat_campo_possivel_solucao", "TROCAR FUSIVEL");
        Apoio.digitar(a, "atividade_finalizar_rat_campo_observacoes", "OK");
        clicar(aba(a, AtividadeFinalizarRatAba1.class), "atividade_editar_rat_botao_gravar");
        View aba2 = aba(a, AtividadeFinalizarRatAba2.class);
        RecyclerView lista = Apoio.view(aba2, "recycler_view");
        // Exactly one technician row: MARIA, seeded without a dismissal date.
        assertEquals(1, lista.getAdapter().getItemCount());
        // A negative index skips the touch, so no technician is selected; the no-technician test
        // passes -1.
        if (tecnico >= 0)
            tocar(lista, 5, lista.getChildAt(tecnico).getTop() + 5);
        clicar(aba2, "atividade_editar_rat_botao_gravar");
        return aba(a, AtividadeFinalizarRatAba3.class);
    }

    private static void naoFinalizado() {
        // An empty finalizadoTb together with no AgendaTec rows for the RAT shows that the refused
        // finalization persisted nothing.
        assertEquals("", new RepositorioManuTag(Apoio.app()).getManuTag(RAT).get(0).getFinalizadoTb());
        assertTrue(new RepositorioAgendaTec(Apoio.app()).listarPorRat(RAT).isEmpty());
    }

    @Test
    public void ratDaAgendaComProcedimentosFinalizaEVaiParaAssinatura() {
        // Scheduled one day back, unlike the same-day test, where the order of the initial and
        // final hours is enforced.
        semear(new Date(System.currentTimeMillis() - DIA));
        // Entered from the agenda list with TIPO_AGENDA 1; its gravar button opens the finalize
        // screen for the seeded RAT.
        Activity agenda = Apoio.abrir(new Intent("atividade_rat").putExtra("TIPO_AGENDA", 1));
        Apoio.clicar(agenda, "atividade_editar_rat_botao_gravar");
        Activity a = Apoio.proxima(agenda);
        // The procedures button on tab 1 opens the procedures screen; saving the 220 result there
        // finishes that screen and returns to finalization.
        clicar(aba(a, AtividadeFinalizarRatAba1.class), "atividade_editar_rat_botao_procedimentos");
        Activity p = Apoio.proxima(a);
        escrever(p.getWindow().getDecorView(), "item_lista_pecas_campo_resultado_numero", "220");
        Apoio.tocar(p.getWindow().getDecorView(), "Gravar");
        assertTrue(p.isFinishing());
        // Row 0 is MARIA, the only listed technician.
        View aba3 = ateDadosFinais(a, 0);
        // Typing 3 replaces the seeded quantity 1.0, as checked below.
        escrever(aba3, "item_lista_pecas_campo_quantidade", "3");
        Apoio.tocar(aba3, "Finalizar");
        aviso("RAT finalizado com sucesso");
        ok();
        assertTrue(a.isFinishing());

        ManuTag m = new RepositorioManuTag(Apoio.app()).getManuTag(RAT).get(0);
        assertEquals("S", m.getFinalizadoTb());
        // Only the day of the final date is compared, formatted with "/", so the time of day does
        // not matter.
        assertEquals(Data.dateToString(new Date(), "/"), Data.dateToString(m.getDataFinalTb(), "/"));
        assertEquals("TROCAR FUSIVEL", m.getPossivelSolucao());
        List<AgendaTec> tecnicos = new RepositorioAgendaTec(Apoio.app()).listarPorRat(RAT);
        assertEquals(1, tecnicos.size());
        assertEquals("0002", tecnicos.get(0).getCodTecnico());
        // The saved technician row takes its initial hour from the RAT's 09:30 contact time.
        assertEquals("09:30", tecnicos.get(0).getHoraInicial());
        OsProced o = new RepositorioOsProced(Apoio.app()).listar().get(0);
        assertEquals("220", o.getRetorno());
        // Finalizing leaves the procedure marked "N" for the cloud flag and copies proposal "P1"
        // into codAditivo.
        assertEquals("N", o.getEnviadoNuvem());
        assertEquals("P1", o.getCodAditivo());
        assertEquals(3.0, new RepositorioPecasRat(Apoio.app()).getPecasRat(RAT).get(0).getQuantidade(), 0);

        // The signature screen must then list the finalized RAT.
        Activity assinar = Apoio.abrir(new Intent("atividade_assinar_rats"));
        assertTrue(Apoio.textos(assinar.getWindow().getDecorView()).contains("RAT: " + RAT));
    }

    @Test
    public void semTecnicoRecusaEVoltarPedeConfirmacao() {
        semear(new Date(System.currentTimeMillis() - DIA));
        Activity a = abrir("atividade_finalizar_rat");
        Apoio.tocar(ateDadosFinais(a, -1), "Finalizar");
        aviso("Selecione um técnico para a visita.");
        naoFinalizado();

        // Pressing back asks for confirmation, and its positive button closes the screen without
        // finalizing.
        a.onBackPressed();
        aviso("Deseja cancelar a finalização do RAT " + RAT + "?");
        ok();
        assertTrue(a.isFinishing());
    }

    @Test
    public void horaFinalAntesDaInicialNoMesmoDiaRecusa() {
        // Scheduled for today, so the final hour must come after the 09:30 initial hour.
        semear(new Date());
        Activity a = abrir("atividade_finalizar_rat");
        View aba3 = ateDadosFinais(a, 0);
        EditText inicial = Apoio.view(aba3, "atividade_finalizar_rat_campo_hora_inicial");
        EditText fim = Apoio.view(aba3, "atividade_finalizar_rat_campo_hora_final");
        // The text before the picker opens is kept to show that a refused time leaves the field
        // unchanged.
        String horaFinal = fim.getText().toString();
        // No relógio da hora final, 09:00 (antes das 09:30 iniciais) é recusado e o campo fica como estava.
        tocar(fim, 10000, 5);
        ((TimePickerDialog) Apoio.dialogo()).updateTime(9, 0);
        // Confirming 09:00 in the picker triggers the warning instead of filling the field; the
        // second ok below only dismisses that warning.
        ok();
        aviso("A hora final deve sear maior que a hora inicial");
        assertEquals(horaFinal, fim.getText().toString());
        ok();
        // A hora inicial passa para depois da final.
        tocar(inicial, 10000, 5);
        ((TimePickerDialog) Apoio.dialogo()).updateTime(23, 59);
        ok();
        // The initial hour accepts 23:59 even though it now passes the final hour; the order is
        // enforced again when "Finalizar" is touched.
        assertEquals("23:59", inicial.getText().toString());
        Apoio.tocar(aba3, "Finalizar");
        aviso("A hora final deve ser maior que a hora inicial");
        naoFinalizado();
    }

    @Test
    public void procedimentoSemResultadoLevaAosProcedimentosEQuantidadeVaziaRecusa() {
        semear(new Date(System.currentTimeMillis() - DIA));
        Activity a = abrir("atividade_finalizar_rat");
        View aba3 = ateDadosFinais(a, 0);
        // Procedure 10 still has no result, so the warning's ok starts the procedures screen by
        // its action instead of finalizing.
        Apoio.tocar(aba3, "Finalizar");
        aviso("Preencha o(s) resultado(s) do(s) procedimento(s) selecionado(s).");
        ok();
        assertEquals("atividade_procedimentos", shadowOf(a).getNextStartedActivity().getAction());
        naoFinalizado();

        // The result is written straight to the repository so the next attempt gets past the
        // procedure check and reaches the quantity check.
        OsProced o = new RepositorioOsProced(Apoio.app()).listar().get(0);
        o.setRetorno("220");
        new RepositorioOsProced(Apoio.app()).update(o);
        // An empty quantity is refused, and the seeded 1.0 must stay stored.
        escrever(aba3, "item_lista_pecas_campo_quantidade", "");
        Apoio.tocar(aba3, "Finalizar");
        aviso("Forneça uma valor para o campo quantidade das peças selecionadas.");
        naoFinalizado();
        assertEquals(1.0, new RepositorioPecasRat(Apoio.app()).getPecasRat(RAT).get(0).getQuantidade(), 0);
    }

    @Test
    public void procedimentosRecusamResultadoVazioEGravamCadaResultado() {
        semear(new Date());
        // The second procedure, LIMPEZA, has an empty unit and digobs "S"; its row takes the text
        // result field and two observation fields, while TENSAO's row takes the numeric field.
        procedimento(11, "LIMPEZA", "", "S");
        Activity p = abrir("atividade_procedimentos");
        TableLayout tabela = Apoio.view(p, "atividade_finalizar_rat_tabela_lista");
        // A ordem das linhas vem da consulta: cada linha é achada pelo seu procedimento.
        boolean tensaoPrimeiro = Apoio.textos(tabela.getChildAt(0)).contains("TENSAO");
        // Rows are matched by the TENSAO text, so the test does not depend on the order returned
        // by the query.
        View tensao = tabela.getChildAt(tensaoPrimeiro ? 0 : 1), limpeza = tabela.getChildAt(tensaoPrimeiro ? 1 : 0);
        escrever(tensao, "item_lista_pecas_campo_resultado_numero", "220");
        Apoio.tocar(p.getWindow().getDecorView(), "Gravar");
        aviso("Você precisa informar um resultado para o procedimento LIMPEZA.");
        assertFalse(p.isFinishing());
        // Both procedures are still without a value after the refusal, so even the 220 typed for
        // TENSAO was not saved.
        assertEquals(2, new RepositorioOsProced(Apoio.app()).listarSemValorPorRat("OS" + RAT).size());
        ok();

        escrever(limpeza, "item_lista_pecas_campo_resultado", "FEITA");
        escrever(limpeza, "item_lista_procedimentos_texto_observacao1", "FILTRO/AR");
        escrever(limpeza, "item_lista_procedimentos_texto_observacao2", "OK");
        Apoio.tocar(p.getWindow().getDecorView(), "Gravar");
        assertTrue(p.isFinishing());
        RepositorioOsProced rep = new RepositorioOsProced(Apoio.app());
        assertEquals("220", rep.getOsProced(Dados.COD_REGISTRO, "OS" + RAT, 1, 10).getRetorno());
        assertEquals("FEITA", rep.getOsProced(Dados.COD_REGISTRO, "OS" + RAT, 1, 11).getRetorno());
        // The two observations are stored joined by "/", with the slash typed inside the first
        // removed: "FILTRO/AR" and "OK" give "FILTROAR/OK".
        assertEquals("FILTROAR/OK", rep.getOsProced(Dados.COD_REGISTRO, "OS" + RAT, 1, 11).getObservacao());
    }
}
