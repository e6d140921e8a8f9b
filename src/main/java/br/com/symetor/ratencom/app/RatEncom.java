/*
 * Runs the login screen. onCreate wires the views and shows "(Offline)" in the title when there is
 * no connection. It also pre-fills the login when the "login_automatico" preference is "1" and,
 * from API 23 on, asks for storage and phone-state permissions. A tap on the login button runs
 * login(), which waits 300 ms, checks the fields and then either starts the Login async task
 * (online) or checks the stored encrypted password (offline). The task reports back through
 * comecouExecucao, mostrarMensagem and terminouExecucao, which share the dialogoProcesso and
 * btnBloqueado fields with login(). On success the stored user and preferences are replaced and
 * the "atividade_inicial" activity is started.
 */
package br.com.symetor.ratencom.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.repositorio.RepositorioConfigs;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.servico.Receiver;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Login;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Criptografia;
import br.com.symetor.ratencom.util.Preferencias;
import br.com.symetor.ratencom.util.TelaNotificacao;

/**
 * Activity da tela de login do aplicativo. Faz o login online ou offline e carrega a activity inicial.
 */
public class RatEncom extends AppCompatActivity implements Login.ILogin, IImportacaoExportacao
{
    //VARIÁVEIS
    private EditText campoLogin;
    private EditText campoSenha;
    /**
     * A new dialog is created for each online attempt in login(), before the task starts.
     * comecouExecucao and mostrarMensagem use it, so they depend on that order.
     */
    private ProgressDialog dialogoProcesso;
    private TextView textoImei;
    private Preferencias preferencias;
    private AppCompatCheckBox memorizarSenha;
    private Configs configs;
    /**
     * Set to true when an attempt passes the permission check. Set back to false when a field is
     * empty, after the offline check, or at the end of terminouExecucao. While it is true, further
     * taps do nothing.
     */
    private boolean btnBloqueado;
    /**
     * Request code passed to requestPermissions along with PERMISSIONS_STORAGE.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * All three permissions are requested together. READ_PHONE_STATE is included because the IMEI
     * is shown on screen and sent with each online login.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    //EVENTOS

    /**
     * - Ao criar a activity é feita as ligações entre as interfaces do app e o código;
     * @param savedInstanceState Uma referência para um estado salvo, caso seja nulo não há estado salvo
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atividade_ratencom);
        //INICIALIZANDO VARIÁVEIS
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titulo = toolbar.findViewById(R.id.toolbar_title);
        TextView textoVersao = findViewById(R.id.texto_versao);
        textoImei = findViewById(R.id.texto_imei);

        // The connection is checked only once here, so the title is not updated if connectivity
        // changes while the screen is open.
        if (!Conexao.verificaConexao(this))
            titulo.setText(String.format("%s (Offline)", getString(R.string.app_name)));
        else
            titulo.setText(R.string.app_name);

        textoVersao.setText(String.format("Versão: %s", Constantes.getVersaoAplicativo(this)));

        //ELEMENTOS DA VIEW
        campoLogin = findViewById(R.id.atividade_inicial_campo_login);
        campoSenha = findViewById(R.id.atividade_inicial_campo_senha);
        memorizarSenha = findViewById(R.id.atividade_inicial_checkbox_memorizar);

        // Holds a single state entry, so the checkbox is tinted vermelho1 while it is enabled.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled},
                },
                new int[]{getResources().getColor(R.color.vermelho1)}
        );

        memorizarSenha.setSupportButtonTintList(colorStateList);

        preferencias = new Preferencias(this);

        // The checkbox state saved by terminouExecucao comes back here as "1" or "0". Only the
        // login is filled in; the password must still be typed, so focus moves to the password
        // field.
        String loginAutomatico = preferencias.getPreferencia("login_automatico");

        if (loginAutomatico.equalsIgnoreCase("1"))
        {
            campoLogin.setText(preferencias.getPreferencia("login"));
            memorizarSenha.setChecked(true);
            campoSenha.requestFocus();
        }

        // Build.VERSION.SDK is the API level as a string. Runtime permission requests apply from
        // level 23 on.
        if(Integer.parseInt(Build.VERSION.SDK) >= 23)
            verifyStoragePermissions(this);

        btnBloqueado = false;

        textoImei.setText(String.format("IMEI: %s", Constantes.getImeiAparelho(this)));
    }

    /**
     * Returns true only when read, write and phone-state permissions are all granted; in that case
     * it also refreshes the IMEI label. Otherwise it shows a notice whose Runnable requests the
     * permissions and returns false, which stops the current login tap.
     */
    public boolean verifyStoragePermissions(final Activity activity)
    {
        // Verifica as permissões de leitura, escrita e de acesso aos dados do telefone
        int permissionRead = Build.VERSION.SDK_INT >= 16 ? ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) : PackageManager.PERMISSION_GRANTED;
        // Below API 16 the read permission did not exist separately, so it counts as granted.
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionLeituraImei = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);

        if (permissionRead != PackageManager.PERMISSION_GRANTED ||
                permissionWrite != PackageManager.PERMISSION_GRANTED ||
                permissionLeituraImei != PackageManager.PERMISSION_GRANTED)
        {
            TelaNotificacao.criarTelaNotificacao(this, "Para o funcionamento do RAT-Encom é necessário aceitar as permissoes para acesso aos dados do telefone e armazenamento.", new Runnable()
            {
                @Override
                public void run()
                {
                    ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                }
            });

            return false;
        }
        else
        {
            textoImei.setText(String.format("IMEI: %s", Constantes.getImeiAparelho(this)));
            return true;
        }
    }

    /**
     * Does nothing when pView is null. The pressed background is shown at once, and the real work
     * runs 300 ms later on the main thread through a Handler.
     */
    public void login(final View pView)
    {
        if(pView != null)
        {
            pView.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_login_clique));

            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    pView.setBackgroundDrawable(getResources().getDrawable(R.color.vermelho1));

                    // The permission check runs first, so a tap that only brings up the permission
                    // notice never sets the lock.
                    if (verifyStoragePermissions(RatEncom.this) && !btnBloqueado)
                    {
                        btnBloqueado = true;

                        String login = campoLogin.getText().toString();
                        // The password is uppercased before encryption only for the online
                        // request.
                        String senha = campoSenha.getText().toString().toUpperCase();

                        // equalsIgnoreCase("") only catches empty text; a value made of spaces
                        // passes. Each error branch clears the lock so the user can try again.
                        if (login.equalsIgnoreCase(""))
                        {
                            campoLogin.setError("Forneça um login válido");
                            btnBloqueado = false;
                        }
                        else if (senha.equalsIgnoreCase(""))
                        {
                            campoSenha.setError("Forneça uma senha válida");
                            btnBloqueado = false;
                        }
                        else
                        {
                            String senhaCripto = Criptografia.criptografar(senha);

                            dialogoProcesso = new ProgressDialog(RatEncom.this);
                            dialogoProcesso.setMessage("Verificando Login...");
                            dialogoProcesso.setCancelable(false);

                            // Before an online attempt, any alarm aimed at Receiver with request
                            // code 1 is cancelled. FLAG_CANCEL_CURRENT also cancels an existing
                            // matching PendingIntent before building this one.
                            if (Conexao.verificaConexao(RatEncom.this))
                            {
                                Intent myIntent = new Intent(getApplicationContext(), Receiver.class);
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(RatEncom.this, 1, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                alarmManager.cancel(pendingIntent);

                                Login tarefa = new Login(RatEncom.this, dialogoProcesso, getApplicationContext());
                                // Sends the login, the encrypted password and the IMEI.
                                // THREAD_POOL_EXECUTOR lets the task run in parallel with other
                                // AsyncTasks. The lock stays set until terminouExecucao clears it.
                                tarefa.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, login, senhaCripto, Constantes.getImeiAparelho(RatEncom.this));
                            }
                            else
                            {
                                loginOffline();
                                // The offline check runs synchronously, so the lock can be
                                // released straight away.
                                btnBloqueado = false;
                            }
                        }
                    }
                }
            }, 300);
        }    }

    /**
     * Ao pressionar o botão voltar, caso o drawer esteja visível; o drawer será fechado.
     * Caso contrário; o aplicativo irá finalizar
     */
    @Override
    public void onBackPressed()
    {
        // Expects the layout to contain drawer_layout. Without an open drawer, Back ends this
        // activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if(drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            finish();
    }

    /**
     * Evento disparado ao iniciar o AsyncTask para verificar os dados do login
     */
    @Override
    public void comecouExecucao()
    {
        dialogoProcesso.show();
    }

    /**
     * Evento disparado para informar o andamento do processo
     * @param pMensagem A mensagem a ser mostrada na activity
     */
    @Override
    public void mostrarMensagem(String pMensagem)
    {
        dialogoProcesso.setMessage(pMensagem);
    }

    /**
     * Evento disparado ao final do processo de verificação do login.
     * Se o login for válido, carrega a activity inicial, caso contrário, informa o erro ao usuário
     * @param pTextoResposta A resposta devolvida pelo servidor
     * @param pHeaderCode O código HTTP de retorno do servidor
     */

    //EVENTO DISPARADO QUANDO FINALIZA A VERIFICAÇÃO DO LOGIN
    @Override
    public void terminouExecucao(String pTextoResposta, int pHeaderCode, Usuario.JsonUsuario pJsonUsuario)
    {
    	/*CASO A EXECUÇÃO DO WS SEJA FINALIZADA COM SUCESSO*/
        if(pHeaderCode == 200)
        {
            //SE O SERVIDOR RETORNOU USUÁRIOS, SUBSTITUI OS ARMAZENADOS PELO PRIMEIRO RETORNADO
            if (pJsonUsuario.getUsuarios().length > 0)
            {
                // All stored users are deleted, then only the first user in the response is
                // inserted.
                RepositorioUsuario usuario = new RepositorioUsuario(RatEncom.this);
                usuario.deleteTudo();

                usuario.insert(pJsonUsuario.getUsuarios()[0]);

                // The login is saved whether or not the checkbox is ticked. onCreate uses it only
                // when "login_automatico" is "1".
                preferencias.setPreferencia("login", campoLogin.getText().toString());

                // The offline password is encrypted from the field text as typed. loginOffline
                // encrypts the field the same way, so both places must change together.
                preferencias.setPreferencia("senha_offiline", Criptografia.criptografar(campoSenha.getText().toString()));

                if(memorizarSenha.isChecked())
                    preferencias.setPreferencia("login_automatico", "1");
                else
                    preferencias.setPreferencia("login_automatico", "0");

                //CARREGA AS CONFIGURAÇÕES
                RepositorioConfigs repositorioConfigs = new RepositorioConfigs(this);

                // The settings are read into the field before the next screen opens.
                configs = repositorioConfigs.getConfigs();

                //CARREGA A PRÓXIMA ACTIVITY
                Intent inicial = new Intent("atividade_inicial");
                // Starts the next screen through an implicit intent with the action
                // "atividade_inicial". This activity is not finished, so Back returns to the login
                // screen.
                startActivity(inicial);
            }
            else
                campoSenha.setError("Usuário removido do sistema");
        }
        else if(pHeaderCode == 401)
        {
            // A 401 whose text contains "401" means the user is signed in on another device. The
            // text is split on "-" and the second piece is shown as that device's IMEI, so
            // "401-123" shows "Imei 123". Any other 401 means bad credentials.
            if(pTextoResposta.contains("401"))
            {
                String[] resultado = pTextoResposta.split("-");

                TelaNotificacao.criarTelaNotificacao(RatEncom.this, String.format("Usuário em uso em outro dispositivo. Imei %s.", resultado[1]));
            }
            else
                //CASO A AUTENTICAÇÃO SEJA INVÁLIDA, INFORMA AO USUÁRIO
                campoSenha.setError("Login ou senha inválido");
        }
        else if(pHeaderCode == 501)
            campoSenha.setError("Não há dados da empresa deste usuário");
        else if(pHeaderCode == 403)
            TelaNotificacao.criarTelaNotificacao(this, "Sua versão do Rat-Encom está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
        else if(pHeaderCode == -2)
        {
            // -2 is the code the task reports for an unreachable server.
            Toast toast = Toast.makeText(this, "O servidor está fora do ar", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(pTextoResposta.contains("NAO_HA_DADOS"))
        {
            //CASO O SERVIDOR INFORME QUE NÃO HÁ DADOS DA EMPRESA
            Toast toast = Toast.makeText(this, "Não há dados da empresa deste usuário", Toast.LENGTH_LONG);
            // Codes not matched above are told apart only by the response text: text containing
            // "NAO_HA_DADOS" gets the no-company-data message, and anything else gets the generic
            // server error.
            toast.show();
        }
        else
        {
            Toast toast = Toast.makeText(this, "Erro interno do servidor", Toast.LENGTH_LONG);
            toast.show();
        }

        // Reached after every outcome, so the button is always released once the task reports
        // back.
        btnBloqueado = false;
    }

    /**
     * Works from local data only. It needs a user saved by an earlier successful online login. The
     * encrypted typed password is compared, ignoring case, with the stored "senha_offiline" value.
     */
    private void loginOffline()
    {
        Usuario usuario = new RepositorioUsuario(this).getUsuario();

        boolean loginValido = false;

        if (usuario == null)
        {
            // When no user is stored, loginValido stays false, so the password error is also set
            // below.
            Toast.makeText(this, "Não há conexão com a internet.", Toast.LENGTH_LONG).show();
        }
        else if (!preferencias.getPreferencia("senha_offiline").equalsIgnoreCase("ERRO") &&
                Criptografia.criptografar(campoSenha.getText().toString()).equalsIgnoreCase(preferencias.getPreferencia("senha_offiline")))
        {
            loginValido = true;
        }

        if (loginValido)
        {
            //CARREGA AS CONFIGURAÇÕES
            RepositorioConfigs repositorioConfigs = new RepositorioConfigs(this);

            configs = repositorioConfigs.getConfigs();

            // Opens the same next screen as a successful online login.
            Intent inicial = new Intent("atividade_inicial");
            startActivity(inicial);
        }
        else
            campoSenha.setError("Login ou senha inválido");
    }

    /**
     * This screen does nothing when these IImportacaoExportacao callbacks or the three-argument
     * terminouExecucao are called.
     */
    @Override
    public void terminouExecucao(String pTextoResposta, boolean pSucesso, int pHeaderCode)
    {

    }

    @Override
    public void importacao()
    {

    }

    @Override
    public void exportacao()
    {

    }

    @Override
    public void envioBackup()
    {

    }

    @Override
    public void sair()
    {

    }

}
