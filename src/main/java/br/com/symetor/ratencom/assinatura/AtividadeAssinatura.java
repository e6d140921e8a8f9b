/*
 * Screen where the user draws a signature and sends it back to the calling screen as JPEG bytes in
 * the "ASSINATURA" extra, with RESULT_OK. It also answers the side-menu actions for import,
 * export, backup and logoff. Each of those actions records a mode, builds a fresh progress dialog
 * and starts an Importacao or Exportacao task. The task reports through comecouExecucao,
 * mostrarMensagem and terminouExecucao, which share dialogoProcesso and modoImportacaoExportacao.
 * One of the starting methods must therefore run before any of those callbacks.
 */
package br.com.symetor.ratencom.assinatura;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.TelaNotificacao;

import com.kyanogen.signatureview.SignatureView;

import java.io.ByteArrayOutputStream;

public class AtividadeAssinatura extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        IImportacaoExportacao
{

    public static final int CODIGO_ACTIVITY = 2275;

    /**
     * Drawing surface looked up in onCreate. gravar reads its bitmap and apagarAssinatura clears
     * it, so both depend on onCreate having run first.
     */
    private SignatureView signatureView;
    /**
     * Replaced by each starting method (importacao, exportacao, envioBackup and the logoff branch
     * of sair), then shown, updated and dismissed by the task callbacks. The callbacks use it
     * without a null check, so it must be assigned before they run.
     */
    private ProgressDialog dialogoProcesso;
    /**
     * Operation in progress: 0 import, 1 export, 7 backup, 8 logoff. terminouExecucao chooses its
     * outcome handling from this value. The default 0 counts as import.
     */
    private int modoImportacaoExportacao = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atividade_assinatura);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The connection is checked only once, at creation, so the " (Offline)" suffix is not
        // updated by this class while the screen stays open.
        if (!Conexao.verificaConexao(this)) {
            setTitle(String.format("%s (Offline)", getString(R.string.app_name)));
        } else {
            setTitle(R.string.app_name);
        }

        // This activity is passed twice, as the context and as the listener, so drawer selections
        // and import/export actions call back into the methods below.
        MenuLateral.criarMenuLateral(this, this, toolbar, new RepositorioUsuario(this).getUsuario(), 1);

        signatureView = findViewById(R.id.atividade_assinatura_desenho_assinatura);
    }

    /**
     * Click handler for the clear button. With a null view it only clears the canvas, so code can
     * also call it directly.
     */
    public void apagarAssinatura(final View botao) {
        if (botao != null) {
            // The pressed look is applied at once, and the Handler puts this button's normal
            // border back after 300 ms on the main thread. Each of the three button handlers
            // restores its own drawable.
            botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                }
            }, 300);
        }

        signatureView.clearCanvas();
    }

    /**
     * Turns the drawn strokes into JPEG bytes and returns them. The caller reads the byte[] from
     * the "ASSINATURA" extra in its activity-result callback.
     */
    public void gravar(final View botao) {
        if (botao != null) {
            botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                }
            }, 300);
        }

        Bitmap bitmap = signatureView.getSignatureBitmap();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 30 on the 0–100 JPEG scale. Lower numbers give a smaller byte array at the cost
        // of more loss.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes);

        byte[] foto = bytes.toByteArray();

        Intent intent = new Intent();
        intent.putExtra("ASSINATURA", foto);

        // The result must be set before finish() so it reaches the caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Leaves without calling setResult, so the caller gets the platform default RESULT_CANCELED
     * and no signature.
     */
    public void voltar(final View botao) {
        if (botao != null) {
            botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));
                }
            }, 300);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press. Only when it is closed does the default back
        // behaviour run and finish the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.atividade_assinatura, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }


    @Override
    public void importacao() {
        // Mode 0 makes terminouExecucao report an import. The horizontal dialog is only built here
        // and is shown later by comecouExecucao. With no connection, only a toast appears and the
        // dialog is never shown.
        modoImportacaoExportacao = 0;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Importação...");
        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {
            new Importacao(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void exportacao() {
        modoImportacaoExportacao = 1;
        // No progress style is set, so this dialog keeps ProgressDialog's default style, unlike
        // the import and logoff dialogs.
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {
            new Exportacao(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void sair() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("TecCampo")
                .setMessage("Deseja sair do TecCampo?")
                .setPositiveButton("Sim",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Stored login and password are cleared, and
                                // "rat_encom_preferencia" is set to "0", before any network call.
                                // The local logout therefore happens even if the server request
                                // fails or there is no connection.
                                MenuLateral.addPreferencia("login", "");
                                MenuLateral.addPreferencia("senha", "");
                                MenuLateral.addPreferencia("rat_encom_preferencia", "0");

                                // Mode 8 makes terminouExecucao close every activity whatever
                                // headerCode the task returns.
                                modoImportacaoExportacao = 8;
                                dialogoProcesso = new ProgressDialog(AtividadeAssinatura.this);
                                dialogoProcesso.setMessage("Fazendo logoff...");
                                dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                dialogoProcesso.setCancelable(false);

                                if (Conexao.verificaConexao(AtividadeAssinatura.this)) {
                                    // The device IMEI is passed as the task's execute argument,
                                    // together with the "logoff" variant of Importacao.
                                    new Importacao(AtividadeAssinatura.this, "logoff").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constantes.getImeiAparelho(AtividadeAssinatura.this));
                                } else {
                                    Toast.makeText(AtividadeAssinatura.this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
                                    // Offline, nothing is sent and the app closes right away,
                                    // because the credentials were already cleared above.
                                    MenuLateral.finalizarTodasActivitys(AtividadeAssinatura.this);
                                }
                            }
                        })
                .setNegativeButton("Não",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
    }

    @Override
    public void envioBackup() {
        // Mode 7 selects the backup success message. Exportacao gets the flags false and true,
        // which are passed on unchanged from here.
        modoImportacaoExportacao = 7;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {
            new Exportacao(this, false, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void comecouExecucao() {
        // The check prevents a repeated call from showing the same dialog twice.
        if (!dialogoProcesso.isShowing()) {
            dialogoProcesso.show();
        }
    }

    @Override
    public void mostrarMensagem(String mensagem) {
        // Messages carry a small tag protocol. "{TAMANHO}=n" sets the maximum to n and resets
        // progress to 0. "{FIM}" fills the bar. "{PROGRESSO}=n" moves the bar only while n ≤ max.
        // Any other text replaces the dialog message. Example: "{TAMANHO}=40" then
        // "{PROGRESSO}=10" shows 10 of 40, while a later "{PROGRESSO}=50" is ignored.
        if (mensagem.startsWith("{TAMANHO}=")) {
            // Removing the tag leaves only the digits, e.g. "{TAMANHO}=120" gives 120.
            int tamanho = Integer.parseInt(mensagem.replace("{TAMANHO}=", ""));
            dialogoProcesso.setMax(tamanho);
            dialogoProcesso.setProgress(0);
        } else if (mensagem.equals("{FIM}")) {
            dialogoProcesso.setProgress(dialogoProcesso.getMax());
        } else if (mensagem.startsWith("{PROGRESSO}=")) {
            try {
                int progresso = Integer.parseInt(mensagem.replace("{PROGRESSO}=", ""));
                if (progresso <= dialogoProcesso.getMax()) {
                    dialogoProcesso.setProgress(progresso);
                }
            } catch (NumberFormatException ex) {
                Log.d("mostrarMensagem erro", ex.getMessage());
            }
        } else {
            dialogoProcesso.setMessage(mensagem);
        }
    }

    @Override
    public void terminouExecucao(String textoRetorno, boolean todosItensEnviados, int headerCode) {
        // The dialog is dismissed before any branch runs, so it closes on every outcome.
        dialogoProcesso.dismiss();

        if (modoImportacaoExportacao == 8) {//Logoff

            MenuLateral.finalizarTodasActivitys(this);

        } else if (headerCode == 200) {
            if (modoImportacaoExportacao == 0) {
                Toast.makeText(this, "Importação realizada com sucesso", Toast.LENGTH_LONG).show();
            } else if (modoImportacaoExportacao == 7) {//Backup
                Toast.makeText(this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Rats assinados exportados com sucesso.", Toast.LENGTH_LONG).show();
            }
        } else if (headerCode == 403) {
            TelaNotificacao.criarTelaNotificacao(this, "Sua versão do TecCampo está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
        } else if (headerCode == 500 || headerCode == 501) {
            Toast.makeText(this, "Erro interno do servidor", Toast.LENGTH_LONG).show();
        } else if (headerCode == 401) {
            Toast.makeText(this, "Faça login para poder realizar esta operação.", Toast.LENGTH_LONG).show();
        } else if (headerCode == -1) {
            Toast.makeText(this, "Não há dados para serem exportados", Toast.LENGTH_LONG).show();
        } else if (headerCode == -2) {
            Toast.makeText(this, "O servidor está fora do ar", Toast.LENGTH_LONG).show();
        } else if (headerCode == 510) {
            TelaNotificacao.criarTelaNotificacao(this, "Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
        } else {
            Toast.makeText(this, textoRetorno, Toast.LENGTH_LONG).show();
        }
    }
}
