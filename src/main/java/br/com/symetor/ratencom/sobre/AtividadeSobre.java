/*
 * About screen showing the app version, device IMEI and Android release, with the shared side menu
 * built from the stored user. It is also the IImportacaoExportacao callback: importacao,
 * exportacao, envioBackup and sair each record a mode in modoImportacaoExportacao and create
 * dialogoProcesso before launching a background task. comecouExecucao, mostrarMensagem and
 * terminouExecucao then read that dialog and mode, so they need one of those start methods to have
 * run first.
 */
package br.com.symetor.ratencom.sobre;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.TelaNotificacao;

/**
 * Tela que exibe as informações sobre o aplicativo.
 */
public class AtividadeSobre extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener,
		IImportacaoExportacao {

	/**
	 * Values kept in modoImportacaoExportacao; terminouExecucao uses them to choose the result
	 * message, and LOGOFF to close all activities whatever the header.
	 */
	private static final int IMPORTACAO = 0, EXPORTACAO = 1, BACKUP = 7, LOGOFF = 8;
	private ProgressDialog dialogoProcesso;
	/**
	 * Starts as IMPORTACAO and is overwritten by each start method before its task runs.
	 */
	private int modoImportacaoExportacao = IMPORTACAO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atividade_sobre);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The "(Offline)" suffix reflects the connection only when the screen is created; the
		// title is not updated afterwards.
		if (!Conexao.verificaConexao(this)) {
			setTitle(String.format("%s (Offline)",
					getString(R.string.title_activity_atividade_sobre)));
		} else {
			setTitle(R.string.title_activity_atividade_sobre);
		}
		// getUsuario returns null when the Usuario table is empty, and fills a blank company code
		// from the first Empresa before the menu uses it.
		MenuLateral.criarMenuLateral(this, this, toolbar,
				new RepositorioUsuario(this).getUsuario(),
				10);
		TextView textViewVersao = findViewById(R.id.atividade_sobre_texto_versao);
		TextView textViewIMEI = findViewById(R.id.atividade_sobre_texto_imei);
		TextView textViewVersaoAndroid = findViewById(R.id.atividade_sobre_texto_versao_android);

		textViewVersao.setText(String.format("Versão: %s",
				Constantes.getVersaoAplicativo(this)));
		textViewIMEI.setText(String.format("IMEI: %s",
				Constantes.getImeiAparelho(this)));
		textViewVersaoAndroid.setText(String.format("Versão Android: %s",
				Build.VERSION.RELEASE));
	}

	/**
	 * Highlights the pressed button and restores its border after 300 ms, but finish() is called
	 * at once, so the screen starts closing while the highlight shows. A null view skips the
	 * effect and only closes.
	 */
	@SuppressWarnings("deprecation")
	public void voltar(final View view) {

		if (view != null) {
			view.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.borda_botao_clique_branco));
			new Handler().postDelayed(new Runnable() {

				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.borda_botao_voltar));
				}
			}, 300);
		}

		finish();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open side drawer; only with the drawer already closed does it leave
		// the screen.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.atividade_sobre, menu);
		return true;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Any drawer item only closes the drawer here; the selected item itself triggers nothing.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);

		return true;
	}

	@Override
	public void importacao() {
		// Mode and dialog are replaced before the connection check, so they change even when no
		// task is started.
		modoImportacaoExportacao = IMPORTACAO;
		dialogoProcesso = new ProgressDialog(this);
		dialogoProcesso.setMessage("Começando a Importação...");
		// The horizontal style lets the values sent to mostrarMensagem show as a progress bar.
		dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialogoProcesso.setCancelable(false);

		if (Conexao.verificaConexao(this)) {
			Importacao importacao = new Importacao(this);
			importacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Toast.makeText(this, "Não há conexão com a internet",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void exportacao() {
		modoImportacaoExportacao = EXPORTACAO;
		dialogoProcesso = new ProgressDialog(this);
		// No horizontal style is set, so the dialog keeps the default spinner style and size or
		// progress values from mostrarMensagem show no bar.
		dialogoProcesso.setMessage("Começando a Exportação...");
		dialogoProcesso.setCancelable(false);

		if (Conexao.verificaConexao(this)) {
			Exportacao exportacao = new Exportacao(this);
			exportacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Toast.makeText(this, "Não há conexão com a internet",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void sair() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher)
				.setTitle("RAT-Encom")
				.setMessage("Deseja sair do RAT-Encom?")
				.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stored login, password and the preference flag are cleared before any
						// server call, so they stay cleared whether the logoff request succeeds,
						// fails or is skipped offline.
						MenuLateral.addPreferencia("login", "");
						MenuLateral.addPreferencia("senha", "");
						MenuLateral.addPreferencia("rat_encom_preferencia", "0");

						// LOGOFF makes terminouExecucao close all activities whatever header the
						// task reports.
						modoImportacaoExportacao = LOGOFF;
						dialogoProcesso = new ProgressDialog(
								AtividadeSobre.this);
						dialogoProcesso.setMessage("Fazendo logoff...");
						dialogoProcesso
								.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						dialogoProcesso.setCancelable(false);

						if (Conexao.verificaConexao(AtividadeSobre.this)) {
							Importacao importacao = new Importacao(
									AtividadeSobre.this, "logoff");
							// The task gets "logoff" in its constructor and the device IMEI as its
							// execution argument.
							importacao
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											Constantes
													.getImeiAparelho(AtividadeSobre.this));
						} else {
							Toast.makeText(AtividadeSobre.this,
									"Não há conexão com a internet",
									Toast.LENGTH_LONG).show();
							// Offline, the logoff skips the server and closes all activities at
							// once.
							MenuLateral.finalizarTodasActivitys(AtividadeSobre.this);
						}

					}
				})
				.setNegativeButton("Não", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

					}
				});

		builder.show();
	}

	@Override
	public void envioBackup() {
		// BACKUP reuses the export message and export task; in terminouExecucao only its success
		// toast differs.
		modoImportacaoExportacao = BACKUP;
		dialogoProcesso = new ProgressDialog(this);
		dialogoProcesso.setMessage("Começando a Exportação...");
		dialogoProcesso.setCancelable(false);

		if (Conexao.verificaConexao(this)) {
			Exportacao exportacao = new Exportacao(this, false, true);
			exportacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Toast.makeText(this, "Não há conexão com a internet",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void comecouExecucao() {
		// Shows the dialog once; further calls while it is visible do nothing.
		if (!dialogoProcesso.isShowing()) {
			dialogoProcesso.show();
		}

	}

	@Override
	public void mostrarMensagem(String mensagem) {
		// Messages use a small protocol: "{TAMANHO}=n" sets the maximum and resets progress,
		// "{FIM}" fills the bar, "{PROGRESSO}=n" moves it, and any other text replaces the dialog
		// message. For example "{TAMANHO}=40" then "{PROGRESSO}=10" shows 10 of 40.
		if (mensagem.startsWith("{TAMANHO}=")) {
			// A non-numeric size is not caught here, so Integer.parseInt throws
			// NumberFormatException to the caller.
			int tamanho = Integer.parseInt(mensagem.replace(
					"{TAMANHO}=", ""));
			dialogoProcesso.setMax(tamanho);
			dialogoProcesso.setProgress(0);
		} else if (mensagem.equals("{FIM}")) {
			dialogoProcesso.setProgress(dialogoProcesso.getMax());
		} else if (mensagem.startsWith("{PROGRESSO}=")) {
			try {
				int progresso = Integer.parseInt(mensagem.replace(
						"{PROGRESSO}=", ""));
				// Values above the maximum are ignored, not clamped: with a maximum of 40,
				// "{PROGRESSO}=45" leaves the bar where it was.
				if (progresso <= dialogoProcesso.getMax()) {
					dialogoProcesso.setProgress(progresso);
				}
			} catch (NumberFormatException nfe) {
				// A malformed progress value is only logged; the bar keeps its previous position.
				Log.d("mostrarMensagem erro", nfe.getMessage());
			}
		} else {
			dialogoProcesso.setMessage(mensagem);
		}

	}

	@Override
	public void terminouExecucao(String textoresposta, boolean result,
			int header) {
		// The dialog is dismissed in every case before the mode and header decide what to show.
		dialogoProcesso.dismiss();

		// Logoff is checked before the header, so even an error response ends in closing all
		// activities.
		if (modoImportacaoExportacao == LOGOFF) {
			MenuLateral.finalizarTodasActivitys(this);
		} else if (header == HttpURLConnection.HTTP_OK) {
			// On HTTP 200 the mode picks the toast: IMPORTACAO, then BACKUP, and any other mode,
			// in practice EXPORTACAO, gets the export message.
			if (modoImportacaoExportacao == IMPORTACAO) {
				Toast.makeText(this, "Importação realizada com sucesso",
						Toast.LENGTH_LONG).show();
			} else {
				if(modoImportacaoExportacao == BACKUP){
					Toast.makeText(this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(this,
							"Rats assinados exportados com sucesso.",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (header == HttpURLConnection.HTTP_FORBIDDEN) {
			// HTTP 403 opens a notification screen asking for an update instead of a toast.
			TelaNotificacao
					.criarTelaNotificacao(
							this,
							"Sua versão do Rat-Encom está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
		} else if (header == HttpURLConnection.HTTP_INTERNAL_ERROR || header == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
			// HTTP 500 and 501 both give the same server-error toast.
			Toast.makeText(this, "Erro interno do servidor", Toast.LENGTH_LONG)
					.show();
		} else if (header == HttpURLConnection.HTTP_UNAUTHORIZED) {
			Toast.makeText(this,
					"Faça login para poder realizar esta operação.",
					Toast.LENGTH_LONG).show();
		} else if (header == -1) {
			// Negative headers are not HTTP statuses: -1 shows that there is no data to export and
			// -2 that the server is down.
			Toast.makeText(this, "Não há dados para serem exportados",
					Toast.LENGTH_LONG).show();
		} else if (header == -2) {
			Toast.makeText(this, "O servidor está fora do ar",
					Toast.LENGTH_LONG).show();
		} else if (header == 510) {
			// Status 510 opens a notification screen saying the same login is in use elsewhere.
			TelaNotificacao
					.criarTelaNotificacao(
							this,
							"Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
		} else {
			// Any other header falls back to showing the response text returned by the task.
			Toast.makeText(this, textoresposta, Toast.LENGTH_LONG).show();
		}

	}
}
