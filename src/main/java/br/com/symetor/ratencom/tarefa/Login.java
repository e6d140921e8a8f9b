/*
 * Logs a user in off the main thread: doInBackground posts the app release, username, password and
 * IMEI to the login URL, retrying while the server answers 408. A 200 response is parsed into a
 * JsonUsuario and, when no configs are stored yet, seeds them from the first returned user. Other
 * statuses keep the response text, and read or parse failures become -2. onPostExecute closes the
 * progress dialog and passes the text, status and user to ILogin.
 */
package br.com.symetor.ratencom.tarefa;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ParseException;
import android.os.AsyncTask;

import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.ClienteHttp;
import br.com.symetor.ratencom.repositorio.RepositorioConfigs;
import br.com.symetor.ratencom.util.Constantes;

import java.io.IOException;

public class Login extends AsyncTask<String, Integer, Integer> {
    private ProgressDialog progressDialog;
    private ILogin atividade;
    private Context contexto;
    /**
     * Empty after a 200, server text otherwise; stays null when the call fails before it is set.
     */
    private String textoResposta;
    private Usuario.JsonUsuario jsonUsuario;
    private Configs configs;

    public Login(ILogin atividade, ProgressDialog progressDialog, Context contexto) {
        super();
        this.atividade = atividade;

        this.progressDialog = progressDialog;
        this.contexto = contexto;

        // Loaded once here; null means nothing is stored yet, which triggers the first-login setup
        // in doInBackground.
        this.configs = (new RepositorioConfigs(contexto)).getConfigs();
    }

    @Override
    protected void onPreExecute() {
        // A dialog that cannot be shown is only logged; the login still runs.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Integer doInBackground(String... argumentos) {
        // Expects at least three arguments in this order: username, password, IMEI.
        String username = argumentos[0],
                password = argumentos[1],
                imei = argumentos[2];
        String release = Constantes.getVersaoAplicativo(contexto);

        ClienteHttp clienteHttp = new ClienteHttp(Constantes.URL_LOGIN, "POST", false);
        clienteHttp.addParametro("release", release);
        clienteHttp.addParametro("username", username);
        clienteHttp.addParametro("password", password);
        clienteHttp.addParametro("imei", imei);

        int tentativas = 0;
        int statusCode;

        // Up to five attempts: a 408 on attempts 1 to 4 repeats the request, while a fifth 408
        // ends the loop and is returned as the status. Each attempt publishes its number.
        do {
            publishProgress(++tentativas);

            clienteHttp.executar();
            statusCode = clienteHttp.getStatus();
        } while (tentativas < 5 && statusCode == 408);

        try {
            if (statusCode == 200) {
                jsonUsuario = (Usuario.JsonUsuario) clienteHttp.obterJson(Usuario.JsonUsuario.class);
                // A body that could not be read or parsed is reported as -2, not as a login.
                if (jsonUsuario == null) {
                    return -2;
                }

                textoResposta = "";

                if (configs == null) {
                    Configs configs = new Configs();
                    // Takes the codes from the first user in the response and a sync time of 60;
                    // this local object, not the field, is what gets saved.
                    configs.setCodRegistro(jsonUsuario.getUsuarios()[0].getCodRegistro());
                    configs.setCodEmpresa(jsonUsuario.getUsuarios()[0].getCodEmpresa());
                    configs.setTempoSincronizacao(60);

                    (new RepositorioConfigs(contexto)).insertOrUpdate(configs);
                }
            } else {
                // Reading the error body can throw NullPointerException, which is reported as -2.
                try {
                    textoResposta = clienteHttp.getTextoResposta();
                } catch (NullPointerException e) {
                    statusCode = -2;
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            statusCode = -2;
            e.printStackTrace();
        } catch (ParseException e) {
            statusCode = -2;
            e.printStackTrace();
        } catch (NullPointerException e) {
            statusCode = -2;
            e.printStackTrace();
        }

        return statusCode;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // The attempt number is ignored; every attempt shows the same text.
        atividade.mostrarMensagem("Conectando ao Servidor...");
    }

    @Override
    protected void onPostExecute(Integer headerCode) {
        progressDialog.dismiss();

        atividade.terminouExecucao(textoResposta, headerCode, jsonUsuario);
    }

    public interface ILogin {
        void comecouExecucao();
        void terminouExecucao(String resultado, int headerCode, Usuario.JsonUsuario jsonUsuario);
        void mostrarMensagem(String valor);
    }
}
