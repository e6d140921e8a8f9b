package br.com.symetor.ratencom.configuracoes;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.app.RatEncom;
import br.com.symetor.ratencom.classe.Configs;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.repositorio.RepositorioAgendaTec;
import br.com.symetor.ratencom.repositorio.RepositorioCadCtequipa;
import br.com.symetor.ratencom.repositorio.RepositorioConfigs;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioPecasRat;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.servico.Receiver;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.TelaNotificacao;

/**
 * Tela de configuracoes do aplicativo: intervalo de sincronizacao, envio de backup
 * e exclusao de dados do tablet.
 */
public class AtividadeConfiguracoes extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        IImportacaoExportacao {

    /**
     * Texto para seleção do intervalo envio dos rats em segundo plano.
     */
    private EditText tempoSincronizacao;

    /**
     * Caixa de dialogo "processando..." exibida durante as tarefas.
     */
    private ProgressDialog dialogoProcesso;

    /**
     * Responsavel pela parte de persistencia em dados.
     */
    private RepositorioConfigs repositorioConfigs;

    /**
     * Configuracoes gravadas do aplicativo.
     */
    private Configs configs;

    /**
     * Controla qual a trefa que está sendo executada, por exemplo se a tarefa está realizando
     * uma exportação ou uma importação.
     */
    private int modoImportacaoExportacao = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atividade_configuracoes);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The "(Offline)" suffix reflects the connection only when the screen is created and is
        // not updated later.
        if (!Conexao.verificaConexao(this)) {//se este activity não possuir conexão
            setTitle(String.format("%s (Offline)", getString(R.string.title_activity_atividade_configuracoes)));
        } else
            setTitle(R.string.title_activity_atividade_configuracoes);

        RepositorioUsuario repositorioUsuario = new RepositorioUsuario(this);
        Usuario usuario = repositorioUsuario.getUsuario();
        MenuLateral.criarMenuLateral(this, this, toolbar, usuario, 9);

        repositorioConfigs = new RepositorioConfigs(this);
        configs = repositorioConfigs.getConfigs();
        tempoSincronizacao = findViewById(R.id.atividade_configuracoes_campo_tempo_sincronizacao);
        // With no stored configuration, the field shows 1 minute as the default.
        if (configs != null)
            tempoSincronizacao.setText(String.valueOf(configs.getTempoSincronizacao()));
        else
            tempoSincronizacao.setText("1");
        tempoSincronizacao.setSelectAllOnFocus(true);
        tempoSincronizacao.selectAll();

        EditText campoCodRegistro = findViewById(R.id.atividade_configuracoes_campo_codregistro);
        campoCodRegistro.setText(usuario.getCodRegistro());
        // The registration code is shown for reference only and cannot be edited.
        campoCodRegistro.setEnabled(false);
    }

    /*
    Quando pressionamos o botão voltar do smartphone, verifica-se
    se o menu lateral está aberto. Se sim, o desliza para a esquerda e fecha-o.
    Se não o fecha a tela normalmente.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // With the side menu open, back only closes the menu and leaves the screen in place.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /*
    Infla o menu de opções da atividade.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.atividade_configuracoes, menu);
        return true;
    }

    /*
    Função chamada sempre que o usuário clica sobre uma opção
    do menu lateral.

    Quando isto ocorre apenas fechamos o menu lateral.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Selecting an item here only closes the side menu.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void importacao() {
        // This mode must be set before the task starts, because terminouExecucao reads it to
        // choose the message. It changes even when there is no connection and the task never runs.
        modoImportacaoExportacao = 0;

        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Importação...");
        // The horizontal style lets the {TAMANHO}/{PROGRESSO} messages show as a bar. The export
        // dialogs keep the default style.
        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogoProcesso.setCancelable(false);


        if (Conexao.verificaConexao(this)) {//verifica se a conexão está disponível
            Importacao tarefa = new Importacao(this);
            tarefa.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void exportacao() {
        // Mode 1 marks an export of signed RATs for the result message.
        modoImportacaoExportacao = 1;

        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {//verifica se a conexão está disponível
            Exportacao tarefa = new Exportacao(this);
            tarefa.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void sair() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert
                .setIcon(R.drawable.ic_launcher)
                .setTitle("RAT-Encom")
                .setMessage("Deseja sair do RAT-Encom?")
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //limpa os dados de login das preferências.
                        MenuLateral.addPreferencia("login", "");
                        MenuLateral.addPreferencia("senha", "");

                        MenuLateral.addPreferencia("rat_encom_preferencia", "0");
                        // Mode 8 makes terminouExecucao close all activities instead of showing a
                        // result message.
                        modoImportacaoExportacao = 8;//indica no modo importação/exportação a ação como sair.

                        dialogoProcesso = new ProgressDialog(AtividadeConfiguracoes.this);
                        dialogoProcesso.setMessage("Fazendo logoff...");
                        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        dialogoProcesso.setCancelable(false);

                        if (Conexao.verificaConexao(AtividadeConfiguracoes.this)) {//verifica se a conexão está disponivel
                            Importacao tarefa = new Importacao(AtividadeConfiguracoes.this, "logoff");
                            // The device IMEI is passed to the logoff task as its single
                            // parameter.
                            tarefa.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constantes.getImeiAparelho(AtividadeConfiguracoes.this));//requisita o logoff deste aparelho no servidor.
                        } else {//senão.. finalizamos o aplicativo.
                            Toast.makeText(AtividadeConfiguracoes.this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
                            // Without a connection the app closes straight away, and the server is
                            // never told about the logoff.
                            MenuLateral.finalizarTodasActivitys(AtividadeConfiguracoes.this);
                        }
                    }
                })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*NOTHING*/
                    }
                })
                .show();
    }

    @Override
    public void envioBackup() {
        // Mode 7 marks a backup upload, and the export task is built with flags that select backup
        // sending.
        modoImportacaoExportacao = 7;

        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {//verifica se a conexão está disponivel
            Exportacao tarefa = new Exportacao(this, false, true);
            tarefa.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void comecouExecucao() {
        // Tasks report through this callback, so the dialog built by the starting method appears
        // only once the task begins. The check avoids showing it twice.
        if (!dialogoProcesso.isShowing()) {
            dialogoProcesso.show();

        }
    }

    /*
    Função chamada enquanto alguma tarefa está sendo efetuada.
    Recebe como parâmetro o texto (msg) para ser exibido na tela
    Como é um processo lento, esta função é chamada diversas vezes no decorrer da sua execução.
     */

    @Override
    public void mostrarMensagem(String msg) {
        // Progress messages follow a small text protocol. "{TAMANHO}=n" sets the bar's maximum and
        // resets it to zero, "{PROGRESSO}=n" moves the bar, "{FIM}" fills it, and any other text
        // replaces the dialog message. For example, "{TAMANHO}=40" then "{PROGRESSO}=12" shows 12
        // of 40.
        if (msg.startsWith("{TAMANHO}=")) {
            msg = msg.replace("{TAMANHO}=", "");
            // The text after the prefix must be a decimal integer. This branch has no catch around
            // the parse.
            int tamanho = Integer.parseInt(msg);
            dialogoProcesso.setMax(tamanho);
            dialogoProcesso.setProgress(0);
        } else if (msg.equals("{FIM}")) {
            dialogoProcesso.setProgress(dialogoProcesso.getMax());
        } else if (msg.startsWith("{PROGRESSO}=")) {
            msg = msg.replace("{PROGRESSO}=", "");
            try {
                int progresso = Integer.parseInt(msg);
                // A value above the current maximum is ignored rather than clamped. A value that
                // is not numeric is only logged.
                if (progresso <= dialogoProcesso.getMax())
                    dialogoProcesso.setProgress(progresso);
            }catch (NumberFormatException nfe){
                Log.d("mostrarMensagem erro",nfe.getMessage());
            }
        } else {
            dialogoProcesso.setMessage(msg);
        }
    }


    @Override
    public void terminouExecucao(String textoresposta, boolean resultado,int headerCode) {
        // The dialog is dismissed before the result is handled, so any error notification appears
        // over the screen and not under the progress dialog.
        dialogoProcesso.dismiss();//finaliza a caixa de dialogo de carregamento.

        // Logoff closes every activity whatever the server answered. Credentials were already
        // cleared before the request was sent.
        if (modoImportacaoExportacao == 8) {
            MenuLateral.finalizarTodasActivitys(this);
        } else {
            // The mode set by the starting method picks the success message: 0 is import, 7 is
            // backup, and any other mode is the export of signed RATs. The negative codes come
            // with their own messages, and any unlisted code shows the text returned by the task.
            if(headerCode == 200) {
                if (modoImportacaoExportacao == 0) {//verifica se foi uma IMPORTAÇÃO.
                    Toast.makeText(this, "Importação realizada com sucesso", Toast.LENGTH_LONG).show();
                } else if (modoImportacaoExportacao == 7)//se foi uma exportação de backups.
                    Toast.makeText(this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
                else {//se foi de RAT's assinados.
                    Toast.makeText(this, "Rats assinados exportados com sucesso.", Toast.LENGTH_LONG).show();
                }
            }else if(headerCode == 403){
                TelaNotificacao.criarTelaNotificacao(this,"Sua versão do Rat-Encom está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
            }else if(headerCode == 500 || headerCode == 501){
                Toast.makeText(this,"Erro interno do servidor", Toast.LENGTH_LONG).show();
            }else if(headerCode == 401){
                Toast.makeText(this,"Faça login para poder realizar esta operação.", Toast.LENGTH_LONG).show();
            }else if(headerCode == -1){
                Toast.makeText(this,"Não há dados para serem exportados", Toast.LENGTH_LONG).show();
            }else if(headerCode == -2){
                Toast.makeText(this,"O servidor está fora do ar", Toast.LENGTH_LONG).show();
            }else if(headerCode == 510) {//se durante a importação, não obtivemos sucesso por causa de um usuário logado com o mesmo login em outro aparelho.
                //informamos ao usuário esta situação.
                TelaNotificacao.criarTelaNotificacao(this,"Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
            }else {
                Toast.makeText(this, textoresposta, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Destaca o botao clicado e, apos confirmacao, apaga os dados dos RATs
     * criados no tablet.
     *
     * @param botao : botao clicado
     */
    public void apagarDadosAvulso(final View botao) {
        //se o parametro for passado entao realiza a mudanca do botao.
        if(botao != null){
            //vai mudar o fundo do botao para o clique e voltar o fundo.
            botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            // The handler runs on the main thread and restores the normal background after 300 ms,
            // giving a short click highlight.
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //atualiza o botao.
                    botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                }
            }, 300);
        }

        TelaNotificacao.criarTelaNotificacaoCallback(this, "Esta ação irá apagar apenas os dados dos RATs cruados no tablet. Deseja apagar estes dados?", new Runnable() {
            @Override
            public void run() {
                RepositorioManuTag repositorioManuTag = new RepositorioManuTag(AtividadeConfiguracoes.this);
                // For each RAT created on the tablet, the dependent rows are removed first:
                // procedures by OS, then agenda, parts and equipment by their keys. The ManuTag
                // itself is deleted last because it supplies those keys.
                for (ManuTag manuTag : repositorioManuTag.listarGeradosAvulso()) {
                    RepositorioOsProced repositorioOsProced = new RepositorioOsProced(AtividadeConfiguracoes.this);
                    repositorioOsProced.deleteTudo(manuTag.getCodOs());
                    //deleta-se os dados das tabelas pela referência.
                    RepositorioAgendaTec repositorioAgendaTec = new RepositorioAgendaTec(AtividadeConfiguracoes.this);
                    repositorioAgendaTec.deleteTudo(manuTag.getCodRegistro(), manuTag.getCodEmpresa(), manuTag.getCodOs(), manuTag.getRat());

                    RepositorioPecasRat repositorioPecasRat = new RepositorioPecasRat(AtividadeConfiguracoes.this);
                    repositorioPecasRat.deleteTudo(manuTag.getCodRegistro(), manuTag.getCodEmpresa(), manuTag.getCodOs(), manuTag.getRat());

                    RepositorioCadCtequipa repositorioCadCtequipa = new RepositorioCadCtequipa(AtividadeConfiguracoes.this);
                    repositorioCadCtequipa.deleteTudo(manuTag.getCodRegistro(), manuTag.getCodEmpresa(), manuTag.getCodCliente(), manuTag.getCodContrato(), manuTag.getProposta(), manuTag.getCodEquipamento());

                    repositorioManuTag.delete(manuTag);
                }
                // This notification is raised once, after all records created on the tablet
                // have been processed.
                TelaNotificacao.criarTelaNotificacao(AtividadeConfiguracoes.this, "Dados apagados com sucesso");
            }
        });
    }

    /**
     * Destaca o botao clicado e, apos confirmacao, apaga todos os dados
     * do aplicativo e reinicia a atividade inicial.
     *
     * @param botao : botao clicado
     */
    public void apagarTodosDados(final View botao) {
        if(botao != null){
            //vai mudar o fundo do botao para o clique e voltar o fundo.
            botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //atualiza o botao.
                    botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));

                }
            }, 300);
        }

        TelaNotificacao.criarTelaNotificacaoCallback(this,"Esta ação irá apagar TODOS os dados do RAT-Encom no tablet. Deseja apagar estes dados?", new Runnable() {
            //Ao iniciar a callback é definido o que deve ser executado.
            @Override
            public void run() {
                // All tables are cleared before the initial activity is started, so it opens with
                // no stored data.
                MenuLateral.apagarTabelas(AtividadeConfiguracoes.this);
                //inicia a activity inicial.
                Intent intent = new Intent(AtividadeConfiguracoes.this, RatEncom.class);
                // The initial activity is started in a new task. This screen is not finished here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AtividadeConfiguracoes.this.startActivity(intent);
            }
        });
    }
    /**
     * Destaca o botao clicado e, em seguida, inicia o envio do backup.
     *
     * @param botao : botao clicado
     */
    public void enviarArquivoBackup(final View botao) {
        if(botao != null){
            //vai mudar o fundo do botao para o clique e voltar o fundo.
            botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //atualiza o botao.
                    botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                    // The backup starts only after the highlight delay. When called with a null
                    // button, no backup is sent.
                    envioBackup();
                }
            }, 300);
        }
    }

    /**
     * Salva o campo de alteracao do intervalo para ser utilizado pelo servico no envio de rats.
     *
     * @param botao : botao clicado
     */
    public void gravar(final View botao) {
        if(botao != null){
            //vai mudar o fundo do botao para o clique e voltar o fundo.
            botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //atualiza o botao.
                    botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                }
            }, 300);
        }

        // An empty field is rejected before parsing.
        if (tempoSincronizacao.getText().toString().equalsIgnoreCase("")) {
            TelaNotificacao.criarTelaNotificacao(this, "Forneça um valor de intervalo de tempo válido.");
            return;
        }

        // Only whole numbers of minutes from 1 upward get past this check.
        int minutos;
        try {
            minutos = Integer.parseInt(tempoSincronizacao.getText().toString());
        } catch (NumberFormatException nfe) {
            TelaNotificacao.criarTelaNotificacao(this, "Forneça um valor de intervalo de tempo válido.");
            return;
        }
        if (minutos < 1) {
            TelaNotificacao.criarTelaNotificacao(this, "Forneça um valor de intervalo de tempo maior que zero.");
            return;
        }

        long tempo = Long.parseLong(tempoSincronizacao.getText().toString());

        if (tempo <= 0) {
            TelaNotificacao.criarTelaNotificacao(this, "Forneça um valor de intervalo de tempo válido.");
            return;
        }

        //Grava o novo valor em minuto.
        // With no stored configuration, one is created for the logged-in user, as Login does.
        if (configs == null) {
            Usuario usuario = new RepositorioUsuario(this).getUsuario();
            configs = new Configs();
            configs.setCodRegistro(usuario.getCodRegistro());
            configs.setCodEmpresa(usuario.getCodEmpresa());
        }
        configs.setTempoSincronizacao(tempo);
        // The interval is stored in minutes, and the alarm below converts it to milliseconds.
        repositorioConfigs.insertOrUpdate(configs);

        //CANCELA A INTENCAO JA EXISTENTE.
        PendingIntent pendingIntentCancelar = PendingIntent.getBroadcast(this, 1, new Intent(getApplicationContext(), Receiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmeWidget = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmeWidget.cancel(pendingIntentCancelar);

        //INICIA/SOBRESCREVE UMA NOVA COM O TEMPO ATUALIZADO PARA A FUNCAO.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, new Intent(getApplicationContext(), Receiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmeWidget = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first run is now, so Receiver fires as soon as the settings are saved. For example,
        // 15 minutes gives a repeat interval of 15 * 60000 = 900000 ms. RTC_WAKEUP wakes the
        // device for each run.
        alarmeWidget.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),//coloca em milissegundos.
                tempo * 60000, pendingIntent);

        TelaNotificacao.criarTelaNotificacao(this, "Configurações salvas com sucesso..", this);
    }

    /**
     * Destaca o botao clicado e fecha a tela.
     *
     * @param botao : botao clicado
     */
    public void voltar(final View botao) {
        if(botao != null){
            //vai mudar o fundo do botao para o clique e voltar o fundo.
            botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //atualiza o botao.
                    botao.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));
                }
            }, 300);
        }
        finish();
    }
}
