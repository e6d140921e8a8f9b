/*
 * Robolectric tests for exporting to the local ServidorWeb. Exports are started from the start
 * screen, the side menu and the signature screen. Other tests cover a RAT the server already has,
 * failures partway through, the e-mail extract and the database backup. The @Before method stores
 * the user and technician 0001, starts the server and grants permissions. rat() then stores a
 * finished RAT with one technician row per signature. situacao() reads the RAT's finished flag;
 * the assertions expect "P" once the RAT is sent and "S" while it waits. Results arrive
 * asynchronously, so the tests wait for a toast or a dialog before checking what the server
 * received.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipInputStream;

import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.CadFunc;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.repositorio.RepositorioAgendaTec;
import br.com.symetor.ratencom.repositorio.RepositorioCadFunc;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import servidor.ServidorWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tela alta, para a lista de assinaturas mostrar todas as linhas. */
@Config(qualifiers = "h2000dp")
public class ExportacaoTest extends TesteApp {

    /**
     * Toast the export shows on success. Tests wait for it before reading the server state.
     */
    private static final String EXPORTADOS = "Rats assinados exportados com sucesso.";
    private ServidorWeb servidor;

    /** joao como o login online o guarda (com a senha que o servidor devolve), e o técnico 0001. */
    @Before
    public void usuarioEServidor() {
        Usuario u = Dados.usuario();
        u.setPassword("SENHA123");
        new RepositorioUsuario(Apoio.app()).insert(u);
        CadFunc f = new CadFunc();
        f.setCodRegistro(Dados.COD_REGISTRO);
        f.setCodFuncionario("0001");
        f.setNome("JOAO SILVA");
        new RepositorioCadFunc(Apoio.app()).insert(f);
        servidor = Apoio.servidor();
        Apoio.concederPermissoes();
    }

    /** RAT finalizado, assinado pelo cliente se cliente; um técnico por assinatura dada (null: falta assinar). */
    private static ManuTag rat(String numero, boolean cliente, String... tecnicos) {
        // FinalizadoTb "S" and EnviadoNuvem "N" make the RAT a candidate for export.
        ManuTag m = Dados.rat(numero, "2024-05-10 08:00:00");
        m.setFinalizadoTb("S");
        m.setEnviadoNuvem("N");
        // Each hash is "H" plus the number, for example "HR1", so a later check can prove the
        // server kept the first copy.
        m.setHashExportacao("H" + numero);
        m.setCodObra("00001");
        m.setAssinaturaCliente(cliente ? "QUJD\n" : null);
        new RepositorioManuTag(Apoio.app()).insert(m);
        int i = 0;
        for (String assinatura : tecnicos) {
            AgendaTec a = new AgendaTec();
            a.setCodRegistro(Dados.COD_REGISTRO);
            a.setCodEmpresa("01");
            a.setRat(numero);
            a.setCodOS(m.getCodOs());
            // Technicians are numbered in order: the first gets "0001", matching the stored
            // employee, and the second "0002".
            a.setCodTecnico("000" + (++i));
            a.setNomeFuncionario("TECNICO " + i);
            a.setEnviadoNuvem("N");
            a.setAssinaturaTecnico(assinatura);
            new RepositorioAgendaTec(Apoio.app()).insert(a);
        }
        return m;
    }

    private static String situacao(String rat) {
        // get(0) requires the RAT to exist in the repository.
        return new RepositorioManuTag(Apoio.app()).getManuTag(rat).get(0).getFinalizadoTb();
    }

    private static void esperarToast(String texto) {
        // The condition is evaluated again on each check until the latest toast has exactly this
        // text.
        Apoio.esperarAte(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void esperarAviso(String texto) {
        Apoio.esperarAte(() -> Apoio.dialogo() != null && Apoio.textoDialogo().contains(texto));
    }


    /** Na tela de assinaturas, abre o diálogo do RAT, põe o responsável e assina como cliente e técnico. */
    private static View assinar(Activity a, String rat) {
        ListView lista = Apoio.view(a, "atividade_assinar_rat_lista_rats");
        for (int i = 0; i < lista.getChildCount(); i++)
            if (Apoio.textos(lista.getChildAt(i)).contains("RAT: " + rat + "\n"))
                Apoio.view(lista.getChildAt(i), "item_lista_atividade_rat_checkbox_selecionar").performClick();
        Apoio.passar(700);
        View d = Apoio.dialogo().getWindow().getDecorView();
        ((TextView) Apoio.view(d, "prompt_texto_assinatura_cliente")).setText("MARIA SOUZA");
        ((TextView) Apoio.view(d, "prompt_texto_matricula_cliente")).setText("123");
        // Slots 0 and 2 of the signature field list are the two signatures this helper provides.
        for (int vaga : new int[]{0, 2}) {
            ((ViewGroup) Apoio.view(d, "atividade_assinar_rat_lista_campos_assinatura")).getChildAt(vaga).performClick();
            // The slot starts the drawing screen for a result. The test opens that screen itself
            // and returns its result with receiveResult.
            ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
            Activity quadro = Apoio.abrir(new Intent(pedido.intent));
            View desenho = Apoio.view(quadro, "atividade_assinatura_desenho_assinatura");
            // A down at (10,10) and an up at (120,80) form one stroke, so there is a drawing to
            // save.
            desenho.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            desenho.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 80, 0));
            Apoio.tocar(quadro.getWindow().getDecorView(), "Gravar");
            shadowOf(a).receiveResult(pedido.intent, shadowOf(quadro).getResultCode(), shadowOf(quadro).getResultIntent());
        }
        return d;
    }

    @Test
    public void inicialExportaOsDoisRatsAssinados() {
        rat("R1", true, "QUJD");
        rat("R2", true, "QUJD", "QUJD");
        Activity a = Apoio.abrir(new Intent("atividade_inicial"));
        Apoio.tocar(a.getWindow().getDecorView(), "Exportar");
        esperarToast(EXPORTADOS);
        // The server keys received RATs by number.
        assertEquals("[R1, R2]", servidor.getRatsRecebidos().keySet().toString());
        // Index 1 of agendatec is R2's second technician, showing that every technician signature
        // is sent.
        assertEquals("QUJD", servidor.getRatsRecebidos().get("R2").getAsJsonArray("agendatec").get(1)
                .getAsJsonObject().get("AssinaturaTecnico").getAsString());
        assertEquals("P", situacao("R1"));
        assertEquals("P", situacao("R2"));
    }

    /** Sem assinatura do cliente, com técnico a assinar ou sem todos os procedimentos, o RAT não sai. */
    @Test
    public void menuLateralExportaSoRatsProntos() {
        rat("R1", true, "QUJD");
        rat("R2", false, "QUJD");
        rat("R3", true, "QUJD", null);
        ManuTag semProcedimento = rat("R4", true, "QUJD");
        // An expected count of 1 with no procedure rows keeps R4 from being ready. The change is
        // written with update because the row already exists.
        semProcedimento.setQtdeProced(1);
        new RepositorioManuTag(Apoio.app()).update(semProcedimento);
        Activity a = Apoio.abrir(new Intent("atividade_rat").putExtra("TIPO_AGENDA", 0));
        NavigationView nav = Apoio.view(a, "nav_view");
        nav.getMenu().performIdentifierAction(R.id.nav_exportar, 0);
        esperarToast(EXPORTADOS);
        assertEquals("[R1]", servidor.getRatsRecebidos().keySet().toString());
        assertEquals("P", situacao("R1"));
        assertEquals("S", situacao("R2"));
        assertEquals("S", situacao("R3"));
        assertEquals("S", situacao("R4"));
    }

    /** Um RAT que o servidor já tem é só marcado, sem ser enviado de novo. */
    @Test
    public void ratQueOServidorJaTemEhMarcadoSemReenvio() {
        rat("R1", true, "QUJD");
        Activity a = Apoio.abrir(new Intent("atividade_inicial"));
        Apoio.tocar(a.getWindow().getDecorView(), "Exportar");
        esperarToast(EXPORTADOS);
        ManuTag m = new RepositorioManuTag(Apoio.app()).getManuTag("R1").get(0);
        // R1 is reopened locally with a new hash. The server already has R1, so R1 is only marked
        // "P" and the server's copy keeps "HR1".
        m.setFinalizadoTb("S");
        m.setHashExportacao("OUTRO");
        new RepositorioManuTag(Apoio.app()).update(m);
        // The reset makes esperarToast wait for the second export's toast rather than the first.
        ShadowToast.reset();
        Apoio.tocar(a.getWindow().getDecorView(), "Exportar");
        esperarToast(EXPORTADOS);
        assertEquals("P", situacao("R1"));
        assertEquals("HR1", servidor.getRatsRecebidos().get("R1").getAsJsonArray("manutag").get(0)
                .getAsJsonObject().get("hash_exportacao").getAsString());
    }

    /** Troca o arquivo por uma pasta: o substituto falha ao gravá-lo e responde 500. */
    private static File falharAoGravar(String nome) {
        // Uses the server's receive folder, taken from a system property with a fallback path.
        File pasta = new File(System.getProperty("servidor.recebidos", "target/servidor-recebidos"), nome);
        // Any earlier file is deleted first so mkdirs can create a directory under that name.
        pasta.delete();
        assertTrue(pasta.mkdirs());
        return pasta;
    }

    /** O servidor falha no último RAT: o anterior, que ele gravou, fica marcado e não volta a sair. */
    @Test
    public void falhaNoUltimoRatNaoDesmarcaOsEnviados() {
        rat("R1", true, "QUJD");
        rat("R9", true, "QUJD");
        File falha = falharAoGravar("rat_R9.json");
        try {
            Activity a = Apoio.abrir(new Intent("atividade_inicial"));
            Apoio.tocar(a.getWindow().getDecorView(), "Exportar");
            esperarToast("Erro interno do servidor");
        } finally {
            falha.delete();
        }
        // R1 was stored by the server before R9 failed, so it stays "P"; R9 stays "S".
        assertEquals("P", situacao("R1"));
        assertEquals("S", situacao("R9"));
    }

    @Test
    public void semServidorNadaEhMarcado() {
        rat("R1", true, "QUJD");
        // With the server stopped, the test waits for the dialog text below and checks that
        // nothing was marked.
        Apoio.pararServidor();
        Activity a = Apoio.abrir(new Intent("atividade_inicial"));
        Apoio.tocar(a.getWindow().getDecorView(), "Exportar");
        esperarAviso("Outro usuário está utilizando o seu login e senha.");
        assertEquals("S", situacao("R1"));
    }

    /** "Gravar e exportar" exporta só o RAT assinado agora; o "Exportar" seguinte volta a enviar os prontos. */
    @Test
    public void gravarEExportarEnviaSoEsteRat() {
        // The cast passes one null technician signature instead of a null array. R1 also has no
        // client signature until assinar() adds both.
        rat("R1", false, (String) null);
        rat("R2", true, "QUJD");
        Activity a = Apoio.abrir(new Intent("atividade_assinar_rats"));
        // assinar() fills in the responsible person and both signatures before the button is
        // tapped.
        Apoio.tocar(assinar(a, "R1"), "Gravar e exportar");
        assertTrue(Apoio.textoDialogo(), Apoio.textoDialogo().contains("Assinaturas salvas com sucesso."));
        Apoio.tocar(Apoio.dialogo().getWindow().getDecorView(), "OK");
        esperarToast(EXPORTADOS);
        assertEquals("[R1]", servidor.getRatsRecebidos().keySet().toString());
        assertEquals("P", situacao("R1"));
        assertEquals("S", situacao("R2"));
        ShadowToast.reset();
        ((NavigationView) Apoio.view(a, "nav_view")).getMenu().performIdentifierAction(R.id.nav_exportar, 0);
        esperarToast(EXPORTADOS);
        // The menu export then sends R2 as well, and the key set now holds both RATs.
        assertEquals("[R1, R2]", servidor.getRatsRecebidos().keySet().toString());
        assertEquals("P", situacao("R2"));
    }

    @Test
    public void extratoChegaAoServidorComOsEmails() {
        rat("R1", false, (String) null);
        Activity a = Apoio.abrir(new Intent("atividade_assinar_rats"));
        Apoio.tocar(assinar(a, "R1"), "Extrato por e-mail");
        View d = Apoio.dialogo().getWindow().getDecorView();
        ((TextView) Apoio.view(d, "prompt_campo_email")).setText("a@cliente.com;b@cliente.com");
        Apoio.tocar(d, "Enviar");
        esperarAviso("Extrato enviado com sucesso");
        // The server stores the e-mail list keyed by RAT number.
        assertEquals("{R1=a@cliente.com;b@cliente.com}", servidor.getExtratos().toString());
        // Sending the extract neither exports the RAT nor changes its flag.
        assertTrue(servidor.getRatsRecebidos().isEmpty());
        assertEquals("S", situacao("R1"));
    }

    @Test
    public void configuracoesEnviamBackupZipadoDoBanco() throws IOException {
        Activity a = Apoio.abrir(new Intent("atividade_configuracoes"));
        Apoio.clicar(a, "atividade_configuracoes_botao_enviar_backup");
        esperarToast("Backup enviado com sucesso");
        // The server keys backups by registry code. The entry name and header check confirm the
        // zip holds the database file.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(servidor.getBackups().get(Dados.COD_REGISTRO)));
        assertEquals("ratencom", zip.getNextEntry().getName());
        byte[] cabecalho = new byte[15];
        assertEquals(15, zip.read(cabecalho));
        // Every SQLite database file starts with these 15 ASCII bytes.
        assertEquals("SQLite format 3", new String(cabecalho, "US-ASCII"));
        // After a successful send, the temporary zip next to the database is gone.
        assertFalse(Apoio.app().getDatabasePath("ratencom.zip").exists());
    }

    @Test
    public void backupQueOServidorNaoGravaFicaNoTablet() {
        File falha = falharAoGravar("backup_" + Dados.COD_REGISTRO + ".zip");
        try {
            Activity a = Apoio.abrir(new Intent("atividade_configuracoes"));
            Apoio.clicar(a, "atividade_configuracoes_botao_enviar_backup");
            esperarToast("Erro interno do servidor");
        } finally {
            falha.delete();
        }
        // When the server fails, the zip stays on the device.
        assertTrue(Apoio.app().getDatabasePath("ratencom.zip").exists());
    }
}
