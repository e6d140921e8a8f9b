/*
 * Same task shape as Login, with the same dialog handling and callbacks, but doInBackground makes
 * no request and returns 0. So no progress is published, and onPostExecute reports 0 with a null
 * text and a null user.
 */
package br.com.symetor.ratencom.tarefa;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.repositorio.RepositorioConfigs;

public class Login2 extends AsyncTask<String, Integer, Integer> {
    private ProgressDialog progressDialog;
    private ILogin atividade;
    private Context contexto;
    private String textoResposta;
    private Usuario.JsonUsuario jsonUsuario;
    private Configs configs;

    public Login2(ILogin atividade, ProgressDialog progressDialog, Context contexto) {
        super();
        this.atividade = atividade;

        this.progressDialog = progressDialog;
        this.contexto = contexto;

        this.configs = (new RepositorioConfigs(contexto)).getConfigs();
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Integer doInBackground(String... argumentos) {
        // Nothing changes this value, so every run ends with status 0.
        int retorno = 0;

        return retorno;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        atividade.mostrarMensagem("Conectando ao Servidor...");
    }

    @Override
    protected void onPostExecute(Integer headerCode) {
        progressDialog.dismiss();

        atividade.terminouExecucao(textoResposta, headerCode, jsonUsuario);
    }

    /**
     * Declared separately from Login.ILogin; a screen must implement this type itself to be passed
     * to Login2, even though the methods match.
     */
    public interface ILogin {
        void comecouExecucao();
        void terminouExecucao(String resultado, int headerCode, Usuario.JsonUsuario jsonUsuario);
        void mostrarMensagem(String valor);
    }
}
