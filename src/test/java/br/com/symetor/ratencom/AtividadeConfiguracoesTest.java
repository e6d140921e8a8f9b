/*
 * Robolectric tests for the settings screen opened by the "atividade_configuracoes" action. Each
 * test starts from the user and a Configs row with a 60-minute interval. Saving an interval must
 * store it and schedule one repeating AlarmManager broadcast to Receiver, while a blank or zero
 * interval must be refused with nothing changed. The two delete buttons must remove either the
 * tablet-created RATs with their child rows, or every table before opening the login screen.
 * Database state is checked with direct SQL counts rather than through the screen.
 */
package br.com.symetor.ratencom;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;

import br.com.symetor.ratencom.app.RatEncom;
import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.repositorio.RepositorioConfigs;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.servico.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AtividadeConfiguracoesTest extends TesteApp {

    /** Tabelas filhas que apagarDadosAvulso limpa, com o filtro dos registros do RAT R0000002. */
    private static final String[][] FILHAS = {{"osproced", "CodOS = 'OSR0000002'"}, {"agendatec", "RAT = 'R0000002'"},
            {"pecasrat", "RAT = 'R0000002'"}, {"cadctequipa", "CodEquipamento = 2"}};

    /** Usuário e configuração como o primeiro login online os deixa (tempo_sincronizacao 60). */
    @Before
    public void usuarioLogado() {
        // Runs before each test, so every test starts with an interval of 60 unless it deletes the
        // row itself, as semConfiguracaoGravadaGravarACria does.
        new RepositorioUsuario(Apoio.app()).insert(Dados.usuario());
        Configs c = new Configs();
        c.setCodRegistro(Dados.COD_REGISTRO);
        c.setCodEmpresa("01");
        c.setTempoSincronizacao(60);
        new RepositorioConfigs(Apoio.app()).insertOrUpdate(c);
    }

    private static Activity abrirConfiguracoes() {
        return Apoio.abrir(new Intent("atividade_configuracoes"));
    }

    /** Responde ao diálogo mostrado pelo botão de texto dado ("Sim", "Não", "OK"). */
    private static void responder(String botao) {
        Apoio.tocar(Apoio.dialogo().getWindow().getDecorView(), botao);
    }

    private static ShadowAlarmManager alarmes() {
        return shadowOf((AlarmManager) Apoio.app().getSystemService(Context.ALARM_SERVICE));
    }

    private static long tempoGravado() {
        return new RepositorioConfigs(Apoio.app()).getConfigs().getTempoSincronizacao();
    }

    private static long contar(String tabela) {
        return contar(tabela, null);
    }

    /**
     * The filter is a WHERE clause without the keyword; null counts every row of the table.
     */
    private static long contar(String tabela, String filtro) {
        return DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(Apoio.app()).getDb(), tabela, filtro);
    }

    /** Um RAT com um registro em cada tabela filha que apagarDadosAvulso limpa. */
    private static void rat(String numero, String ratTablet, int equipamento) {
        // The ratTablet flag decides the delete: in these tests "1" marks a RAT that
        // apagarDadosAvulso removes and "0" one it keeps. One row goes into each of osproced,
        // agendatec, pecasrat and cadctequipa, linked by OS code, RAT number or equipment number.
        ManuTag m = Dados.rat(numero, "2021-05-28 09:30:00");
        m.setRatTablet(ratTablet);
        m.setCodEquipamento(equipamento);
        new RepositorioManuTag(Apoio.app()).insert(m);
        SQLiteDatabase db = DatabaseHelper.getInstance(Apoio.app()).getDb();
        // Array order follows the placeholders: registration code, OS code, then the equipment for
        // osproced or the RAT number for agendatec and pecasrat. Company '01' and procedure 1 are
        // literals.
        Object[] os = {Dados.COD_REGISTRO, m.getCodOs(), equipamento};
        Object[] rat = {Dados.COD_REGISTRO, m.getCodOs(), numero};
        db.execSQL("INSERT INTO osproced (CodRegistro, CodEmpresa, CodOS, CodEquipamento, CodProcedimento) VALUES (?, '01', ?, ?, 1)", os);
        db.execSQL("INSERT INTO agendatec (CodRegistro, CodEmpresa, CodOS, RAT, CodTecnico) VALUES (?, '01', ?, ?, '0001')", rat);
        db.execSQL("INSERT INTO pecasrat (CodRegistro, CodEmpresa, CodOS, RAT) VALUES (?, '01', ?, ?)", rat);
        db.execSQL("INSERT INTO cadctequipa (CodRegistro, CodEmpresa, CodCliente, CodContrato, CodEquipamento, CodLocal, NumeroProposta)"
                + " VALUES (?, '01', '1', 'CT1', ?, '1', 'P1')", new Object[]{Dados.COD_REGISTRO, equipamento});
    }

    /**
     * The daily code is the day of month plus the month plus the last two digits of the year, with
     * Calendar.MONTH counted from 0, hence the +1. On 15 March 2024 it is 15 + 3 + 24 = 42. The
     * first view whose text contains "Configurações" is taken as the button.
     */
    @Test
    public void codigoDoDiaAbreConfiguracoesEGravar15MinutosArmaAlarme() {
        Activity inicial = Apoio.abrir(new Intent("atividade_inicial"));
        ArrayList<View> botoes = new ArrayList<>();
        inicial.getWindow().getDecorView().findViewsWithText(botoes, "Configurações", View.FIND_VIEWS_WITH_TEXT);
        botoes.get(0).performClick();
        Apoio.passar(700);
        Calendar hoje = Calendar.getInstance();
        int codigo = hoje.get(Calendar.DAY_OF_MONTH) + hoje.get(Calendar.MONTH) + 1 + hoje.get(Calendar.YEAR) % 100;
        View prompt = Apoio.dialogo().getWindow().getDecorView();
        ((EditText) Apoio.view(prompt, "prompt_campo_senha")).setText(String.valueOf(codigo));
        Apoio.view(prompt, "prompt_botao_ok").performClick();
        Apoio.passar(700);
        Activity a = Apoio.proxima(inicial);

        EditText codRegistro = Apoio.view(a, "atividade_configuracoes_campo_codregistro");
        assertEquals(Dados.COD_REGISTRO, codRegistro.getText().toString());
        assertFalse(codRegistro.isEnabled());
        assertEquals("60", ((EditText) Apoio.view(a, "atividade_configuracoes_campo_tempo_sincronizacao")).getText().toString());

        Apoio.digitar(a, "atividade_configuracoes_campo_tempo_sincronizacao", "15");
        Apoio.clicar(a, "atividade_configuracoes_botao_gravar");
        assertTrue(Apoio.textoDialogo().contains("Configurações salvas com sucesso.."));
        assertEquals(15, tempoGravado());
        // Saving 15 leaves exactly one RTC_WAKEUP alarm repeating every 15 × 60000 = 900000 ms,
        // with a trigger time no later than now and a PendingIntent that broadcasts to Receiver.
        assertEquals(1, alarmes().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarme = alarmes().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarme.getType());
        assertEquals(15 * 60000L, alarme.getIntervalMs());
        assertTrue(alarme.getTriggerAtMs() <= System.currentTimeMillis());
        Intent alvo = shadowOf(alarme.operation).getSavedIntent();
        assertEquals(new ComponentName(Apoio.app(), Receiver.class), alvo.getComponent());
        assertTrue(shadowOf(alarme.operation).isBroadcastIntent());

        // Closing the success notice also finishes the settings screen.
        responder("OK");
        assertTrue(a.isFinishing());
    }

    /**
     * After two saves, first with 60 and then with 5, one alarm is left with the 300000 ms
     * interval, so the second replaces the first rather than adding to it.
     */
    @Test
    public void gravarDeNovoSubstituiOAlarme() {
        Activity a = abrirConfiguracoes();
        Apoio.clicar(a, "atividade_configuracoes_botao_gravar");
        Apoio.digitar(a, "atividade_configuracoes_campo_tempo_sincronizacao", "5");
        Apoio.clicar(a, "atividade_configuracoes_botao_gravar");
        assertEquals(1, alarmes().getScheduledAlarms().size());
        assertEquals(5 * 60000L, alarmes().getNextScheduledAlarm().getIntervalMs());
    }

    /**
     * With no Configs row, saving creates one that still carries Dados.COD_REGISTRO.
     */
    @Test
    public void semConfiguracaoGravadaGravarACria() {
        new RepositorioConfigs(Apoio.app()).deleteTudo();
        Activity a = abrirConfiguracoes();
        Apoio.digitar(a, "atividade_configuracoes_campo_tempo_sincronizacao", "15");
        Apoio.clicar(a, "atividade_configuracoes_botao_gravar");
        assertTrue(Apoio.textoDialogo().contains("Configurações salvas com sucesso.."));
        assertEquals(15, tempoGravado());
        assertEquals(Dados.COD_REGISTRO, new RepositorioConfigs(Apoio.app()).getConfigs().getCodRegistro());
    }

    /**
     * The empty and zero cases give different messages. The first notice is closed before the
     * second save so that Apoio.dialogo reads the new one. Afterwards the stored 60 is untouched,
     * no alarm exists and the screen stays open.
     */
    @Test
    public void intervaloVazioOuZeroRecusa() {
        Activity a = abrirConfiguracoes();
        Apoio.digitar(a, "atividade_configuracoes_campo_tempo_sincronizacao", "");
        Apoio.clicar(a, "atividade_configuracoes_botao_gravar");
        assertTrue(Apoio.textoDialogo().contains("Forneça um valor de intervalo de tempo válido."));
        responder("OK");

        Apoio.digitar(a, "atividade_configuracoes_campo_tempo_sincronizacao", "0");
        Apoio.clicar(a, "atividade_configuracoes_botao_gravar");
        assertTrue(Apoio.textoDialogo().contains("Forneça um valor de intervalo de tempo maior que zero."));

        assertEquals(60, tempoGravado());
        assertNull(alarmes().getNextScheduledAlarm());
        assertFalse(a.isFinishing());
    }

    /**
     * "Não" keeps both RATs; "Sim" removes only R0000001, whose ratTablet is "1". Each child table
     * then holds one row, and the FILHAS filter shows it belongs to R0000002.
     */
    @Test
    public void apagarDadosAvulsoApagaSoRatsDoTabletEFilhos() {
        rat("R0000001", "1", 1);
        rat("R0000002", "0", 2);
        Activity a = abrirConfiguracoes();

        Apoio.clicar(a, "atividade_configuracoes_botao_apagar_avulso");
        assertTrue(Apoio.textoDialogo().contains("RATs cruados no tablet"));
        responder("Não");
        assertEquals(2, contar("manutag"));

        Apoio.clicar(a, "atividade_configuracoes_botao_apagar_avulso");
        responder("Sim");
        assertTrue(Apoio.textoDialogo().contains("Dados apagados com sucesso"));
        assertEquals(1, contar("manutag"));
        assertEquals("R0000002", new RepositorioManuTag(Apoio.app()).getManuTag("R0000002").get(0).getRat());
        for (String[] filha : FILHAS) {
            assertEquals(filha[0], 1, contar(filha[0]));
            assertEquals(filha[0], 1, contar(filha[0], filha[1]));
        }
    }

    /**
     * With no tablet-created RAT, confirming still reports success and the one RAT remains.
     */
    @Test
    public void apagarDadosAvulsoSemRatDoTabletAvisa() {
        rat("R0000002", "0", 2);
        Activity a = abrirConfiguracoes();
        Apoio.clicar(a, "atividade_configuracoes_botao_apagar_avulso");
        responder("Sim");
        assertTrue(Apoio.textoDialogo().contains("Dados apagados com sucesso"));
        assertEquals(1, contar("manutag"));
    }

    /**
     * "Não" starts no activity and keeps the data. "Sim" empties manutag, configs, Usuario and
     * every child table, then starts RatEncom with FLAG_ACTIVITY_NEW_TASK set. Opening that intent
     * shows the login field.
     */
    @Test
    public void apagarTodosDadosEsvaziaTabelasEAbreLogin() {
        rat("R0000001", "1", 1);
        rat("R0000002", "0", 2);
        Activity a = abrirConfiguracoes();

        Apoio.clicar(a, "atividade_configuracoes_botao_apagar_todos");
        assertTrue(Apoio.textoDialogo().contains("apagar TODOS os dados"));
        responder("Não");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(2, contar("manutag"));

        Apoio.clicar(a, "atividade_configuracoes_botao_apagar_todos");
        responder("Sim");
        for (String tabela : new String[]{"manutag", "configs", "Usuario"})
            assertEquals(tabela, 0, contar(tabela));
        for (String[] filha : FILHAS)
            assertEquals(filha[0], 0, contar(filha[0]));
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(RatEncom.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull(Apoio.view(Apoio.abrir(login), "atividade_inicial_campo_login"));
    }
}
