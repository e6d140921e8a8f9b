/*
 * Main menu screen that greets the stored user, shows the app version and device IMEI, and routes
 * taps on its tiles to other screens, to import, export and backup tasks, to a code-gated settings
 * screen, or to logoff. Each tile handler shows a pressed drawable, waits 300 ms on a Handler,
 * restores the normal drawable and acts only if btnBloqueado is false. It then sets that flag so
 * further taps are ignored until onResume, a dialog cancel or a finished task clears it. Import,
 * export, backup and logoff each record a mode in modoImportacaoExportacao and build
 * dialogoProcesso before starting a task on the thread pool with this activity passed in. The
 * callbacks comecouExecucao, mostrarMensagem and terminouExecucao then drive that dialog and use
 * the mode to choose the closing action.
 */
package br.com.symetor.ratencom.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.TelaNotificacao;

import java.util.Date;

/**
 * Receives drawer item selections and the IImportacaoExportacao callbacks of the Importacao and
 * Exportacao tasks it starts with itself as argument.
 */
public class AtividadeInicial extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, IImportacaoExportacao {
    /**
     * Tap guard shared by every tile, the exit dialog and the task callbacks; true while something
     * started from this screen is pending. It is cleared in onResume, on dialog cancel or "Não",
     * when import or export finds no connection, and at the end of terminouExecucao for any mode
     * except 8.
     */
    private boolean btnBloqueado;
    /**
     * Operation that the current dialogoProcesso belongs to: 0 import, 1 export, 7 backup upload,
     * 8 logoff. Only terminouExecucao reads it, to pick the closing message or action.
     */
    private int modoImportacaoExportacao = 0;
    /**
     * Rebuilt by each operation before its task starts; the callbacks use it without a null check,
     * so they depend on importacao, exportacao, envioBackup or the logoff branch of sair having
     * run first.
     */
    private ProgressDialog dialogoProcesso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atividade_inicial);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Connectivity is checked once here, so the "(Offline)" suffix reflects the state at
        // creation and is not updated later.
        if (!Conexao.verificaConexao(this)) {
            setTitle(String.format("%s (Offline)", getString(R.string.app_name)));
        } else{
            setTitle(getString(R.string.app_name));
        }
        // The locally stored user feeds both the side menu and the greeting's first name.
        Usuario user = (new RepositorioUsuario(this)).getUsuario();
        MenuLateral.criarMenuLateral(this,this, toolbar,user);
        TextView txtTitulo = findViewById(R.id.atividade_inicial_texto_titulo);
        txtTitulo.setText(String.format("%s, escolha a sua opção", user.getFirstName()));
        TextView txtVersao = findViewById(R.id.texto_versao);
        String versao = ("Versão: " + Constantes.getVersaoAplicativo(this));
        txtVersao.setText(versao);
        TextView txtIMEI = findViewById(R.id.texto_imei);
        // The same IMEI lookup is sent to the server as the logoff task's argument in sair.
        String imei = Constantes.getImeiAparelho(this);
        txtIMEI.setText(String.format("IMEI: %s", imei));
    }

    /**
     * Opens the screen registered for action "atividade_rat" with TIPO_AGENDA 0;
     * abrirTelaAtendimento launches the same action with 1, so that extra alone tells the two
     * lists apart.
     */
    public void abrirTelaAgenda(final View componente){
        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
        // The guard is tested inside the delayed runnable, so two taps within 300 ms both schedule
        // a runnable but only the first one gets past the check and launches.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                        if(!btnBloqueado) {
                            // Set before startActivity and left true until onResume runs on
                            // return, which blocks a second launch while the new screen opens.
                            btnBloqueado = true;
                            Intent atividadeRat = new Intent("atividade_rat");
                            atividadeRat.putExtra("TIPO_AGENDA", 0);
                            startActivity(atividadeRat);
                        }
                    }
                }, 300
        );
    }
    public void abrirTelaAtendimento(final View componente){
        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                        if(!btnBloqueado) {
                            btnBloqueado = true;
                            Intent atividadeRat = new Intent("atividade_rat");
                            // Same action as the agenda tile; only TIPO_AGENDA differs (1 here).
                            atividadeRat.putExtra("TIPO_AGENDA", 1);
                            startActivity(atividadeRat);
                        }
                    }
                }, 300
        );
    }
    public void abrirTelaGerarRat(final View componente){
        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                        if(!btnBloqueado) {
                            btnBloqueado = true;
                            // Launched with no extras, unlike the two "atividade_rat" tiles.
                            Intent atividadeGerarRat = new Intent("atividade_gerar_rat");
                            startActivity(atividadeGerarRat);
                        }
                    }
                }, 300
        );
    }
    public void abrirTelaAssinaturas(final View componente){
        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                        if(!btnBloqueado) {
                            btnBloqueado = true;
                            Intent atividadeAssinarRat = new Intent("atividade_assinar_rats");
                            startActivity(atividadeAssinarRat);
                        }
                    }
                }, 300
        );
    }
    /**
     * Import tile; after the press effect it calls importacao, which releases the guard itself
     * when offline, otherwise terminouExecucao does.
     */
    public void imp(final View componente){
        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                        if(!btnBloqueado) {
                            btnBloqueado = true;
                            importacao();
                        }
                    }
                }, 300
        );
    }
    /**
     * Export tile; guard release follows the same path as imp, through exportacao or
     * terminouExecucao.
     */
    public void exp(final View componente){
        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                        if(!btnBloqueado) {
                            btnBloqueado = true;
                            exportacao();
                        }
                    }
                }, 300
        );
    }
    /**
     * Settings tile; shows a dialog asking for a numeric code and opens the settings screen only
     * when the code matches one derived from the current date.
     */
    public void abrirTelaConfiguracoes(final View componente){
        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                        if(!btnBloqueado) {
                            btnBloqueado = true;
                            LayoutInflater inflater = LayoutInflater.from(AtividadeInicial.this);
                            View view = inflater.inflate(R.layout.layout_dialogo_alerta_prompt_senha, null);
                            final EditText campoSenha;
                            campoSenha = view.findViewById(R.id.prompt_campo_senha);
                            final Button botaoOk;
                            botaoOk = view.findViewById(R.id.prompt_botao_ok);
                            final Button botaoVoltar;
                            botaoVoltar = view.findViewById(R.id.prompt_botao_voltar);
                            AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(AtividadeInicial.this);
                            alertDialog2.setView(view);
                            alertDialog2.setCancelable(true).setTitle("RAT-Encom");
                            // Back or an outside tap cancels the prompt without launching
                            // anything, so the guard must be released here.
                            alertDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    btnBloqueado = false;
                                }
                            });

                            final AlertDialog alertDialog = alertDialog2.create();
                            alertDialog.show();
                            botaoVoltar.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if(botaoVoltar!=null) {
                                        botaoVoltar.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                                        // alertDialog.cancel also fires the cancel listener above,
                                        // so the guard is cleared twice on this path, which is
                                        // harmless.
                                        new Handler().postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        alertDialog.cancel();
                                                        btnBloqueado = false;
                                                    }
                                                }, 300
                                        );
                                    }
                                }
                            });


                            botaoOk.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if(botaoOk!=null) {
                                        botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                                        new Handler().postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Restores the normal button look before checking,
                                                        // so a wrong code leaves the button usable for
                                                        // another try.
                                                        botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                                                        // Stays 0 when the field is empty or not an integer;
                                                        // the parse error is only printed.
                                                        int valor = 0;
                                                        try {
                                                            valor = Integer.parseInt(campoSenha.getText().toString());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        // Expected code is day + (getMes + 1) + last two
                                                        // digits of the year. For example, if getDia gives
                                                        // 9, getMes gives 3 and the year ends in 24, senha =
                                                        // 9 + 4 + 24 = 37.
                                                        int mes = Data.getMes(new Date())+1;
                                                        // substring(2, 4) takes the third and fourth
                                                        // characters of the decimal year, so it needs a year
                                                        // of at least four digits or it throws.
                                                        int ano = Integer.parseInt(String.valueOf(Data.getAno(new Date())).substring(2, 4));
                                                        int dia = Data.getDia(new Date());
                                                        int senha = (dia+mes+ano);
                                                        if (valor == senha) {
                                                            alertDialog.cancel();
                                                            Intent atividadeConfiguracoes = new Intent("atividade_configuracoes");
                                                            startActivity(atividadeConfiguracoes);
                                                        }else{
                                                            // On a wrong code the dialog stays open with an
                                                            // error on the field, letting the user retry.
                                                            campoSenha.setError("Senha inválida");
                                                        }
                                                        // Cleared on both outcomes; on success the settings
                                                        // screen is already being launched, and onResume
                                                        // will clear it again on return.
                                                        btnBloqueado = false;
                                                    }
                                                }, 300
                                        );
                                    }
                                }
                            });
                        }
                    }
                }, 300
        );
    }
    /**
     * Opens the about screen through action "atividade_sobre", with the usual press delay and
     * guard.
     */
    public void abrirTelaSobre(final View componente){
        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                        if(!btnBloqueado) {
                            btnBloqueado = true;
                            Intent atividadeSobre = new Intent("atividade_sobre");
                            startActivity(atividadeSobre);
                        }
                    }
                }, 300
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from a launched screen, releasing the guard
        // set by whichever tile was tapped.
        btnBloqueado = false;
    }

    /**
     * Exit tile; unlike the other tiles it checks the guard only inside sair, after the 300 ms
     * press effect.
     */
    public void botaoSair(final View componente){
        if(componente!=null) {
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial_clique));
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_tela_inicial));
                            sair();
                        }
                    }, 300
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it ask to leave.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            sair();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.atividade_inicial, menu);
        return true;
    }


    /**
     * The selected item is ignored; the drawer is closed and the event always reported as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void importacao() {
        // Mode set before the task starts so terminouExecucao reports an import.
        modoImportacaoExportacao = 0;
        // The dialog is configured but not shown here; comecouExecucao shows it once the task
        // signals it has started.
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Importação...");
        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogoProcesso.setCancelable(false);
        // With no connection no task runs and no callback will come, so the guard is released
        // right here.
        if (Conexao.verificaConexao(this)) {
            (new Importacao(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
            btnBloqueado = false;
        }
    }

    @Override
    public void exportacao() {
        // Mode 1 makes a successful result show the signed-RAT export message in terminouExecucao.
        modoImportacaoExportacao = 1;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogoProcesso.setCancelable(false);
        if (Conexao.verificaConexao(this)) {
            (new Exportacao(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
            btnBloqueado = false;
        }
    }

    @Override
    public void sair() {
        if (!btnBloqueado) {
            btnBloqueado = true;
            // Confirmation dialog; cancel, "Não" and "Sim" each end by clearing the guard that was
            // set just above.
            new android.app.AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_launcher)
                    .setTitle("RAT-Encom")
                    .setMessage("Deseja sair do RAT-Encom?")
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    btnBloqueado = false;
                                }
                            }
                    )
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stored login, password and the "rat_encom_preferencia" flag
                                    // are reset before contacting the server, so they are cleared
                                    // even if the logoff request fails.
                                    MenuLateral.addPreferencia("login", "");
                                    MenuLateral.addPreferencia("senha", "");
                                    MenuLateral.addPreferencia("rat_encom_preferencia", "0");
                                    // Mode 8 makes terminouExecucao close all activities whatever
                                    // response code the logoff returns.
                                    modoImportacaoExportacao = 8;
                                    dialogoProcesso = new ProgressDialog(AtividadeInicial.this);
                                    dialogoProcesso.setMessage("Fazendo logoff...");
                                    dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                    dialogoProcesso.setCancelable(false);
                                    // Online, the logoff task gets "logoff" in its constructor and
                                    // the device IMEI as its execute argument.
                                    if (Conexao.verificaConexao(AtividadeInicial.this)) {
                                        (new Importacao(AtividadeInicial.this, "logoff")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constantes.getImeiAparelho(AtividadeInicial.this));
                                    } else {
                                        // Offline, the app is closed right away with local
                                        // credentials already cleared and no server call made.
                                        Toast.makeText(AtividadeInicial.this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
                                        MenuLateral.finalizarTodasActivitys(AtividadeInicial.this);
                                    }
                                    // The guard is released as soon as the logoff task is started
                                    // or the app is closed, not when the task finishes.
                                    btnBloqueado = false;
                                }
                            }
                    ).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    btnBloqueado = false;
                                }
                            }
                    ).show();
        }
    }

    @Override
    public void envioBackup(){
        // Mode 7 selects the "Backup enviado" message; this dialog keeps the default style because
        // no horizontal progress style is set.
        modoImportacaoExportacao = 7;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);
        if (Conexao.verificaConexao(this)) {
            (new Exportacao(this,false,true)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void comecouExecucao() {
        // Shows the dialog only if not already visible, so repeated start signals open it once.
        if (!dialogoProcesso.isShowing()) dialogoProcesso.show();
    }
    @Override
    public void mostrarMensagem(String mensagem) {
        // Messages follow a small protocol: "{TAMANHO}=n" sets the bar maximum and resets
        // progress, "{PROGRESSO}=n" moves the bar, "{FIM}" fills it, and any other text becomes
        // the dialog message. For example, after "{TAMANHO}=120", "{PROGRESSO}=130" is ignored
        // because it exceeds 120, and "{FIM}" sets progress to 120.
        if(mensagem.startsWith("{TAMANHO}=")){
            int tamanho = Integer.parseInt(mensagem.replace("{TAMANHO}=",""));
            dialogoProcesso.setMax(tamanho);
            dialogoProcesso.setProgress(0);
        } else if(mensagem.equals("{FIM}")){
            dialogoProcesso.setProgress(dialogoProcesso.getMax());
        } else if(mensagem.startsWith("{PROGRESSO}=")) {
            try {
                int tamanho = Integer.parseInt(mensagem.replace("{PROGRESSO}=", ""));
                // Values above the current maximum are dropped rather than clamped.
                if(tamanho<=dialogoProcesso.getMax()) {
                    dialogoProcesso.setProgress(tamanho);
                }
            } catch (NumberFormatException e1) {
                e1.printStackTrace();}
        } else {
            // Plain text replaces the dialog's message, so each new status line overwrites the
            // previous one.
            dialogoProcesso.setMessage((mensagem));
        }
    }
    @Override
    public void terminouExecucao(String result, boolean executado, int responseCode) {
        // The progress dialog is dismissed first, whatever the outcome.
        dialogoProcesso.dismiss();
        // Logoff ends the app on any response code and never clears the guard, since every
        // activity is being closed.
        if (modoImportacaoExportacao == 8) {
            MenuLateral.finalizarTodasActivitys(AtividadeInicial.this);
        } else {
            // Both 200 and 204 count as success; the text then depends on the mode, and mode 1
            // falls through to the signed-RAT export message.
            if ((responseCode == 200)||(responseCode == 204)) {
                if (modoImportacaoExportacao == 0) {
                    Toast.makeText(this, "Importação realizada com sucesso", Toast.LENGTH_LONG).show();
                } else {
                    if (modoImportacaoExportacao == 7) {
                        Toast.makeText(this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Rats assinados exportados com sucesso.", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (responseCode == 403) {
                TelaNotificacao.criarTelaNotificacao(AtividadeInicial.this, "Sua versão do Rat-Encom está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
            } else if (responseCode == 500 || responseCode == 501) {
                Toast.makeText(AtividadeInicial.this, "Erro interno do servidor", Toast.LENGTH_LONG).show();
            } else if (responseCode == 401) {
                Toast.makeText(AtividadeInicial.this, "Faça login para poder realizar esta operação.", Toast.LENGTH_LONG).show();
            } else if (responseCode == -1) {
                Toast.makeText(AtividadeInicial.this, "Não há dados para serem exportados", Toast.LENGTH_LONG).show();
            } else if (responseCode == -2) {
                Toast.makeText(AtividadeInicial.this, "O servidor está fora do ar", Toast.LENGTH_LONG).show();
            } else if (responseCode == 510) {
                TelaNotificacao.criarTelaNotificacao(AtividadeInicial.this, "Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
            }
            // Cleared after every non-logoff result, including codes not listed above, which show
            // no message at all.
            btnBloqueado=false;
        }
    }
}
