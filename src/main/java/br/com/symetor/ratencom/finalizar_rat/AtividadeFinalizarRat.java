/*
 * Closes a RAT (a record identified by the NUMERO_RAT intent extra) and saves the technician's
 * final data for it. onCreate loads the RAT's ManuTag records and technicians and builds three
 * tabs. preencheDados binds the form fields and rebuilds the parts table each time a tab event
 * fires. gravar checks the fields in a fixed order and then calls gravarFinalizacaoRat, which
 * updates ManuTag, OsProced, AgendaTec and PecasRat rows, marks them unsent, and stamps each with
 * a timestamp export code and a SHA-256 hash. The IImportacaoExportacao callbacks use a shared
 * ProgressDialog and a mode number to report import, export, backup and logoff tasks.
 */
package br.com.symetor.ratencom.finalizar_rat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.CadFunc;
import br.com.symetor.ratencom.classe.CadProd;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.classe.PecasRat;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.repositorio.RepositorioAgendaTec;
import br.com.symetor.ratencom.repositorio.RepositorioCadFunc;
import br.com.symetor.ratencom.repositorio.RepositorioCadProd;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioPecasRat;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Criptografia;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.TelaNotificacao;
import br.com.symetor.ratencom.util.Validador;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works as the activity, as the side-menu navigation listener and as the target that background
 * Importacao and Exportacao tasks report progress and results to.
 */
public class AtividadeFinalizarRat extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, IImportacaoExportacao {

    private RepositorioManuTag repositorioManuTag;
    private AppCompatCheckBox concluido;
    private EditText observacoes;
    private EditText solucao;
    private EditText campoPossivelSolucao;
    private EditText manutencaoCorretiva;
    private EditText campoDataInicial;
    private EditText campoHoraInicial;
    private EditText campoDataFinal;
    private EditText campoHoraFinal;
    private EditText campoObsPecas;
    private String numeroRat;
    /**
     * Every record of the RAT is loaded here, but the flags read from record 0 (preventive,
     * corrective, standalone) decide validation and saving for all of them, so the list must not
     * be empty.
     */
    private List<ManuTag> manuTag;
    /**
     * Gets one barcode appended for each part row every time the parts table is rebuilt, so
     * repeated rebuilds add the same barcodes again.
     */
    private List<String> pecasAdicionadas;
    private Usuario usuario;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Both maps are keyed by part barcode: the first holds the quantity text and the second the
     * observation text. gravarFinalizacaoRat writes one PecasRat update per key in the quantity
     * map.
     */
    private HashMap<String, String> valoresAdicionadas, valoresAdicionadasObs;
    private ProgressDialog dialogoProcesso;
    /**
     * Records which background task is running (0 import, 1 export, 7 backup, 8 logoff) so
     * terminouExecucao can choose the right message or exit.
     */
    private int modoImportacaoExportacao = 0;
    /**
     * validarSaida stays true until a save succeeds, and while it is true onBackPressed asks
     * before leaving. isMultiSelect is true while the technician action mode is open.
     * primeiraExecucao limits the RecyclerView setup to the first preencheDados call.
     */
    private boolean validarSaida = true, isMultiSelect = false, primeiraExecucao = true;
    private MultiSelectAdapter multiSelectAdapter;
    private List<CadFunc> listaFuncionarios = new ArrayList<>();
    private List<CadFunc> listaFuncionariosSelecionados = new ArrayList<>();
    private ActionMode mActionMode;
    /**
     * Maps each barcode to its quantity field so the checkbox listener can reset that field to "1"
     * when the part is checked.
     */
    private HashMap<String, EditText> camposQuantidade;

    /**
     * Flips between 1 and 0 for each part row to alternate background colours. It is never reset,
     * so after a rebuild the first row can start with either colour.
     */
    private int linhaPar = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user is loaded first because the side menu and the saved technician code and
        // responsible name depend on it.
        usuario = new RepositorioUsuario(this).getUsuario();
        setContentView(R.layout.atividade_finalizar_rat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        numeroRat = (String) getIntent().getSerializableExtra("NUMERO_RAT");
        repositorioManuTag = new RepositorioManuTag(this);
        //Define o status de aberto (1) para todos os registros do RAT
        manuTag = repositorioManuTag.getManuTag(numeroRat);
        // This only changes the objects in memory; atualizarPreenchimentoDados on the next line
        // writes each one back through the repository.
        for(ManuTag tag : manuTag){
            tag.setStatusFinalizacao(1);
        }

        atualizarPreenchimentoDados();

        // The title shows "(Offline)" when there is no connection, which tells the user that
        // import and export will only show a no-internet toast.
        if (!Conexao.verificaConexao(this)) {
            setTitle(String.format("Finalizar RAT %s (Offline)", numeroRat));
        } else {
            setTitle(String.format("Finalizar RAT %s", numeroRat));
        }

        MenuLateral.criarMenuLateral(this, this, toolbar, usuario);

        tabLayout = findViewById(R.id.tab_layout);
        // The three tabs are, in order, information, technicians and final data. gravar uses
        // indexes 0 and 1 to jump back to the tab that holds an invalid field.
        tabLayout.addTab(tabLayout.newTab().setText("Informações"));
        tabLayout.addTab(tabLayout.newTab().setText("Técnicos"));
        tabLayout.addTab(tabLayout.newTab().setText("Dados Finais"));

        viewPager = findViewById(R.id.pager);

        //Create an adapter that knows which fragment should be shown on each page
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        //Set the adapter on the view pager
        viewPager.setAdapter(adapter);
        // Keeps the tab strip in step when the user swipes the pager instead of tapping a tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 3 keeps all three pages alive. preencheDados searches the whole ViewPager
        // with findViewById and needs the fields of every page to exist even when they are off
        // screen.
        viewPager.setOffscreenPageLimit(3);

        // Each tab event (select, unselect and reselect) calls preencheDados. A tab switch
        // therefore rebinds the field references and rebuilds the parts table, and those
        // references are not set until the first tab event or gravar.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                preencheDados();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                preencheDados();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                preencheDados();
            }
        });

        // Technicians already linked to this RAT start out selected. This list is later passed to
        // the adapter and saved as AgendaTec rows on save.
        listaFuncionariosSelecionados = new RepositorioCadFunc(this).getTecnicos(numeroRat);
        // These collections are created after the tab listener is added, but the listener only
        // runs once a tab event happens, so they exist before preencheDados reads them.
        pecasAdicionadas = new ArrayList<>();
        valoresAdicionadas = new HashMap<>();
        valoresAdicionadasObs = new HashMap<>();
        camposQuantidade = new HashMap<>();
    }

    /**
     * Looks up the form fields again on every call because the pages belong to the pager's
     * fragments. It then sets up the technician list once and rebuilds the parts table from the
     * stored PecasRat rows.
     */
    private void preencheDados() {
        solucao = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_solucao);
        campoPossivelSolucao = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_possivel_solucao);
        observacoes = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_observacoes);
        manutencaoCorretiva = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_manutencao_corretiva);
        campoDataInicial = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_data_inicial);
        campoHoraInicial = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_hora_inicial);
        campoDataFinal = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_data_final);
        campoHoraFinal = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_hora_final);
        campoObsPecas = viewPager.findViewById(R.id.atividade_finalizar_rat_campo_obs_tecnicos);
        concluido = viewPager.findViewById(R.id.atividade_finalizar_rat_opcao_concluido);

        // The parts table is cleared and rebuilt on every call, so values the user typed survive
        // only through the two barcode maps.
        TableLayout tabelaPecas = viewPager.findViewById(R.id.atividade_finalizar_rat_tabela_lista);

        //SELEÇÃO DE TECNICOS

        if (primeiraExecucao) {
            // The adapter, layout manager and touch listener are attached only once. Attaching
            // them on every tab event would add more than one item-click listener.
            RecyclerView recyclerView = viewPager.findViewById(R.id.recycler_view);
            listaFuncionarios = new RepositorioCadFunc(this).listarFuncionariosValidos();
            multiSelectAdapter = new MultiSelectAdapter(listaFuncionarios, listaFuncionariosSelecionados);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(multiSelectAdapter);

            // The first tap on a technician opens the action mode, and every tap, including that
            // first one, toggles that technician's selection through multi_select.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!isMultiSelect) {
                        isMultiSelect = true;
                        if (mActionMode == null) {
                            mActionMode = startActionMode(mActionModeCallback);
                        }
                    }
                    multi_select(position);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            }));

            primeiraExecucao = false;
        }

        //SELEÇÃO DE PEÇAS
        tabelaPecas.removeAllViews();
        List<PecasRat> pecasRat = new RepositorioPecasRat(this).getPecasRat(numeroRat);
        for (PecasRat pr : pecasRat) {
            // A PecasRat row whose part code has no CadProd entry is skipped and gets no row or
            // map entries.
            CadProd cadProd = new RepositorioCadProd(this).getPeca(pr.getCodPeca());
            if (cadProd != null) {
                pecasAdicionadas.add(cadProd.getCodBarra());
                // The row is inflated with no parent and only becomes part of the table at addView
                // further down.
                TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.item_lista_pecas_com_botao, null);

                if (linhaPar != 0) {
                    tr.setBackgroundColor(viewPager.getResources().getColor(R.color.material_drawer_dark_hint_text));
                    linhaPar = 0;
                } else {
                    linhaPar = 1;
                    tr.setBackgroundColor(viewPager.getResources().getColor(R.color.md_white_1000));
                }

                TextView pecaCod = tr.findViewById(R.id.item_lista_pecas_texto_codigo);
                TextView pecaNome = tr.findViewById(R.id.item_lista_pecas_texto_nome);
                TextView pecaResultado = tr.findViewById(R.id.item_lista_pecas_texto_quantidade);
                TextView pecaObs = tr.findViewById(R.id.item_lista_pecas_texto_observacao);
                EditText pecaComercializarQuantidade = tr.findViewById(R.id.item_lista_pecas_campo_quantidade);
                EditText pecaComercializarObs = tr.findViewById(R.id.item_lista_pecas_campo_observacao);
                AppCompatCheckBox pecaCheck = tr.findViewById(R.id.item_lista_pecas_checkbox);

                RelativeLayout relativeLayout = tr.findViewById(R.id.atividade_finalizar_rat_tabela_coluna4);

                pecaCod.setText(cadProd.getCodBarra());
                pecaNome.setText(cadProd.getNome());
                // The read-only quantity and observation labels are hidden and the editable fields
                // are shown in their place.
                pecaResultado.setVisibility(View.GONE);
                pecaComercializarQuantidade.setVisibility(View.VISIBLE);
                pecaObs.setVisibility(View.GONE);
                pecaComercializarObs.setVisibility(View.VISIBLE);

                // The barcode tag on each field and on the row tells the shared listeners which
                // map key to update.
                pecaComercializarQuantidade.setTag(cadProd.getCodBarra());
                pecaComercializarObs.setTag(cadProd.getCodBarra());
                relativeLayout.setVisibility(View.VISIBLE);
                tr.setTag(cadProd.getCodBarra());

                // A quantity from an earlier build of the table is restored. A part that appears
                // for the first time shows "1".
                if (valoresAdicionadas != null) {
                    if (valoresAdicionadas.containsKey(cadProd.getCodBarra())) {
                        pecaComercializarQuantidade.setText(valoresAdicionadas.get(cadProd.getCodBarra()));
                    } else {
                        pecaComercializarQuantidade.setText("1");
                    }
                } else {
                    pecaComercializarQuantidade.setText("1");
                }

                // Runs both when the field gains focus and when it loses it, so whatever was typed
                // is copied into the map once focus moves away.
                pecaComercializarQuantidade.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        atualizarResultado(v);
                    }
                });

                // Returning false lets the keyboard's normal action (next or done) still happen
                // after the value is copied.
                pecaComercializarQuantidade.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        atualizarResultado(v);
                        return false;
                    }
                });

                pecaComercializarObs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        atualizarObservacao(v);
                    }
                });

                pecaComercializarObs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        atualizarObservacao(v);
                        return false;
                    }
                });

                // Creates a new ColorStateList object.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_enabled}
                        },
                        new int[]{
                                getResources().getColor(R.color.md_cyan_A700)
                        }
                );

                // The tag "barcode&quantity" is built from the quantity shown now. For example
                // "789123&2" splits into ["789123", "2"], and checking the box puts "2" back under
                // 789123.
                pecaCheck.setTag(String.format("%s&%s", cadProd.getCodBarra(), pecaComercializarQuantidade.getText().toString()));
                pecaCheck.setSupportButtonTintList(colorStateList);
                pecaCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String[] dados = buttonView.getTag().toString().split("&");
                        if (isChecked) {
                            // After storing the tagged quantity, the visible field is reset to
                            // "1", and that "1" reaches the map only when atualizarResultado next
                            // runs for the field.
                            valoresAdicionadas.put(dados[0], dados[1]);
                            EditText campoQtd = camposQuantidade.get(dados[0]);
                            campoQtd.setText("1");
                        } else {
                            valoresAdicionadas.remove(dados[0]);
                        }
                    }
                });

                // Every listed part is put back into the quantity map on each rebuild, so a part
                // removed by unchecking returns after the next tab event.
                valoresAdicionadas.put(cadProd.getCodBarra(), pecaComercializarQuantidade.getText().toString());
                // A saved observation is restored before the field's current text is stored, so
                // the map and the field end up with the same text.
                if (valoresAdicionadasObs.containsKey(cadProd.getCodBarra())) {
                    pecaComercializarObs.setText(valoresAdicionadasObs.get(cadProd.getCodBarra()));
                }
                valoresAdicionadasObs.put(cadProd.getCodBarra(), pecaComercializarObs.getText().toString());

                camposQuantidade.put(cadProd.getCodBarra(), pecaComercializarQuantidade);
                tabelaPecas.addView(tr);
                tabelaPecas.requestLayout();
            }
        }
    }

    /**
     * Updates only barcodes already in the map. Typing a quantity for a part that was removed by
     * unchecking does not add it back.
     */
    private void atualizarResultado(View v) {
        String pecaQuantidade = ((EditText) v).getText().toString();
        if (valoresAdicionadas.containsKey(v.getTag().toString())) {
            valoresAdicionadas.put(v.getTag().toString(), pecaQuantidade);
        }
    }

    /**
     * Unlike the quantity, the observation is always stored, even for a part that is not in the
     * quantity map.
     */
    private void atualizarObservacao(View v) {
        String pecaObservacao = ((EditText) v).getText().toString();
        valoresAdicionadasObs.put(v.getTag().toString(), pecaObservacao);
    }

    /**
     * v is the pressed button, or null when called without one. The button shows a pressed
     * background for 300 ms and then gets its normal background back.
     */
    public void gravar(final View v) {
        if (v != null) {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                }
            }, 300);
        }

        //Tira o foco de todos os campos
        findViewById(R.id.atividade_finalizar_rat_campo_controle).requestFocus();
        // Moving focus to the control field and then clearing it makes the field being edited lose
        // focus. Its focus listener then copies the last typed quantity or observation into the
        // maps before they are read.
        findViewById(R.id.atividade_finalizar_rat_campo_controle).clearFocus();

        RepositorioOsProced repOs = new RepositorioOsProced(this);

        // A null solucao means no tab event has bound the fields yet. Without this call every
        // check below would read a null field.
        if (solucao == null) {
            preencheDados();
        }

        // The checks run in order, and only the first failing one is reported. The "problem"
        // (solucao) and possible-solution fields are required only when record 0 is not preventive
        // ("N"), and the observation is always required.
        if (manuTag.get(0).getManutPreventiva().equalsIgnoreCase("N") && solucao.getText().toString().length() == 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            solucao.setError("Forneça um problema apresentado");
            solucao.requestFocus();
        } else if (manuTag.get(0).getManutPreventiva().equalsIgnoreCase("N") && campoPossivelSolucao.getText().toString().length() == 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            campoPossivelSolucao.setError("Forneça uma possível solução");
            campoPossivelSolucao.requestFocus();
        } else if (observacoes.getText().toString().length() == 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            observacoes.setError("Forneça uma observação");
            observacoes.requestFocus();
        } else if (listaFuncionariosSelecionados.size() == 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
            TelaNotificacao.criarTelaNotificacao(this, "Selecione um técnico para a visita.");
        } else if (!Validador.validarData(campoDataInicial.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(this, "Forneça uma data inicial válida");
            campoDataInicial.requestFocus();
        } else if (!Validador.validarData(campoDataFinal.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(this, "Forneça uma data final válida");
            campoDataFinal.requestFocus();
        } else if (!Validador.validarHora(campoHoraInicial.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(this, "Forneça uma hora inicial válida");
            campoHoraInicial.requestFocus();
        } else if (!Validador.validarHora(campoHoraFinal.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(this, "Forneça uma hora final válida");
            campoHoraFinal.requestFocus();
        } else if (!Validador.verificaDataMaiorIgual(Data.dateToString(new java.util.Date(), "/"), campoDataFinal.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(this, "A data final deve ser inferior ou igual a data atual");
            campoDataFinal.requestFocus();
        } else if (Validador.verificaDataIgual(campoDataInicial.getText().toString(), campoDataFinal.getText().toString()) &&
                !Validador.verificaHoraMaior(campoHoraInicial.getText().toString(), campoHoraFinal.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(this, "A hora final deve ser maior que a hora inicial");
            campoHoraFinal.requestFocus();
        } else if (!validarProcedimentos(repOs)) {
            // When procedure results are missing, the notification carries an intent with action
            // "atividade_procedimentos", the RAT number and EDITAVEL=false.
            Intent i = new Intent("atividade_procedimentos");
            i.putExtra("NUMERO_RAT", numeroRat);
            i.putExtra("EDITAVEL", false);
            TelaNotificacao.criarTelaNotificacao(this, "Preencha o(s) resultado(s) do(s) procedimento(s) selecionado(s).",
                    i);
        } else {
            // gravarFinalizacaoRat returns true on error, so success is the false case. Setting
            // validarSaida to false then lets the back button leave without asking.
            if (!gravarFinalizacaoRat()) {
                validarSaida = false;
                TelaNotificacao.criarTelaNotificacao(this, "RAT finalizado com sucesso", this);
            }
        }
    }

    /**
     * Returns true, meaning the procedures are acceptable, when any of these holds for record 0:
     * it is standalone ("S") with no OsProced rows for its OS; it is standalone "N", corrective
     * "N" and preventive "N" together; or none of its procedures is missing a value.
     */
    private boolean validarProcedimentos(RepositorioOsProced repOs) {
        if ((manuTag.get(0).getManutAvulsa().equalsIgnoreCase("S") && repOs.listarPorRat(manuTag.get(0).getCodOs()).size() == 0)
                || (manuTag.get(0).getManutAvulsa().equalsIgnoreCase("N") && manuTag.get(0).getManutCorretiva().equalsIgnoreCase("N") && manuTag.get(0).getManutPreventiva().equalsIgnoreCase("N")) || (repOs.listarSemValorPorRat(manuTag.get(0).getCodRegistro(), manuTag.get(0).getRat()).size() == 0)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns true when a part quantity is empty, and in that case nothing is written. Otherwise
     * it writes every ManuTag record, their OsProced and AgendaTec rows, and then the edited
     * parts, and returns false.
     */
    private boolean gravarFinalizacaoRat() {
        int i = 1;
        RepositorioPecasRat repositorioPecasRat = new RepositorioPecasRat(this);
        boolean erro = false;
        List<PecasRat> pecasRatEditadas = new ArrayList<>();
        for (Map.Entry<String, String> obj : valoresAdicionadas.entrySet()) {
            // All parts are checked before any write, so one empty quantity stops the whole save.
            if (obj.getValue().equalsIgnoreCase("")) {
                erro = true;
                TelaNotificacao.criarTelaNotificacao(this, "Forneça uma valor para o campo quantidade das peças selecionadas.");
                break;
            } else {
                Date date = new Date();
                // Builds a 14-digit yyyyMMddHHmmss number. getYear counts from 1900 and getMonth
                // from 0, which is why 1900 and 1 are added; for example month index 2 becomes
                // "03".
                long data = Long.parseLong(String.format("%d%02d%02d%02d%02d%02d", date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds()));

                // The part is found by going from barcode to product code and then to the RAT's
                // existing PecasRat row, which gets updated rather than a new row being made.
                PecasRat pecasRat = repositorioPecasRat.getPecaRat(manuTag.get(0).getRat(), new RepositorioCadProd(this).getPecaPorCodBarra(obj.getKey()).getCodProduto());
                // Double.parseDouble turns "2" into 2.0. Text it cannot parse throws
                // NumberFormatException at this point.
                pecasRat.setQuantidade(Double.parseDouble(obj.getValue()));
                pecasRat.setObservacao(valoresAdicionadasObs.get(obj.getKey()));
                pecasRat.setEnviadoNuvem("N");
                pecasRat.setCodExportacao(data);
                // The hashed text is the timestamp, the part code and the quantity written with
                // %f. %f gives six decimals in the default locale, so 2.0 appears as 2.000000 or
                // 2,000000.
                pecasRat.setHashExportacao(Criptografia.gerarHash(String.format("%s%s%f", data, pecasRat.getCodPeca(), pecasRat.getQuantidade()), "SHA-256"));
                // The edited parts are only collected here. They are written after all ManuTag
                // records.
                pecasRatEditadas.add(pecasRat);
            }
        }

        if (!erro) {
            for (ManuTag m : manuTag) {
                // The flag comes from record 0 for every record. Non-preventive records take the
                // "problem" field, and preventive ones take the corrective-maintenance field.
                if (manuTag.get(0).getManutPreventiva().equalsIgnoreCase("N")) {
                    m.setSolucaoApresentada(solucao.getText().toString());
                } else {
                    m.setSolucaoApresentada(manutencaoCorretiva.getText().toString());
                }

                m.setDescricaoPendencia(observacoes.getText().toString());

                // The concluded checkbox becomes "S" or "N" in each record.
                if (concluido.isChecked()) {
                    m.setFinalizadoTb("S");
                } else {
                    m.setFinalizadoTb("N");
                }

                // The end date and end time come from the same instant, the moment of saving, and
                // not from the date and time fields on the form.
                m.setDataFinalTb(new Date());
                m.setHoraFinalTb(new Time(m.getDataFinalTb().getTime()));
                m.setCodTecnicoTb(usuario.getCodTecnico());
                m.setEnviadoNuvem("N");
                // The opening date is copied from the contact date, and both signature fields are
                // cleared on every save.
                m.setDataAbertura(m.getDataContato());
                m.setAssinaturaCliente(null);
                m.setAssconfcli(null);
                m.setObsTecnicos(campoObsPecas.getText().toString());
                m.setPossivelSolucao(campoPossivelSolucao.getText().toString());
                m.setResponsavel(usuario.getFirstName());

                // Writes one AgendaTec row per selected technician for this record, so n records
                // and t technicians give n×t insertOrUpdate calls.
                salvarFuncionariosSelecionados(m);

                //Atualiza todos os procedimentos da OS
                List<OsProced> opList = new RepositorioOsProced(this).listarPorRat(m.getCodOs());
                // j is included in each procedure's hash so that procedures saved within the same
                // second, which share data1, still get different hashes.
                int j = 1;
                RepositorioOsProced repositorioOsProced = new RepositorioOsProced(this);
                for (OsProced o : opList) {
                    Date date1 = new Date();
                    long data1 = Long.parseLong(String.format("%d%02d%02d%02d%02d%02d", date1.getYear() + 1900, date1.getMonth() + 1, date1.getDate(), date1.getHours(), date1.getMinutes(), date1.getSeconds()));
                    o.setEnviadoNuvem("N");
                    o.setCodExportacao(data1);

                    // A procedure with no addendum code, whether null or empty, takes the record's
                    // proposal code.
                    if (o.getCodAditivo() == null) {
                        o.setCodAditivo(m.getProposta());
                    } else if (o.getCodAditivo().equalsIgnoreCase("")) {
                        o.setCodAditivo(m.getProposta());
                    }

                    o.setHashExportacao(Criptografia.gerarHash(String.format("%s%d%d", data1, o.getCodProcedimento(), j), "SHA-256"));

                    repositorioOsProced.update(o);
                    j++;
                }

                // i, which counts records, plays the same role in the record hash that j plays for
                // procedures. Records saved within the same second share the timestamp but not the
                // hash.
                Date date = new Date();
                long data = Long.parseLong(String.format("%d%02d%02d%02d%02d%02d", date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds()));
                m.setCodExportacao(data);
                m.setHashExportacao(Criptografia.gerarHash(String.format("%d%d", data, i), "SHA-256"));
                m.setRatExtratoGerado("N");
                repositorioManuTag.update(m);
                i++;
            }

            for (PecasRat obj : pecasRatEditadas) {
                repositorioPecasRat.update(obj);
            }
        }

        return erro;
    }

    /**
     * An open drawer is closed first. After a successful save (validarSaida false) back behaves
     * normally; otherwise the user must confirm leaving the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (!validarSaida) {
                super.onBackPressed();
            } else {
                AlertDialog.Builder alertBox = new android.app.AlertDialog.Builder(this);
                alertBox.setIcon(R.drawable.ic_launcher)
                        .setTitle("RAT-Encom")
                        .setMessage(String.format("Deseja cancelar a finalização do RAT %s?", numeroRat))
                        .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Both branches end the activity, whatever the record's tablet
                                // flag is.
                                if (manuTag.get(0).getRatTablet().equalsIgnoreCase("1")) {
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        })
                        .setNegativeButton("Não", null)
                        .show();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.atividade_finalizar_rat, menu);
        return true;
    }

    /**
     * Any drawer item only closes the drawer, and returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sets mode 0 and prepares a horizontal, non-cancelable dialog. The dialog is shown only when
     * the task calls comecouExecucao, and the thread-pool executor lets the task run alongside
     * other AsyncTasks.
     */
    @Override
    public void importacao() {
        modoImportacaoExportacao = 0;

        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Importação...");
        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {
            Importacao importacao = new Importacao(this);
            importacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Without a connection only a toast appears; the dialog is created but never shown.
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Mode 1 uses the default dialog style, so the bar values set in mostrarMensagem are stored
     * but the dialog has no progress bar to show them.
     */
    @Override
    public void exportacao() {
        modoImportacaoExportacao = 1;

        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {
            Exportacao importacao = new Exportacao(this);
            importacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * After confirmation, the saved login and password and the app preference are cleared before
     * the logoff runs. Online, an Importacao in "logoff" mode is sent the device IMEI. Offline,
     * all activities are closed at once.
     */
    @Override
    public void sair() {
        AlertDialog.Builder alertBox = new android.app.AlertDialog.Builder(this);
        alertBox.setIcon(R.drawable.ic_launcher)
                .setTitle("RAT-Encom")
                .setMessage("Deseja sair do RAT-Encom?")
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MenuLateral.addPreferencia("login", "");
                        MenuLateral.addPreferencia("senha", "");
                        MenuLateral.addPreferencia("rat_encom_preferencia", "0");
                        modoImportacaoExportacao = 8;

                        dialogoProcesso = new ProgressDialog(AtividadeFinalizarRat.this);
                        dialogoProcesso.setMessage("Fazendo logoff...");
                        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        dialogoProcesso.setCancelable(false);

                        if (Conexao.verificaConexao(AtividadeFinalizarRat.this)) {
                            Importacao importacao = new Importacao(AtividadeFinalizarRat.this, "logoff");
                            importacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constantes.getImeiAparelho(AtividadeFinalizarRat.this));
                        } else {
                            Toast.makeText(AtividadeFinalizarRat.this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
                            MenuLateral.finalizarTodasActivitys(AtividadeFinalizarRat.this);
                        }
                    }
                })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }

    /**
     * Mode 7 runs the export with the flags false and true, and terminouExecucao reports its
     * success as a backup sent.
     */
    @Override
    public void envioBackup() {
        modoImportacaoExportacao = 7;

        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(this)) {
            Exportacao importacao = new Exportacao(this, false, true);
            importacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void comecouExecucao() {
        // The check avoids calling show again if the task reports its start more than once.
        if (!dialogoProcesso.isShowing()) {
            dialogoProcesso.show();
        }
    }

    /**
     * Reads a small text protocol. "{TAMANHO}=40" sets the maximum to 40 and resets progress,
     * "{PROGRESSO}=10" then shows 10 of 40, and "{FIM}" fills the bar. Any other text replaces the
     * dialog message.
     */
    @Override
    public void mostrarMensagem(String msg) {
        if (msg.startsWith("{TAMANHO}=")) {
            int max = Integer.parseInt(msg.replace("{TAMANHO}=", ""));
            dialogoProcesso.setMax(max);
            dialogoProcesso.setProgress(0);
        } else if (msg.equals("{FIM}")) {
            dialogoProcesso.setProgress(dialogoProcesso.getMax());
        } else if (msg.startsWith("{PROGRESSO}=")) {
            try {
                int progresso = Integer.parseInt(msg.replace("{PROGRESSO}=", ""));
                // A progress value above the maximum is ignored, and a non-numeric one is only
                // logged. A bad "{TAMANHO}" value is not caught.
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

    @Override
    public void terminouExecucao(String textoResposta, boolean erro, int status) {
        // Logoff (mode 8) closes every activity whatever the status. For the other modes, a 200
        // result gets a message chosen by mode, and other codes map to fixed messages.
        dialogoProcesso.dismiss();
        if (modoImportacaoExportacao == 8) {
            MenuLateral.finalizarTodasActivitys(this);
        } else {
            if (status == 200) {
                if (modoImportacaoExportacao == 0) {
                    Toast.makeText(this, "Importação realizada com sucesso", Toast.LENGTH_LONG).show();
                } else if (modoImportacaoExportacao == 2) {
                    finish();
                } else if (modoImportacaoExportacao == 7){
                    Toast.makeText(this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Rats assinados exportados com sucesso.", Toast.LENGTH_LONG).show();
                }
            } else if (status == 403) {
                TelaNotificacao.criarTelaNotificacao(this, "Sua versão do Rat-Encom está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
            } else if (status == 500 || status == 501) {
                Toast.makeText(this, "Erro interno do servidor", Toast.LENGTH_LONG).show();
            } else if (status == 401) {
                Toast.makeText(this, "Faça login para poder realizar esta operação.", Toast.LENGTH_LONG).show();
            } else if (status == -1) {
                Toast.makeText(this, "Não há dados para serem exportados", Toast.LENGTH_LONG).show();
            } else if (status == -2) {
                Toast.makeText(this, "O servidor está fora do ar", Toast.LENGTH_LONG).show();
            } else if (status == 510) {
                // Status 510 means the same login is in use elsewhere, and the user is told to
                // close the app and log in again.
                TelaNotificacao.criarTelaNotificacao(this, "Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
            } else {
                // Any other status shows the server's response text as it is.
                Toast.makeText(this, textoResposta, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Toggles the technician at the tapped position. It does nothing when no action mode is open
     * or the position is negative. The contains and remove calls depend on CadFunc.equals, and the
     * action bar title shows the count, for example "3".
     */
    public void multi_select(int position) {
        if (mActionMode != null && position >= 0) {
            if (listaFuncionariosSelecionados.contains(listaFuncionarios.get(position)))
                listaFuncionariosSelecionados.remove(listaFuncionarios.get(position));
            else
                listaFuncionariosSelecionados.add(listaFuncionarios.get(position));

            if (listaFuncionariosSelecionados.size() > 0)
                mActionMode.setTitle("" + listaFuncionariosSelecionados.size());
            else
                mActionMode.setTitle("");

            refreshAdapter();

        }
    }

    /**
     * Gives the adapter the current list objects again. This is needed because action_delete
     * replaces listaFuncionariosSelecionados with a new list, which the adapter would otherwise
     * not see.
     */
    public void refreshAdapter() {
        multiSelectAdapter.setListaFuncionariosSelecionados(listaFuncionariosSelecionados);
        multiSelectAdapter.setListaFuncionarios(listaFuncionarios);
        multiSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the menu of the technician selection mode. Both actions end the mode and save the
     * ManuTag records, and the chosen technicians are stored as AgendaTec rows only when gravar
     * succeeds.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                // Clears every selection. The mode is ended only when something was selected; the
                // list is then replaced with an empty one, and the adapter is refreshed either
                // way.
                case R.id.action_delete:
                    if (listaFuncionariosSelecionados.size() > 0) {
                        multiSelectAdapter.notifyDataSetChanged();
                        if (mActionMode != null) {
                            mActionMode.finish();
                        }
                    }
                    listaFuncionariosSelecionados = new ArrayList<>();
                    refreshAdapter();
                    atualizarPreenchimentoDados();
                    return true;
                // Keeps the current selection and only closes the selection mode.
                case R.id.action_add:
                    if (listaFuncionariosSelecionados.size() > 0) {
                        multiSelectAdapter.notifyDataSetChanged();
                        if (mActionMode != null) {
                            mActionMode.finish();
                        }
                    }
                    atualizarPreenchimentoDados();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resetting both fields means the next tap on a technician starts a new action mode.
            mActionMode = null;

            isMultiSelect = false;

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu is left unchanged when the mode is prepared again.
            return false;
        }
    };

    /**
     * Writes one AgendaTec row per selected technician for the OS of m, with the dates and times
     * typed on the form. An empty date or time field is skipped, so that value stays unset.
     */
    private void salvarFuncionariosSelecionados(ManuTag m) {
        int i = 1;
        for (CadFunc obj : listaFuncionariosSelecionados) {
            Date date = new Date();
            long data = Long.parseLong(String.format("%d%02d%02d%02d%02d%02d", date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds()));

            AgendaTec agendaTec = new AgendaTec();
            agendaTec.setCodOS(m.getCodOs());

            if (!campoDataInicial.getText().toString().equalsIgnoreCase("")) {
                agendaTec.setDataInicial(Data.criarDate(campoDataInicial.getText().toString()));
            }

            if (!campoDataFinal.getText().toString().equalsIgnoreCase("")) {
                agendaTec.setDataFinal(Data.criarDate(campoDataFinal.getText().toString()));
            }

            if (!campoHoraInicial.getText().toString().equalsIgnoreCase("")) {
                agendaTec.setHoraInicial(campoHoraInicial.getText().toString());
            }

            if (!campoHoraFinal.getText().toString().equalsIgnoreCase("")) {
                agendaTec.setHoraFinal(campoHoraFinal.getText().toString());
            }

            agendaTec.setCodTecnico(obj.getCodFuncionario());
            agendaTec.setNomeFuncionario(obj.getNome());
            agendaTec.setRat(m.getRat());
            agendaTec.setCodEmpresa(m.getCodEmpresa());
            agendaTec.setCodRegistro(m.getCodRegistro());
            agendaTec.setEnviadoNuvem("N");
            agendaTec.setCodExportacao(data);
            agendaTec.setAssinaturaTecnico(null);
            // The hash uses the timestamp, the technician code, the counter i and the OS code, so
            // technicians saved within the same second still get different hashes.
            agendaTec.setHashExportacao(Criptografia.gerarHash(String.format("%s%s%d%s", data, obj.getCodFuncionario(), i, m.getCodOs()), "SHA-256"));
            agendaTec.setRatTablet(m.getRatTablet());
            new RepositorioAgendaTec(this).insertOrUpdate(agendaTec);
            i++;
        }
    }

    /**
     * Saves the in-memory ManuTag records through a new repository for each record. Only these
     * records are written here, not the technician or part selections.
     */
    private void atualizarPreenchimentoDados() {
        for (ManuTag m : manuTag) {
            new RepositorioManuTag(this).update(m);
        }
    }
}
