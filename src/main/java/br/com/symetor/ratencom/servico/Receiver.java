/*
 * Broadcast receiver that, on every broadcast, starts MyNewIntentService and then, only when
 * Conexao reports a connection, launches an Importacao with itself as the callback. Every
 * IImportacaoExportacao method here is empty, so nothing reported back through them reaches the
 * user.
 */
package br.com.symetor.ratencom.servico;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;

/**
 * Receptor que inicia o serviço e, havendo conexão, dispara a importação.
 */
public class Receiver extends BroadcastReceiver implements
		IImportacaoExportacao {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, MyNewIntentService.class);
		context.startService(i);

		if (Conexao.verificaConexao(context)) {
			Importacao importacao = new Importacao(this, context, true);
			// The thread pool executor lets this import run alongside other AsyncTasks instead of
			// waiting behind them on the default serial executor.
			importacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);			
		}

	}

	@Override
	public void sair() {

	}

	@Override
	public void envioBackup() {

	}

	@Override
	public void importacao() {

	}

	@Override
	public void exportacao() {

	}

	@Override
	public void comecouExecucao() {

	}

	@Override
	public void mostrarMensagem(String mensagem) {

	}

	@Override
	public void terminouExecucao(String textoresposta, boolean resultado,
			int header) {

	}

}
