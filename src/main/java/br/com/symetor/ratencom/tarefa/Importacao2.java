/*
 * Runs an import as an Android AsyncTask that reports to an IImportacaoExportacao screen through a
 * small text protocol of control messages. The constructors set the context, mode and background
 * flag, then construtor loads configs, the user, the heap limit and the table list. onPreExecute
 * sets the importacao_travada preference to 1, and onPostExecute or onCancelled sets it back to 0.
 * The progress helpers turn counts into prefixed strings, and onProgressUpdate either logs them
 * (background) or forwards them to the screen and collects final-summary lines, which
 * onPostExecute hands over in terminouExecucao.
 */
package br.com.symetor.ratencom.tarefa;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.ClienteHttp2;
import br.com.symetor.ratencom.repositorio.RepositorioConfigs;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Preferencias;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Importacao2 extends AsyncTask<String, String, Integer> {
    private IImportacaoExportacao atividadeImportacao;
    private ClienteHttp2 clienteHttp;
    private RepositorioConfigs repositorioConfigs;
    /**
     * Read by doInBackground and onPostExecute; this class never assigns it, so both see 0.
     */
    private int codigoResposta;
    private Context contexto;
    /**
     * One of the mode constants below; NORMAL unless the third constructor supplies another.
     */
    private String modoImportacao;
    private Map<String, Integer> tiposRequisicaoPosicao;
    /**
     * Each entry pairs a table name with its last update date, as read at construction.
     */
    private List<String[]> tabelas;
    private Preferencias preferencias;
    private String tamPag = "2000";
    private Configs configs;
    private Usuario usuario;
    /**
     * Total set by publishTamanho; publishProgresso always lets a value equal to it through.
     */
    private int tamanhoAtual;
    /**
     * Maximum heap the runtime may use, in megabytes; it decides how often publishProgresso
     * reports.
     */
    private long memoriaHeap;
    /**
     * When true, no screen callbacks run and messages only go to the log.
     */
    private boolean importacaoBackground = false;
    private static final String NORMAL = "normal";
    private static final String BLOQUEAR_RAT = "bloquear_rat";
    public static final String DESBLOQUEAR_RAT = "desbloquear_rat";
    public static final String VERIFICACAO_RAT_BLOQUEADO = "verificacao_rat_bloqueado";
    private static final String MSG_CONTROLE_MENSAGEM_FINAL = "mensagem_final";
    /**
     * The number follows the prefix directly, e.g. {PROGRESSO}=120 or {TAMANHO}=500; {FIM} carries
     * no value.
     */
    public static final String MSG_CONTROLE_PROGRESSO_IMPORTACAO = "{PROGRESSO}=";
    public static final String MSG_CONTROLE_TAMANHO_TOTAL = "{TAMANHO}=";
    public static final String MSG_CONTROLE_FIM_IMPORTACAO = "{FIM}";

    /**
     * Lines flagged as final are collected here; created only outside background mode, so it stays
     * null there.
     */
    private StringBuffer mensagemFinal;

    /**
     * Requires the screen to be a Context, since it also serves as the context for preferences and
     * repositories; otherwise IllegalArgumentException.
     */
    public Importacao2(IImportacaoExportacao atividade) {

        if (!(atividade instanceof Context))
            throw new IllegalArgumentException("AtividadeImportacao deve ser um Context");

        this.contexto = (Context) atividade;
        this.modoImportacao = Importacao2.NORMAL; //padrao
        construtor(atividade);

        preferencias =  new Preferencias(contexto);
    }

    /**
     * Takes the context separately, so the callback object need not be a Context; the only
     * constructor that sets background mode.
     */
    public Importacao2(IImportacaoExportacao atividade, Context contexto, boolean importacaoBackground) {
        this.importacaoBackground = importacaoBackground;
        this.contexto = contexto;
        this.modoImportacao = Importacao2.NORMAL; //padrao

        preferencias =  new Preferencias(contexto);
        construtor(atividade);
    }

    /**
     * Like the first constructor, but with a caller-chosen mode string.
     */
    public Importacao2(IImportacaoExportacao atividade, String modoImportacao) {

        if (!(atividade instanceof Context))
            throw new IllegalArgumentException("AtividadeImportacao deve ser um Context");

        this.contexto = (Context) atividade;
        this.modoImportacao = modoImportacao;

        preferencias =  new Preferencias(contexto);
        construtor(atividade);
    }

    /**
     * Shared setup, run after contexto is set because every repository here is built from it.
     */
    private void construtor(IImportacaoExportacao atividade) {

        repositorioConfigs = new RepositorioConfigs(contexto);
        configs = repositorioConfigs.getConfigs();

        atividadeImportacao = atividade;

        usuario = (new RepositorioUsuario(contexto)).getUsuario();

        // Bytes to megabytes, e.g. 268435456 gives 256.
        memoriaHeap = Runtime.getRuntime().maxMemory() / 1024 / 1024;

        tabelas = new ArrayList<>();

        RepositorioManuTag repositorioManuTag = new RepositorioManuTag(contexto);
        tabelas.add(new String[] {"manutag", repositorioManuTag.getUltimaDataAtualizacao()});
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // In background mode there is no screen, so neither the start callback nor the summary
        // buffer is set up.
        if (!importacaoBackground) {
            atividadeImportacao.comecouExecucao();
            mensagemFinal = new StringBuffer();
        }

        // This is set in every mode and cleared in onPostExecute, or in onCancelled when the task
        // is cancelled.
        preferencias.setPreferencia("importacao_travada", "1");
    }

    @Override
    protected void onCancelled(Integer resultado) {
        super.onCancelled(resultado);
        preferencias.setPreferencia("importacao_travada", "0");
    }

    @Override
    protected Integer doInBackground(String... parametros) {
        return codigoResposta;
    }

    private boolean realizarAutenticacao() {
        return false;
    }

    @Override
    protected void onProgressUpdate(String... msgs) {
        super.onProgressUpdate(msgs);

        if (importacaoBackground) {
            for (String msg : msgs)
                Log.d("Mensagem controle: ", msg);

        } else {
            // Progress counts are passed to the screen but not logged.
            if (!msgs[0].contains(MSG_CONTROLE_PROGRESSO_IMPORTACAO))
                Log.d("Msg publishProgress", msgs[0]);

            atividadeImportacao.mostrarMensagem(msgs[0]);

            // A second element equal to the final-message marker, compared ignoring case, adds the
            // first element as one line of the summary.
            if (msgs.length > 1 && msgs[1].equalsIgnoreCase(MSG_CONTROLE_MENSAGEM_FINAL))
                mensagemFinal.append(String.format("%s\n", msgs[0]));
        }
    }

    @Override
    protected void onPostExecute(Integer headerCode) {
        super.onPostExecute(headerCode);

        // Sends codigoResposta, not the headerCode argument, together with the summary; background
        // mode skips this because mensagemFinal is null there.
        if (!importacaoBackground)
            atividadeImportacao.terminouExecucao(mensagemFinal.toString(), true, codigoResposta);

        preferencias.setPreferencia("importacao_travada", "0");
    }

    /**
     * Turns an HTTP status for a table into a user message: 402, 401 and 403 have fixed texts, 204
     * is silent, and any other status reports an import error naming the table. Each message
     * carries the final-message marker, so outside background mode it lands in the summary.
     */
    private void tratarCodigoStatus(String tabela, int status) {
        if (status == 402) {
            if (!importacaoBackground) publishProgress(new String[]{"Usuário inativo", MSG_CONTROLE_MENSAGEM_FINAL});
            else Log.d("Usuário inativo", MSG_CONTROLE_MENSAGEM_FINAL);
        } else if (status == 401) {
            if (!importacaoBackground) publishProgress(new String[]{"Não há dados da empresa deste usuário.", MSG_CONTROLE_MENSAGEM_FINAL});
            else Log.d("Não há dados da empresa", MSG_CONTROLE_MENSAGEM_FINAL);
        } else if (status == 403) {
            if (!importacaoBackground) publishProgress(new String[]{"App desatualizado", MSG_CONTROLE_MENSAGEM_FINAL});
            else Log.d("App desatualizado", MSG_CONTROLE_MENSAGEM_FINAL);
        } else if (status != 204) {
            if (!importacaoBackground) publishProgress(new String[]{String.format("Erro na importação dos(as) %s", tabela), MSG_CONTROLE_MENSAGEM_FINAL});
            else Log.d(String.format("Erro na importação dos(as) %s", tabela), MSG_CONTROLE_MENSAGEM_FINAL);
        }
    }

    /**
     * Records the total before sending it so later progress values can be compared to it.
     */
    public void publishTamanho(int tamTabelas) {
        tamanhoAtual = tamTabelas;
        publishProgress(String.format("%s%d", MSG_CONTROLE_TAMANHO_TOTAL, tamTabelas));
    }

    public void publishFimProgresso() {
        publishProgress(new String[] {MSG_CONTROLE_FIM_IMPORTACAO});
    }

    /**
     * Throttles by heap: at 16 MB or less only multiples of 50 go out, up to 24 MB multiples of
     * 10, above that every value, and the total always goes out. With 16 MB and total 123, 100 and
     * 123 are sent while 101 is dropped.
     */
    public void publishProgresso(int progresso) {
        if (progresso != tamanhoAtual) {
            if (memoriaHeap <= 16) {
                if (progresso % 50 != 0) return;
            } else if (memoriaHeap <= 24) {
                if (progresso % 10 != 0) return;
            }
        }

        publishProgress(String.format("%s%d", MSG_CONTROLE_PROGRESSO_IMPORTACAO, progresso));
    }
}
