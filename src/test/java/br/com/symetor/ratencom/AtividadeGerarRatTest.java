/*
 * Drives the RAT generation screen under Robolectric, covering both the corrective flow and the
 * quote flow, and checks dialog text and repository rows. montarBanco seeds an imported RAT
 * R0000041, two clients (only the second with contract, site and contract equipment) and
 * procedures 11 and 12. abrir opens the screen by intent and presses a type button in the first
 * dialog. Corrective tests pick the client through the searchable spinner on page 0, advance to
 * the procedures page and save. Quote tests fill pager2's first page with client, contact and
 * request data. escolher and lista locate rows inside the search dialog, and the
 * GridAdapterListaProcedimentos test exercises the adapter alone.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import br.com.symetor.ratencom.classe.CDContr;
import br.com.symetor.ratencom.classe.CadContato;
import br.com.symetor.ratencom.classe.CadCtequipa;
import br.com.symetor.ratencom.classe.CadObcl;
import br.com.symetor.ratencom.classe.Cliente;
import br.com.symetor.ratencom.classe.ClienteContato;
import br.com.symetor.ratencom.classe.EquipCont;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.classe.TpProced;
import br.com.symetor.ratencom.procedimentos.GridAdapterListaProcedimentos;
import br.com.symetor.ratencom.repositorio.RepositorioCDContr;
import br.com.symetor.ratencom.repositorio.RepositorioCadContato;
import br.com.symetor.ratencom.repositorio.RepositorioCadCtequipa;
import br.com.symetor.ratencom.repositorio.RepositorioCadEndereco;
import br.com.symetor.ratencom.repositorio.RepositorioCadObcl;
import br.com.symetor.ratencom.repositorio.RepositorioCliente;
import br.com.symetor.ratencom.repositorio.RepositorioClienteContato;
import br.com.symetor.ratencom.repositorio.RepositorioEquipCont;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioProcedim;
import br.com.symetor.ratencom.repositorio.RepositorioTpProced;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;

import static br.com.symetor.ratencom.Apoio.app;
import static br.com.symetor.ratencom.Apoio.dialogo;
import static br.com.symetor.ratencom.Apoio.passar;
import static br.com.symetor.ratencom.Apoio.textos;
import static br.com.symetor.ratencom.Apoio.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AtividadeGerarRatTest extends TesteApp {

    private static final String REG = Dados.COD_REGISTRO;

    private static void cliente(String cod, String nome) {
        Cliente c = new Cliente();
        c.setCodRegistro(REG);
        c.setCodCliente(cod);
        c.setNome(nome);
        new RepositorioCliente(app()).insert(c);
    }

    /** Como após a importação: o RAT R0000041, dois clientes (só o 2º com contrato, site e equipamento), dois procedimentos. */
    private static void montarBanco() {
        // The existing RAT R0000041 sets the highest number, so the next generated RAT is expected
        // as R0000042, with OS code R00000000000042.
        new RepositorioUsuario(app()).insert(Dados.usuario());
        ManuTag antigo = Dados.rat("R0000041", "2021-05-28 09:30:00");
        antigo.setCodOs("R00000000000041");
        antigo.setCodAtendimento("R00000000041");
        new RepositorioManuTag(app()).insert(antigo);
        cliente("C0000001", "ALFA");
        cliente("C0000002", "PADARIA SOL");
        // Contract CT9 with proposal P9 belongs only to C0000002, so only that client yields
        // contract, site and equipment on the new RAT.
        CDContr ct = new CDContr();
        ct.setCodRegistro(REG);
        ct.setCodEmpresa("01");
        ct.setCodCliente("C0000002");
        ct.setContrato("CT9");
        ct.setProposta("P9");
        ct.setGmgs("G1");
        new RepositorioCDContr(app()).insert(ct);
        CadObcl o = new CadObcl();
        o.setCodRegistro(REG);
        o.setCodCliente("C0000002");
        o.setCodObra("OB1");
        o.setNome("LOJA CENTRO");
        new RepositorioCadObcl(app()).insert(o);
        EquipCont e = new EquipCont();
        e.setCodRegistro(REG);
        e.setCodEquipamento(7);
        e.setDescricao("NOBREAK");
        e.setApelido("NB1");
        new RepositorioEquipCont(app()).insert(e);
        CadCtequipa ce = new CadCtequipa();
        ce.setCodRegistro(REG);
        ce.setCodEmpresa("01");
        ce.setCodCliente("C0000002");
        ce.setCodContrato("CT9");
        ce.setCodEquipamento(7);
        ce.setCodLocal("1");
        ce.setNumeroProposta("P9");
        // Seeded as "S"; generating a RAT on this contract equipment is expected to turn it to
        // "N".
        ce.setEnviadoNuvem("S");
        new RepositorioCadCtequipa(app()).insert(ce);
        TpProced t = new TpProced();
        t.setCodRegistro(REG);
        t.setCodTpProced(1);
        t.setDescricao("LIMPEZA");
        new RepositorioTpProced(app()).insert(t);
        // Procedures 11 and 12, described "PROC 1" and "PROC 2", both of type 1.
        for (int i = 1; i <= 2; i++) {
            Procedim p = new Procedim();
            p.setCodRegistro(REG);
            p.setCodProcedimento(10 + i);
            p.setDescricao("PROC " + i);
            p.setCodTpProced(1);
            new RepositorioProcedim(app()).insert(p);
        }
    }

    /** Abre a tela pela intent e escolhe o tipo de RAT no diálogo inicial. */
    private static Activity abrir(String botaoTipo) {
        Activity a = Apoio.abrir(new Intent("atividade_gerar_rat"));
        // The type buttons live in the dialog shown when the screen opens, so they are looked up
        // from that dialog's decor view.
        view(dialogo().getWindow().getDecorView(), botaoTipo).performClick();
        passar(700);
        return a;
    }

    private static View pagina(Activity a, String pager, int i) {
        // Takes the pager's i-th child view as a page root.
        return ((ViewPager) view(a, pager)).getChildAt(i);
    }

    /** Toca o spinner de busca e escolhe a linha que contém o texto. */
    private static void escolher(Activity a, String spinner, String texto) {
        // Clicking the spinner shows a dialog with a list, and each row is matched by its toString
        // text.
        view(a, spinner).performClick();
        passar(0);
        ListView lista = lista(dialogo().getWindow().getDecorView());
        // Every row containing the text is clicked, not only the first; "PADARIA" and "PROC 1"
        // each match a single seeded row.
        for (int i = 0; i < lista.getCount(); i++)
            if (lista.getItemAtPosition(i).toString().contains(texto))
                lista.performItemClick(null, i, i);
        passar(0);
    }

    private static ListView lista(View v) {
        // Depth-first search that returns the first ListView found, or null when none is present.
        if (v instanceof ListView)
            return (ListView) v;
        // The instanceof test in the loop condition makes a leaf view end the loop at once, so it
        // returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = lista(((ViewGroup) v).getChildAt(i));
            if (l != null)
                return l;
        }
        return null;
    }

    /**
     * Sets the text directly, without requesting focus first.
     */
    private static void digitar(View raiz, String id, String texto) {
        ((TextView) view(raiz, id)).setText(texto);
    }

    /** Aba1 preenchida com o cliente 2 e "Avançar"; fica na aba de procedimentos. */
    private static Activity corretivoAteProcedimentos(String hora) {
        Activity a = abrir("botao_manutencao_corretiva");
        escolher(a, "atividade_gerar_rat_lista_cliente", "PADARIA");
        // The typed hour becomes the contact time, saved with ":00" seconds on today's date.
        digitar(pagina(a, "pager", 0), "atividade_gerar_rat_campo_hora", hora);
        digitar(pagina(a, "pager", 0), "atividade_gerar_rat_campo_solicitacao_cliente", "NAO LIGA");
        view(pagina(a, "pager", 0), "atividade_gerar_rat_botao_gravar").performClick();
        passar(700);
        return a;
    }

    @Test
    public void ratCorretivoGravaManutagNumeradoAposOMaiorEProcedimentos() {
        montarBanco();
        Activity a = corretivoAteProcedimentos("08:15");
        // After "Avançar" the pager shows page 1, the procedures page.
        assertEquals(1, ((ViewPager) view(a, "pager")).getCurrentItem());
        escolher(a, "atividade_gerar_rat_selecionar_procedimentos", "PROC 1");
        escolher(a, "atividade_gerar_rat_selecionar_procedimentos", "PROC 2");
        Apoio.clicar(a, "atividade_gerar_rat_botao_gravar_rat");

        // The new number follows the highest existing one: R0000041 gives R0000042.
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("RAT gerado com sucesso. Número do Rat: R0000042"));
        ManuTag m = new RepositorioManuTag(app()).getManuTag("R0000042").get(0);
        String hoje = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Expected trace: OS code padded to 15 characters, client 2 with CT9, equipment 7, P9,
        // site OB1 "LOJA CENTRO", today at 08:15:00, the request "NAO LIGA", 2 procedures and then
        // the flags and the tablet marker.
        assertEquals("R00000000000042 C0000002 CT9 7 P9 OB1 LOJA CENTRO " + hoje + " 08:15:00 NAO LIGA 2 S N 1",
                String.join(" ", m.getCodOs(), m.getCodCliente(), m.getCodContrato(), "" + m.getCodEquipamento(),
                        m.getProposta(), m.getCodObra(), m.getSite(), m.getDataContato(), m.getSolucaoApresentada(),
                        "" + m.getQtdeProced(), m.getManutAvulsa(), m.getManutCorretiva(), m.getRatTablet()));
        List<OsProced> procs = new RepositorioOsProced(app()).listarPorRat("R00000000000042");
        assertEquals(2, procs.size());
        // Each generated procedure row takes proposal P9 as its codAditivo.
        assertEquals("P9", procs.get(0).getCodAditivo());
        assertEquals("N", new RepositorioCadCtequipa(app()).getCteEquipa(REG, "01", "C0000002", "CT9", "P9", 7).getEnviadoNuvem());

        // button1 is the positive button; clicking it closes the screen.
        dialogo().getWindow().getDecorView().findViewById(android.R.id.button1).performClick();
        passar(0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void gravarSemClienteAvisaENaoGrava() {
        // Only the user is seeded, so no client can be chosen.
        new RepositorioUsuario(app()).insert(Dados.usuario());
        Activity a = abrir("botao_manutencao_corretiva");
        view(pagina(a, "pager", 0), "atividade_gerar_rat_botao_gravar").performClick();
        passar(700);
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Preencha todos os campos"));

        ((TabLayout) view(a, "tab_layout")).getTabAt(1).select();
        passar(700);
        // The earlier "Preencha" dialog stays in the shown list, so the count is taken first and
        // only dialogs opened by this click are checked.
        int antes = ShadowDialog.getShownDialogs().size();
        Apoio.clicar(a, "atividade_gerar_rat_botao_gravar_rat");
        List<Dialog> novos = ShadowDialog.getShownDialogs().subList(antes, ShadowDialog.getShownDialogs().size());
        assertTrue(textos(novos.get(0).getWindow().getDecorView()).contains("Selecione um cliente"));
        // Without a client the pager is sent back to page 0 and no RAT is written.
        assertEquals(0, ((ViewPager) view(a, "pager")).getCurrentItem());
        assertEquals(0, new RepositorioManuTag(app()).listar().size());
    }

    @Test
    public void procedimentosVaziosOuDesmarcadosNaoViramLinhas() {
        montarBanco();
        Activity a = corretivoAteProcedimentos("09:00");
        // Saving with no procedure selected is refused; the one ManuTag row is still the seeded
        // R0000041.
        Apoio.clicar(a, "atividade_gerar_rat_botao_gravar_rat");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Selecione ao menos um procedimento"));
        assertEquals(1, new RepositorioManuTag(app()).listar().size());

        escolher(a, "atividade_gerar_rat_selecionar_procedimentos", "PROC 1");
        escolher(a, "atividade_gerar_rat_selecionar_procedimentos", "PROC 2");
        passar(100);
        // Clicking the checkbox id is expected to uncheck procedure 11, so only 12 is saved and
        // the RAT counts 1 procedure.
        Apoio.clicar(a, "item_lista_procedimentos_texto_checkbox");
        Apoio.clicar(a, "atividade_gerar_rat_botao_gravar_rat");
        assertEquals(1, new RepositorioManuTag(app()).getManuTag("R0000042").get(0).getQtdeProced());
        List<OsProced> procs = new RepositorioOsProced(app()).listarPorRat("R00000000000042");
        assertEquals(1, procs.size());
        assertEquals(12, procs.get(0).getCodProcedimento());
    }

    @Test
    public void procedimentoEditavelMarcadoContinuaMarcadoAoMostrarDeNovo() {
        // The adapter is tested alone, with one in-memory procedure and no database.
        GridAdapterListaProcedimentos.ObjProcedimento p = new GridAdapterListaProcedimentos.ObjProcedimento();
        p.setProcedimento("PROC 1");
        p.setCodProcedimento(11);
        Activity a = Apoio.iniciarApp();
        GridAdapterListaProcedimentos adapter = new GridAdapterListaProcedimentos(a, Collections.singletonList(p));
        ListView lista = new ListView(a);
        View linha = adapter.getView(0, null, lista);
        view(linha, "item_lista_procedimentos_texto_checkbox").performClick();
        // Rebinding with the same row as convertView mimics recycling; the checked state set by
        // the click must survive it.
        linha = adapter.getView(0, linha, lista);
        assertTrue(((CheckBox) view(linha, "item_lista_procedimentos_texto_checkbox")).isChecked());
    }

    private static Activity orcamento(String email, String telefone) {
        // The quote flow uses a second pager, "pager2", whose first page holds the new-client
        // fields.
        Activity a = abrir("botao_rat_orcamento");
        View aba3 = pagina(a, "pager2", 0);
        digitar(aba3, "atividade_gerar_rat2_campo_nome_cliente", "mercado lua");
        digitar(aba3, "atividade_gerar_rat2_campo_contato", "ana");
        digitar(aba3, "atividade_gerar_rat2_campo_telefone", telefone);
        digitar(aba3, "atividade_gerar_rat2_campo_email", email);
        digitar(aba3, "atividade_gerar_rat2_campo_cidade", "santos");
        digitar(aba3, "atividade_gerar_rat2_campo_solicitacao_cliente", "ORCAR NOBREAK");
        view(aba3, "atividade_gerar_rat_botao_gravar").performClick();
        passar(700);
        return a;
    }

    @Test
    public void ratOrcamentoDeClienteNovoGravaClienteContatoERat() {
        montarBanco();
        orcamento("ana@lua.com", "1133334444");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("RAT gerado com sucesso. Número do Rat: R0000042"));

        // The new client takes the next code after C0000002, with the name stored upper-cased, the
        // email as typed and ativo "S".
        Cliente c = new RepositorioCliente(app()).getCliente("C0000003");
        assertEquals("MERCADO LUA ana@lua.com S", c.getNome() + " " + c.getEmail() + " " + c.getAtivo());
        CadContato ct = new RepositorioCadContato(app()).getContato("C0000003");
        assertEquals("ANA 1133334444", ct.getContato() + " " + ct.getFoneContato());
        // The typed city is saved on the client's address of type "P", upper-cased.
        assertEquals("SANTOS", new RepositorioCadEndereco(app()).getEndereco("C0000003", "P").getNomeCidade());
        ManuTag m = new RepositorioManuTag(app()).getManuTag("R0000042").get(0);
        // The empty contract leaves two spaces in the joined string, and the equipment code is 0.
        assertEquals("C0000003  0 N 1 ORCAR NOBREAK", String.join(" ", m.getCodCliente(), m.getCodContrato(),
                "" + m.getCodEquipamento(), m.getManutAvulsa(), m.getRatTablet(), m.getSolucaoApresentada()));
    }

    @Test
    public void ratOrcamentoRecusaEmailETelefoneInvalidos() {
        montarBanco();
        // "ana@" is refused as an email; after dismissing, a fresh screen is opened for the short
        // phone "113333".
        orcamento("ana@", "1133334444");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Forneça um email válido."));
        dialogo().dismiss();
        orcamento("ana@lua.com", "113333");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Forneça um telefone válido."));
        // Neither refusal wrote anything: only R0000041 and the two seeded clients remain.
        assertEquals(1, new RepositorioManuTag(app()).listar().size());
        assertEquals(2, new RepositorioCliente(app()).listar().size());
    }

    @Test
    public void ratOrcamentoDeClientePesquisadoAtualizaOClienteEReusaOContato() {
        montarBanco();
        // Contact 5, RITA, is linked to C0000002 through ClienteContato, so picking that client
        // fills the contact field.
        CadContato ct = new CadContato();
        ct.setCodRegistro(REG);
        ct.setCodContato(5);
        ct.setContato("RITA");
        ct.setFoneContato("(11)2222-3333");
        new RepositorioCadContato(app()).insert(ct);
        ClienteContato cc = new ClienteContato();
        cc.setCodRegistro(REG);
        cc.setCodClienteContato(1);
        cc.setCodCliente("C0000002");
        cc.setCodContato(5);
        new RepositorioClienteContato(app()).insert(cc);

        Activity a = abrir("botao_rat_orcamento");
        View aba3 = pagina(a, "pager2", 0);
        view(aba3, "atividade_gerar_rat2_botao_pesquisar_cliente").performClick();
        passar(700);
        ListView l = lista(dialogo().getWindow().getDecorView());
        // The test relies on list row 1 being C0000002, which the saved RAT's client confirms
        // below.
        l.performItemClick(l.getChildAt(1), 1, 1);
        assertEquals("RITA", ((TextView) view(aba3, "atividade_gerar_rat2_campo_contato")).getText().toString());
        digitar(aba3, "atividade_gerar_rat2_campo_email", "rita@sol.com");
        digitar(aba3, "atividade_gerar_rat2_campo_solicitacao_cliente", "ORCAR");
        view(aba3, "atividade_gerar_rat_botao_gravar").performClick();
        passar(700);

        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Número do Rat: R0000042"));
        // Choosing an existing client updates its email in place and reuses the linked contact
        // instead of adding a client or a contact.
        assertEquals(2, new RepositorioCliente(app()).listar().size());
        assertEquals("rita@sol.com", new RepositorioCliente(app()).getCliente("C0000002").getEmail());
        assertEquals(1, new RepositorioCadContato(app()).listar().size());
        assertEquals("C0000002", new RepositorioManuTag(app()).getManuTag("R0000042").get(0).getCodCliente());
    }
}
