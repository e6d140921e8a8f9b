/*
 * Pulls data from the server into the local repositories on an AsyncTask worker thread, or,
 * depending on the mode string given at construction, checks, locks or unlocks a RAT or logs off.
 * In normal mode doInBackground first calls realizarAutenticacao, then runs twenty-four gravar
 * methods in a fixed order. Most of these page through one endpoint via enviaRequisicao, write the
 * records in batched transactions and turn failure statuses into messages through
 * tratarCodigoStatus. Progress reaches the calling screen as strings through publishProgress:
 * plain text, or markers carrying a total, a progress value or an end signal, thinned by
 * publishProgresso according to the heap size. The fields codigoResposta and mensagemFinal are
 * shared by all steps and handed to terminouExecucao in onPostExecute, except in background mode,
 * where messages are only logged.
 */
package br.com.symetor.ratencom.tarefa;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.CDContr;
import br.com.symetor.ratencom.classe.CadCida;
import br.com.symetor.ratencom.classe.CadCtequipa;
import br.com.symetor.ratencom.classe.CadDefeito;
import br.com.symetor.ratencom.classe.CadEndereco;
import br.com.symetor.ratencom.classe.CadFunc;
import br.com.symetor.ratencom.classe.CadImposto;
import br.com.symetor.ratencom.classe.CadObcl;
import br.com.symetor.ratencom.classe.CadProd;
import br.com.symetor.ratencom.classe.CadProdImposto;
import br.com.symetor.ratencom.classe.CadVeic;
import br.com.symetor.ratencom.classe.Cliente;
import br.com.symetor.ratencom.classe.ClienteEndereco;
import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.classe.DadProd;
import br.com.symetor.ratencom.classe.Empresa;
import br.com.symetor.ratencom.classe.EquipCont;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.classe.PecasRat;
import br.com.symetor.ratencom.classe.Periodi;
import br.com.symetor.ratencom.classe.ProcedCont;
import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.classe.TpProced;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.dao.SQLHelper;
import br.com.symetor.ratencom.net.ClienteHttp;
import br.com.symetor.ratencom.repositorio.RepositorioAgendaTec;
import br.com.symetor.ratencom.repositorio.RepositorioCDContr;
import br.com.symetor.ratencom.repositorio.RepositorioCadCida;
import br.com.symetor.ratencom.repositorio.RepositorioCadCtequipa;
import br.com.symetor.ratencom.repositorio.RepositorioCadDefeito;
import br.com.symetor.ratencom.repositorio.RepositorioCadEndereco;
import br.com.symetor.ratencom.repositorio.RepositorioCadFunc;
import br.com.symetor.ratencom.repositorio.RepositorioCadImposto;
import br.com.symetor.ratencom.repositorio.RepositorioCadObcl;
import br.com.symetor.ratencom.repositorio.RepositorioCadProd;
import br.com.symetor.ratencom.repositorio.RepositorioCadProdImposto;
import br.com.symetor.ratencom.repositorio.RepositorioCadVeic;
import br.com.symetor.ratencom.repositorio.RepositorioCliente;
import br.com.symetor.ratencom.repositorio.RepositorioClienteEndereco;
import br.com.symetor.ratencom.repositorio.RepositorioConfigs;
import br.com.symetor.ratencom.repositorio.RepositorioDadProd;
import br.com.symetor.ratencom.repositorio.RepositorioEmpresa;
import br.com.symetor.ratencom.repositorio.RepositorioEquipCont;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioPecasRat;
import br.com.symetor.ratencom.repositorio.RepositorioPeriodi;
import br.com.symetor.ratencom.repositorio.RepositorioProcedCont;
import br.com.symetor.ratencom.repositorio.RepositorioProcedim;
import br.com.symetor.ratencom.repositorio.RepositorioTpProced;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Criptografia;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.Preferencias;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Classe utilizada para efetuar a importação dos dados do 
 * servidor para o aplicativo.
 *
 */
public class Importacao extends AsyncTask<String, String, Integer> {

	/**
	 * Prefix of the control line that announces a new total. publishTamanho sends, for example,
	 * "{TAMANHO}=100" before each request and "{TAMANHO}=1500" before writing a page of 1500
	 * records.
	 */
	public static final String MSG_CONTROLE_TAMANHO_TOTAL = "{TAMANHO}=";
	/**
	 * Prefix of the control line that carries the current progress against the last announced
	 * total. publishProgresso builds it, and onProgressUpdate leaves these lines out of the debug
	 * log.
	 */
	public static final String MSG_CONTROLE_PROGRESSO_IMPORTACAO = "{PROGRESSO}=";
	/**
	 * Control line sent by publishFimProgresso after each request, after the login and after each
	 * written page.
	 */
	public static final String MSG_CONTROLE_FIM_IMPORTACAO = "{FIM}";
	
	/**
	 * Second argument to publishProgress that makes onProgressUpdate also append the first
	 * argument and a newline to mensagemFinal, the summary later given to terminouExecucao.
	 */
	private static final String MSG_CONTROLE_MENSAGEM_FINAL = "mensagem_final";
	
	/**
	 * Mode strings are compared case-insensitively in doInBackground and in the RAT overload of
	 * enviaRequisicao. After a successful login, a mode matching none of them does nothing
	 * further.
	 */
	public static final String VERIFICACAO_RAT_BLOQUEADO = "verificacao_rat_bloqueado";
	private static final String BLOQUEAR_RAT = "bloquear_rat";
	public static final String DESBLOQUEAR_RAT = "desbloquear_rat";
	public static final String LOGOFF = "logoff";
	/**
	 * Default mode set by the first two constructors: authenticate, then run every gravar step.
	 */
	private static final String NORMAL = "normal";
	
	/**
	 * Page size sent as tam_pag on data requests and added to the offset after each page, so
	 * offsets run 0, 2000, 4000. It is kept as a string because it goes out as a request
	 * parameter.
	 */
	private String tamPag = "2000";
	
	private Context contexto;
	
	/**
	 * Holds the importacao_travada flag, which is set in onPreExecute and cleared in onPostExecute
	 * or onCancelled.
	 */
	private Preferencias preferencias;
	
	/**
	 * Receives every screen message and the final result. With the first and third constructors it
	 * is the same object as contexto.
	 */
	private IImportacaoExportacao atividadeImportacao;
	
	/**
	 * Status or result code of the most recent step, and each data request overwrites it. After a
	 * normal import it holds the last status seen by gravarProcedCont. In logoff mode nothing
	 * assigns it, so it stays 0.
	 */
	private int codigoResposta;
	
	/**
	 * Summary passed to terminouExecucao. onPreExecute creates it only when the task is not in
	 * background mode, so in background mode it stays null.
	 */
	private StringBuffer mensagemFinal;
	
	/**
	 * Loaded once in construtor. It supplies CodRegistro to every request, and username and
	 * password to the login and logoff requests.
	 */
	private Usuario usuario;
	
	/**
	 * Heap limit in megabytes, which publishProgresso uses to decide how often progress lines are
	 * sent.
	 */
	private long memoriaHeap;
	
	/**
	 * Last total published by publishTamanho. publishProgresso always sends a value equal to it,
	 * so the final step of any scale reaches the screen.
	 */
	private int tamanhoAtual;
	
	private String modoImportacao;
	
	private RepositorioConfigs repositorioConfigs;
	
	/**
	 * Loaded in construtor. realizarAutenticacao writes the server's last-login date into it and
	 * saves it through repositorioConfigs.
	 */
	private Configs configs;
	
	/**
	 * Only the second constructor can set this to true. When true, onPreExecute and onPostExecute
	 * skip the screen callbacks, and messages are logged or dropped instead of shown.
	 */
	private boolean importacaoBackground = false;
	
	/**
	 * Maps a request type to its position in the import order, used only to derive a starting
	 * percentage. A type string that is not a key counts as position 0.
	 */
	private Map<String, Integer> tiposRequisicaoPosicao;
	
	
	/**
	 * Requires the callback to be a Context, and that Context becomes contexto. contexto must be
	 * assigned before construtor runs, because construtor opens repositories with it. Any other
	 * callback type raises IllegalArgumentException.
	 */
	public Importacao(IImportacaoExportacao atividadeImportacao) {
		if (atividadeImportacao instanceof Context) {
			this.contexto = (Context) atividadeImportacao;
			modoImportacao = NORMAL;
			construtor(atividadeImportacao);
			preferencias = new Preferencias(contexto);
		} else {
			throw new IllegalArgumentException("AtividadeImportacao deve ser um Context");
		}
	}
	
	/**
	 * This is the only constructor that accepts a callback that is not a Context and the only one
	 * that can enable background mode. The mode is always normal.
	 */
	public Importacao(IImportacaoExportacao atividadeImportacao, Context contexto, boolean importacaoBackground) {
		this.importacaoBackground = importacaoBackground;
		this.contexto = contexto;
		modoImportacao = NORMAL;
		preferencias = new Preferencias(contexto);
		construtor(atividadeImportacao);
	}
	
	/**
	 * Lets the caller choose the mode, such as LOGOFF, VERIFICACAO_RAT_BLOQUEADO or
	 * DESBLOQUEAR_RAT. The callback must be a Context, and background mode stays off, so
	 * mensagemFinal exists for the RAT and logoff steps that append to it.
	 */
	public Importacao(IImportacaoExportacao atividadeImportacao, String modoImportacao) {
		if (atividadeImportacao instanceof Context) {
			this.contexto = (Context) atividadeImportacao;
			this.modoImportacao = modoImportacao;
			preferencias = new Preferencias(contexto);
			construtor(atividadeImportacao);
		} else {
			throw new IllegalArgumentException("AtividadeImportacao deve ser um Context");
		}
	}

	/**
	 * Shared setup for all constructors. It reads Configs and the Usuario once, records the heap
	 * limit, and builds the position map used for progress percentages.
	 */
	private void construtor(IImportacaoExportacao atividadeImportacao) {
		repositorioConfigs = new RepositorioConfigs(contexto);
		configs = repositorioConfigs.getConfigs();
		
		this.atividadeImportacao = atividadeImportacao;
		usuario = new RepositorioUsuario(contexto).getUsuario();
		// Converts bytes to megabytes. For example, 67108864 / 1024 / 1024 = 64.
		memoriaHeap = Runtime.getRuntime().maxMemory() / 1024 / 1024;
		
		// Anonymous HashMap subclass filled by an instance initializer. Its 23 entries make 100 /
		// 23 the percentage step in gerarProgressoTipoRequisicao.
		tiposRequisicaoPosicao = new HashMap<String, Integer>() {
			
			// Declared because the anonymous subclass inherits Serializable from HashMap.
			private static final long serialVersionUID = -8430366187179023739L;

			{
				// A key takes effect only when it equals the tipoRequisicao string passed to
				// enviaRequisicao. The values follow the call order in doInBackground.
				put("manutag", 0);
				put("agendatec", 1);
				put("empresa", 2);
				put("cliente", 3);
				put("endereco", 4);
				put("cliente_endereco", 5);
				put("osproced", 6);
				put("procedim", 7);
				put("equipcont", 8);
				put("periodi", 9);
				put("pecasrat", 10);
				put("caddefeito", 11);
				put("cadveic", 12);
				put("cadprod", 13);
				put("cadimposto", 14);
				put("cadprodimposto", 15);
				put("dadprod", 16);
				put("cadfunc", 17);
				put("cadobcl", 18);
				put("cadcida", 19);
				put("cdcontr", 20);
				put("cadctequipa", 21);
				put("tpproced", 22);
			}
		};
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if (!importacaoBackground) {
			atividadeImportacao.comecouExecucao();
			mensagemFinal = new StringBuffer();
		}
		
		preferencias.setPreferencia("importacao_travada", "1");
	}
	
	@Override
	protected void onProgressUpdate(String... msgs) {
		super.onProgressUpdate(msgs);
		if (importacaoBackground) {
			for (String msg : msgs) {	// MSGS pode possuir o tamanho total, o progresso e o fim do progresso
				Log.d("Mensagem controle: ", msg);
			}
		} else {
			// Progress markers arrive often, so only the other lines are logged. Every line,
			// markers included, still goes to mostrarMensagem, which receives text and markers
			// alike.
			if (!msgs[0].contains(MSG_CONTROLE_PROGRESSO_IMPORTACAO)) {
				Log.d("Msg publishProgress", msgs[0]);
			}
			atividadeImportacao.mostrarMensagem(msgs[0]);
			
			// For example, publishProgress("App desatualizado", "mensagem_final") shows the text
			// and appends "App desatualizado\n" to the summary. Any other second argument is
			// ignored.
			if (msgs.length > 1) {
				if (msgs[1].equalsIgnoreCase(MSG_CONTROLE_MENSAGEM_FINAL)) {
					mensagemFinal.append(String.format("%s\n", msgs[0]));
				}
			}
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		
		if (!importacaoBackground) {
			atividadeImportacao.terminouExecucao(mensagemFinal.toString(), true, codigoResposta);
		}
		// The "importacao_travada" flag is "1" from onPreExecute until this point, where it
		// returns to "0". After a cancel, AsyncTask calls onCancelled instead, which resets it too.
		preferencias.setPreferencia("importacao_travada", "0");
	}

	@Override
	protected void onCancelled(Integer result) {
		super.onCancelled(result);
		preferencias.setPreferencia("importacao_travada", "0");
	}

	/**
	 * Posts username, encrypted password, app version and device IMEI to the login URL. It returns
	 * true only for a 200 whose first user has an active flag of 1. Every false return leaves in
	 * codigoResposta the code that doInBackground and the screen use to choose a message.
	 */
	private boolean realizarAutenticacao() {
		// Puts progress on a 0–100 scale for the login request.
		publishTamanho(100);
		ClienteHttp clienteHttp = new ClienteHttp(Constantes.URL_LOGIN, "POST", false);
		clienteHttp.addParametro("username", usuario.getUsername());
		clienteHttp.addParametro("password", Criptografia.criptografar(usuario.getPassword()));
		clienteHttp.addParametro("release", Constantes.getVersaoAplicativo(contexto));
		clienteHttp.addParametro("imei", Constantes.getImeiAparelho(contexto));
		
		// The progress shown per attempt doubles while the doubled value stays under 100. Five
		// timed-out attempts therefore show 20, 40, 80, 80 and 80, and 100 follows after the loop.
		int progresso = 20;
		int numeroTentativas = 0;
		int statusRequisicao;
		// Repete a requisição enquanto o tempo esgotar (408), até 5 tentativas
		do {
			publishProgresso(progresso);
			numeroTentativas++;
			clienteHttp.executar();
			statusRequisicao = clienteHttp.getStatus();
			if (progresso + progresso < 100) progresso = progresso + progresso;
		} while (numeroTentativas < 5 && statusRequisicao == 408);
		
		publishProgresso(100);
		publishFimProgresso();
		// The last HTTP status becomes the result code handed to terminouExecucao, unless it is
		// replaced by 402 or 510 below.
		this.codigoResposta = statusRequisicao;
		if (statusRequisicao == 200) {
			Usuario.JsonUsuario jsonUsuario = (Usuario.JsonUsuario) clienteHttp.obterJson(Usuario.JsonUsuario.class);
			// A body that could not be read or parsed ends the import as a server error.
			if (jsonUsuario == null) {
				codigoResposta = 500;
				return false;
			}
			// The server's last-login timestamp is stored as the last update date before the
			// active check, so it is saved even for an inactive user. Only the first element of
			// the users array is read.
			configs.setUltimaDataAtualizacao(Data.timestampToString(jsonUsuario.getUsuarios()[0].getLastLogin()));
			repositorioConfigs.update(configs);
			
			// In background mode an inactive user leaves codigoResposta at 200 and returns false
			// without any message.
			if (jsonUsuario.getUsuarios()[0].getIsActive() == 1) {
				return true;
			} else if (!importacaoBackground) {
				// Reported as the server's 402, so the screens do not announce a successful import.
				codigoResposta = 402;
				publishProgress("Usuário inativo", MSG_CONTROLE_MENSAGEM_FINAL);
			}
		} else if (statusRequisicao == 402) {
			if (!importacaoBackground) {
				publishProgress("Usuário inativo", MSG_CONTROLE_MENSAGEM_FINAL);
			}
		} else if (statusRequisicao == 401) {
			if (!importacaoBackground) {
				publishProgress("Não há dados da empresa deste usuário.", MSG_CONTROLE_MENSAGEM_FINAL);
			}
		} else if (statusRequisicao == 403) {
			if (!importacaoBackground) {
				publishProgress("App desatualizado", MSG_CONTROLE_MENSAGEM_FINAL);
			}
		} else if (!importacaoBackground) {
			codigoResposta = 510;
		}
		return false;
	}

	/**
	 * Turns the non-200 status of a data request into a message. On screen it becomes a summary
	 * line, and in background mode a debug log. A 204, which ends paging, produces nothing. Any
	 * status other than 402, 401, 403 and 204 produces "Erro na importação dos(as)" followed by
	 * textoImportacao.
	 */
	private void tratarCodigoStatus(String textoImportacao, int statusRequisicao) {
		if (statusRequisicao == 402) {
			if (!importacaoBackground) {
				publishProgress("Usuário inativo", MSG_CONTROLE_MENSAGEM_FINAL);
			} else {
				// In background mode the text becomes the log tag and the marker string becomes
				// the log message, and the same applies to the branches below.
				Log.d("Usuário inativo", MSG_CONTROLE_MENSAGEM_FINAL);
			}
		} else if (statusRequisicao == 401) {
			if (!importacaoBackground) {
				publishProgress("Não há dados da empresa deste usuário.", MSG_CONTROLE_MENSAGEM_FINAL);
			} else {
				Log.d("Não há dados da empresa", MSG_CONTROLE_MENSAGEM_FINAL);
			}
		} else if (statusRequisicao == 403) {
			if (!importacaoBackground) {
				publishProgress("App desatualizado", MSG_CONTROLE_MENSAGEM_FINAL);
			} else {
				Log.d("App desatualizado", MSG_CONTROLE_MENSAGEM_FINAL);
			}
		} else if (statusRequisicao != 204) {
			if (!importacaoBackground) {
				publishProgress(String.format("Erro na importação dos(as) %s", textoImportacao), MSG_CONTROLE_MENSAGEM_FINAL);
			} else {
				Log.d(String.format("Erro na importação dos(as) %s", textoImportacao), MSG_CONTROLE_MENSAGEM_FINAL);
			}
		}
	}

	/**
	 * Pages through the manutag endpoint, passing the repository's last update date, and writes
	 * each record through insertOrUpdateImp. Each 200 page also carries a ratsFinalizados value.
	 * removerRatsFinalizados applies it inside the still-open last transaction, so the removal
	 * commits together with the page's final records.
	 */
	private void gravarManuTag() {
		RepositorioManuTag repositorio = new RepositorioManuTag(contexto);
		
		publishProgress("Atualizando os dados de Manutenções...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			// The pre-incremented counter numbers parts from 1 on screen, while enviaRequisicao
			// gets the counter minus one, a 0-based page index added to the starting percentage.
			// As position 0, page 1 reports 4 and page 2 reports 5.
			publishProgress(String.format("Atualizando os dados de Manutenções (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("manutag", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			// Assigned for every page, so after the loop it holds the status that ended paging,
			// typically 204.
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados de Manutenções no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				ManuTag.JsonManuTag manuTags = (ManuTag.JsonManuTag) clienteHttp.obterJson(ManuTag.JsonManuTag.class);
				ManuTag[] dados = manuTags.getManuTags();
				String ratsFinalizados = manuTags.getRatsFinalizados();
				
				// Switches the progress scale from the request's 0–100 to this page's record
				// count.
				publishTamanho(dados.length);
				int cont = 0;
				// Records are written in batches. If getMaxRegistrosTransacao returned 500, a page
				// of 1200 would commit after records 500 and 1000, and the closing
				// terminaTransacao would commit the last 200.
				repositorio.comecaTransacao();
				for (ManuTag tag : dados) {
					// A failing record is reported with its RAT number and skipped, but it still
					// counts toward the progress. That line has no summary marker, so it never
					// reaches mensagemFinal.
					try {
						repositorio.insertOrUpdateImp(tag);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados da Manutenção %s", String.valueOf(tag.getRat())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.removerRatsFinalizados(ratsFinalizados);
				repositorio.terminaTransacao(true);

				// Resends the total, so the final value equals tamanhoAtual and passes
				// publishProgresso's thinning whatever the heap size.
				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Manutag", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			// Paging stops on any status other than 200. A 200 page always leads to a request for the
			// next offset, so the last page is followed by one more request that is expected to
			// answer 204.
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			// For example, offset 0 becomes 2000 for the second request and 4000 for the third.
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Uses the same paging and batching as gravarManuTag for the agendatec endpoint, with no
	 * removal step. Records go through insertOrUpdateImp, and a failed record is named by its OS
	 * code. As position 1, its first request reports (int)(100 / 23.0 × 2) = 8.
	 */
	private void gravarAgendaTec() {
		RepositorioAgendaTec repositorio = new RepositorioAgendaTec(contexto);
		
		publishProgress("Atualizando os Agendamentos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os Agendamentos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("agendatec", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			// The next step overwrites this value, so only gravarProcedCont's last status survives
			// to onPostExecute.
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os Agendamentos no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				AgendaTec.JsonAgendaTec jsonAgendaTec = (AgendaTec.JsonAgendaTec) clienteHttp.obterJson(AgendaTec.JsonAgendaTec.class);
				AgendaTec[] dados = jsonAgendaTec.getAgendaTecs();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (AgendaTec agendaTec : dados) {
					try {
						repositorio.insertOrUpdateImp(agendaTec);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir o agendamento %s", agendaTec.getCodOS()));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				// Commits whatever is left after the last full batch. With an empty page it
				// commits an empty transaction.
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Agendamentos", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}

	/**
	 * Makes a single request at offset 0 and passes an empty string instead of a repository date.
	 * There is no loop, so no second offset is ever requested.
	 */
	private void gravarEmpresa() {
		RepositorioEmpresa repositorio = new RepositorioEmpresa(contexto);
		int numeroVezesExecutadoWebService = 0;
		publishProgress("Atualizando os dados da Empresa...");
		
		publishProgress(String.format("Atualizando os dados da Empresa (parte %d)...", ++numeroVezesExecutadoWebService));
		// Page index 0 at position 2 gives a starting percentage of (int)(100 / 23.0 × 3) = 13.
		ClienteHttp clienteHttp = enviaRequisicao("empresa", "0", numeroVezesExecutadoWebService - 1, "");
		int statusRequisicao = clienteHttp.getStatus();
		codigoResposta = statusRequisicao;
		if (statusRequisicao == 200) {
			publishProgress(String.format("Gravando os dados da Empresa no dispositivo (parte %d)...", ++numeroVezesExecutadoWebService));
			
			Empresa.JsonEmpresa jsonEmpresa = (Empresa.JsonEmpresa) clienteHttp.obterJson(Empresa.JsonEmpresa.class);
			Empresa[] dados = jsonEmpresa.getEmpresas();
			
			publishTamanho(dados.length);
			int cont = 0;
			repositorio.comecaTransacao();
			for (Empresa empresa : dados) {
				try {
					repositorio.insertOrUpdate(empresa);
				} catch (Exception e) {
					publishProgress("Não Foi Possível Inserir os dados da Empresa");
				}
				
				cont++;
				
				publishProgresso(cont);
				if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
					repositorio.terminaTransacao(true);
					repositorio.comecaTransacao();
				}
			}
			repositorio.terminaTransacao(true);

			publishProgresso(dados.length);
			publishFimProgresso();
		} else {
			// A 204 here writes nothing and shows nothing, because tratarCodigoStatus ignores 204.
			tratarCodigoStatus("Empresa", statusRequisicao);
		}
	}
	
	/**
	 * Pages through the cliente endpoint with insertOrUpdate, naming a failed record by its client
	 * name. As position 3, the first request reports 17 and the third reports 17 + 2 = 19.
	 */
	private void gravarCliente() {
		RepositorioCliente repositorio = new RepositorioCliente(contexto);
		
		publishProgress("Atualizando os dados de Clientes...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados de Clientes (parte %d)...", ++numeroVezesExecutadoWebService));
			// The last update date is read again on each page, so a value changed by writes from
			// earlier pages applies to later requests.
			ClienteHttp clienteHttp = enviaRequisicao("cliente", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados de Clientes no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				Cliente.JsonCliente jsonCliente = (Cliente.JsonCliente) clienteHttp.obterJson(Cliente.JsonCliente.class);
				Cliente[] dados = jsonCliente.getClientes();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (Cliente cliente : dados) {
					try {
						repositorio.insertOrUpdate(cliente);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados de Clientes %s", String.valueOf(cliente.getNome())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Clientes", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through the cadendereco endpoint, naming a failed record by its address text.
	 * "cadendereco" is not a key of tiposRequisicaoPosicao, so it counts as position 0 and its
	 * first request reports 4, although it runs fifth.
	 */
	private void gravarEndereco() {
		RepositorioCadEndereco repositorio = new RepositorioCadEndereco(contexto);
		
		publishProgress("Atualizando os dados de Endereços...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados de Endereços (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadendereco", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados de Endereços no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadEndereco.JsonCadEndereco jsonCadEndereco = (CadEndereco.JsonCadEndereco) clienteHttp.obterJson(CadEndereco.JsonCadEndereco.class);
				CadEndereco[] dados = jsonCadEndereco.getCadEnderecos();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadEndereco endereco : dados) {
					try {
						repositorio.insertOrUpdate(endereco);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados de Endereços %s", String.valueOf(endereco.getEndereco())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Endereços", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cliente_endereco, naming a failed record by its codClienteEndereco. As
	 * position 5, its first request reports (int)(100 / 23.0 × 6) = 26.
	 */
	private void gravarClienteEndereco() {
		RepositorioClienteEndereco repositorio = new RepositorioClienteEndereco(contexto);
		
		publishProgress("Atualizando os dados de Endereços dos clientes...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados de Endereços dos clientes (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cliente_endereco", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados de Endereços dos clientes no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				ClienteEndereco.JsonClienteEndereco jsonClienteEndereco = (ClienteEndereco.JsonClienteEndereco) clienteHttp.obterJson(ClienteEndereco.JsonClienteEndereco.class);
				ClienteEndereco[] dados = jsonClienteEndereco.getClienteEnderecos();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (ClienteEndereco clienteEndereco : dados) {
					try {
						repositorio.insertOrUpdate(clienteEndereco);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados de Endereços dos clientes %s", String.valueOf(clienteEndereco.getCodClienteEndereco())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Endereços dos clientes", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}

	/**
	 * Pages through osproced with insertOrUpdateImp, naming a failed record by its OS code. As
	 * position 6, its first request reports 30.
	 */
	private void gravarOsProced() {
		RepositorioOsProced repositorio = new RepositorioOsProced(contexto);
		
		publishProgress("Atualizando os dados de procedimentos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados de procedimentos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("osproced", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados de procedimentos no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				OsProced.JsonOsProced jsonOsProced = (OsProced.JsonOsProced) clienteHttp.obterJson(OsProced.JsonOsProced.class);
				OsProced[] dados = jsonOsProced.getOsProceds();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (OsProced osProced: dados) {
					try {
						repositorio.insertOrUpdateImp(osProced);
					} catch (Exception e) {
						// Also prints the stack trace to standard error, something the other
						// gravar methods do not do.
						e.printStackTrace();
						publishProgress(String.format("Não Foi Possível Inserir os dados de procedimentos %s", String.valueOf(osProced.getCodOs())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Osproceds", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through procedim with insertOrUpdate, naming a failed record by its description. As
	 * position 7, its first request reports 34.
	 */
	private void gravarProcedim() {
		RepositorioProcedim repositorio = new RepositorioProcedim(contexto);
		
		publishProgress("Atualizando as descrições de procedimentos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando as descrições de procedimentos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("procedim", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados de descrições de procedimentos no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				Procedim.JsonProcedim jsonProcedim = (Procedim.JsonProcedim) clienteHttp.obterJson(Procedim.JsonProcedim.class);
				Procedim[] dados = jsonProcedim.getProcedims();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (Procedim procedim: dados) {
					try {
						repositorio.insertOrUpdate(procedim);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados de descrições de procedimentos %s", String.valueOf(procedim.getDescricao())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Procedim", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through equipcont with insertOrUpdate, naming a failed record by its description. As
	 * position 8, its first request reports 39.
	 */
	private void gravarEquipcont() {
		RepositorioEquipCont repositorio = new RepositorioEquipCont(contexto);
		
		publishProgress("Atualizando as descrições de procedimentos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos equipamentos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("equipcont", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos equipamentos no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				EquipCont.JsonEquipCont jsonEquipCont = (EquipCont.JsonEquipCont) clienteHttp.obterJson(EquipCont.JsonEquipCont.class);
				EquipCont[] dados = jsonEquipCont.getEquipConts();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (EquipCont equipcont: dados) {
					try {
						repositorio.insertOrUpdate(equipcont);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados dos equipamentos %s", String.valueOf(equipcont.getDescricao())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Equipcont", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}

	/**
	 * Pages through periodi, naming a failed record by its description. As position 9, its first
	 * request reports (int)(100 / 23.0 × 10) = 43.
	 */
	private void gravarPeriodi() {
		RepositorioPeriodi repositorio = new RepositorioPeriodi(contexto);
		
		publishProgress("Atualizando os dados de periodicidades...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados das periodicidades (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("periodi", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados das periodicidades no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				Periodi.JsonPeriodi jsonPeriodi = (Periodi.JsonPeriodi) clienteHttp.obterJson(Periodi.JsonPeriodi.class);
				Periodi[] dados = jsonPeriodi.getPeriodis();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (Periodi periodi: dados) {
					try {
						repositorio.insertOrUpdate(periodi);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados das periodicidades %s", String.valueOf(periodi.getDescricao())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Periodi", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through pecasrat with insertOrUpdateImp, naming a failed record by its part code. As
	 * position 10, its first request reports 47.
	 */
	private void gravarPecasrats() {
		RepositorioPecasRat repositorio = new RepositorioPecasRat(contexto);
		
		publishProgress("Atualizando os dados das peças...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados das peças (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("pecasrat", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados das peças no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				PecasRat.JsonPecasRat jsonPecasRat = (PecasRat.JsonPecasRat) clienteHttp.obterJson(PecasRat.JsonPecasRat.class);
				PecasRat[] dados = jsonPecasRat.getPecasRats();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (PecasRat pecasRat: dados) {
					try {
						repositorio.insertOrUpdateImp(pecasRat);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados das peças %s", String.valueOf(pecasRat.getCodPeca())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Pecasrat", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through caddefeito, naming a failed record by its description. As position 11, its
	 * first request reports 52.
	 */
	private void gravarCadDefeito() {
		RepositorioCadDefeito repositorio = new RepositorioCadDefeito(contexto);
		
		publishProgress("Atualizando os dados dos defeitos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos defeitos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("caddefeito", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos defeitos no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadDefeito.JsonCadDefeito jsonCadDefeito = (CadDefeito.JsonCadDefeito) clienteHttp.obterJson(CadDefeito.JsonCadDefeito.class);
				CadDefeito[] dados = jsonCadDefeito.getCadDefeitos();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadDefeito cadDefeito: dados) {
					try {
						repositorio.insertOrUpdate(cadDefeito);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados dos defeitos %s", String.valueOf(cadDefeito.getDescricao())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				// The closing commit runs once per page, after the per-batch commits inside the
				// loop.
				repositorio.terminaTransacao(true);
				
				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Caddefeito", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cadveic, naming a failed record by its vehicle code. As position 12, its first
	 * request reports 56.
	 */
	private void gravarCadVeic() {
		RepositorioCadVeic repositorio = new RepositorioCadVeic(contexto);
		
		publishProgress("Atualizando os dados dos veículos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos veículos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadveic", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos defeitos no veículos (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadVeic.JsonCadVeic jsonCadVeic = (CadVeic.JsonCadVeic) clienteHttp.obterJson(CadVeic.JsonCadVeic.class);
				CadVeic[] dados = jsonCadVeic.getCadVeics();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadVeic cadVeic: dados) {
					try {
						repositorio.insertOrUpdate(cadVeic);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados do veículo %s", String.valueOf(cadVeic.getCodVeiculo())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Cadveic", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cadprod, naming a failed record by its name. As position 13, its first request
	 * reports (int)(100 / 23.0 × 14) = 60.
	 */
	private void gravarCadProd() {
		RepositorioCadProd repositorio = new RepositorioCadProd(contexto);
		
		publishProgress("Atualizando os Produtos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os Produtos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadprod", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os Produtos (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadProd.JsonCadProd jsonCadProd = (CadProd.JsonCadProd) clienteHttp.obterJson(CadProd.JsonCadProd.class);
				CadProd[] dados = jsonCadProd.getCadProds();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadProd cadProd: dados) {
					try {
						repositorio.insertOrUpdate(cadProd);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir o Produto %s", String.valueOf(cadProd.getNome())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Cadprod", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cadimposto, naming a failed record by its tax code. As position 14, its first
	 * request reports 65.
	 */
	private void gravarCadImposto() {
		RepositorioCadImposto repositorio = new RepositorioCadImposto(contexto);
		
		publishProgress("Atualizando os Impostos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os Impostos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadimposto", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os Impostos (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadImposto.JsonCadImposto jsonCadImposto = (CadImposto.JsonCadImposto) clienteHttp.obterJson(CadImposto.JsonCadImposto.class);
				CadImposto[] dados = jsonCadImposto.getCadImpostos();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadImposto cadImposto: dados) {
					try {
						repositorio.insertOrUpdate(cadImposto);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir o Imposto %s", String.valueOf(cadImposto.getCodImposto())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Impostos", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}

	/**
	 * Pages through cadprod_imposto, naming a failed record by its tax code. The map key is
	 * "cadprodimposto", so this type string counts as position 0 and its first request reports 4.
	 */
	private void gravarCadProdImposto() {
		RepositorioCadProdImposto repositorio = new RepositorioCadProdImposto(contexto);
		
		publishProgress("Atualizando os dados dos Impostos dos clientes...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos Impostos dos clientes (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadprod_imposto", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos Impostos dos clientes (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadProdImposto.JsonCadProdImposto jsonCadProdImposto = (CadProdImposto.JsonCadProdImposto) clienteHttp.obterJson(CadProdImposto.JsonCadProdImposto.class);
				CadProdImposto[] dados = jsonCadProdImposto.getCadProdImpostos();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadProdImposto cadProdImposto: dados) {
					try {
						repositorio.insertOrUpdate(cadProdImposto);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados do Imposto do cliente %s", String.valueOf(cadProdImposto.getCodImposto())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("CadprodImposto", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through dadprod, naming a failed record by its barcode. As position 16, its first
	 * request reports 73.
	 */
	private void gravarDadprod() {
		RepositorioDadProd repositorio = new RepositorioDadProd(contexto);
		
		publishProgress("Atualizando os dados dos Produtos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos Produtos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("dadprod", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos Produtos no dispositivo (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				DadProd.JsonDadProd jsonDadProd = (DadProd.JsonDadProd) clienteHttp.obterJson(DadProd.JsonDadProd.class);
				DadProd[] dados = jsonDadProd.getDadProds();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (DadProd dadProd: dados) {
					try {
						repositorio.insertOrUpdate(dadProd);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados do produto %s", String.valueOf(dadProd.getCodBarra())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Dadprod", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cadfunc, naming a failed record by its name. As position 17, its first request
	 * reports (int)(100 / 23.0 × 18) = 78.
	 */
	private void gravarCadFunc() {
		RepositorioCadFunc repositorio = new RepositorioCadFunc(contexto);
		
		publishProgress("Atualizando os dados dos funcionários...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos funcionários (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadfunc", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos funcionários (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadFunc.JsonCadFunc jsonCadFunc = (CadFunc.JsonCadFunc) clienteHttp.obterJson(CadFunc.JsonCadFunc.class);
				CadFunc[] dados = jsonCadFunc.getCadFuncs();

				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadFunc cadFunc: dados) {
					try {
						repositorio.insertOrUpdate(cadFunc);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados do funcionário %s", String.valueOf(cadFunc.getNome())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Cadfunc", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cadobcl, naming a failed record by its name. As position 18, its first request
	 * reports 82.
	 */
	private void gravarCadObcl() {
		RepositorioCadObcl repositorio = new RepositorioCadObcl(contexto);
		
		publishProgress("Atualizando os dados das obras...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados das obras (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadobcl", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados das obras (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadObcl.JsonCadObcl jsonCadObcl = (CadObcl.JsonCadObcl) clienteHttp.obterJson(CadObcl.JsonCadObcl.class);
				CadObcl[] dados = jsonCadObcl.getCadObcls();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadObcl cadObcl: dados) {
					try {
						repositorio.insertOrUpdate(cadObcl);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados da obra %s", String.valueOf(cadObcl.getNome())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Cadobcl", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cadcida, naming a failed record by its name. As position 19, its first request
	 * reports 86.
	 */
	private void gravarCadCida() {
		RepositorioCadCida repositorio = new RepositorioCadCida(contexto);
		
		publishProgress("Atualizando os dados das cidades...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados das cidades (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadcida", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados das cidades (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadCida.JsonCadCida jsonCadCida = (CadCida.JsonCadCida) clienteHttp.obterJson(CadCida.JsonCadCida.class);
				CadCida[] dados = jsonCadCida.getCadCidas();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadCida cadCida: dados) {
					try {
						repositorio.insertOrUpdate(cadCida);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados da cidade %s", String.valueOf(cadCida.getNome())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Cadcida", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cdcontr, naming a failed record by its name. As position 20, its first request
	 * reports 91.
	 */
	private void gravarCDContr() {
		RepositorioCDContr repositorio = new RepositorioCDContr(contexto);
		
		publishProgress("Atualizando os dados dos contratos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos contratos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cdcontr", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos contratos (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CDContr.JsonCDContr jsonCDContr = (CDContr.JsonCDContr) clienteHttp.obterJson(CDContr.JsonCDContr.class);
				CDContr[] dados = jsonCDContr.getcDContrs();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CDContr cDContr: dados) {
					try {
						repositorio.insertOrUpdate(cDContr);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados do contrato %s", String.valueOf(cDContr.getNome())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Cdcontr", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through cadctequipa with insertOrUpdateImp, naming a failed record by its equipment
	 * code. As position 21, its first request reports (int)(100 / 23.0 × 22) = 95.
	 */
	private void gravarCadCTEquipa() {
		RepositorioCadCtequipa repositorio = new RepositorioCadCtequipa(contexto);
		
		publishProgress("Atualizando os dados dos equipamentos das manutenções...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos equipamentos das manutenções (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("cadctequipa", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos equipamentos das manutenções (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				CadCtequipa.JsonCadCtequipa jsonCadCtequipa = (CadCtequipa.JsonCadCtequipa) clienteHttp.obterJson(CadCtequipa.JsonCadCtequipa.class);
				CadCtequipa[] dados = jsonCadCtequipa.getCadCtequipas();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (CadCtequipa cadCtequipa: dados) {
					try {
						repositorio.insertOrUpdateImp(cadCtequipa);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados do equipamento da manutenção %s", String.valueOf(cadCtequipa.getCodEquipamento())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Cadctequipa", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Pages through tpproced, naming a failed record by its description. As the last position, 22,
	 * its first request reports a value at or just under 100, and later pages are cut to 100.
	 */
	private void gravarTpProced() {
		RepositorioTpProced repositorio = new RepositorioTpProced(contexto);
		
		publishProgress("Atualizando os dados dos tipos de procedimentos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos tipos de procedimentos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("tpproced", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos tipos de procedimentos (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				TpProced.JsonTpProced jsonTpProced = (TpProced.JsonTpProced) clienteHttp.obterJson(TpProced.JsonTpProced.class);
				TpProced[] dados = jsonTpProced.getTpProceds();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (TpProced tpProced: dados) {
					try {
						repositorio.insertOrUpdate(tpProced);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados do tipo de procedimento %s", String.valueOf(tpProced.getDescricao())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("Tpproced", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * This is the last step of a normal import, so the status that ends its paging is the
	 * codigoResposta the screen receives. "procedcont" is not a map key, so its first request
	 * reports 4. A failed record is named by its ordem.
	 */
	private void gravarProcedCont() {
		RepositorioProcedCont repositorio = new RepositorioProcedCont(contexto);
		
		publishProgress("Atualizando os dados dos procedimentos...");
		boolean existeMaisPaginas = true;
		int numeroVezesExecutadoWebService = 0;
		String offset = "0";
		
		while (existeMaisPaginas) {
			publishProgress(String.format("Atualizando os dados dos procedimentos (parte %d)...", ++numeroVezesExecutadoWebService));
			ClienteHttp clienteHttp = enviaRequisicao("procedcont", offset, numeroVezesExecutadoWebService - 1, 
					repositorio.getUltimaDataAtualizacao());
			int statusRequisicao = clienteHttp.getStatus();
			codigoResposta = statusRequisicao;
			if (statusRequisicao == 200) {
				publishProgress(String.format("Gravando os dados dos procedimentos (parte %d)...", numeroVezesExecutadoWebService + 1));
				
				ProcedCont.JsonProcedCont jsonProcedCont = (ProcedCont.JsonProcedCont) clienteHttp.obterJson(ProcedCont.JsonProcedCont.class);
				ProcedCont[] dados = jsonProcedCont.getProcedConts();
				
				publishTamanho(dados.length);
				int cont = 0;
				repositorio.comecaTransacao();
				for (ProcedCont procedCont: dados) {
					try {
						repositorio.insertOrUpdate(procedCont);
					} catch (Exception e) {
						publishProgress(String.format("Não Foi Possível Inserir os dados do tipo de procedimento %s", String.valueOf(procedCont.getOrdem())));
					}
					
					cont++;
					
					publishProgresso(cont);
					if (cont % SQLHelper.getMaxRegistrosTransacao() == 0) {
						repositorio.terminaTransacao(true);
						repositorio.comecaTransacao();
					}
				}
				repositorio.terminaTransacao(true);

				publishProgresso(dados.length);
				publishFimProgresso();
			} else {
				tratarCodigoStatus("ProcedCont", statusRequisicao);
				existeMaisPaginas = false;
			}
			
			if (statusRequisicao == 204 || statusRequisicao == 403 
					|| statusRequisicao == 400) {
				existeMaisPaginas = false;
			}
			offset = String.valueOf(Integer.valueOf(offset) + Integer.valueOf(tamPag));
		}
	}
	
	/**
	 * Builds a GET to the import URL with the type formatted in, adding CodRegistro, app version,
	 * last update date, offset and page size. It retries while the status is 408, up to five
	 * attempts. Callers read the final status and the body from the returned client.
	 */
	private ClienteHttp enviaRequisicao(String tipoRequisicao, String offset, int NumeroVezesExecutadoWebService, 
			String ultimaDataAtualizacao) {
		String urlRequisicao = String.format(Constantes.URL_IMPORTACAO_DADOS, tipoRequisicao);
		ClienteHttp clienteHttp = new ClienteHttp(urlRequisicao, "GET", true);
		clienteHttp.addParametro("CodRegistro", usuario.getCodRegistro());
		clienteHttp.addParametro("release", Constantes.getVersaoAplicativo(contexto));
		clienteHttp.addParametro("ultima_data_atualizacao", ultimaDataAtualizacao);
		if (offset != null) clienteHttp.addParametro("offset", offset);
		if (tamPag != null) clienteHttp.addParametro("tam_pag", tamPag);
		
		// Resets the scale to 0–100, so the starting percentage and the closing 100 describe this
		// request. The calling gravar method later switches the scale to its record count.
		publishTamanho(100);
		if (!importacaoBackground) {
			// For example, cliente at page index 2 gives 17 + 2 = 19. No percentage is computed in
			// background mode.
			int progresso = gerarProgressoTipoRequisicao(tipoRequisicao, NumeroVezesExecutadoWebService);
			if (progresso <= 100) publishProgresso(progresso);
		}
		
		int statusRequisicao;
		int numeroTentativas = 0;
		// Repete a requisição enquanto o tempo esgotar (408), até 5 tentativas
		do {
			numeroTentativas++;
			clienteHttp.executar();
			statusRequisicao = clienteHttp.getStatus();
		} while (numeroTentativas < 5 && statusRequisicao == 408);

		// Sent after the last attempt whatever the status, so the screen sees the request end even
		// when it failed.
		publishProgresso(100);
		publishFimProgresso();
		return clienteHttp;
	}
	
	/**
	 * Chooses the lock-check, lock or unlock URL by comparing the type case-insensitively, then
	 * sends CodRegistro, version, RAT number, technician code and IMEI. It uses the same
	 * five-attempt 408 retry but publishes no progress.
	 */
	private ClienteHttp enviaRequisicao(String tipoRequisicao, String numeroRat, String codtecnico, String imei) {
		String urlRequisicao = "";
		if (tipoRequisicao.equalsIgnoreCase(VERIFICACAO_RAT_BLOQUEADO)) {
			urlRequisicao = Constantes.URL_VERIFICAR_BLOQUEIO_RAT;
		} else if (tipoRequisicao.equalsIgnoreCase(BLOQUEAR_RAT)) {
			urlRequisicao = Constantes.URL_BLOQUEAR_RAT;
		} else if (tipoRequisicao.equalsIgnoreCase(DESBLOQUEAR_RAT)) {
			urlRequisicao = Constantes.URL_DESBLOQUEAR_RAT;
		}
		ClienteHttp clienteHttp = new ClienteHttp(urlRequisicao, "GET", true);
		clienteHttp.addParametro("CodRegistro", usuario.getCodRegistro());
		clienteHttp.addParametro("release", Constantes.getVersaoAplicativo(contexto));
		clienteHttp.addParametro("numero_rat", numeroRat);
		clienteHttp.addParametro("codtecnico", codtecnico);
		clienteHttp.addParametro("imei", imei);
		
		int statusRequisicao;
		int numeroTentativas = 0;
		// Repete a requisição enquanto o tempo esgotar (408), até 5 tentativas
		do {
			numeroTentativas++;
			clienteHttp.executar();
			statusRequisicao = clienteHttp.getStatus();
		} while (numeroTentativas < 5 && statusRequisicao == 408);
		
		return clienteHttp;
	}
	
	/**
	 * Posts CodRegistro, version, username, the password passed through Criptografia as in the
	 * login, and the given IMEI to the logoff URL. It retries like the other overloads and
	 * publishes no progress.
	 */
	private ClienteHttp enviaRequisicao(String imei) {
		String urlRequisicao = Constantes.URL_LOGOFF;
		ClienteHttp clienteHttp = new ClienteHttp(urlRequisicao, "POST", true);
		clienteHttp.addParametro("CodRegistro", usuario.getCodRegistro());
		clienteHttp.addParametro("release", Constantes.getVersaoAplicativo(contexto));
		clienteHttp.addParametro("username", usuario.getUsername());
		clienteHttp.addParametro("password", Criptografia.criptografar(usuario.getPassword()));
		clienteHttp.addParametro("imei", imei);

		int statusRequisicao;
		int numeroTentativas = 0;
		// Repete a requisição enquanto o tempo esgotar (408), até 5 tentativas
		do {
			numeroTentativas++;
			clienteHttp.executar();
			statusRequisicao = clienteHttp.getStatus();
		} while (numeroTentativas < 5 && statusRequisicao == 408);
		
		return clienteHttp;
	}

	/**
	 * Turns a request type and a 0-based page index into a percentage: the position's share of 100
	 * plus one point per page. For cliente, position 3 at page index 2, (int)(100 / 23.0 × 4) = 17
	 * plus 2 gives 19. Results above 100 are cut to 100.
	 */
	private int gerarProgressoTipoRequisicao(String tipoRequisicao, int NumeroVezesExecutadoWebService) {
		// Kept as a double so that 100 / tamanhoTotal keeps its fraction. With integer division
		// the step would be 100 / 23 = 4, and the last position would reach only 92.
		double tamanhoTotal = tiposRequisicaoPosicao.size(); 
		Integer numero = tiposRequisicaoPosicao.get(tipoRequisicao);
		int numeroTipoRequisicao = (numero != null ? numero : 0);
		int retorno = (int) ((100 / tamanhoTotal) * (numeroTipoRequisicao + 1)) + NumeroVezesExecutadoWebService;
		return (retorno > 100 ? 100 : retorno);
	}
	
	/**
	 * Publica o tamanho total da importação para a tela
	 */
	private void publishTamanho(int tamanho) {
		// Stored even in background mode, because it is the reference publishProgresso compares
		// against.
		tamanhoAtual = tamanho;
		if (!importacaoBackground) {
			publishProgress(String.format("%s%d", MSG_CONTROLE_TAMANHO_TOTAL, tamanho));
		}
	}
	
	/**
	 * Publica o término da importação para a tela
	 */
	private void publishFimProgresso() {
		if (!importacaoBackground) {
			publishProgress(MSG_CONTROLE_FIM_IMPORTACAO);
		}
	}
	
	/**
	 * Publica o progresso da importação para a tela
	 */
	private void publishProgresso(int progresso) {
		// For example, with a 20 MB heap and a total of 250, the values 10, 20 and so on up to 250
		// are sent and 37 is dropped. At 16 MB or less only multiples of 50 and the total go out.
		// In the login step, where the total is 100, a 16 MB heap drops 20, 40 and 80 and shows
		// only 100.
		if (!importacaoBackground) {
			if (progresso == tamanhoAtual         // O progresso é o tamanho total 
					|| (memoriaHeap > 24) ||      // ou a memória heap é alta 
					(memoriaHeap > 16 && memoriaHeap <= 24 && (progresso % 10 == 0)) || // ou a memória está na média e o progresso esta multiplo de 10
					(memoriaHeap <= 16 && (progresso % 50 == 0))) {	// ou a memória está baixa e o progresso está multiplo de 50
				publishProgress(String.format("%s%d", MSG_CONTROLE_PROGRESSO_IMPORTACAO, progresso));
			}
		}
	}
	
	/**
	 * Runs only after a successful login, so codigoResposta is 200 here. A 200 reply appends its
	 * raw body to the summary, and anything else appends a fixed server-error text. That text is
	 * the whole result the screen gets through terminouExecucao.
	 */
	private void verificarRatBloqueado(String numeroRat, String codtecnico, String imei) {
		ClienteHttp clienteHttp = enviaRequisicao(VERIFICACAO_RAT_BLOQUEADO, numeroRat, codtecnico, imei);
		int statusRequisicao = clienteHttp.getStatus();
		if (statusRequisicao == 200) {
			try {
				// An IOException while reading the body is printed, and the error text is appended
				// then.
				mensagemFinal.append(clienteHttp.getTextoResposta());
			} catch (IOException e) {
				e.printStackTrace();
				mensagemFinal.append("Erro interno de servidor");
			}
		} else {
			mensagemFinal.append("Erro interno de servidor");
		}
	}

	/**
	 * Same handling as verificarRatBloqueado, against the lock URL. Only the reply text tells the
	 * screen whether the lock took effect.
	 */
	private void bloquearRat(String numeroRat, String codtecnico, String imei) {
		ClienteHttp clienteHttp = enviaRequisicao(BLOQUEAR_RAT, numeroRat, codtecnico, imei);
		int statusRequisicao = clienteHttp.getStatus();
		if (statusRequisicao == 200) {
			try {
				mensagemFinal.append(clienteHttp.getTextoResposta());
			} catch (IOException e) {
				e.printStackTrace();
				mensagemFinal.append("Erro interno de servidor");
			}
		} else {
			mensagemFinal.append("Erro interno de servidor");
		}
	}
	
	/**
	 * Same handling as verificarRatBloqueado, against the unlock URL.
	 */
	private void desbloquearRat(String numeroRat, String codtecnico, String imei) {
		ClienteHttp clienteHttp = enviaRequisicao(DESBLOQUEAR_RAT, numeroRat, codtecnico, imei);
		int statusRequisicao = clienteHttp.getStatus();
		if (statusRequisicao == 200) {
			try {
				mensagemFinal.append(clienteHttp.getTextoResposta());
			} catch (IOException e) {
				e.printStackTrace();
				mensagemFinal.append("Erro interno de servidor");
			}
		} else {
			mensagemFinal.append("Erro interno de servidor");
		}
	}

	/**
	 * Runs without a login step. Nothing in this path assigns codigoResposta, so the screen
	 * receives 0 together with the reply text or the error text.
	 */
	private void logoff(String imei) {
		ClienteHttp clienteHttp = enviaRequisicao(imei);
		int statusRequisicao = clienteHttp.getStatus();
		if (statusRequisicao == 200) {
			try {
				mensagemFinal.append(clienteHttp.getTextoResposta());
			} catch (IOException e) {
				e.printStackTrace();
				mensagemFinal.append("Erro interno de servidor");
			}
		} else {
			mensagemFinal.append("Erro interno de servidor");
		}
	}
	
	@Override
	protected Integer doInBackground(String... strings) {
		if (modoImportacao.equalsIgnoreCase(LOGOFF)) {
			logoff(strings[0]);
		}
		else {
			// Only normal mode on screen announces the start. The RAT modes run without a start
			// line.
			if (!importacaoBackground && modoImportacao.equalsIgnoreCase(NORMAL)) publishProgress("Iniciando Importação");
			// In every mode except logoff, nothing below runs unless the login returns true.
			if (realizarAutenticacao()) {
		    	if (modoImportacao.equalsIgnoreCase(NORMAL)) {
					// The gravar methods return nothing, so each one starts whatever the previous
					// one met. An earlier failure shows only in the summary, and codigoResposta
					// reflects the last step.
					gravarManuTag();
					gravarAgendaTec();
					gravarEmpresa();
					gravarCliente();
					gravarEndereco();
					gravarClienteEndereco();
					gravarOsProced();
					gravarProcedim();
					gravarEquipcont();
					gravarPeriodi();
					gravarPecasrats();
					gravarCadDefeito();
					gravarCadVeic();
					gravarCadProd();
					gravarCadImposto();
					gravarCadProdImposto();
					gravarDadprod();
					gravarCadFunc();
					gravarCadObcl();
					gravarCadCida();
					gravarCDContr();
					gravarCadCTEquipa();
					gravarTpProced();
					gravarProcedCont();
					
					// The success line is added after the last step whatever statuses the steps
					// met.
					if (!importacaoBackground && modoImportacao.equalsIgnoreCase(NORMAL)) {
						publishProgress("Importação realizada com sucesso.", MSG_CONTROLE_MENSAGEM_FINAL);
					}
		    	} else if (modoImportacao.equalsIgnoreCase(VERIFICACAO_RAT_BLOQUEADO)) {
					verificarRatBloqueado(strings[0], strings[1], strings[2]);
				} else if (modoImportacao.equalsIgnoreCase(BLOQUEAR_RAT)) {
					bloquearRat(strings[0], strings[1], strings[2]);
				} else if (modoImportacao.equalsIgnoreCase(DESBLOQUEAR_RAT)) {
					desbloquearRat(strings[0], strings[1], strings[2]);
				}
		    } else if (codigoResposta != 510) {
				publishProgress("Importação falhou.", MSG_CONTROLE_MENSAGEM_FINAL);
			}
		}
		// The return value carries nothing, since onPostExecute reports codigoResposta instead.
		return null;
	}
	
}
