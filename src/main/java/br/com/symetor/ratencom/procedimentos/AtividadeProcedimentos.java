/*
 * Shows the procedures recorded for one RAT as a table and lets the user enter a result and a
 * two-part observation for each one, then saves them as OsProced records. onCreate loads the
 * ManuTag entries for the RAT number passed in the intent. It builds one row per procedure through
 * criaElementosTabela and seeds the maps resultados, observacoes1 and observacoes2, keyed by
 * procedure code. Field listeners copy edits into those maps, and gravar reads them to validate
 * and to replace the stored OsProced records. The import, export, backup and logoff callbacks
 * share dialogoProcesso and modoImportacaoExportacao, and terminouExecucao reads the mode to pick
 * its message.
 */
package br.com.symetor.ratencom.procedimentos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.classe.TpProced;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioProcedim;
import br.com.symetor.ratencom.repositorio.RepositorioTpProced;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.TelaNotificacao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity para exibir os procedimentos contidos no Rat
 */
public class AtividadeProcedimentos extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, IImportacaoExportacao {

    /**
     * ManuTag entries for the current RAT. The first entry supplies the keys used to list
     * procedures, and onCreate and gravar search all entries for the OS that holds each procedure.
     */
    private List<ManuTag> manuTags;
    /**
     * Procedure by code, filled in onCreate; gravar reads it only to name a procedure whose result
     * is empty.
     */
    private HashMap<Integer, Procedim> listaProcs;
    /**
     * Procedure types keyed by codTpProced, used by each row to show its type description.
     */
    private HashMap<Integer, TpProced> listaTpProceds;
    /**
     * Result text per procedure code. It is initialised here, so gravar can iterate it when
     * onCreate built no rows: with an empty map gravar saves nothing and just finishes.
     */
    private HashMap<Integer, String> resultados = new HashMap<>();
    /**
     * First observation part per procedure code; stays null until onCreate finds at least one
     * ManuTag.
     */
    private HashMap<Integer, String> observacoes1;
    /**
     * Second observation part per procedure code, filled and read like observacoes1.
     */
    private HashMap<Integer, String> observacoes2;

    /**
     * Progress dialog created anew by importacao, exportacao, envioBackup and the logoff path.
     * comecouExecucao, mostrarMensagem and terminouExecucao use whichever instance was created
     * last.
     */
    private ProgressDialog dialogoProcesso;
    /**
     * Running task mode read by terminouExecucao: 0 import, 1 export, 7 backup, 8 logoff.
     */
    private int modoImportacaoExportacao = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user is loaded before the layout because MenuLateral needs it to build the side
        // menu.
        Usuario usuario = new RepositorioUsuario(this).getUsuario();

        setContentView(R.layout.atividade_procedimentos);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // RAT number from the "NUMERO_RAT" extra, used both in the title and as the key for the
        // ManuTag lookup.
        String numRat = (String) getIntent().getSerializableExtra("NUMERO_RAT");

        if (!Conexao.verificaConexao(this)) {
            setTitle(String.format("Editar RAT %s (Offline)", numRat));
        } else {
            setTitle(String.format("Editar RAT %s", numRat));
        }

        MenuLateral.criarMenuLateral(this, this, toolbar, usuario);

        RepositorioManuTag repositorioManuTag = new RepositorioManuTag(this);
        manuTags = repositorioManuTag.getManuTag(numRat);

        // With no ManuTag for this RAT no rows are built.
        if (manuTags.size() > 0) {
            resultados = new HashMap<>();
            observacoes1 = new HashMap<>();
            observacoes2 = new HashMap<>();
            listaProcs = new HashMap<>();

            //aqui existem varias linhas, varios lancamento de procedimento
            TableLayout tabelaProcedimentos = findViewById(R.id.atividade_finalizar_rat_tabela_lista);
            // Any rows already present in the layout are cleared, so the table holds only the rows
            // built below.
            tabelaProcedimentos.removeAllViews();

            RepositorioProcedim repositorioProcedim = new RepositorioProcedim(this);
            // Procedures are listed using the registry code and RAT of the first ManuTag only.
            List<Procedim> procedims = repositorioProcedim.listarPorNumeroRat(manuTags.get(0).getCodRegistro(), manuTags.get(0).getRat());

            RepositorioTpProced repositorioTpProced = new RepositorioTpProced(this);
            List<TpProced> listaTpProceds1 = repositorioTpProced.listar();
            listaTpProceds = new HashMap<>();

            // Types are indexed by code so each row can fetch its description with a single map
            // lookup.
            for(TpProced tpProced : listaTpProceds1){
                listaTpProceds.put(tpProced.getCodTpProced(), tpProced);
            }

            for (Procedim procedim : procedims) {
                // The ObjProcedimento acts here only as a holder; afterwards just its result and
                // observation are read.
                GridAdapterListaProcedimentos.ObjProcedimento procedimento = new GridAdapterListaProcedimentos.ObjProcedimento();
                procedimento.setProcedimento(String.format("%d - %s", procedim.getCodProcedimento(), procedim.getDescricao()));
                procedimento.setCodProcedimento(procedim.getCodProcedimento());
                procedimento.setUnidade(procedim.getUnidade());
                procedimento.setSelecionado(true);
                procedimento.setBloqueado(false);
                procedimento.setSomenteLeitura(false);
                procedimento.setCodTpProced(procedim.getCodTpProced());

                // ManuTag entries are tried in order, and the first OS with a saved OsProced for
                // this procedure supplies its observation and result. If no OS has one, those
                // setters are not called.
                for (ManuTag m : manuTags) {
                    RepositorioOsProced repositorioOsProced = new RepositorioOsProced(this);
                    OsProced osProced = repositorioOsProced.getOsProced(procedim.getCodRegistro(), m.getCodOs(), m.getCodEquipamento(), procedim.getCodProcedimento());

                    if (osProced != null) {
                        procedimento.setObservacao(osProced.getObservacao());
                        procedimento.setResultado(osProced.getRetorno());
                        procedimento.setDigobs(procedim.getDigobs());
                        break;
                    }
                }

                procedimento.setEditadoCliente(0);

                // The maps are seeded with the saved values because the listeners only fire on
                // focus or editor actions. Without seeding, a row the user never touched would
                // have no key in resultados and gravar would skip it.
                resultados.put(procedim.getCodProcedimento(), procedimento.getResultado());
                // Uses the same two-part rule as the row fields, so the maps start out matching
                // what the row displays.
                String[] partesObservacao = procedimento.getObservacao() == null ? new String[0] : procedimento.getObservacao().split("/", -1);
                observacoes1.put(procedim.getCodProcedimento(), partesObservacao.length == 2 ? partesObservacao[0] : "");
                observacoes2.put(procedim.getCodProcedimento(), partesObservacao.length == 2 ? partesObservacao[1] : "");

                tabelaProcedimentos.addView(
                        criaElementosTabela(
                                procedim.getCodProcedimento(),
                                String.format("%d - %s", procedim.getCodProcedimento(), procedim.getDescricao()),
                                procedim.getUnidade(),
                                procedimento.getResultado(),
                                procedim.getCodTpProced(),
                                procedim.getDigobs(),
                                procedimento.getObservacao()
                        )
                );

                // Kept for gravar, which looks up the description when a result is missing.
                listaProcs.put(procedim.getCodProcedimento(), procedim);
            }

            tabelaProcedimentos.requestLayout();
        }
    }

    /**
     * Inflates one row, picks the observation or no-observation variant and the text or numeric
     * result field, and fills in the values. It then tags the editable fields with the procedure
     * code and attaches listeners that copy edits into the maps. digobs and textoUnidade must be
     * non-null, because equalsIgnoreCase is called on them.
     */
    public TableRow criaElementosTabela(int codProcedimento, String textoProcedimento, String textoUnidade, String textoResultado,
                                        int codTpProced, String digobs, String textoObservacao) {
        // Inflated with no parent; the caller adds the row to the table.
        TableRow linha = (TableRow) LayoutInflater.from(this).inflate(R.layout.item_lista_tabela_procedimentos, null);

        linha.setBackgroundColor(getResources().getColor(R.color.md_white_1000));

        AppCompatCheckBox checkBox;

        TextView procedimento = linha.findViewById(R.id.item_lista_pecas_texto_tp_procedimento);
        TextView unidade = linha.findViewById(R.id.item_lista_pecas_texto_unidade);
        EditText resultado = linha.findViewById(R.id.item_lista_pecas_campo_resultado);
        EditText resultadoNumerico = linha.findViewById(R.id.item_lista_pecas_campo_resultado_numero);
        EditText txtObservacao1 = linha.findViewById(R.id.item_lista_procedimentos_texto_observacao1);
        EditText txtObservacao2 = linha.findViewById(R.id.item_lista_procedimentos_texto_observacao2);

        // A digobs of "S", in any case, shows the container with observation fields and uses the
        // second checkbox, with every "_" and "/" removed from the label. Any other value shows
        // the plain container. Both observation fields are still filled and given listeners in
        // either case.
        if(digobs.equalsIgnoreCase("S")){
            linha.findViewById(R.id.item_lista_procedimentos_container_sem_observacao).setVisibility(View.GONE);
            linha.findViewById(R.id.item_lista_procedimentos_container_com_observacao).setVisibility(View.VISIBLE);

            checkBox = linha.findViewById(R.id.item_lista_procedimentos_texto_checkbox2);

            textoProcedimento = textoProcedimento.replaceAll("_", "");
            textoProcedimento = textoProcedimento.replaceAll("/", "");
        }else{
            linha.findViewById(R.id.item_lista_procedimentos_container_sem_observacao).setVisibility(View.VISIBLE);
            linha.findViewById(R.id.item_lista_procedimentos_container_com_observacao).setVisibility(View.GONE);

            checkBox = linha.findViewById(R.id.item_lista_procedimentos_texto_checkbox);
        }

        // An empty unit keeps the text result field. Any unit shows the numeric field and
        // reassigns resultado to it, so the text, tag, listeners and focus below all apply to the
        // visible field.
        if (textoUnidade.equalsIgnoreCase("")) {
            resultado.setVisibility(View.VISIBLE);
            resultadoNumerico.setVisibility(View.GONE);
        } else {
            resultado.setVisibility(View.GONE);
            resultadoNumerico.setVisibility(View.VISIBLE);
            resultado = resultadoNumerico;
        }

        checkBox.setSupportButtonTintList(
                new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{getResources().getColor(R.color.vermelho1)})
        );

        checkBox.setText(textoProcedimento);
        // Every procedure is shown checked and disabled, so the user cannot deselect one.
        checkBox.setEnabled(false);
        checkBox.setChecked(true);
        // codTpProced must be a key of listaTpProceds, which onCreate fills before building any
        // row.
        procedimento.setText(listaTpProceds.get(codTpProced).getDescricao());
        unidade.setText(textoUnidade);
        resultado.setText(textoResultado);
        if(textoObservacao != null){
            // The saved observation holds two parts split by "/", and only exactly two parts fill
            // the fields. "abc/def" gives "abc" and "def", and "abc/" gives "abc" and an empty
            // second field. "abc" and "a/b/c" leave both fields empty.
            if(textoObservacao.split("/", -1).length == 2){
                txtObservacao1.setText(textoObservacao.split("/", -1)[0]);
                txtObservacao2.setText(textoObservacao.split("/", -1)[1]);
            }else{
                txtObservacao1.setText("");
                txtObservacao2.setText("");
            }
        }else{
            txtObservacao1.setText("");
            txtObservacao2.setText("");
        }


        //acrescentando o codigo do procedimento nas tags
        resultado.setTag(codProcedimento);
        // Each tag holds the procedure code. The update methods parse it back with toString, which
        // is how the edit lands under the right map key.
        txtObservacao1.setTag(codProcedimento);
        txtObservacao2.setTag(codProcedimento);

        // This fires on both gaining and losing focus, so the current text is copied either way.
        resultado.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                atualizarResultado(view);
            }
        });

        resultado.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                atualizarResultado(v);
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the text is stored.
                return false;
            }
        });

        txtObservacao1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                atualizarObservacao1(view);
            }
        });

        txtObservacao1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                atualizarObservacao1(v);
                return false;
            }
        });

        txtObservacao2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                atualizarObservacao2(view);
            }
        });

        txtObservacao2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                atualizarObservacao2(v);
                return false;
            }
        });

        // Only the first row built gets focus. The flag is a field initialised to true, so it is
        // already set before onCreate builds any row.
        if (primeiraExecucao) {
            resultado.requestFocus();
            primeiraExecucao = false;
        }

        return linha;
    }

    /**
     * Stores the result text exactly as typed. Unlike the observations, slashes are kept here
     * because the result is saved on its own.
     */
    private void atualizarResultado(View v) {
        EditText editTextResultado = (EditText) v;

        int codProcedimento = Integer.parseInt(editTextResultado.getTag().toString());
        String resultado = editTextResultado.getText().toString();

        resultados.put(codProcedimento, resultado);
    }

    private void atualizarObservacao1(View v) {
        EditText txtObservacao = (EditText) v;

        int codProcedimento = Integer.parseInt(txtObservacao.getTag().toString());
        // Slashes are stripped because gravar joins both parts with "/" and onCreate splits them
        // back. A slash inside a part would give three pieces, which loads as two empty fields.
        // Typing "a/b" stores "ab".
        String observacao1 = txtObservacao.getText().toString().replaceAll("/", "");

        observacoes1.put(codProcedimento, observacao1);

        // The field is rewritten as well, so the user sees the same text that was stored.
        txtObservacao.setText(txtObservacao.getText().toString().replaceAll("/", ""));
    }

    private void atualizarObservacao2(View v) {
        EditText editTextObservacao = (EditText) v;

        int codProcedimento = Integer.parseInt(editTextObservacao.getTag().toString());
        // Same slash removal as the first part, for the same reason.
        String observacao2 = editTextObservacao.getText().toString().replaceAll("/", "");

        observacoes2.put(codProcedimento, observacao2);

        editTextObservacao.setText(editTextObservacao.getText().toString().replaceAll("/", ""));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.atividade_procedimentos, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // A selection here only closes the drawer and reports the item as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    boolean primeiraExecucao = true;

    /**
     * Saves the edited results and observations, then closes the activity, but only when no result
     * is empty.
     */
    public void gravar(final View elemento) {
        if (elemento != null) {
            // The button shows a pressed background for 300 ms before its normal one is restored.
            elemento.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    elemento.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                }
            }, 300);
        }

        // Focusing and then clearing the control field takes focus away from the EditText being
        // edited. Its focus listener then writes the latest text into the maps before they are
        // read below.
        findViewById(R.id.atividade_procedimentos_campo_controle).requestFocus();
        findViewById(R.id.atividade_procedimentos_campo_controle).clearFocus();

        RepositorioOsProced repositorioOsProced = new RepositorioOsProced(this);
        List<OsProced> novosOsProced = new ArrayList<OsProced>();

        boolean camposVazios = false;
        // The first empty or null result shows a notice naming its procedure and stops the loop.
        // Nothing is saved and the activity stays open. HashMap order is not defined, so which
        // missing procedure gets named is not fixed.
        for (Map.Entry<Integer, String> resultado : resultados.entrySet()) {
            int codProcedimento = Integer.parseInt(resultado.getKey().toString());

            String retorno = resultado.getValue() == null ? "" : resultado.getValue().toString();

            if (retorno.equalsIgnoreCase("")) {
                camposVazios = true;
                TelaNotificacao.criarTelaNotificacao(this, String.format("Você precisa informar um resultado para o procedimento %s.", listaProcs.get(codProcedimento).getDescricao()));
                break;
            }

            // Only the first ManuTag whose OS contains this procedure gets a record, so each
            // procedure yields at most one OsProced. A procedure found in no OS is not saved.
            for (ManuTag m : manuTags) {
                if (repositorioOsProced.consultarProcedimentoPorCodOs(m.getCodOs(), codProcedimento)) {
                    OsProced osProced = new OsProced();

                    osProced.setCodRegistro(m.getCodRegistro());
                    osProced.setCodEmpresa(m.getCodEmpresa());
                    osProced.setCodOs(m.getCodOs());
                    osProced.setCodEquipamento(m.getCodEquipamento());
                    osProced.setCodProcedimento(codProcedimento);

                    osProced.setNumeroProposta(m.getProposta());
                    osProced.setEditadoUsuario(0);
                    osProced.setRetorno(retorno);

                    // If either part is null, or both are empty, the observation is saved as an
                    // empty string. Otherwise the parts are joined: "10" and "" become "10/",
                    // which onCreate later splits back into "10" and "".
                    if(observacoes1.get(resultado.getKey()) != null && observacoes2.get(resultado.getKey()) != null){
                        if(observacoes1.get(resultado.getKey()).equalsIgnoreCase("") && observacoes2.get(resultado.getKey()).equalsIgnoreCase("")){
                            osProced.setObservacao("");
                        }else{
                            osProced.setObservacao(String.format("%s/%s", observacoes1.get(resultado.getKey()), observacoes2.get(resultado.getKey())));
                        }
                    }else{
                        osProced.setObservacao("");
                    }

                    novosOsProced.add(osProced);

                    break;
                }
            }
        }

        // deleteTudo runs for every ManuTag's OS before the inserts, so the new records replace
        // what was stored for those OS. When no record was built, nothing is deleted.
        if (camposVazios == false) {
            //remove os procedimentos das OS e grava os novos
            if (novosOsProced.size() > 0) {
                for (ManuTag m : manuTags) {
                    repositorioOsProced.deleteTudo(m.getCodOs());
                }

                for (OsProced osProced : novosOsProced) {
                    repositorioOsProced.insert(osProced);
                }
            }

            finish();
        }
    }

    /**
     * Flashes the button like gravar, then closes without saving, so any edits held in the maps
     * are discarded.
     */
    public void voltar(final View elemento) {
        if (elemento != null) {
            elemento.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    elemento.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                }
            }, 300);
        }
        finish();
    }

    /**
     * Sets import mode and prepares a horizontal progress dialog. The dialog stays hidden until
     * the task calls comecouExecucao, and without a connection only a toast is shown.
     */
    @Override
    public void importacao() {
        modoImportacaoExportacao = 0;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Importação...");
        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogoProcesso.setCancelable(false);

        // verificando se existe conexão com a internet disponivel no aparelho
        if (Conexao.verificaConexao(this)) {
            //executa a classe de importação por threads
            new Importacao(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Export mode uses a dialog without the horizontal style and otherwise follows the same
     * start-up as importacao.
     */
    @Override
    public void exportacao() {
        modoImportacaoExportacao = 1;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        // verificando se existe conexão com a internet disponivel no aparelho
        if (Conexao.verificaConexao(this)) {
            //executa a classe de exportação por threads
            new Exportacao(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for confirmation. On yes it clears the stored login, password and preference, then
     * sends a logoff task with the device IMEI. Offline, it closes all activities directly, since
     * no task will call terminouExecucao.
     */
    @Override
    public void sair() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("RAT-Encom")
                .setMessage("Deseja sair do RAT-Encom?")
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MenuLateral.addPreferencia("login", "");
                        MenuLateral.addPreferencia("senha", "");
                        MenuLateral.addPreferencia("rat_encom_preferencia", "0");
                        modoImportacaoExportacao = 8;
                        dialogoProcesso = new ProgressDialog(AtividadeProcedimentos.this);
                        dialogoProcesso.setMessage("Fazendo logoff...");
                        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        dialogoProcesso.setCancelable(false);
                        if (Conexao.verificaConexao(AtividadeProcedimentos.this)) {
                            new Importacao(AtividadeProcedimentos.this, "logoff").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constantes.getImeiAparelho(AtividadeProcedimentos.this));
                        } else {
                            Toast.makeText(AtividadeProcedimentos.this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
                            MenuLateral.finalizarTodasActivitys(AtividadeProcedimentos.this);
                        }
                    }
                })
                .setNegativeButton("Não",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                .show();
    }

    /**
     * Backup mode 7 starts an Exportacao built with the flags false and true, reusing the export
     * start-up message.
     */
    @Override
    public void envioBackup() {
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

    /**
     * The dialog is shown only if not already visible, so repeated start calls do not stack it.
     */
    @Override
    public void comecouExecucao() {
        if (!dialogoProcesso.isShowing()) {
            dialogoProcesso.show();
        }
    }

    /**
     * Decodes the task's messages. "{TAMANHO}=40" sets the maximum to 40 and resets progress.
     * "{PROGRESSO}=12" moves the bar to 12 unless it exceeds the maximum. "{FIM}" fills the bar,
     * and any other text replaces the dialog message.
     */
    @Override
    public void mostrarMensagem(String msg) {
        if (msg.startsWith("{TAMANHO}=")) {
            // A non-numeric size is not caught here, unlike the progress value below.
            int quantidade = Integer.parseInt(msg.replace("{TAMANHO}=", ""));
            dialogoProcesso.setMax(quantidade);
            dialogoProcesso.setProgress(0);
        } else if (msg.equals("{FIM}")) {
            dialogoProcesso.setProgress(dialogoProcesso.getMax());
        } else if (msg.startsWith("{PROGRESSO}=")) {
            try {
                int progresso = Integer.parseInt(msg.replace("{PROGRESSO}=", ""));
                if (progresso <= dialogoProcesso.getMax()) {
                    dialogoProcesso.setProgress(progresso);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            dialogoProcesso.setMessage(msg);
        }
    }

    /**
     * Closes the dialog, then reports the outcome. In logoff mode all activities close regardless
     * of the code. Otherwise a 200 picks its message by mode: 0 import, 7 backup, and anything
     * else export.
     */
    @Override
    public void terminouExecucao(String textoResposta, boolean sucesso, int httpCode) {
        dialogoProcesso.dismiss();
        if (modoImportacaoExportacao == 8) {
            MenuLateral.finalizarTodasActivitys(AtividadeProcedimentos.this);
        } else {
            if (httpCode == 200) {
                if (modoImportacaoExportacao == 0) {
                    Toast.makeText(this, "Importação realizada com sucesso", Toast.LENGTH_LONG).show();
                } else if (modoImportacaoExportacao == 7) {
                    Toast.makeText(this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Rats assinados exportados com sucesso.", Toast.LENGTH_LONG).show();
                }
            } else if (httpCode == 403) {
                TelaNotificacao.criarTelaNotificacao(this, "Sua versão do Rat-Encom está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
            } else if (httpCode == 500 || httpCode == 501) {
                Toast.makeText(this, "Erro interno do servidor", Toast.LENGTH_LONG).show();
            } else if (httpCode == 401) {
                Toast.makeText(this, "Faça login para poder realizar esta operação.", Toast.LENGTH_LONG).show();
            } else if (httpCode == -1) {
                Toast.makeText(this, "Não há dados para serem exportados", Toast.LENGTH_LONG).show();
            } else if (httpCode == -2) {
                Toast.makeText(this, "O servidor está fora do ar", Toast.LENGTH_LONG).show();
            } else if (httpCode == 510) {
                TelaNotificacao.criarTelaNotificacao(this, "Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
            } else {
                // Any code not listed falls through to showing the server's response text.
                Toast.makeText(this, textoResposta, Toast.LENGTH_LONG).show();
            }
        }
    }
}
