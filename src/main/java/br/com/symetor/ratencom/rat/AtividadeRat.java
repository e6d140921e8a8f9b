/*
 * Lists locally stored RATs, either today's or the overdue ones, filtered by a search type and
 * text, and shows the selected RAT's header fields and procedures. preencherLista loads the list
 * and selects the first row, and tapping a row fills the header, the procedures and numeroRat.
 * finalizarRat opens the finalization screen only when the loaded procedure count matches the
 * expected one. The activity also implements IImportacaoExportacao: each import, export, backup or
 * logoff sets modoImportacaoExportacao and a fresh progress dialog, which the task's callbacks
 * then drive and read. After the first resume, onResume restarts the activity so the list is
 * rebuilt from the repositories.
 */
package br.com.symetor.ratencom.rat;

import android.app.AlertDialog;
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
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.CadCtequipa;
import br.com.symetor.ratencom.classe.EquipCont;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.ObjListaRats;
import br.com.symetor.ratencom.classe.Periodi;
import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.procedimentos.GridAdapterListaProcedimentos;
import br.com.symetor.ratencom.procedimentos.GridAdapterListaProcedimentos.ObjProcedimento;
import br.com.symetor.ratencom.rat.GridAdapterAtividadeRat.ObjRat;
import br.com.symetor.ratencom.repositorio.RepositorioCadCtequipa;
import br.com.symetor.ratencom.repositorio.RepositorioEquipCont;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioPeriodi;
import br.com.symetor.ratencom.repositorio.RepositorioProcedim;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.TelaNotificacao;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AtividadeRat extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, IImportacaoExportacao {

    /**
     * Created anew by importacao, exportacao, envioBackup and the logoff branch of sair just
     * before a task starts; comecouExecucao, mostrarMensagem and terminouExecucao use it directly,
     * so they can only be called after one of those methods.
     */
    private ProgressDialog dialogoProcesso;
    /**
     * Read by mostrarMensagem, where any value above 1 suppresses progress updates, and by
     * terminouExecucao to pick the result handling; each task-starting method must set it before
     * launching its task.
     */
    private int modoImportacaoExportacao = 0; // 0 = Importação; 1 = Exportação; 7 = Backup; 8 - Logoff
    private Spinner tipoPesquisa;
    private EditText campoPesquisa;
    /**
     * Taken from the TIPO_AGENDA extra: 0 lists today's unfinished RATs, and any other value lists
     * the overdue ones.
     */
    private int tipoAgenda;
    /**
     * Positions in this list match the list view rows and the row indices stored as tags that
     * editarRat parses; it is replaced on every search.
     */
    private List<ObjListaRats> listaRats;
    /**
     * The selected index is passed to the repository as the search type and also picks the
     * empty-result message: 1 client, 2 RAT number, 3 site, anything else date.
     */
    private String[] itensPesquisa = new String[]{"Data",
            "Cliente",
            "Nº RAT",
            "Site"};
    private Usuario usuario;
    /**
     * Rebuilt for the selected RAT by preencheListaProcedimentos; finalizarRat compares its size
     * with the expected procedure count.
     */
    private List<ObjProcedimento> procedimentos;
    /**
     * Number of the selected RAT; it stays null until a search returns at least one row, and while
     * it is null finalizarRat does nothing.
     */
    private String numeroRat = null;
    private Button btnFinalizar;
    /**
     * Lets onResume skip the restart on the resume that directly follows onCreate.
     */
    private boolean primeiraExecucao = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded before the layout because the side menu built below needs the user.
        usuario = new RepositorioUsuario(this).getUsuario();

        setContentView(R.layout.atividade_rat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tipoPesquisa = findViewById(R.id.atividade_rat_lista_filtro_pesquisa);
        campoPesquisa = findViewById(R.id.atividade_rat_campo_texto_filtro);
        btnFinalizar = findViewById(R.id.atividade_editar_rat_botao_gravar);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, itensPesquisa);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        tipoPesquisa.setAdapter(adapter);

        // Every change of search type reruns the search with the current text; pesquisar reads
        // tipoAgenda, so the list depends on that field having been assigned.
        tipoPesquisa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pesquisar(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Typed text is uppercased as it is entered, so the repository always receives uppercase
        // search text.
        campoPesquisa.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        // The default search type is index 1, "Cliente".
        tipoPesquisa.setSelection(1);

        // The caller must supply TIPO_AGENDA as an Integer; a missing extra fails when the null is
        // unboxed to int.
        tipoAgenda = (int) getIntent().getSerializableExtra("TIPO_AGENDA");

        // Appended to the title when there is no connection, so an offline session is visible in
        // the header.
        String modoConexao = Conexao.verificaConexao(this) ? "" : " (Offline)";

        // Today's agenda gets menu argument 1 and a dated title, for example "RAT's do dia
        // 05/03/2024"; any other agenda type gets argument 2 and the pending title.
        if (tipoAgenda == 0) {
            MenuLateral.criarMenuLateral(this, this, toolbar, usuario, 1);
            setTitle(String.format("RAT's do dia %02d/%02d/%s"+modoConexao, Data.getDia(new Date()), Data.getMes(new Date()) + 1, Data.getAno(new Date())));
        }else {
            MenuLateral.criarMenuLateral(this, this, toolbar, usuario, 2);
            setTitle(String.format("RAT's Pendentes"+modoConexao));
        }
    }

    /**
     * Queries the repository for the agenda type, wraps each result in an unchecked ObjRat and
     * binds the list. If there are rows, it selects the first one and fills its header, procedures
     * and finish-button state. If there are none, it shows a notification chosen by the search
     * type.
     */
    public void preencherLista(int tipoAgenda, int tipoPesquisa, String textopesquisa){

        if(tipoAgenda == 0){
            listaRats = new RepositorioManuTag(this).listarRatsdoDiaNaoFinalizados(tipoPesquisa, textopesquisa);
        }else{
            listaRats = new RepositorioManuTag(this).listarRatsAtrasadosNaoFinalizados(tipoPesquisa, textopesquisa);
        }

        List<ObjRat> objectList = new ArrayList<>();
        ObjRat objectRat;

        // One ObjRat per repository row, in the same order, so adapter positions index straight
        // back into listaRats.
        for (ObjListaRats objListaRats : listaRats) {
            objectRat = new ObjRat();
            objectRat.setChecked(false);
            objectRat.setManuTag(objListaRats);

            objectList.add(objectRat);
        }

        ListView listView = findViewById(R.id.atividade_rat_lista_rats);

        listView.setAdapter(new GridAdapterAtividadeRat(this, objectList, 0));

        if(listaRats.size() > 0){

            // A tap updates the header, the procedures and numeroRat, then greys the finish button
            // when the RAT's FinalizadoTb is "S"; getManuTag(...).get(0) expects at least one
            // stored record for the number.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    parent.setSelection(position);
                    acaoFinalizar(position);

                    if (new RepositorioManuTag(AtividadeRat.this).getManuTag(numeroRat).get(0).getFinalizadoTb().equalsIgnoreCase("S")) {
                        btnFinalizar.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar_desabilitado));
                    } else {
                        btnFinalizar.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                    }
                }
            });

            // Until the user taps a row, the first row is shown and checked by default.
            preencheCabecalhoRat(0);

            ((ListView)findViewById(R.id.atividade_rat_lista_rats)).setItemChecked(0, true);

            preencheListaProcedimentos(0);

            if(listaRats.size() > 0) {
                // numeroRat must be set here, because finalizarRat relies on it without any tap
                // having happened.
                numeroRat = listaRats.get(0).getRat();
                if (new RepositorioManuTag(this).getManuTag(numeroRat).get(0).getFinalizadoTb().equalsIgnoreCase("S")) {
                    btnFinalizar.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar_desabilitado));
                } else {
                    btnFinalizar.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                }
            }
        }else{
            // For example, tipoPesquisa 3 with no results shows the site message, and 0 (Data)
            // falls through to the date message.
            TelaNotificacao.criarTelaNotificacao(this, tipoPesquisa == 1 ? "Não há agendamentos para o cliente pesquisado"
                    : (tipoPesquisa == 2 ? "Não há agendamentos para o N° do RAT pesquisado"
                    : (tipoPesquisa == 3 ? "Não há agendamentos para o Site pesquisado"
                    : "Não há agendamentos para essa data")));
        }
    }

    /**
     * Shared by row taps and editarRat. It fills the header and procedures for the position before
     * recording numeroRat, so procedimentos and numeroRat always describe the same row.
     */
    private void acaoFinalizar(int posicao){
        preencheCabecalhoRat(posicao);
        preencheListaProcedimentos(posicao);

        numeroRat = listaRats.get(posicao).getRat();
    }

    /**
     * Fills six header fields from the RAT row, its equipment, its periodicities and its
     * equipment-contract record, and uses fixed fallback texts when a lookup returns nothing or an
     * empty value.
     */
    private void preencheCabecalhoRat(int posicao){
        ObjListaRats objListaRats = listaRats.get(posicao);

        TextView campo = findViewById(R.id.campo_rat);
        TextView tipo = findViewById(R.id.campo_tipo);
        TextView sistema = findViewById(R.id.campo_sistema);
        TextView ordem = findViewById(R.id.campo_ordem);
        TextView periodicidade = findViewById(R.id.campo_periodicidade);
        TextView peca = findViewById(R.id.campo_peca);

        campo.setText(String.format("%s", objListaRats.getRat()));

        // Both lookups are keyed by the row's values: the equipment by its code and the
        // periodicities by the RAT number.
        EquipCont equipCont = new RepositorioEquipCont(this).getEquipCont(objListaRats.getCodEquipamento());
        List<Periodi> periodis = new RepositorioPeriodi(this).getPeriodisPorRat(objListaRats.getRat());

        // With no equipment record, type, system and order fall back to "Sem tipo", "Sem sistema"
        // and "0".
        if(equipCont != null) {
            if (equipCont.getApelido() != null && !equipCont.getApelido().equalsIgnoreCase("")) {
                tipo.setText(String.format("%s", equipCont.getApelido()));
            } else {
                tipo.setText("Sem tipo");
            }

            if (equipCont.getDescricao() != null && !equipCont.getDescricao().equalsIgnoreCase("")) {
                sistema.setText(String.format("%s", equipCont.getDescricao()));
            } else {
                sistema.setText("Sem sistema");
            }

            ordem.setText(String.format("%s", equipCont.getnOrdem()));
        }else{
            tipo.setText("Sem tipo");
            sistema.setText("Sem sistema");
            ordem.setText("0");
        }

        // Each non-empty description is shown with a capital first letter and the rest lowercase,
        // joined by " | ", and the final 3 characters remove the trailing separator; for example
        // "MENSAL" and "ANUAL" give "Mensal | Anual | ", shown as "Mensal | Anual".
        if(periodis.size() > 0) {
            String strPeriodicidade = "";

            for (Periodi item : periodis) {
                if (item.getDescricao() != null && !item.getDescricao().equalsIgnoreCase("")) {
                    strPeriodicidade = String.format("%s%s | ", strPeriodicidade, item.getDescricao()
                            .substring(0, 1).toUpperCase()
                            .concat(item.getDescricao().substring(1).toLowerCase()));
                }
            }

            // An empty result means every periodicity had a null or blank description, which is
            // handled the same as having none.
            if (strPeriodicidade.length() == 0) {
                periodicidade.setText("Sem Periodicidade");
            } else {
                periodicidade.setText(strPeriodicidade.substring(0, strPeriodicidade.length() - 3));
            }
        }else{
            periodicidade.setText("Sem Periodicidade");
        }

        // The contract-equipment record is looked up by six keys from the row; "S" in TemPecas
        // shows "Sim", and any other value or a missing record shows "Não".
        CadCtequipa cteEquipa = new RepositorioCadCtequipa(this).getCteEquipa(objListaRats.getCodRegistro(),
                objListaRats.getCodEmpresa(),
                objListaRats.getCodCliente(),
                objListaRats.getCodContrato(),
                objListaRats.getProposta(),
                objListaRats.getCodEquipamento());

        if(cteEquipa != null){
            if(cteEquipa.getTemPecas().equalsIgnoreCase("S")){
                peca.setText("Sim");
            }else{
                peca.setText("Não");
            }
        }else{
            peca.setText("Não");
        }
    }

    /**
     * Builds the procedure rows for the RAT at the position, looked up by its registry code and
     * number. Every entry gets the same flags: selected, locked, no result, not read-only and an
     * edited-by-client value of 0.
     */
    private void preencheListaProcedimentos(int posicao){
        ListView listView = findViewById(R.id.atividade_rat_lista_procedimentos);

        procedimentos = new ArrayList<>();

        List<Procedim> procedims = new RepositorioProcedim(this).listarPorNumeroRat(listaRats.get(posicao).getCodRegistro(), listaRats.get(posicao).getRat());

        for (Procedim procedim : procedims) {
            ObjProcedimento objProcedimento = new ObjProcedimento();
            objProcedimento.setProcedimento(procedim.getDescricao());
            objProcedimento.setCodProcedimento(procedim.getCodProcedimento());
            objProcedimento.setUnidade(procedim.getUnidade());
            objProcedimento.setCodTpProced(procedim.getCodTpProced());
            objProcedimento.setSelecionado(true);
            objProcedimento.setBloqueado(true);
            objProcedimento.setResultado(null);
            objProcedimento.setSomenteLeitura(false);
            objProcedimento.setEditadoCliente(0);

            procedimentos.add(objProcedimento);
        }

        listView.setAdapter(new GridAdapterListaProcedimentos(this, procedimentos));
    }

    /**
     * Back first closes an open side drawer, and only leaves the screen when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.atividade_rat, menu);
        return true;
    }

    /**
     * Choosing a drawer item only closes the drawer and reports it as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows a pressed look for 300 ms, restores the button and then starts the import; with a null
     * view nothing happens at all, including the import.
     */
    public void atualizarAgenda(final View componente) {

        if (componente != null) {
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                    importacao();
                }
            }, 300);
        }
    }

    /**
     * The tapped icon's tag must hold the row index as text, and an empty tag returns without any
     * change. The row is selected and the icon flashes. After 300 ms the icon reflects the state:
     * FinalizadoTb "S" gives the finished icon, StatusFinalizacao 1 gives ic_editar2, and anything
     * else gives ic_editar.
     */
    public void editarRat(View componente) {
        final String indice = componente.getTag().toString();

        if(indice == null || indice.equalsIgnoreCase("")){
            return;
        }

        acaoFinalizar(Integer.parseInt(indice));
        numeroRat = listaRats.get(Integer.parseInt(indice)).getRat();

        final ImageView img = (ImageView) componente;
        img.setImageDrawable(getResources().getDrawable(R.drawable.ic_editar_clique));

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(new RepositorioManuTag(AtividadeRat.this).getManuTag(numeroRat).get(0).getFinalizadoTb().equalsIgnoreCase("S")){
                    img.setImageDrawable(getResources().getDrawable(R.drawable.ic_editar_finalizado));
                }else if(new RepositorioManuTag(AtividadeRat.this).getManuTag(numeroRat).get(0).getStatusFinalizacao() == 1){
                    img.setImageDrawable(getResources().getDrawable(R.drawable.ic_editar2));
                }else{
                    img.setImageDrawable(getResources().getDrawable(R.drawable.ic_editar));
                }
            }
        }, 300);

        // Called at once with no view, so navigation does not wait for the delayed icon update and
        // no button animation runs.
        finalizarRat(null);
    }

    /**
     * The view, if given, flashes and after 300 ms gets the disabled look when the selected RAT is
     * finished, otherwise the normal look. With a selected RAT, it opens the finalization screen
     * only when the stored procedure count equals the loaded one.
     */
    public void finalizarRat(final View componente) {

        if(componente != null) {
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(numeroRat != null) {
                        if (new RepositorioManuTag(AtividadeRat.this).getManuTag(numeroRat).get(0).getFinalizadoTb().equalsIgnoreCase("S")) {
                            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar_desabilitado));
                        } else {
                            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                        }
                    }else{
                        componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                    }
                }
            }, 300);
        }

        if (numeroRat != null) {
            ManuTag manuTag = new RepositorioManuTag(this).getManuTag(numeroRat).get(0);

            // Verificar se a quantidade de procedimentos carregados confere com a esperada
            if(manuTag.getQtdeProced() == procedimentos.size()) {
                // RatTablet "1" opens the finalization screen even when the RAT is already
                // finished; any other value opens it only while FinalizadoTb is not "S".
                if (manuTag.getRatTablet().equalsIgnoreCase("1")) {
                    // An implicit intent by action name carries the RAT number to the finalization
                    // screen.
                    Intent intent = new Intent("atividade_finalizar_rat");
                    intent.putExtra("NUMERO_RAT", numeroRat);
                    startActivity(intent);
                    return;
                }

                if (!manuTag.getFinalizadoTb().equalsIgnoreCase("S")) {
                    Intent intent = new Intent("atividade_finalizar_rat");
                    intent.putExtra("NUMERO_RAT", numeroRat);
                    startActivity(intent);
                }
            }else{
                String msg = "Este RAT não pode ser finalizado. Foi encontrado inconsistência nos procedimentos (São esperados %d RATs, mas só tem %d RATs pesquisados). Efetue a importação novamente.";
                TelaNotificacao.criarTelaNotificacao(this, String.format(msg, manuTag.getQtdeProced(), procedimentos.size()));
            }
        }
    }

    /**
     * finish() is called right away; the posted background reset runs 300 ms later on the
     * finishing activity.
     */
    public void voltar(final View componente) {

        if(componente != null) {
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));
                }
            }, 300);
        }

        finish();
    }

    @Override
    public void importacao() {
        // Mode 0 must be set before the task starts, because the callbacks read it to show
        // progress and, on success, to rerun the search.
        modoImportacaoExportacao = 0;
        dialogoProcesso = new ProgressDialog(this);

        dialogoProcesso.setMessage("Começando a Importação...");
        // Horizontal style, so the "{TAMANHO}" and "{PROGRESSO}" messages show as a bar; the
        // dialog itself appears only when comecouExecucao is called.
        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogoProcesso.setCancelable(false);

        // Without a connection only a toast appears, and no task runs, so no callback follows.
        if (Conexao.verificaConexao(this)) {
            new Importacao(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void exportacao() {
        // Mode 1 still receives progress messages, but this dialog keeps the default
        // non-horizontal style.
        modoImportacaoExportacao = 1;
        dialogoProcesso = new ProgressDialog(this);

        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {
            new Exportacao(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Asks for confirmation. On "Sim" it clears the stored login, password and preference, sets
     * mode 8 and sends the logoff request with the device identifier from
     * Constantes.getImeiAparelho. Offline, it closes all activities directly, since no task will
     * call back.
     */
    @Override
    public void sair() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("RAT-Encom")
                .setMessage("Deseja sair do RAT-Encom?")
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        MenuLateral.addPreferencia("login", "");
                        MenuLateral.addPreferencia("senha", "");
                        MenuLateral.addPreferencia("rat_encom_preferencia", "0");

                        // Mode 8 makes terminouExecucao close every activity whatever the server
                        // answered.
                        modoImportacaoExportacao = 8;
                        dialogoProcesso = new ProgressDialog(AtividadeRat.this);

                        dialogoProcesso.setMessage("Fazendo logoff...");
                        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        dialogoProcesso.setCancelable(false);

                        if (Conexao.verificaConexao(AtividadeRat.this)) {
                            new Importacao(AtividadeRat.this, "logoff").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constantes.getImeiAparelho(AtividadeRat.this));

                        } else {
                            Toast.makeText(AtividadeRat.this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
                            MenuLateral.finalizarTodasActivitys(AtividadeRat.this);
                        }
                    }
                })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    @Override
    public void envioBackup() {
        // Mode 7 is above 1, so mostrarMensagem ignores all progress messages during a backup and
        // the dialog keeps its initial text.
        modoImportacaoExportacao = 7;
        dialogoProcesso = new ProgressDialog(this);

        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {
            // The two flags passed to Exportacao are what separate the backup upload from the
            // normal export started in exportacao.
            new Exportacao(this, false, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void comecouExecucao() {
        // The dialog is shown only if it is not already showing, so repeated start callbacks do
        // not stack dialogs.
        if(!dialogoProcesso.isShowing()) {
            dialogoProcesso.show();
        }
    }

    /**
     * Reads a small message protocol. "{TAMANHO}=n" sets the maximum to n and resets progress,
     * "{FIM}" fills the bar, and "{PROGRESSO}=n" sets progress only when n does not exceed the
     * maximum. Any other text replaces the dialog message. For example, after "{TAMANHO}=40",
     * "{PROGRESSO}=10" shows 10 of 40 and "{PROGRESSO}=50" is ignored.
     */
    @Override
    public void mostrarMensagem(String mensagem) {
        if(modoImportacaoExportacao > 1) {
            return;
        }


        if (mensagem.startsWith("{TAMANHO}=")) {
            mensagem = mensagem.replace("{TAMANHO}=", "");

            int progressoPrincipal = Integer.parseInt(mensagem);
            dialogoProcesso.setMax(progressoPrincipal);
            dialogoProcesso.setProgress(0);
        }else if (mensagem.equals("{FIM}")) {
            dialogoProcesso.setProgress(dialogoProcesso.getMax());
        }else if (mensagem.startsWith("{PROGRESSO}=")) {
            try {
                mensagem = mensagem.replace("{PROGRESSO}=", "");

                int progressoPrincipal = Integer.parseInt(mensagem);

                if (progressoPrincipal <= dialogoProcesso.getMax()) {
                    dialogoProcesso.setProgress(progressoPrincipal);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            dialogoProcesso.setMessage(mensagem);
        }
    }

    /**
     * The dialog is dismissed first in every case. In mode 8 the app closes all activities.
     * Otherwise the HTTP code chooses the outcome: 200 or 204 gives a per-mode success action, 403
     * an outdated-version notice, 500 or 501 a server error, 401 a login request, and -1, -2 or
     * 510 fixed task-defined messages. Any other code shows the response text.
     */
    @Override
    public void terminouExecucao(String textoResposta, boolean foiUmSucesso, int headerCode) {
        dialogoProcesso.dismiss();

        if(modoImportacaoExportacao == 8){
            MenuLateral.finalizarTodasActivitys(this);
        }else{
            if(headerCode == HttpURLConnection.HTTP_OK || headerCode == HttpURLConnection.HTTP_NO_CONTENT) {
                if (modoImportacaoExportacao == 0) {
                    Toast.makeText(this, "Importação realizada com sucesso", Toast.LENGTH_LONG).show();
                    // After a successful import the search is rerun with the current filter, so
                    // the list shows the new data.
                    pesquisar(null);
                } else if (modoImportacaoExportacao == 1) {
                    Toast.makeText(this, "Rats assinados exportados com sucesso.", Toast.LENGTH_LONG).show();
                } else if (modoImportacaoExportacao == 2) {
                    // Mode 2 responses are "status&imei&name": status 0 opens the finalization
                    // screen, 1 means another employee finished the RAT, and -1 means another
                    // employee already signed it; for example "1&<imei>&<name>" names that
                    // employee and device. Any other status shows the raw text.
                    if (textoResposta.split("&")[0].equalsIgnoreCase("0")) {
                        Intent intent = new Intent("atividade_finalizar_rat");
                        intent.putExtra("NUMERO_RAT", numeroRat);
                        startActivity(intent);
                    } else if (textoResposta.split("&")[0].equalsIgnoreCase("1")) {
                        TelaNotificacao.criarTelaNotificacao(this, String.format("Este Rat foi finalizado pelo(a) funcionário(a) %s (IMEI = %s).", textoResposta.split("&")[2], textoResposta.split("&")[1]));
                    } else if (textoResposta.split("&")[0].equalsIgnoreCase("-1")) {
                        TelaNotificacao.criarTelaNotificacao(this, String.format("Este Rat já foi assinado pelo(a) funcionário(a) %s (IMEI = %s).", textoResposta.split("&")[2], textoResposta.split("&")[1]), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        TelaNotificacao.criarTelaNotificacao(this, textoResposta);
                    }
                } else if (modoImportacaoExportacao == 7) {
                    Toast.makeText(this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
                }
            }else if(headerCode == HttpURLConnection.HTTP_FORBIDDEN){
                TelaNotificacao.criarTelaNotificacao(this, "Sua versão do Rat-Encom está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
            }else if(headerCode == HttpURLConnection.HTTP_INTERNAL_ERROR || headerCode == HttpURLConnection.HTTP_NOT_IMPLEMENTED){
                Toast.makeText(this,"Erro interno do servidor", Toast.LENGTH_LONG).show();
            }else if(headerCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                Toast.makeText(this,"Faça login para poder realizar esta operação.", Toast.LENGTH_LONG).show();
            }else if(headerCode == -1){ // Erro criado
                Toast.makeText(this, "Não há dados para serem exportados", Toast.LENGTH_LONG).show();
            }else if(headerCode == -2){ // Erro criado
                Toast.makeText(this, "O servidor está fora do ar", Toast.LENGTH_LONG).show();
            }else if(headerCode == 510){ // Erro criado
                TelaNotificacao.criarTelaNotificacao(this, "Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
            }else {
                Toast.makeText(this, textoResposta, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        // After the first resume, every return to this screen finishes it and starts it again with
        // the same intent, so the new instance reloads its list from the repositories in onCreate.
        super.onResume();

        if (!primeiraExecucao) {

            Intent intent = getIntent();
            finish();
            startActivity(intent);

        } else {
            // The new instance starts with the flag true again, so it does not restart itself in a
            // loop.
            primeiraExecucao = false;
        }
    }

    /**
     * A null view means a call from code, such as the spinner listener or a finished import, which
     * skips the icon flash and the keyboard hiding. The search always uses the current spinner
     * position and text.
     */
    public void pesquisar(View componente) {
        final ImageView img = (ImageView) componente;

        if(img != null) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_clique));

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    img.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                }
            }, 300);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only for a user-triggered search, so the results are not
            // covered by it.
            imm.hideSoftInputFromWindow(campoPesquisa.getWindowToken(), 0);
        }

        int tipoPesquisar_aux = tipoPesquisa.getSelectedItemPosition();
        String textoPesquisar_aux = campoPesquisa.getText().toString();

        preencherLista(tipoAgenda, tipoPesquisar_aux, textoPesquisar_aux);
    }
}
