/*
 * Robolectric tests for the screen opened by the "atividade_assinar_rats" action, where finished
 * RATs are listed, edited and signed, and for the signature pad opened by "atividade_assinatura".
 * Each test seeds the database through the repositories, opens the screen, and drives it with the
 * Apoio click and touch helpers. It then reads the ManuTag and AgendaTec rows back to check what
 * was saved. Signing has a fixed order: abrirAssinaturas must leave the "Assinaturas" dialog
 * showing before assinarVaga looks up its slots, and each slot's result reaches the screen only
 * through receiveResult.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.CDContr;
import br.com.symetor.ratencom.classe.CadFunc;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioAgendaTec;
import br.com.symetor.ratencom.repositorio.RepositorioCDContr;
import br.com.symetor.ratencom.repositorio.RepositorioCadFunc;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tela alta, para a lista mostrar todas as linhas. */
@Config(qualifiers = "h2000dp")
public class AtividadeAssinarRatTest extends TesteApp {

    /**
     * Runs before each test. It stores the user and technician 0001, whose name matches the
     * AgendaTec rows that rat() writes, and leaves the shadow ConnectivityManager with no active
     * network.
     */
    @Before
    public void usuarioETecnico() {
        new RepositorioUsuario(Apoio.app()).insert(Dados.usuario());
        CadFunc f = new CadFunc();
        f.setCodRegistro(Dados.COD_REGISTRO);
        f.setCodFuncionario("0001");
        f.setNome("JOAO SILVA");
        new RepositorioCadFunc(Apoio.app()).insert(f);
        shadowOf((ConnectivityManager) Apoio.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Um RAT corretivo finalizado pelo técnico 0001 em 10/05/2024, das 08:00 às 10:00. */
    private static ManuTag rat(String numero, String cliente, String finalizado) {
        // The finalizado argument decides which list shows the RAT. In
        // listaMostraFinalizadosEExportadosSoNaSuaPesquisa, "S" appears in the default list, "P"
        // only under filter position 5, and "N" in neither.
        ManuTag m = Dados.rat(numero, "2024-05-10 08:00:00");
        m.setCodCliente(cliente);
        m.setManutPreventiva("N");
        m.setManutCorretiva("S");
        m.setFinalizadoTb(finalizado);
        m.setSolucaoApresentada("TROCA DO FILTRO");
        m.setPossivelSolucao("LIMPEZA");
        m.setDescricaoPendencia("NENHUMA");
        new RepositorioManuTag(Apoio.app()).insert(m);
        AgendaTec a = new AgendaTec();
        a.setCodRegistro(Dados.COD_REGISTRO);
        a.setCodEmpresa("01");
        a.setRat(numero);
        a.setCodOS(m.getCodOs());
        a.setCodTecnico("0001");
        a.setNomeFuncionario("JOAO SILVA");
        // The same day is used as start and end, so the 08:00 start is what a final hour of 08:00
        // is compared against in editarRatFinalizadoRecusaHoraFinalAntesDaInicial.
        Date dia = Data.criarDate("10/05/2024");
        a.setDataInicial(dia);
        a.setHoraInicial("08:00");
        a.setDataFinal(dia);
        a.setHoraFinal("10:00");
        new RepositorioAgendaTec(Apoio.app()).insert(a);
        return m;
    }

    private static Activity abrirTela() {
        return Apoio.abrir(new Intent("atividade_assinar_rats"));
    }

    /** Toca no quadro como o dedo: de (10,10) em diagonal. */
    private static void desenhar(View quadro) {
        // Down time and event time are 0 on every event; only the coordinates matter. The first
        // segment runs from (10,10) to (60,40), so its midpoint (35,25) lies on the stroke, and
        // quadroDevolveJpegDosTracos checks that pixel as dark.
        long t = 0;
        quadro.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        quadro.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        quadro.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 120, 80, 0));
    }

    /** Toca na vaga de assinatura, assina no quadro que abre e devolve o resultado à tela. */
    private static void assinarVaga(Activity a, int vaga) {
        // The slots live in the dialog, not in the activity, so this fails unless the
        // "Assinaturas" dialog is the latest one showing. The tests use slot 0 for the responsible
        // person, 1 for the checker and 2 for the technician.
        ViewGroup vagas = Apoio.view(Apoio.dialogo().getWindow().getDecorView(), "atividade_assinar_rat_lista_campos_assinatura");
        vagas.getChildAt(vaga).performClick();
        // Tapping a slot starts the pad for a result. This takes that request so the pad can be
        // built from a copy of its intent and the reply can go back to the same request.
        ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
        Activity quadro = Apoio.abrir(new Intent(pedido.intent));
        desenhar(Apoio.view(quadro, "atividade_assinatura_desenho_assinatura"));
        Apoio.tocar(quadro.getWindow().getDecorView(), "Gravar");
        // Hands the pad's result code and data to the screen as Android would on return; without
        // this the screen never gets the signature.
        shadowOf(a).receiveResult(pedido.intent, shadowOf(quadro).getResultCode(), shadowOf(quadro).getResultIntent());
    }


    /** A linha da lista que mostra o RAT dado. */
    private static View linha(Activity a, String rat) {
        // Only rows laid out as children are scanned, which is why the class asks for a
        // 2000dp-tall screen. The trailing newline comes from Apoio.textos, which writes one text
        // per line, and it keeps "R1" from matching a row for "R10".
        ListView lista = Apoio.view(a, "atividade_assinar_rat_lista_rats");
        for (int i = 0; i < lista.getChildCount(); i++)
            if (Apoio.textos(lista.getChildAt(i)).contains("RAT: " + rat + "\n"))
                return lista.getChildAt(i);
        throw new AssertionError("Sem linha " + rat);
    }

    /** Abre o diálogo "Assinaturas" pela área "Assinar" da linha. */
    private static View abrirAssinaturas(Activity a, String rat) {
        // The 700 ms pass covers the 300 ms delay the buttons apply before acting, after which the
        // dialog is the latest one showing.
        Apoio.view(linha(a, rat), "item_lista_atividade_rat_checkbox_selecionar").performClick();
        Apoio.passar(700);
        return Apoio.dialogo().getWindow().getDecorView();
    }

    /** O responsável dá nome e matrícula e assina na vaga 0. */
    private static void responsavelAssina(Activity a, View dialogo) {
        ((TextView) Apoio.view(dialogo, "prompt_texto_assinatura_cliente")).setText("MARIA SOUZA");
        ((TextView) Apoio.view(dialogo, "prompt_texto_matricula_cliente")).setText("123");
        // Name and registration are typed first so that a later Gravar passes the checks exercised
        // in gravarAssinaturasExigeNomeEMatriculaDoResponsavel.
        assinarVaga(a, 0);
    }

    private static void fecharAviso() {
        Apoio.tocar(Apoio.dialogo().getWindow().getDecorView(), "OK");
    }

    private static ManuTag lido(String rat) {
        return new RepositorioManuTag(Apoio.app()).getManuTag(rat).get(0);
    }

    /**
     * Reads the row's status label, such as "Sem assinatura", "Assinado", "Assinaturas pendentes"
     * or "Exportado".
     */
    private static String situacao(Activity a, String rat) {
        return ((TextView) Apoio.view(linha(a, rat), "item_lista_atividade_rat_texto_checkbox_selecionar")).getText().toString();
    }

    /**
     * passar(0) runs the spinner's selection callback, which is delivered through the main looper,
     * so the list is refilled before the count is read.
     */
    @Test
    public void listaMostraFinalizadosEExportadosSoNaSuaPesquisa() {
        rat("R1", "1", "S");
        rat("R2", "1", "P");
        rat("R3", "1", "N");
        Activity a = abrirTela();
        ListView lista = Apoio.view(a, "atividade_assinar_rat_lista_rats");
        assertEquals(1, lista.getCount());
        assertEquals("Sem assinatura", situacao(a, "R1"));

        ((Spinner) Apoio.view(a, "atividade_rat_lista_filtro_pesquisa")).setSelection(5);
        Apoio.passar(0);
        assertEquals(1, lista.getCount());
        assertEquals("Exportado", situacao(a, "R2"));
    }

    /**
     * A JPEG starts with the bytes 0xFF 0xD8. The image keeps the pad's width. The pixel at
     * (35,25), on the stroke, has little red, while the pixel 5 px inside the bottom-right corner,
     * far from the stroke, is bright. Pressing "Voltar" on a fresh pad returns RESULT_CANCELED.
     */
    @Test
    public void quadroDevolveJpegDosTracos() {
        Activity q = Apoio.abrir(new Intent("atividade_assinatura"));
        View quadro = Apoio.view(q, "atividade_assinatura_desenho_assinatura");
        desenhar(quadro);
        Apoio.tocar(q.getWindow().getDecorView(), "Gravar");
        assertTrue(q.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
        byte[] jpeg = shadowOf(q).getResultIntent().getByteArrayExtra("ASSINATURA");
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap img = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(quadro.getWidth(), img.getWidth());
        assertTrue(Color.red(img.getPixel(35, 25)) < 100);
        assertTrue(Color.red(img.getPixel(quadro.getWidth() - 5, quadro.getHeight() - 5)) > 200);

        q = Apoio.abrir(new Intent("atividade_assinatura"));
        Apoio.tocar(q.getWindow().getDecorView(), "Voltar");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(q).getResultCode());
    }

    /**
     * The contract's Gmgs for client 1 fills both the header, shown as "Paula souza", and the
     * dialog's name field; the "MARIA SOUZA" typed over it is what gets saved. Slot 0 stores the
     * client signature on ManuTag and slot 2 the technician signature on AgendaTec.
     */
    @Test
    public void clienteETecnicoAssinamEListaMostraAssinado() {
        rat("R1", "1", "S");
        CDContr ct = new CDContr();
        ct.setCodRegistro(Dados.COD_REGISTRO);
        ct.setCodEmpresa("01");
        ct.setCodCliente("1");
        ct.setContrato("CT1");
        ct.setProposta("P1");
        ct.setGmgs("PAULA SOUZA");
        new RepositorioCDContr(Apoio.app()).insert(ct);
        Activity a = abrirTela();
        assertEquals("Responsável.: Paula souza", ((TextView) Apoio.view(a, "atividade_assinar_rat_texto_responsavel")).getText().toString());
        View d = abrirAssinaturas(a, "R1");
        assertEquals("PAULA SOUZA", ((TextView) Apoio.view(d, "prompt_texto_assinatura_cliente")).getText().toString());
        responsavelAssina(a, d);
        assinarVaga(a, 2);
        Apoio.tocar(d, "Gravar");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Assinaturas salvas com sucesso."));
        fecharAviso();

        ManuTag m = lido("R1");
        assertEquals("MARIA SOUZA", m.getRespAssinatura());
        assertEquals("123", m.getMatrAssinatura());
        assertNotNull(m.getAssinaturaCliente());
        assertNotNull(new RepositorioAgendaTec(Apoio.app()).listarPorRat("R1").get(0).getAssinaturaTecnico());
        assertEquals("Assinado", situacao(a, "R1"));
    }

    /** O conferente tem o código de cliente do responsável: apagar a assinatura dele não apaga a do responsável. */
    @Test
    public void apagarAssinaturaDoConferenteMantemADoResponsavel() {
        // Slot 1 is signed and then cleared with its own erase button. After saving, the client
        // signature from slot 0 is still stored while the checker field stays null.
        rat("R1", "1", "S");
        Activity a = abrirTela();
        View d = abrirAssinaturas(a, "R1");
        responsavelAssina(a, d);
        assinarVaga(a, 1);
        ViewGroup vagas = Apoio.view(d, "atividade_assinar_rat_lista_campos_assinatura");
        Apoio.view(vagas.getChildAt(1), "prompt_botao_apagar_todas_assinaturas").performClick();
        Apoio.passar(400);
        assinarVaga(a, 2);
        Apoio.tocar(d, "Gravar");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Assinaturas salvas com sucesso."));
        assertNotNull(lido("R1").getAssinaturaCliente());
        assertNull(lido("R1").getAssconfcli());
    }

    /**
     * No contract is stored here. With nothing typed, Gravar reports the missing registration
     * first; with registration "123" and a blank name, it reports the name. Neither attempt writes
     * respAssinatura.
     */
    @Test
    public void gravarAssinaturasExigeNomeEMatriculaDoResponsavel() {
        rat("R1", "1", "S");
        Activity a = abrirTela();
        View d = abrirAssinaturas(a, "R1");
        Apoio.tocar(d, "Gravar");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Forneça a matrícula do responsável"));
        fecharAviso();

        ((TextView) Apoio.view(d, "prompt_texto_assinatura_cliente")).setText("");
        ((TextView) Apoio.view(d, "prompt_texto_matricula_cliente")).setText("123");
        Apoio.tocar(d, "Gravar");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Forneça o nome do responsável"));
        assertNull(lido("R1").getRespAssinatura());
    }

    /** Toca na caixa da linha, que marca o RAT. */
    private static void marcar(Activity a, String rat) {
        ((View) Apoio.view(linha(a, rat), "atividade_assinar_rat_opcao_todos").getParent()).performClick();
    }

    /**
     * R2 shares client 1 with R1 and, once marked, receives the same client signature and name. R3
     * is marked too but belongs to client 2 and gets none.
     */
    @Test
    public void ratMarcadoDoMesmoClienteRecebeAMesmaAssinatura() {
        rat("R1", "1", "S");
        rat("R2", "1", "S");
        rat("R3", "2", "S");
        Activity a = abrirTela();
        marcar(a, "R2");
        marcar(a, "R3");
        View d = abrirAssinaturas(a, "R1");
        responsavelAssina(a, d);
        Apoio.tocar(d, "Gravar");
        fecharAviso();

        assertNotNull(lido("R1").getAssinaturaCliente());
        assertEquals(lido("R1").getAssinaturaCliente(), lido("R2").getAssinaturaCliente());
        assertEquals("MARIA SOUZA", lido("R2").getRespAssinatura());
        assertNull(lido("R3").getAssinaturaCliente());
        // O técnico não assinou: R2 segue sem a assinatura dele.
        assertNull(new RepositorioAgendaTec(Apoio.app()).listarPorRat("R2").get(0).getAssinaturaTecnico());
        assertEquals("Assinaturas pendentes", situacao(a, "R2"));
    }

    /**
     * The RAT expects 2 procedures and none are stored, so a warning comes first; after OK the
     * "Assinaturas" dialog is still reached.
     */
    @Test
    public void procedimentosFaltandoAvisamMasAbremAssinaturas() {
        ManuTag m = rat("R1", "1", "S");
        m.setQtdeProced(2);
        new RepositorioManuTag(Apoio.app()).update(m);
        Activity a = abrirTela();
        abrirAssinaturas(a, "R1");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("São esperados 2 RATs, mas só tem 0 RATs pesquisados"));
        fecharAviso();
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Assinaturas"));
    }

    /**
     * Gravar on the screen itself saves the edited solution, while the agenda keeps its 10:00 end
     * on 10/05/2024.
     */
    @Test
    public void editarRatFinalizadoGravaASolucao() {
        rat("R1", "1", "S");
        Activity a = abrirTela();
        Apoio.digitar(a, "atividade_assinar_rat_campo_solucao", "TROCA DA CORREIA");
        Apoio.tocar(a.getWindow().getDecorView(), "Gravar");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Dados atualizados com sucesso"));
        assertEquals("TROCA DA CORREIA", lido("R1").getSolucaoApresentada());
        AgendaTec ag = new RepositorioAgendaTec(Apoio.app()).listarPorRat("R1").get(0);
        assertEquals("10:00", ag.getHoraFinal());
        assertEquals("10/05/2024", Data.dateToString(ag.getDataFinal(), "/"));
    }

    /**
     * A final hour equal to the 08:00 start is refused, so the hour must be strictly later, and
     * the stored solution is left unchanged.
     */
    @Test
    public void editarRatFinalizadoRecusaHoraFinalAntesDaInicial() {
        rat("R1", "1", "S");
        Activity a = abrirTela();
        Apoio.digitar(a, "atividade_assinar_rat_campo_solucao", "TROCA DA CORREIA");
        Apoio.digitar(a, "atividade_assinar_rat_campo_hora_final", "08:00");
        Apoio.tocar(a.getWindow().getDecorView(), "Gravar");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("A hora final deve ser maior que a hora inicial"));
        assertEquals("TROCA DO FILTRO", lido("R1").getSolucaoApresentada());
    }

    /**
     * The re-export button resets finalizadoTb from "P" to "S" and enviadoNuvem from "P" to "N",
     * after which the no-appointments notice is shown.
     */
    @Test
    public void reexportarMarcaRatExportadoParaExportarDeNovo() {
        ManuTag m = rat("R2", "1", "P");
        m.setEnviadoNuvem("P");
        new RepositorioManuTag(Apoio.app()).update(m);
        Activity a = abrirTela();
        ((Spinner) Apoio.view(a, "atividade_rat_lista_filtro_pesquisa")).setSelection(5);
        Apoio.passar(0);
        Apoio.view(linha(a, "R2"), "item_lista_atividade_rat_botao_reexportar_rat").performClick();
        Apoio.passar(700);
        assertEquals("S", lido("R2").getFinalizadoTb());
        assertEquals("N", lido("R2").getEnviadoNuvem());
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Não há agendamentos para o cliente pesquisado"));
    }
}
