/*
 * Runs an export of service-report data to the server as an Android AsyncTask, in one of three
 * modes chosen by the constructor: a per-record upload of data not yet exported, an e-mailed
 * statement for a single report, or a zipped upload of the local database. doInBackground first
 * authenticates, then dispatches through exportacao to exportarDadosRats, exportarDadosExtrato or
 * exportaArquivoBackup. The two record paths build a list of table lists, which exportaDados turns
 * into one JSON object and posts. The shared field codResposta carries the latest HTTP status
 * between these steps and becomes the task result. While the task runs, ControlSubThread cycles
 * status messages and progress values to the activity, and messages tagged as final are gathered
 * for the completion callback.
 */
package br.com.symetor.ratencom.tarefa;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import br.com.symetor.ratencom.assinar_rat.AtividadeAssinarRat;
import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.ClienteHttp;
import br.com.symetor.ratencom.repositorio.RepositorioAgendaTec;
import br.com.symetor.ratencom.repositorio.RepositorioCadContato;
import br.com.symetor.ratencom.repositorio.RepositorioCadCtequipa;
import br.com.symetor.ratencom.repositorio.RepositorioCadEndereco;
import br.com.symetor.ratencom.repositorio.RepositorioCliente;
import br.com.symetor.ratencom.repositorio.RepositorioClienteContato;
import br.com.symetor.ratencom.repositorio.RepositorioClienteEndereco;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioPecasRat;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Criptografia;
import br.com.symetor.ratencom.util.GsonCustomBuilder;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exportacao extends AsyncTask<Object, String, Integer>
{
    /**
     * When this is the second argument to publishProgress, onProgressUpdate also appends the first
     * argument to mensagemFinal, so the text reaches terminouExecucao as well as being shown.
     */
    private final String MSG_CONTROLE_MENSAGEM_FINAL = "mensagem_final";
    /**
     * Prefix of a progress update: publishProgresso sends it followed by the integer, for example
     * "{PROGRESSO}=40".
     */
    public static final String MSG_CONTROLE_PROGRESSO_IMPORTACAO = "{PROGRESSO}=";
    /**
     * Sent on its own by publishFimProgresso after each statement or each record that exportaDados
     * was called for.
     */
    public static final String MSG_CONTROLE_FIM_IMPORTACAO = "{FIM}";
    public static final String MSG_CONTROLE_TAMANHO_TOTAL = "{TAMANHO}=";

    /**
     * Receives every progress message and the final callback. Each constructor requires the same
     * object to be a Context and rejects anything else with IllegalArgumentException.
     */
    private IImportacaoExportacao atividade;
    private Context contexto;
    /**
     * Report number to send again; the empty string makes exportarDadosRats take every record
     * still flagged as not exported instead.
     */
    private String ratReexportar;

    /**
     * Created in onPreExecute, so it exists before any progress arrives. It is appended to from
     * the UI thread in onProgressUpdate and from the background thread in verificarRatBloqueado.
     */
    private StringBuffer mensagemFinal;
    private Usuario usuario;
    private RepositorioManuTag repositorioManuTag;
    private RepositorioAgendaTec repositorioAgendaTec;
    private RepositorioOsProced repositorioOsProced;
    private RepositorioPecasRat repositorioPecasRat;
    private RepositorioCadCtequipa repositorioCadCtequipa;
    private RepositorioCliente repositorioCliente;
    private RepositorioCadEndereco repositorioCadEndereco;
    private RepositorioClienteEndereco repositorioClienteEndereco;
    private RepositorioCadContato repositorioCadContato;
    private RepositorioClienteContato repositorioClienteContato;
    /**
     * Mode flags read in doInBackground; the statement flag is checked first, so if both are true
     * the statement is sent and no backup is made.
     */
    private boolean exportacaoExtrato;
    private boolean exportarBackup;
    /**
     * Report number and recipient list for statement mode, taken from the execute parameters in
     * doInBackground.
     */
    private String rat;
    private String emails;
    private ManuTag manuTag;

    /**
     * Fixed status texts that ControlSubThread shows in turn, whatever step the export has really
     * reached.
     */
    private List<String> mensagens;
    private ControlSubThread t;
    /**
     * Value that publishProgresso always lets through; criarListaMensagens sets it to 0 and
     * nothing shown here changes it.
     */
    private int tamanhoAtual;
    /**
     * Maximum heap in MiB, used for progress throttling; for example, a maxMemory of 268435456
     * bytes gives 256.
     */
    private long memoriaHeap;
    /**
     * Latest HTTP status, or a status this class assigns: 510 for an unexpected login or lookup
     * answer, 404 for a JSON or URL failure, 500 for other upload failures. doInBackground returns
     * it.
     */
    private int codResposta;

    /**
     * Signatures attached in statement mode; setObjAssinaturas replaces the empty list created
     * here.
     */
    private List<AtividadeAssinarRat.ObjAssinatura> objAssinaturas;

    /**
     * Default mode, which exports every pending record. The user is loaded from its repository on
     * the calling thread, and each repository wraps the same Context.
     */
    public Exportacao(IImportacaoExportacao atividade)
    {
        if (!(atividade instanceof Context))
        {
            throw new IllegalArgumentException("AtividadeExportacao deve ser um Context");
        }
        this.contexto = (Context) atividade;
        this.atividade = atividade;
        this.ratReexportar = "";

        this.usuario = new RepositorioUsuario(contexto).getUsuario();
        this.repositorioManuTag = new RepositorioManuTag(contexto);
        this.repositorioAgendaTec = new RepositorioAgendaTec(contexto);
        this.repositorioOsProced = new RepositorioOsProced(contexto);
        this.repositorioPecasRat = new RepositorioPecasRat(contexto);
        this.repositorioCadCtequipa = new RepositorioCadCtequipa(contexto);
        this.repositorioCliente = new RepositorioCliente(contexto);
        this.repositorioCadEndereco = new RepositorioCadEndereco(contexto);
        this.repositorioClienteEndereco = new RepositorioClienteEndereco(contexto);
        this.repositorioCadContato = new RepositorioCadContato(contexto);
        this.repositorioClienteContato = new RepositorioClienteContato(contexto);
        this.exportacaoExtrato = false;
        this.exportarBackup = false;

        objAssinaturas = new ArrayList<>();
    }

    /**
     * Same as the default mode, but only the records of the given report number are sent, whether
     * or not they are still flagged.
     */
    public Exportacao(IImportacaoExportacao atividade, String rat)
    {
        if(!(atividade instanceof Context))
        {
            throw new IllegalArgumentException("AtividadeExportacao deve ser um Context");
        }
        this.contexto = (Context) atividade;
        this.atividade = atividade;
        this.ratReexportar = rat;
        this.usuario = new RepositorioUsuario(contexto).getUsuario();
        this.repositorioManuTag = new RepositorioManuTag(contexto);
        this.repositorioAgendaTec = new RepositorioAgendaTec(contexto);
        this.repositorioOsProced = new RepositorioOsProced(contexto);
        this.repositorioPecasRat = new RepositorioPecasRat(contexto);
        this.repositorioCadCtequipa = new RepositorioCadCtequipa(contexto);
        this.repositorioCliente = new RepositorioCliente(contexto);
        this.repositorioCadEndereco = new RepositorioCadEndereco(contexto);
        this.repositorioClienteEndereco = new RepositorioClienteEndereco(contexto);
        this.repositorioCadContato = new RepositorioCadContato(contexto);
        this.repositorioClienteContato = new RepositorioClienteContato(contexto);
        this.exportacaoExtrato = false;
        this.exportarBackup = false;

        objAssinaturas = new ArrayList<>();
    }

    /**
     * Passing true selects statement mode; doInBackground then expects the report number and
     * e-mails as parameters.
     */
    public Exportacao(IImportacaoExportacao atividade, boolean exportacaoExtrato)
    {
        if(!(atividade instanceof Context))
        {
            throw new IllegalArgumentException("AtividadeExportacao deve ser um Context");
        }
        this.contexto = (Context) atividade;
        this.atividade = atividade;
        this.ratReexportar = "";
        this.usuario = new RepositorioUsuario(contexto).getUsuario();
        this.repositorioManuTag = new RepositorioManuTag(contexto);
        this.repositorioAgendaTec = new RepositorioAgendaTec(contexto);
        this.repositorioOsProced = new RepositorioOsProced(contexto);
        this.repositorioPecasRat = new RepositorioPecasRat(contexto);
        this.repositorioCadCtequipa = new RepositorioCadCtequipa(contexto);
        this.repositorioCliente = new RepositorioCliente(contexto);
        this.repositorioCadEndereco = new RepositorioCadEndereco(contexto);
        this.repositorioClienteEndereco = new RepositorioClienteEndereco(contexto);
        this.repositorioCadContato = new RepositorioCadContato(contexto);
        this.repositorioClienteContato = new RepositorioClienteContato(contexto);
        this.exportacaoExtrato = exportacaoExtrato;
        this.exportarBackup = false;

        objAssinaturas = new ArrayList<>();
    }

    /**
     * Unlike the other constructors, this one creates no repositories and leaves objAssinaturas
     * null; the backup path reads only contexto and usuario.
     */
    public Exportacao(IImportacaoExportacao atividade, boolean exportacaoExtrato, boolean backup)
    {
        if(!(atividade instanceof Context))
        {
            throw new IllegalArgumentException("AtividadeExportacao deve ser um Context");
        }
        this.contexto = (Context) atividade;
        this.atividade = atividade;
        this.ratReexportar = "";
        this.usuario = new RepositorioUsuario(contexto).getUsuario();
        this.exportacaoExtrato = exportacaoExtrato;
        this.exportarBackup = backup;
    }

    /**
     * Resets the progress state and builds the 16 messages in display order. It is called from
     * onPreExecute before the ticker thread starts, because that thread iterates over this list.
     */
    private void criarListaMensagens()
    {
        memoriaHeap = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        tamanhoAtual = 0;
        mensagens = new ArrayList<>();
        mensagens.add("Exportando dados do RAT...");
        mensagens.add("Gravando dados do RAT no servidor...");
        mensagens.add("Exportando assinaturas...");
        mensagens.add("Gravando assinaturas no servidor...");
        mensagens.add("Exportando procedimentos...");
        mensagens.add("Gravando procedimentos no servidor...");
        mensagens.add("Exportando agendas...");
        mensagens.add("Gravando agenda no servidor...");
        mensagens.add("Exportando dados do extrato...");
        mensagens.add("Gravando dados do extrato no servidor...");
        mensagens.add("Criando arquivo com extrato do RAT...");
        mensagens.add("Conectando no servidor de e-mail...");
        mensagens.add("Verificando conta de e-mail...");
        mensagens.add("Anexando arquivo de extrato...");
        mensagens.add("Enviando e-mail...");
        mensagens.add("Aguardando resposta do servidor de e-mail...");
    }

    /**
     * Runs on the UI thread before doInBackground. The message buffer and the list must exist
     * before t.start(), since the ticker publishes from its first step onward.
     */
    protected void onPreExecute()
    {
        atividade.comecouExecucao();
        mensagemFinal = new StringBuffer();
        t = new ControlSubThread();
        criarListaMensagens();
        t.start();
    }

    /**
     * progresso[0] is always shown. A second element equal to the final-message tag also keeps the
     * text, one line per message, for the completion callback.
     */
    protected void onProgressUpdate(String... progresso)
    {
        super.onProgressUpdate(progresso);
        atividade.mostrarMensagem(progresso[0]);
        if(progresso.length > 1)
        {
            if (progresso[1].equalsIgnoreCase(MSG_CONTROLE_MENSAGEM_FINAL))
            {
                mensagemFinal.append(String.format("%s\n", progresso[0]));
            }
        }
    }

    /**
     * stop only clears the flag, so the ticker can publish for up to one more 100 ms step. The
     * activity receives -1 whenever codResposta is -1, and otherwise the value doInBackground
     * returned; the second argument is always true.
     */
    protected void onPostExecute(Integer codStatus)
    {
        t.stop();

        if (codResposta != -1)
        {
            atividade.terminouExecucao(mensagemFinal.toString(), true, codStatus);
        }
        else
        {
            atividade.terminouExecucao(mensagemFinal.toString(), true, -1);
        }
    }

    /**
     * Posts release, encrypted password, username and device IMEI to the login URL. Returns true
     * only for 200. Statuses 402, 401 and 403 each add a user-facing final message. Any other
     * status, including 408 still returned after the fifth try, is stored as 510 with no message.
     */
    private boolean realizarAutenticacao()
    {
        ClienteHttp http = new ClienteHttp(Constantes.URL_LOGIN, "POST", false);
        http.addParametro("release", Constantes.getVersaoAplicativo(contexto));
        http.addParametro("password", Criptografia.criptografar(usuario.getPassword()));
        http.addParametro("username",usuario.getUsername());
        http.addParametro("imei", Constantes.getImeiAparelho(contexto));

        // Repete a requisição em caso de timeout (408), até 5 tentativas
        int i = 0;
        int cod;
        do
        {
            i++;
            http.executar();
            cod = http.getStatus();

        } while(i<5 && cod == 408);

        // Stored before branching so that 401, 402 or 403 becomes the task result; only the
        // fallback branch overwrites it.
        codResposta = cod;

        if (cod == 200)
        {
            return true;
        }
        else if(cod == 402)
        {
            this.publishProgress("Usuário inativo", MSG_CONTROLE_MENSAGEM_FINAL);
        }
        else if(cod == 401)
        {
            this.publishProgress("Não há dados da empresa deste usuário.", MSG_CONTROLE_MENSAGEM_FINAL);
        }
        else if (cod == 403)
        {
            this.publishProgress("App desatualizado", MSG_CONTROLE_MENSAGEM_FINAL);
        }
        else
        {
            codResposta = 510;
        }

        return false;
    }

    /**
     * Asks the server which of the pending reports it already holds, and clears the not-exported
     * flags of their local rows so they are not posted again. Returns true on 200, even when
     * reading the body throws IOException. The other statuses are handled as in
     * realizarAutenticacao.
     */
    private boolean verificaRatJaAssinado()
    {
        ClienteHttp http = new ClienteHttp(Constantes.URL_CONSULTA_RAT_JA_EXPORTADO, "GET", true);
        http.addParametro("CodRegistro", usuario.getCodRegistro());
        // The report list comes from a fresh repository instance, queried at request time.
        http.addParametro("listaRats", new RepositorioManuTag(contexto).listarRatsAExportar());
        http.addParametro("release", Constantes.getVersaoAplicativo(contexto));

        int i = 0;
        int cod;
        do
        {
            i++;
            http.executar();
            cod = http.getStatus();

        } while(i<5 && cod == 408);

        codResposta = cod;

        if(cod == 200)
        {
            try
            {
                // O servidor devolve os RATs já exportados separados por "-"
                String rats = http.getTextoResposta();
                // For example "120-121" gives {"120", "121"}, and each number is then looked up
                // locally.
                String[] ratsAssinados = rats.split("-");

                for (String ratAssinado : ratsAssinados)
                {
                    // One report number can match several ManuTag rows, and the flags of all of
                    // them are cleared in five tables.
                    List<ManuTag> manutags = repositorioManuTag.getManuTag(ratAssinado);

                    for (ManuTag manutag : manutags)
                    {
                        repositorioManuTag.deletarNaoExportadoFlag(manutag);
                        repositorioAgendaTec.deletarNaoExportadoFlag(manutag);
                        repositorioOsProced.deletarNaoExportadoFlag(manutag);
                        repositorioPecasRat.deletarNaoExportadoFlag(manutag);
                        repositorioCadCtequipa.deletarNaoExportadoFlag(manutag);
                    }
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        else if(cod == 402)
        {
            this.publishProgress("Usuário inativo", MSG_CONTROLE_MENSAGEM_FINAL);
        }
        else if(cod == 401)
        {
            this.publishProgress("Não há dados da empresa deste usuário.", MSG_CONTROLE_MENSAGEM_FINAL);
        }
        else if (cod == 403)
        {
            this.publishProgress("App desatualizado", MSG_CONTROLE_MENSAGEM_FINAL);
        }
        else
        {
            codResposta = 510;
        }

        return false;
    }

    /**
     * params are read only in statement mode: params[0] is the report number and params[1] the
     * e-mail list, both cast to String. Record mode also needs verificaRatJaAssinado to succeed.
     * When authentication fails no export runs, and the login status is returned.
     */
    protected Integer doInBackground(Object... params)
    {
        publishProgress("Iniciando Exportação");

        if (realizarAutenticacao())
        {
            if (exportacaoExtrato)
            {
                rat = (String) params[0];
                emails = (String) params[1];

                publishProgress("Enviando extrato do RAT para E-mail...");
                exportacao("extrato");
            }
            else if (exportarBackup)
            {
                publishProgress("Exportando backup do sistema...");
                exportacao("backup");
            }
            else if (verificaRatJaAssinado())
            {
                publishProgress("Exportando dados dos RATs...");
                exportacao("rats");
            }
        }

        return codResposta;
    }

    /**
     * Throttles progress posts by heap size. At 16 MiB or less only multiples of 50 pass, at 24
     * MiB or less only multiples of 10, and above that every value passes. For example, with a 20
     * MiB heap, 35 is dropped and 40 is sent as "{PROGRESSO}=40". A value equal to tamanhoAtual
     * always passes.
     */
    private void publishProgresso(int progresso)
    {
        // Em aparelhos com pouca memória, reduz a frequência das atualizações de progresso
        if (progresso != tamanhoAtual)
        {
            if (memoriaHeap <= 16)
            {
                if (progresso % 50 != 0)
                {
                    return;
                }
            }
            else if (memoriaHeap <= 24 && progresso % 10 != 0)
            {
                return;
            }
        }

        publishProgress(String.format("%s%d", MSG_CONTROLE_PROGRESSO_IMPORTACAO, progresso));

    }

    /**
     * Marks the end of one exported unit, so the activity can close its current progress display.
     */
    private void publishFimProgresso()
    {
        publishProgress(MSG_CONTROLE_FIM_IMPORTACAO);
    }

    /**
     * Maps the mode string to its export method, and each case runs only when codResposta is not
     * -1. An unknown string matches no case and exports nothing.
     */
    private void exportacao(String tipoExportacao)
    {
        switch (tipoExportacao)
        {
            case "rats":

                if(codResposta != -1)
                {
                    exportarDadosRats();
                }

                break;
            case "extrato":

                if(codResposta != -1)
                {
                    exportarDadosExtrato(rat);
                }

                break;
            case "backup":

                if (codResposta != -1)
                {
                    exportaArquivoBackup();
                }

                break;
        }
    }

    /**
     * Collects every row of one report, fills in the signature images, adds client, address and
     * contact, and asks the server to e-mail the statement. At least one ManuTag row must exist
     * for rat: the first row supplies the client, contract, proposal and equipment codes, and
     * get(0) on an empty list throws IndexOutOfBoundsException.
     */
    private void exportarDadosExtrato(String rat)
    {
        List<ManuTag> manuTag = new RepositorioManuTag(contexto).getManuTag(rat);
        List<AgendaTec> agendaTec = new ArrayList<>(new RepositorioAgendaTec(contexto).listarPorRatDistinto(rat));
        List<?> osProced = new ArrayList<>(new RepositorioOsProced(contexto).listarPorNumeroRat(usuario.getCodRegistro(), rat));
        List<?> pecasRat = new ArrayList<>(new RepositorioPecasRat(contexto).getPecasRat(rat));
        List<Object> cadCtequipa = new ArrayList<>();
        // Only the equipment matching the first row is looked up, wrapped in a one-element list so
        // it serializes like the other tables.
        cadCtequipa.add(new RepositorioCadCtequipa(contexto).getCteEquipa(usuario.getCodRegistro(), usuario.getCodEmpresa(), manuTag.get(0).getCodCliente(), manuTag.get(0).getCodContrato(), manuTag.get(0).getProposta(), manuTag.get(0).getCodEquipamento()));
        String assinatura;

        // Converte as assinaturas em PNG Base64: tipo 0 é do cliente, os demais são do técnico
        for(AtividadeAssinarRat.ObjAssinatura assinaturas : objAssinaturas)
        {
            if(assinaturas.getImgAssinatura() != null)
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                assinaturas.getImgAssinatura().compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] b = baos.toByteArray();
                assinatura = Base64.encodeToString(b, Base64.DEFAULT);

                // Matching is case-insensitive on the code, so one signature can be copied onto
                // several rows. A signature whose code matches no row is dropped.
                if(assinaturas.getTipoAssinatura() == 0)
                {
                    for(ManuTag mt : manuTag)
                    {
                        if(assinaturas.getIdClienteTecnico().equalsIgnoreCase(mt.getCodCliente()))
                        {
                            mt.setAssinaturaCliente(assinatura);
                        }
                    }
                }
                else
                {
                    for(AgendaTec agenda : agendaTec)
                    {
                        if(assinaturas.getIdClienteTecnico().equalsIgnoreCase(agenda.getCodTecnico()))
                        {
                            agenda.setAssinaturaTecnico(assinatura);
                        }
                    }
                }
            }
        }

        List<Object> cliente = new ArrayList<>();
        cliente.add(repositorioCliente.getCliente(manuTag.get(0).getCodCliente()));

        List<Object> endereco = new ArrayList<>();
        // Only the address of type "P" for the client is sent.
        endereco.add(repositorioCadEndereco.getEndereco(manuTag.get(0).getCodCliente(), "P"));

        List<Object> contato = new ArrayList<>();
        contato.add(repositorioCadContato.getContato(manuTag.get(0).getCodCliente()));

        // These eight lists must keep this order, because exportaDados names them by position:
        // manutag, agendatec, osproced, pecasrat, cadctequipa, cliente, cadendereco, cadcontato.
        List<Object> ratsToJson = new ArrayList<>();
        ratsToJson.add(manuTag);
        ratsToJson.add(agendaTec);
        ratsToJson.add(osProced);
        ratsToJson.add(pecasRat);
        ratsToJson.add(cadCtequipa);
        ratsToJson.add(cliente);
        ratsToJson.add(endereco);
        ratsToJson.add(contato);

        try
        {
            // A false result only shows a message, not a final one; codResposta keeps whatever
            // status exportaDados stored.
            if (!exportaDados(ratsToJson, "extrato"))
            {
                publishProgress("Não foi possível enviar o E-mail com o extrato.");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            publishProgress("Não foi possível exportar os dados dos procedimentos.");
            // A serialization failure is reported to the activity as status 404.
            codResposta = 404;
        }

        publishFimProgresso();
    }

    /**
     * Sends each selected record as its own POST, but only when its stored procedure count matches
     * the procedures saved for it. Reports the server accepted are then checked for integrity, and
     * only after that are their local flags cleared.
     */
    private void exportarDadosRats()
    {
        List<ManuTag> manutags;

        // With an empty report number, every record still flagged is taken. Otherwise the records
        // of that report are taken, flagged or not.
        if (ratReexportar.equalsIgnoreCase(""))
        {
            manutags = new ArrayList<>(repositorioManuTag.listarNaoExportado());
        }
        else
        {
            manutags = new ArrayList<>(repositorioManuTag.getManuTag(ratReexportar));
        }

        Map<String, String[]> map_HashRatTablet = new HashMap<>();
        List<ManuTag> manutag;
        List<?> osproced;
        List<?> pecasrat;
        List<?> agendatec;
        List<?> cadctequipa;
        List<?> cliente;
        List<?> cadendereco;
        List<?> clienteEndereco;
        List<?> clienteContato;
        List<?> cadContato;
        boolean exportou = false;

        for (ManuTag manuTag : manutags)
        {
            // Each related repository receives a one-element list, so every listarNaoExportado
            // call returns only rows tied to this record.
            manutag = new ArrayList<>();
            manutag.add(manuTag);

            this.manuTag = manuTag;

            // Só exporta o RAT quando todos os procedimentos previstos estão gravados
            if (manuTag.getQtdeProced() == repositorioOsProced.listarPorNumeroRat(manuTag.getCodRegistro(), manuTag.getRat()).size())
            {
                osproced = new ArrayList<>(repositorioOsProced.listarNaoExportado(manutag));
                agendatec = new ArrayList<>(repositorioAgendaTec.listarNaoExportado(manutag));
                pecasrat = new ArrayList<>(repositorioPecasRat.listarNaoExportado(manutag));
                cadctequipa = new ArrayList<>(repositorioCadCtequipa.listarNaoExportado(manutag));
                cliente = new ArrayList<>(repositorioCliente.listarNaoExportado(manutag));
                // Addresses and contacts are found through the pending client link rows of this
                // record, while the link rows themselves are sent as separate tables.
                cadendereco = new ArrayList<>(repositorioCadEndereco.listarNaoExportado(repositorioClienteEndereco.listarNaoExportado(manutag)));
                clienteEndereco = new ArrayList<>(repositorioClienteEndereco.listarNaoExportado(manutag));
                cadContato = new ArrayList<>(repositorioCadContato.listarNaoExportado(repositorioClienteContato.listarNaoExportado(manutag)));
                clienteContato = new ArrayList<>(repositorioClienteContato.listarNaoExportado(manutag));

                // Ten lists, in the order exportaDados names them: the eight shared with the
                // statement, then cliente_endereco and cliente_contato.
                List<Object> ratsToJson = new ArrayList<>();
                ratsToJson.add(manutag);
                ratsToJson.add(agendatec);
                ratsToJson.add(osproced);
                ratsToJson.add(pecasrat);
                ratsToJson.add(cadctequipa);
                ratsToJson.add(cliente);
                ratsToJson.add(cadendereco);
                ratsToJson.add(cadContato);
                ratsToJson.add(clienteEndereco);
                ratsToJson.add(clienteContato);

                try
                {
                    exportou = exportaDados(ratsToJson, "rats");

                    // The first accepted row of a report number sets its hash and tablet number;
                    // later accepted rows with the same number do not overwrite them.
                    if(exportou && !map_HashRatTablet.containsKey(manuTag.getRat()))
                    {
                        map_HashRatTablet.put(manuTag.getRat(), new String[]{manuTag.getHashExportacao(), manuTag.getRatTablet()});
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    publishProgress("Não foi possível exportar os dados dos rats.");
                    codResposta = 404;
                    // Stops sending further records, but reports already accepted still go through
                    // the integrity check below.
                    break;
                }

                publishFimProgresso();
            }
        }

        // map_HashRatTablet holds only RATs whose export succeeded. Flags are
        // cleared only after the integrity check answers 200 "OK".
        if(!map_HashRatTablet.isEmpty())
        {
            for (Map.Entry<String, String[]> entry : map_HashRatTablet.entrySet())
            {
                if (verificarRatBloqueado(entry.getKey(), entry.getValue()[0], entry.getValue()[1]))
                {
                    for (ManuTag manuTag : repositorioManuTag.getManuTag(entry.getKey()))
                    {
                        repositorioManuTag.deletarNaoExportadoFlag(manuTag);
                        repositorioAgendaTec.deletarNaoExportadoFlag(manuTag);
                        repositorioOsProced.deletarNaoExportadoFlag(manuTag);
                        repositorioPecasRat.deletarNaoExportadoFlag(manuTag);
                        repositorioCadCtequipa.deletarNaoExportadoFlag(manuTag);
                    }
                }
            }
        }
    }

    /**
     * Each inner list becomes a JSONArray under the table name at the same index. The statement
     * uses the first eight names and record mode all ten, so passing more lists than names throws
     * IndexOutOfBoundsException. Returns true only when the POST ends with 200 and a body equal to
     * "OK", ignoring case. A JSONException from serialization propagates to the caller, while an
     * IOException while reading the body leaves false.
     */
    private boolean exportaDados(List<Object> ratsToJson, String tipoExportacao) throws JSONException
    {
        Gson gson = GsonCustomBuilder.create();
        JSONObject jsob = new JSONObject();
        // Nomes das tabelas na mesma ordem das listas recebidas
        List<String> nomeTabelas = new ArrayList<>();
        nomeTabelas.add("manutag");
        nomeTabelas.add("agendatec");
        nomeTabelas.add("osproced");
        nomeTabelas.add("pecasrat");
        nomeTabelas.add("cadctequipa");
        nomeTabelas.add("cliente");
        nomeTabelas.add("cadendereco");
        nomeTabelas.add("cadcontato");

        if(!tipoExportacao.equalsIgnoreCase("extrato"))
        {
            nomeTabelas.add("cliente_endereco");
            nomeTabelas.add("cliente_contato");
        }

        int i = 0;
        boolean exportou = false;

        // Unchecked cast: every element of ratsToJson must itself be a List, or a
        // ClassCastException occurs here.
        for (List<?> rats : (List<List<?>>) (List<?>) ratsToJson)
        {
            JSONArray jsa = new JSONArray();

            for (Object obj : rats)
            {
                if (obj != null)
                {
                    String json = gson.toJson(obj);
                    // Each object must serialize to a JSON object, not an array or primitive;
                    // otherwise the JSONObject constructor throws JSONException.
                    jsa.put(new JSONObject(json));
                }
                else
                {
                    // A null row is kept as an empty object, so the array length still matches the
                    // list size.
                    jsa.put(new JSONObject());
                }
            }

            jsob.put(nomeTabelas.get(i), jsa);
            i++;
        }

        if(tipoExportacao.equalsIgnoreCase("extrato"))
        {
            jsob.put("emails", emails);
        }

        jsob.put("release", Constantes.getVersaoAplicativo(contexto));

        String json = jsob.toString();

        try
        {
            String tipo = "POST";
            String url;

            if(tipoExportacao.equalsIgnoreCase("extrato"))
            {
                // The mode string is inserted into the URL template, so the statement and record
                // modes can reach different endpoints.
                url = String.format(Constantes.URL_GERAR_EXTRATO, tipoExportacao);
            }
            else
            {
                url = String.format(Constantes.URL_EXPORTACAO_DADOS, tipoExportacao);
            }

            ClienteHttp http = new ClienteHttp(url, tipo, false);
            http.addParametro("json",json);
            http.addParametro("release", Constantes.getVersaoAplicativo(contexto));
            http.addParametro("tipoExportacao", tipoExportacao);
            http.addParametro("CodRegistro",usuario.getCodRegistro());

            int tentativa = 0;
            int cod;

            do
            {
                tentativa++;
                http.executar();
                cod = http.getStatus();
                // Stored on every attempt, so after five 408 answers codResposta is 408.
                codResposta = cod;
            }
            while (tentativa < 5 && cod == 408);

            if(cod == 200)
            {
                String resposta = http.getTextoResposta();

                if (resposta.equalsIgnoreCase("OK"))
                {
                    exportou = true;
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return exportou;
    }

    /**
     * Returns true only when the server answers 200 with the body "OK", ignoring case, for this
     * report, hash and tablet number. In every other case the body text, or an empty string if it
     * could not be read, is added to mensagemFinal.
     */
    private boolean verificarRatBloqueado(String rat, String hashExportacao, String ratTablet)
    {
        ClienteHttp http = new ClienteHttp(Constantes.URL_CONSULTA_INTEGRIDADE_RAT, "GET", true);
        http.addParametro("CodRegistro", usuario.getCodRegistro());
        http.addParametro("release", Constantes.getVersaoAplicativo(contexto));
        http.addParametro("rat", rat);
        http.addParametro("hash_exportacao", hashExportacao);
        http.addParametro("rat_tablet", ratTablet);

        int i = 0;
        int cod;

        do
        {
            i++;
            http.executar();
            cod = http.getStatus();
        }
        while (i < 5 && cod == 408);

        String resposta = "";

        try
        {
            resposta = http.getTextoResposta();
        }
        // With no response at all (status 408) there is no body to read.
        catch (IOException | NullPointerException e)
        {
            e.printStackTrace();
        }

        if (cod == 200 && resposta.equalsIgnoreCase("OK"))
        {
            return true;
        }
        else
        {
            // Appended with no newline, unlike the lines added by onProgressUpdate, so several
            // failure texts run together.
            mensagemFinal.append(resposta);
            return false;
        }
    }

    /**
     * Must be called before execute for the signatures to be used, since exportarDadosExtrato
     * iterates over this list in the background.
     */
    public void setObjAssinaturas(List<AtividadeAssinarRat.ObjAssinatura> objAssinaturas)
    {
        this.objAssinaturas = objAssinaturas;
    }

    /**
     * Compresses the app database file "ratencom" into "ratencom.zip" in the same directory,
     * uploads the zip, and deletes it only after a successful upload. A failed upload leaves the
     * zip on disk, and the next run truncates it when it opens the file again.
     */
    private void exportaArquivoBackup()
    {
        publishProgress("Exportando arquivo de backup...");

        String arquivoBd = contexto.getApplicationInfo().dataDir + "/databases/ratencom";
        String arquivoZip = contexto.getApplicationInfo().dataDir + "/databases/ratencom.zip";

        File arquivoBanco = new File(arquivoBd);
        ZipOutputStream zos = null;
        BufferedInputStream bi = null;

        try
        {
            FileOutputStream fos = new FileOutputStream(arquivoZip);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            zos = new ZipOutputStream(bos);

            byte data[] = new byte[2048];

            FileInputStream fi = new FileInputStream(arquivoBd);
            bi = new BufferedInputStream(fi, 2048);

            // The entry is named after the file alone, such as "ratencom", and keeps the database
            // file's modification time.
            ZipEntry zipEntry = new ZipEntry(getLastPathComponent(arquivoBd));
            zipEntry.setTime(arquivoBanco.lastModified());

            zos.putNextEntry(zipEntry);

            int count;

            // Copies the file in chunks of at most 2048 bytes until read returns -1.
            while ((count = bi.read(data, 0, 2048)) != -1)
            {
                zos.write(data, 0, count);
            }

            // Closing writes the zip's central directory, so the file is complete before it is
            // uploaded.
            zos.close();


            if(exportaArquivo(new File(arquivoZip)))
            {
                new File(arquivoZip).delete();
                publishProgress("Arquivo de backup exportado com sucesso.", MSG_CONTROLE_MENSAGEM_FINAL);
            }
            else
            {
                publishProgress("Erro ao exportar arquivo de backup.", MSG_CONTROLE_MENSAGEM_FINAL);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            publishProgress("Erro ao compactar arquivo de backup.", MSG_CONTROLE_MENSAGEM_FINAL);
        }
        finally
        {
            fecharStream(bi);
            fecharStream(zos);
        }
    }

    /**
     * Closes a stream if it is not null and only logs an IOException, so the later closes in a
     * finally block still run.
     */
    private void fecharStream(Closeable stream)
    {
        if (stream != null)
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the text after the last "/", so ".../databases/ratencom" gives "ratencom". split
     * drops trailing empty strings, so "/" alone gives an empty array and the result is "".
     */
    private String getLastPathComponent(String filePath)
    {
        String[] segments = filePath.split("/");

        if (segments.length == 0)
        {
            return "";
        }

        return segments[segments.length - 1];
    }

    /**
     * Uploads the file as a hand-built multipart/form-data body with the boundary "*****" and a
     * single part named arquivo_upload. The user's registry code and username are sent as request
     * headers.
     */
    private boolean exportaArquivo(File file)
    {
        boolean enviou = false;
        FileInputStream inputStream = null;
        DataOutputStream outputStream = null;
        HttpURLConnection conn = null;

        try
        {
            inputStream = new FileInputStream(file);

            conn = (HttpURLConnection) new URL(Constantes.URL_ENVIAR_ARQUIVO_BACKUP).openConnection();

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("ENCTYPE", "multipart/form-data");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
            conn.setRequestProperty("uploaded_file", "arquivo_upload");
            conn.setRequestProperty("CODREGISTRO", usuario.getCodRegistro());
            conn.setRequestProperty("USERNAME", usuario.getUsername());

            outputStream = new DataOutputStream(conn.getOutputStream());

            // The part opens with a boundary line, a Content-Disposition line and a blank line;
            // the raw bytes follow.
            outputStream.writeBytes(("--" + "*****") + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"arquivo_upload\";filename=\"arquivo_upload\"" + "\r\n");
            outputStream.writeBytes("\r\n");

            int bytesRead, bytesAvailable, bufferSize;
            int maxBufferSize = 1024 * 1024;

            // Chunk size is the smaller of available() and 1 MiB; for example, a 2.5 MiB file is
            // read as 1, 1 and 0.5 MiB. Once available() reaches 0 the requested length is 0, read
            // returns 0 and the loop ends.
            bytesAvailable = inputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);

            byte[] buffer = new byte[bufferSize];

            bytesRead = inputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0)
            {
                outputStream.write(buffer, 0, bufferSize);

                bytesAvailable = inputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);

                bytesRead = inputStream.read(buffer, 0, bufferSize);
            }

            outputStream.writeBytes("\r\n");
            // The closing boundary carries the trailing "--" that ends the multipart body.
            outputStream.writeBytes(("--" + "*****" + "--") + "\r\n");

            // getResponseCode sends the request and blocks until the server answers.
            codResposta = conn.getResponseCode();

            inputStream.close();
            outputStream.flush();
            outputStream.close();

            // enviou is true only for a 2xx status; that status is kept in
            // codResposta. A malformed URL sets 404 and any other failure sets 500.
            enviou = codResposta >= HttpURLConnection.HTTP_OK && codResposta < HttpURLConnection.HTTP_MULT_CHOICE;
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            codResposta = 404;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            codResposta = 500;
        }
        finally
        {
            fecharStream(inputStream);
            fecharStream(outputStream);

            if (conn != null)
            {
                conn.disconnect();
            }
        }

        return enviou;
    }

    // Percorre as mensagens de status em ciclo enquanto a exportação está em andamento
    class ControlSubThread implements Runnable
    {
        /**
         * Shared between the UI thread, which calls start and stop, and the ticker thread, which
         * reads it on every step.
         */
        private final AtomicBoolean running = new AtomicBoolean(false);

        public void start()
        {
            // Set before the thread starts, so the first check in run already sees true.
            running.set(true);
            new Thread(this).start();
        }

        /**
         * Does not interrupt the thread; a sleeping step finishes its 100 ms and then sees the
         * flag.
         */
        void stop()
        {
            running.set(false);
        }

        /**
         * Each message is shown while the counter runs from 0 to 100, with 100 ms between steps.
         * That is about 10.1 s per message and about 162 s for all 16. The running flag is read
         * before every step, so a stop takes effect within one step.
         */
        public void run()
        {
            // After the last message the list starts again from the first, until stop is called.
            while (running.get())
            {
                for (String msg : mensagens)
                {
                    for (int i = 0; i <= 100 && running.get(); i++)
                    {
                        // Each step sends two separate UI updates: the message text and a progress
                        // value that publishProgresso may drop.
                        publishProgress(msg);
                        publishProgresso(i);

                        try
                        {
                            Thread.sleep(100);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
