/*
 * Lets the user review locally stored RATs that still lack signatures, edit their closing data,
 * collect the client responsible, client conferente and technician signatures, and send them out.
 * A search (spinner type plus typed text) fills listaRats from RepositorioManuTag. Selecting a row
 * loads manuTagAtual, cdContr and both AgendaTec lists, then preencheDadosRat fills the form and
 * preencheSubLista rebuilds subLista, the in-memory signature entries. The signature dialog edits
 * subLista, onActivityResult puts captured images into it, and gravarBanco copies it onto the
 * ManuTag and AgendaTec objects before gravarAssinaturasBanco persists them. Import, export,
 * e-mail extract, backup and logoff run as tasks that report back through the
 * IImportacaoExportacao callbacks, with modoImportacaoExportacao telling terminouExecucao which
 * outcome to show.
 */
package br.com.symetor.ratencom.assinar_rat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.AgendaTec;
import br.com.symetor.ratencom.classe.CDContr;
import br.com.symetor.ratencom.classe.CadFunc;
import br.com.symetor.ratencom.classe.CadObcl;
import br.com.symetor.ratencom.classe.CadProd;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.ObjListaRats;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.classe.PecasRat;
import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.classe.TpProced;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.procedimentos.GridAdapterListaProcedimentos;
import br.com.symetor.ratencom.rat.GridAdapterAtividadeRat;
import br.com.symetor.ratencom.repositorio.RepositorioAgendaTec;
import br.com.symetor.ratencom.repositorio.RepositorioCDContr;
import br.com.symetor.ratencom.repositorio.RepositorioCadFunc;
import br.com.symetor.ratencom.repositorio.RepositorioCadObcl;
import br.com.symetor.ratencom.repositorio.RepositorioCadProd;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioPecasRat;
import br.com.symetor.ratencom.repositorio.RepositorioProcedim;
import br.com.symetor.ratencom.repositorio.RepositorioTpProced;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Criptografia;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.MaskTelefone;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.TelaNotificacao;
import br.com.symetor.ratencom.util.Validador;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the navigation drawer listener and as the callback target of the Importacao and
 * Exportacao tasks it starts. Many button handlers here swap in a pressed background and restore
 * it 300 ms later on a Handler, and several do their real work inside that delayed run, so state
 * changes happen after the visual feedback.
 */
public class AtividadeAssinarRat extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, IImportacaoExportacao {

    /**
     * Its selected position is the search type passed to preencherLista; positions follow the
     * order of itensPesquisa.
     */
    private Spinner tipoPesquisa;
    private EditText campoPesquisa;
    private EditText possivelSolucao, observacoes, solucao, campoManutencaoCorretiva, campoObsTecnicos;
    private EditText campoDataInicial, campoHoraInicial, campoDataFinal, campoHoraFinal;
    /**
     * Spinner labels; the position is the tipoPesquisa sent to listarRatsSemAssinatura, so
     * reordering this array changes which search runs and which empty-result message
     * preencherLista shows (1 date, 2 RAT number, 3 technician, 4 site, anything else the client
     * message).
     */
    private String[] itensPesquisa = {"Cliente", "Data", "Nº RAT", "Técnico", "Site", "RATs Exportados"};
    /**
     * Loaded once in onCreate; its first name stands in as responsible for RATs whose RatTablet is
     * "1".
     */
    private Usuario usuario;
    /**
     * View of the signature dialog opened by abreTelaAssinatura. preenchelayoutAssinaturas
     * rebuilds rows inside it, so that dialog must have been inflated before any rebuild from
     * delete, clear-all or onActivityResult.
     */
    private View promptMensagem;
    private LayoutInflater li;
    /**
     * All ManuTag rows of the selected RAT. Shared fields are read from element 0 and saves loop
     * over every row, so the list must hold at least one row once a RAT is loaded.
     */
    private List<ManuTag> manuTagAtual;
    /**
     * Every schedule row of the selected RAT; signatures are written to these on save. The
     * distinct list below yields one technician signature entry each in preencheSubLista.
     */
    private List<AgendaTec> agendaTecsAtual;
    private List<AgendaTec> agendaTecsAtualDistinto;
    /**
     * Current search result; its positions match the ListView positions and the position part of
     * the row button tags.
     */
    private List<ObjListaRats> listaRats;
    /**
     * Checkbox wrappers around listaRats given to the list adapter; gravarAssinaturasBanco builds
     * its RAT filter from the checked ones.
     */
    private List<GridAdapterAtividadeRat.ObjRat> lista;
    /**
     * Signature entries of the selected RAT, in the order and with the ids set by
     * preencheSubLista.
     */
    private List<ObjAssinatura> subLista;
    private ListView listaManutAg;
    /**
     * Initial checked state given to every row that preencherLista builds.
     */
    private boolean todosSelecionados;
    /**
     * Procedures shown in the procedures dialog, keyed by procedure code; used to name a procedure
     * whose result is missing.
     */
    private HashMap<Integer, Procedim> listaProcs;
    /**
     * Every TpProced keyed by its code; criaElementosTabela reads the type description here, so
     * this must be filled before rows are built.
     */
    private HashMap<Integer, TpProced> listaTpProceds;
    /**
     * Progress dialog created by whichever method starts a task; comecouExecucao shows it,
     * mostrarMensagem updates it and terminouExecucao dismisses it, so it must exist before the
     * task calls back.
     */
    private ProgressDialog dialogoProcesso;
    /**
     * Set just before each task: 0 import, 1 export, 2 e-mail extract, 7 backup, 8 logoff.
     * terminouExecucao branches on it to pick the result message.
     */
    private int modoImportacaoExportacao = 0;
    /**
     * RAT number handed to Exportacao by exportacao(); set by the save-and-export button and reset
     * to "" as soon as it is handed over.
     */
    private String ratReexportar = "";
    /**
     * Procedure result typed in the procedures dialog, keyed by procedure code; observacoes1 and
     * observacoes2 hold the two halves of each observation under the same key.
     */
    private HashMap<Integer, String> resultados;
    private HashMap<Integer, String> observacoes1;
    private HashMap<Integer, String> observacoes2;
    /**
     * True only until the first procedure row is built in this activity instance; it is never set
     * back, so later dialogs get no initial focus request.
     */
    private boolean primeiraExecucao = true;
    /**
     * Contract record of the selected RAT, or null; supplies the default responsible name and the
     * client code for signature entries.
     */
    private CDContr cdContr;
    /**
     * Set from the tag of the view that starts signature capture and read back in onActivityResult
     * to know which entry receives the image.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up toolbar, side menu, search spinner and the "select all" checkbox. The list is
        // not loaded directly here; it is filled when the spinner reports a selection or a search
        // runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atividade_assinar_rat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The "(Offline)" suffix reflects connectivity only at creation; the title is not updated
        // later.
        if (!Conexao.verificaConexao(this)) {
            setTitle(String.format("%s (Offline)", getString(R.string.title_activity_atividade_assinar_rat)));
        } else {
            setTitle(R.string.title_activity_atividade_assinar_rat);
        }

        tipoPesquisa = findViewById(R.id.atividade_rat_lista_filtro_pesquisa);
        campoPesquisa = findViewById(R.id.atividade_rat_campo_texto_filtro);
        AppCompatCheckBox opcao = findViewById(R.id.atividade_assinar_rat_opcao_todos);
        // Toggling "all" rebuilds the whole list through pesquisar(null), so every row is
        // recreated with the new checked state; null skips the icon animation and keyboard hiding.
        opcao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                todosSelecionados = isChecked;

                pesquisar(null);
            }
        });
        todosSelecionados = false;

        RepositorioUsuario repositorioUsuario = new RepositorioUsuario(this);
        // The logged-in user is needed by preencheDadosRat and preencheSubLista for tablet-created
        // RATs.
        usuario = repositorioUsuario.getUsuario();

        MenuLateral.criarMenuLateral(this, this, toolbar, usuario, 4);

        // Criando um adaptador para um componente do tipo spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, itensPesquisa);

        // Definindo o layout do adaptador
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        tipoPesquisa.setAdapter(adapter);
        // Picking a search type reloads with empty text and ignores what is typed in
        // campoPesquisa; the typed text is used only by pesquisar.
        tipoPesquisa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                preencherLista(position, "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // AllCaps turns typed search text uppercase before it reaches the repository query.
        campoPesquisa.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * Runs the search with the spinner's current position and the typed text. From the search
     * icon, the icon shows its pressed drawable for 300 ms and the soft keyboard closes; internal
     * callers pass null to skip both.
     */
    public void pesquisar(View componente) {
        // The view passed must be an ImageView or null, or the cast fails.
        ImageView imageView = (ImageView) componente;
        if (imageView != null) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_clique));
            Handler myHandler = new Handler();
            final ImageView img = imageView;
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    img.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                }
            }, 300);
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hiding uses the search field's window token, so it closes the keyboard whichever
            // field had focus in that window.
            inputManager.hideSoftInputFromWindow(campoPesquisa.getWindowToken(), 0);
        }

        preencherLista(tipoPesquisa.getSelectedItemPosition(), campoPesquisa.getText().toString());
    }

    public void preencherLista(int tipoPesquisa, String textopesquisa) {
        RepositorioManuTag repositorioManutAg = new RepositorioManuTag(this);
        listaRats = repositorioManutAg.listarRatsSemAssinatura(tipoPesquisa, textopesquisa);
        GridAdapterAtividadeRat m;

        lista = new ArrayList<GridAdapterAtividadeRat.ObjRat>();
        for (ObjListaRats rats : listaRats) {
            // Each wrapper gets the shared checked flag, so toggling "all" only takes effect
            // through a rebuild of the list.
            GridAdapterAtividadeRat.ObjRat obj = new GridAdapterAtividadeRat.ObjRat();
            obj.setChecked(todosSelecionados);
            obj.setManuTag(rats);

            lista.add(obj);
        }

        //Instancia o listView
        listaManutAg = findViewById(R.id.atividade_assinar_rat_lista_rats);

        //Instancia o adaptador
        m = new GridAdapterAtividadeRat(this, lista, 1);
        m.notifyDataSetChanged();

        //Associa o adaptador ao listView
        listaManutAg.setAdapter(m);

        if (listaRats.size() > 0) {
            // A tap loads the tapped position's RAT into the form, manuTagAtual and subLista via
            // atualizaDadosLista.
            listaManutAg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    parent.setSelection(position);

                    atualizaDadosLista(position);
                }

            });

            // Loading row 0 keeps the form, manuTagAtual and subLista matching a listed RAT after
            // every non-empty search.
            listaManutAg.setItemChecked(0, true);
            atualizaDadosLista(0);
        } else {
            // Types 1 to 4 have their own message; 0 (client) and 5 (exported RATs) both fall to
            // the client message.
            TelaNotificacao.criarTelaNotificacao(this, tipoPesquisa == 1 ? "Não há agendamentos para essa data" :
                    tipoPesquisa == 2 ? "Não há agendamentos para o N° do RAT pesquisado" :
                            tipoPesquisa == 3 ? "Não há agendamentos para este técnico" :
                                    tipoPesquisa == 4 ? "Não há agendamentos para o Site pesquisado" : "Não há agendamentos para o cliente pesquisado");
        }
    }

    /**
     * Loads all state of the RAT at position: its ManuTag rows, the CDContr keyed by the first
     * row's registration, company, client, contract and proposal, and both AgendaTec lists. Order
     * matters: preencheDadosRat reads cdContr, and preencheSubLista reads manuTagAtual, cdContr
     * and agendaTecsAtualDistinto, so these are loaded first.
     */
    private void atualizaDadosLista(int position) {
        RepositorioManuTag repositorioManutag = new RepositorioManuTag(AtividadeAssinarRat.this);
        manuTagAtual = repositorioManutag.getManuTag(listaRats.get(position).getRat());
        // getManuTag must return at least one row here, since element 0 supplies every key.
        cdContr = new RepositorioCDContr(AtividadeAssinarRat.this).getCDContr(manuTagAtual.get(0).getCodRegistro(), manuTagAtual.get(0).getCodEmpresa(), manuTagAtual.get(0).getCodCliente(), manuTagAtual.get(0).getCodContrato(), manuTagAtual.get(0).getProposta());

        RepositorioAgendaTec repositorioAgendaTec = new RepositorioAgendaTec(AtividadeAssinarRat.this);
        agendaTecsAtual = repositorioAgendaTec.listarPorRat(listaRats.get(position).getRat());
        agendaTecsAtualDistinto = repositorioAgendaTec.listarPorRatDistinto(listaRats.get(position).getRat());

        preencheDadosRat(position);
        preencheSubLista();
    }

    /**
     * Binds the form fields and fills them from the ObjListaRats at posicao rather than from
     * manuTagAtual. It also installs the date and time picker touch listeners on the final date
     * and hour fields; each call installs new ones, replacing the earlier listeners.
     */
    private void preencheDadosRat(int posicao) {
        final TextView titulo = findViewById(R.id.atividade_assinar_rat_texto_titulo);
        TextView tipoRat = findViewById(R.id.atividade_assinar_rat_texto_tipo_rat);
        TextView data = findViewById(R.id.atividade_assinar_rat_texto_data);
        TextView site = findViewById(R.id.atividade_assinar_rat_texto_site);
        final TextView numeroOrdem = findViewById(R.id.atividade_assinar_rat_texto_numero_ordem);
        TextView nome = findViewById(R.id.atividade_assinar_rat_texto_nome);
        TextView responsavel = findViewById(R.id.atividade_assinar_rat_texto_responsavel);
        TextView textoSolucao = findViewById(R.id.atividade_assinar_rat_texto_solucao);
        TextView textoPossivelSolucao = findViewById(R.id.atividade_assinar_rat_texto_possivel_solucao);
        TextView textoManutencaoCorretiva = findViewById(R.id.atividade_assinar_rat_texto_manutencao_corretiva);
        TextView textoPecas = findViewById(R.id.atividade_assinar_rat_texto_pecas);
        TextView textoDataInicial = findViewById(R.id.atividade_assinar_rat_texto_data_inicial);
        TextView textoDataFinal = findViewById(R.id.atividade_assinar_rat_texto_data_final);
        solucao = findViewById(R.id.atividade_assinar_rat_campo_solucao);
        possivelSolucao = findViewById(R.id.atividade_assinar_rat_campo_possivel_solucao);
        campoManutencaoCorretiva = findViewById(R.id.atividade_assinar_rat_campo_manutencao_corretiva);
        observacoes = findViewById(R.id.atividade_assinar_rat_campo_observacoes);
        campoDataInicial = findViewById(R.id.atividade_assinar_rat_campo_data_inicial);
        campoHoraInicial = findViewById(R.id.atividade_assinar_rat_campo_hora_inicial);
        campoDataFinal = findViewById(R.id.atividade_assinar_rat_campo_data_final);
        campoHoraFinal = findViewById(R.id.atividade_assinar_rat_campo_hora_final);
        campoObsTecnicos = findViewById(R.id.atividade_assinar_rat_campo_obs_tecnicos);
        Button botaoVisualizarPecas = findViewById(R.id.atividade_assinar_rat_botao_visualizar_pecas);

        final ObjListaRats rats = listaRats.get(posicao);

        // Start date and hour are display-only here; gravarEdicaoRat writes only the final date
        // and hour back.
        campoDataInicial.setEnabled(false);
        campoHoraInicial.setEnabled(false);

        campoDataFinal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final EditText campo = (EditText) v;
                if (campo != null) {
                    // The pressed calendar icon shows for 300 ms on every touch event the field
                    // receives, not only on taps of the icon.
                    campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_calendario_clique), null);
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_calendario), null);
                        }
                    }, 300);
                }

                // The picker opens only on finger lift, so a drag across the field does not open
                // it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A touch counts as an icon tap when X falls within the right compound
                    // drawable: a 300 px field with a 48 px icon opens the picker for X from 252.
                    // Index 2 is the right drawable, which must be present.
                    if (event.getX() >= (campoDataFinal.getWidth() - campoDataFinal.getCompoundDrawables()[2].getBounds().width())) {
                        Calendar calendario = Calendar.getInstance();

                        int ano = calendario.get(Calendar.YEAR);
                        int mes = calendario.get(Calendar.MONTH);
                        int dia = calendario.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog dialogoData = new DatePickerDialog(AtividadeAssinarRat.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The text is built as dd/MM/yyyy with monthOfYear + 1 because
                                // DatePicker months start at zero. It is kept when
                                // verificaDataMaiorIgual(today, chosen) holds; otherwise the field
                                // is cleared and the user told the final date must not be after
                                // today.
                                if (Validador.verificaDataMaiorIgual(Data.dateToString(new Date(), "/"), String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year))) {
                                    campoDataFinal.setText(String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                                } else {
                                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "A data final deve ser inferior ou igual a data atual");
                                    campoDataFinal.setText("");
                                }

                            }
                        }, ano, mes, dia);
                        dialogoData.show();
                        // The maximum is set after show(), one second before now, so days after
                        // today are disabled in the picker; onDateSet still checks the chosen day.
                        dialogoData.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                        // Returning true consumes the lift, so the EditText's own touch handling
                        // does not also run for it.
                        return true;
                    }
                }

                // Touches away from the icon return false and reach the EditText normally.
                return false;
            }
        });

        campoHoraFinal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final EditText campo = (EditText) v;
                if (campo != null) {
                    campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_relogio_clique), null);
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_relogio), null);
                        }
                    }, 300);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (campoHoraFinal.getWidth() - campoHoraFinal.getCompoundDrawables()[2].getBounds().width())) {

                        // The picker opens at the current time in 24-hour mode.
                        Calendar cal = Calendar.getInstance();
                        final int hora = cal.get(Calendar.HOUR_OF_DAY);
                        final int minuto = cal.get(Calendar.MINUTE);

                        TimePickerDialog timePicker = new TimePickerDialog(AtividadeAssinarRat.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // The time is rejected only when both dates are filled, a start
                                // hour exists, the dates are equal and the chosen time is not
                                // later than the start; on different days any time is accepted.
                                // With a 10:00 start on the same day, 09:30 is refused and 10:30
                                // is kept as "10:30".
                                int ehValido = 1;

                                if (!campoDataInicial.getText().toString().equalsIgnoreCase("") && !campoDataFinal.getText().toString().equalsIgnoreCase("")) {
                                    if (!campoHoraInicial.getText().toString().equalsIgnoreCase("")) {
                                        if (Validador.verificaDataIgual(campoDataInicial.getText().toString(), campoDataFinal.getText().toString())) {
                                            if (!Validador.verificaHoraMaior(campoHoraInicial.getText().toString(), String.format("%02d:%02d", hourOfDay, minute))) {
                                                ehValido = 0;
                                            }
                                        }
                                    }
                                }

                                if (ehValido != 0) {
                                    // "%02d:%02d" pads both parts, so hour 9 and minute 5 become
                                    // "09:05".
                                    campoHoraFinal.setText(String.format("%02d:%02d", hourOfDay, minute));
                                } else {
                                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "A hora final deve sear maior que a hora inicial");
                                }

                            }
                        }, hora, minuto, true);

                        timePicker.show();

                        return true;
                    }
                }

                return false;
            }
        });

        titulo.setText(String.format("RAT N° %s", rats.getRat()));

        // The corrective flag "S" wins over the preventive one; with neither set the RAT is
        // labelled "Avulsa".
        if (rats.getManutCorretiva().equalsIgnoreCase("S")) {
            tipoRat.setText("Corretiva");
        } else if (rats.getManutPreventiva().equalsIgnoreCase("S")) {
            tipoRat.setText("Preventiva");
        } else {
            tipoRat.setText("Avulsa");
        }

        // The layout switches on ManutPreventiva being exactly "N" (case-insensitive). Any other
        // value, "S" included, shows the single corrective-maintenance field with planned and done
        // date labels and hides the solution fields and the parts button.
        if (rats.getManutPreventiva().equalsIgnoreCase("N")) {
            textoManutencaoCorretiva.setVisibility(View.GONE);
            campoManutencaoCorretiva.setVisibility(View.GONE);

            solucao.setVisibility(View.VISIBLE);
            possivelSolucao.setVisibility(View.VISIBLE);
            textoSolucao.setVisibility(View.VISIBLE);
            textoPossivelSolucao.setVisibility(View.VISIBLE);
            textoPecas.setVisibility(View.VISIBLE);
            botaoVisualizarPecas.setVisibility(View.VISIBLE);
            textoDataInicial.setText(R.string.data_inicial);
            textoDataFinal.setText(R.string.data_final);
        } else {
            textoManutencaoCorretiva.setVisibility(View.VISIBLE);
            campoManutencaoCorretiva.setVisibility(View.VISIBLE);

            solucao.setVisibility(View.GONE);
            possivelSolucao.setVisibility(View.GONE);
            textoSolucao.setVisibility(View.GONE);
            textoPossivelSolucao.setVisibility(View.GONE);
            textoPecas.setVisibility(View.GONE);
            botaoVisualizarPecas.setVisibility(View.GONE);

            textoDataInicial.setText(R.string.data_prevista);
            textoDataFinal.setText(R.string.data_realizada);
        }

        // The contact date goes from SQL string to timestamp to display text, and every space in
        // that text becomes " - ".
        data.setText(String.format("Data: %s", Data.timestampToString(Data.stringSQLToTimestamp(rats.getDataContato())).replace(" ", " - ")));

        if (rats.getSite() != null) {
            site.setText(String.format("Site: %s", rats.getSite()));
        } else {
            site.setText(String.format("Site:"));
        }

        // A null order number is shown as 0.
        if (rats.getnOrdem() != null) {
            numeroOrdem.setText(String.format("Nº Ordem: %s", rats.getnOrdem()));
        } else {
            numeroOrdem.setText(String.format("Nº Ordem: 0"));
        }

        if (rats.getNome() != null) {
            nome.setText(rats.getNome());
        } else {
            nome.setText("Cliente não cadastrado");
        }

        // RatTablet "1" shows the logged-in user's first name. Otherwise the contract's Gmgs is
        // shown with its first letter upper and the rest lower, so "ABC" becomes "Abc"; an empty
        // Gmgs or no contract shows "Sem responsável". The empty check keeps substring(0, 1) from
        // running on an empty string.
        if (rats.getRatTablet().equalsIgnoreCase("1")) {
            responsavel.setText(String.format("Responsável.: %s", usuario.getFirstName()));
        } else {
            if (cdContr != null) {
                if (!cdContr.getGmgs().equalsIgnoreCase("")) {
                    responsavel.setText(String.format("Responsável.: %s", cdContr.getGmgs().substring(0, 1).toUpperCase().concat(cdContr.getGmgs().substring(1).toLowerCase())));
                } else {
                    responsavel.setText("Responsável: Sem responsável");
                }

            } else {
                responsavel.setText("Responsável: Sem responsável");
            }
        }

        // SolucaoApresentada goes into whichever field the visibility block above showed, using
        // the same "N" test.
        if (!rats.getManutPreventiva().equalsIgnoreCase("N")) {
            campoManutencaoCorretiva.setText(rats.getSolucaoApresentada());
        } else {
            solucao.setText(rats.getSolucaoApresentada());
        }

        possivelSolucao.setText(rats.getPossivelSolucao());
        observacoes.setText(rats.getDescricaoPendencia());

        // Dates are shown with "/" separators, the same format the pickers write and gravar
        // validates.
        campoDataInicial.setText(Data.dateToString(rats.getDataInicial(), "/"));
        campoDataFinal.setText(Data.dateToString(rats.getDataFinal(), "/"));
        campoHoraInicial.setText(rats.getHoraInicial());
        campoHoraFinal.setText(rats.getHoraFinal());
        // A null technicians' note is shown as an empty field instead.
        if (rats.getObsTecnicos() != null) {
            campoObsTecnicos.setText(rats.getObsTecnicos());
        } else {
            campoObsTecnicos.setText("");
        }
    }

    /**
     * Handler of a row's sign button, whose tag reads "position&RAT", e.g. "3&1234" for position
     * 3. After 300 ms it reloads the RAT's ManuTag rows and compares QtdeProced with the number of
     * OsProced rows stored for it. On a mismatch both counts are shown and the same opening steps
     * are passed as a Runnable to the notification; on a match the signature dialog opens directly
     * and the form is reloaded at the tagged position.
     */
    public void assinarRat(View componente) {
        if (componente != null) {
            final View finalComponente = componente;
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_assinatura));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_assinatura2));
                    manuTagAtual = new RepositorioManuTag(AtividadeAssinarRat.this).getManuTag(finalComponente.getTag().toString().split("&")[1]);

                    if (manuTagAtual.get(0).getRatTablet().equalsIgnoreCase("1")) {
                        // For tablet-created RATs the expected count is reset to the stored count
                        // and saved first, so the comparison below matches for them unless rows
                        // change in between.
                        manuTagAtual.get(0).setQtdeProced(new RepositorioOsProced(AtividadeAssinarRat.this).listarPorNumeroRat(manuTagAtual.get(0).getCodRegistro(), manuTagAtual.get(0).getRat()).size());
                        RepositorioManuTag repositorio = new RepositorioManuTag(AtividadeAssinarRat.this);
                        repositorio.update(manuTagAtual.get(0));
                    }

                    int qtdeProceds = new RepositorioOsProced(AtividadeAssinarRat.this).listarPorNumeroRat(manuTagAtual.get(0).getCodRegistro(), manuTagAtual.get(0).getRat()).size();
                    if (manuTagAtual.get(0).getQtdeProced() != qtdeProceds) {
                        TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, String.format("Este RAT não pode ser finalizado. Foi encontrado inconsistência nos procedimentos (São esperados %d RATs, " +
                                "mas só tem %d RATs pesquisados). Efetue a importação novamente.", manuTagAtual.get(0).getQtdeProced(), qtdeProceds), new Runnable() {
                            @Override
                            public void run() {
                                int posicao = Integer.parseInt(finalComponente.getTag().toString().split("&")[0]);
                                // abreTelaAssinatura reloads the RAT's state itself; the form is
                                // then refilled for the tagged position and that row marked
                                // checked.
                                abreTelaAssinatura(finalComponente.getTag().toString().split("&"));

                                RepositorioManuTag repositorioManutag = new RepositorioManuTag(AtividadeAssinarRat.this);
                                manuTagAtual = repositorioManutag.getManuTag(listaRats.get(posicao).getRat());

                                preencheDadosRat(posicao);

                                listaManutAg.setItemChecked(posicao, true);
                            }
                        });
                    } else {
                        int posicao = Integer.parseInt(finalComponente.getTag().toString().split("&")[0]);
                        abreTelaAssinatura(finalComponente.getTag().toString().split("&"));

                        RepositorioManuTag repositorioManutag = new RepositorioManuTag(AtividadeAssinarRat.this);
                        manuTagAtual = repositorioManutag.getManuTag(listaRats.get(posicao).getRat());

                        preencheDadosRat(posicao);

                        listaManutAg.setItemChecked(posicao, true);
                    }
                }
            }, 300);
        }
    }

    /**
     * Marks every ManuTag row of the tagged RAT with FinalizadoTb "S" and EnviadoNuvem "N", then
     * reruns the current search. Only these local flags change here; no export task is started.
     */
    public void reexportar(View componente) {
        if (componente != null) {
            final View finalComponente = componente;
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));

                    String rat = finalComponente.getTag().toString().split("&")[1];

                    RepositorioManuTag repositorioManutAg = new RepositorioManuTag(AtividadeAssinarRat.this);
                    List<ManuTag> manutAgList = repositorioManutAg.getManuTag(rat);

                    for (ManuTag manuTag : manutAgList) {
                        manuTag.setFinalizadoTb("S");
                        manuTag.setEnviadoNuvem("N");

                        repositorioManutAg.update(manuTag);
                    }

                    pesquisar(null);
                }
            }, 300);
        }
    }

    /**
     * Toggles the checkbox inside the given row view and copies its state into lista at the
     * position taken from the checkbox tag. These states decide which RATs gravarAssinaturasBanco
     * includes in its filter.
     */
    public void selecionarRatAssinatura(final View componente) {
        AppCompatCheckBox checkBox = componente.findViewById(R.id.atividade_assinar_rat_opcao_todos);

        int posicao = Integer.parseInt(checkBox.getTag().toString().split("&")[0]);

        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }

        lista.get(posicao).setChecked(checkBox.isChecked());
    }

    /**
     * dados is a row tag split on "&"; dados[1] is the RAT. dados[1] must match a RAT in
     * listaRats, since the loop stops at the match and the counted position is then used to index
     * the list. It reloads that RAT's state, inflates the full-screen signature dialog and wires
     * its clear-all, save and save-and-export buttons.
     */
    public void abreTelaAssinatura(final String[] dados) {
        final AlertDialog.Builder alertDialog;
        final Button botaoOk, botaoOkExportar, botaoApagarTodas;

        int indice = 0;
        for (ObjListaRats objListaRats : listaRats) {
            if (objListaRats.getRat().equalsIgnoreCase(dados[1])) {
                break;
            }

            indice++;
        }

        atualizaDadosLista(indice);

        // li and promptMensagem are kept in fields so later rebuilds from delete, clear-all and
        // onActivityResult draw into this same dialog.
        li = LayoutInflater.from(AtividadeAssinarRat.this);
        promptMensagem = li.inflate(R.layout.layout_dialogo_alerta_prompt_assinaturas, null);

        //Instancia o botao OK
        botaoOk = promptMensagem.findViewById(R.id.prompt_botao_gravar);
        botaoOkExportar = promptMensagem.findViewById(R.id.prompt_botao_gravar_exportar);
        botaoApagarTodas = promptMensagem.findViewById(R.id.prompt_botao_apagar_todas_assinaturas);

        preenchelayoutAssinaturas();

        // Construindo a caixa de dialogo
        alertDialog = new AlertDialog.Builder(AtividadeAssinarRat.this);

        // Definindo a view da caixa de dialogo
        alertDialog.setView(promptMensagem);

        alertDialog.setCancelable(true).setTitle("Assinaturas");

        // Instancia o alertDialog
        final AlertDialog alerta = alertDialog.create();
        // Width and height are set to fill the screen and applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alerta.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        alerta.show();
        alerta.getWindow().setAttributes(lp);

        // Clear-all walks every entry: type 0 clears the client signature and type 1 clears
        // Assconfcli on every ManuTag, and type 2 clears the signature on every technician in both
        // AgendaTec lists; each entry's image is then dropped. Nothing is persisted until a save
        // button runs gravarBanco.
        botaoApagarTodas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Button button = botaoApagarTodas;
                if (button != null) {
                    button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));

                            for (ObjAssinatura objAssinatura : subLista) {
                                for (ManuTag manuTag : manuTagAtual) {
                                    if (objAssinatura.getTipoAssinatura() == 0) {
                                        manuTag.setAssinaturaCliente(null);
                                    } else if (objAssinatura.getTipoAssinatura() == 1) {
                                        manuTag.setAssconfcli(null);
                                    } else {
                                        for (AgendaTec agTec : agendaTecsAtual) {
                                            agTec.setAssinaturaTecnico(null);
                                        }

                                        for (AgendaTec agTec : agendaTecsAtualDistinto) {
                                            agTec.setAssinaturaTecnico(null);
                                        }
                                    }
                                }

                                objAssinatura.setImgAssinatura(null);
                            }

                            preenchelayoutAssinaturas();
                        }
                    }, 300);
                }
            }
        });

        //Adiciona o evento de clique do botão OK
        botaoOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Button button = botaoOk;
                if (button != null) {
                    button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));

                            gravarBanco(alerta, 0);
                        }
                    }, 300);
                }
            }
        });

        //Adiciona o evento de clique do botão OK Exportar
        botaoOkExportar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Button button = botaoOkExportar;
                if (button != null) {
                    button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            botaoOkExportar.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));

                            ratReexportar = manuTagAtual.get(0).getRat();

                            gravarBanco(alerta, 1);
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Copies subLista onto the current ManuTag and AgendaTec objects, validates the client
     * responsible data and persists through gravarAssinaturasBanco. Mode 0 then just closes the
     * dialog; mode 1 rechecks the procedure count and exports. Nothing happens when listaRats is
     * empty.
     */
    public void gravarBanco(final AlertDialog alerta, final int modo) {
        if (listaRats.size() > 0) {
            if (subLista.size() != 0) {
                boolean cancelar = false;
                String mensagem = "";
                for (ObjAssinatura objAssinatura : subLista) {
                    // Each image becomes PNG bytes encoded as Base64 with DEFAULT flags; an entry
                    // without an image writes null, so a cleared signature is saved as null.
                    String img = null;
                    if (objAssinatura.getImgAssinatura() != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        objAssinatura.getImgAssinatura().compress(Bitmap.CompressFormat.PNG, /*ignored for PNG*/100, bos);
                        byte[] bArray = bos.toByteArray();
                        img = Base64.encodeToString(bArray, Base64.DEFAULT);
                    }

                    for (ManuTag manuTag : manuTagAtual) {
                        // Type 0 is the only entry whose name and matrícula are required. Each
                        // empty field sets cancelar and a message, and the later check wins, so
                        // with both empty the matrícula message is shown.
                        if (objAssinatura.getTipoAssinatura() == 0) {
                            manuTag.setAssinaturaCliente(img);

                            if (objAssinatura.getNomeTecnico().equalsIgnoreCase("")) {
                                mensagem = "Forneça o nome do responsável";
                                cancelar = true;
                            } else {
                                manuTag.setRespAssinatura(objAssinatura.getNomeTecnico());
                            }

                            if (objAssinatura.getMatrResponsavel().equalsIgnoreCase("")) {
                                mensagem = "Forneça a matrícula do responsável";
                                cancelar = true;
                            } else {
                                manuTag.setMatrAssinatura(objAssinatura.getMatrResponsavel());
                            }

                            // The phone is copied only when not null; otherwise the stored value
                            // on the ManuTag stays.
                            if (objAssinatura.getTelefoneResponsavel() != null) {
                                manuTag.setFoneResponsavel(objAssinatura.getTelefoneResponsavel());
                            }
                        } else if (objAssinatura.getTipoAssinatura() == 1) {
                            manuTag.setAssconfcli(img);
                        } else {
                            // A type 2 image goes onto every row in agendaTecsAtual whose
                            // technician code equals the entry's (case-insensitive), so a
                            // technician with several schedule rows gets the same signature on all
                            // of them.
                            for (AgendaTec agTec : agendaTecsAtual) {
                                if (agTec.getCodTecnico().equalsIgnoreCase(objAssinatura.getIdClienteTecnico())) {
                                    agTec.setAssinaturaTecnico(img);
                                }
                            }
                        }
                    }

                    // cancelar is checked after the entry has been applied to every ManuTag, so
                    // the objects in memory are already changed when the loop stops, but nothing
                    // is persisted in that case.
                    if (cancelar) {
                        break;
                    }
                }

                if (!cancelar) {
                    gravarAssinaturasBanco();

                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Assinaturas salvas com sucesso.", new Runnable() {
                        @Override
                        public void run() {
                            // The saved rows are held here because preencherLista reloads the
                            // first listed RAT into manuTagAtual; the count check and export must
                            // use the RAT just saved.
                            List<ManuTag> manuTagGravado = manuTagAtual;
                            // The refresh always uses search type 1 with empty text, whatever the
                            // spinner shows.
                            preencherLista(1, "");

                            if (modo == 1) {
                                int qtdeProceds = new RepositorioOsProced(AtividadeAssinarRat.this).listarPorNumeroRat(manuTagGravado.get(0).getCodRegistro(), manuTagGravado.get(0).getRat()).size();

                                // A count mismatch blocks the export; the dialog is cancelled
                                // through the notification's Runnable.
                                if (manuTagGravado.get(0).getQtdeProced() != qtdeProceds) {
                                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, String.format("Este RAT não pode ser finalizado. Foi encontrado inconsistência nos procedimentos (São esperados %d RATs, " +
                                            "mas só tem %d RATs pesquisados). Efetue a importação novamente.", manuTagGravado.get(0).getQtdeProced(), qtdeProceds), new Runnable() {
                                        @Override
                                        public void run() {
                                            alerta.cancel();
                                        }
                                    });
                                } else {
                                    alerta.cancel();

                                    // exportacao() reads ratReexportar, which the save-and-export
                                    // button set before calling here.
                                    exportacao();
                                }

                            } else {
                                alerta.cancel();
                            }
                        }
                    });
                } else {
                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, mensagem);
                }
            } else {
                // An empty subLista means nothing to save; the dialog is cancelled through the
                // notification's Runnable.
                TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Não há assinaturas a serem salvas.", new Runnable() {
                    @Override
                    public void run() {
                        alerta.cancel();
                    }
                });
            }

        }
    }

    /**
     * Rebuilds the signature rows from subLista. The row tag is the entry id, the image tag is the
     * signature type, and the delete button tag is the entry id.
     */
    private void preenchelayoutAssinaturas() {
        final LinearLayout layout = promptMensagem.findViewById(R.id.atividade_assinar_rat_lista_campos_assinatura);
        // Removing every row first keeps the dialog in exact step with subLista on each rebuild.
        layout.removeAllViews();

        for (final ObjAssinatura obj : subLista) {
            View view = li.inflate(R.layout.item_lista_campos_assinatura, null);
            EditText texto;
            ImageView imagem = view.findViewById(R.id.prompt_imagem_assinatura_cliente);
            Button apagar = view.findViewById(R.id.prompt_botao_apagar_todas_assinaturas);

            // The type 0 row shows editable name, matrícula and phone. Their watchers write every
            // change into obj, so gravarBanco reads the latest text from subLista without touching
            // the views.
            if (obj.getTipoAssinatura() == 0) {
                texto = view.findViewById(R.id.prompt_texto_assinatura_cliente);
                TextView label = view.findViewById(R.id.prompt_label_assinatura_cliente);
                EditText matricula = view.findViewById(R.id.prompt_texto_matricula_cliente);
                final EditText telefone = view.findViewById(R.id.prompt_texto_telefone_cliente);

                // The phone mask is attached before setText, so the stored phone is formatted when
                // shown; the watcher that writes into obj is added afterwards, so filling the
                // field does not write back.
                telefone.addTextChangedListener(new MaskTelefone(telefone));
                telefone.setRawInputType(Configuration.KEYBOARD_12KEY);
                telefone.setText(obj.getTelefoneResponsavel());

                matricula.setText(obj.getMatrResponsavel());
                label.setText(R.string.responsavel);
                view.findViewById(R.id.container_matricula_cliente).setVisibility(View.VISIBLE);
                view.findViewById(R.id.container_telefone_cliente).setVisibility(View.VISIBLE);
                view.findViewById(R.id.container_nome_cliente).setVisibility(View.VISIBLE);
                view.findViewById(R.id.container_nome_tecnico).setVisibility(View.GONE);

                // AllCaps makes the responsible's name uppercase as typed.
                texto.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

                texto.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        obj.setNomeTecnico(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });

                matricula.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        obj.setMatrResponsavel(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });

                telefone.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        obj.setTelefoneResponsavel(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });
            } else if (obj.getTipoAssinatura() == 1) {
                texto = view.findViewById(R.id.prompt_texto_assinatura_tecnico);
                TextView label = view.findViewById(R.id.prompt_label_assinatura_tecnico);
                texto.setEnabled(false);
                label.setText(R.string.conferente_cliente);
                view.findViewById(R.id.container_matricula_cliente).setVisibility(View.GONE);
                view.findViewById(R.id.container_telefone_cliente).setVisibility(View.GONE);
                view.findViewById(R.id.container_nome_cliente).setVisibility(View.GONE);
                view.findViewById(R.id.container_nome_tecnico).setVisibility(View.VISIBLE);
            } else {
                texto = view.findViewById(R.id.prompt_texto_assinatura_tecnico);
                TextView label = view.findViewById(R.id.prompt_label_assinatura_tecnico);
                texto.setEnabled(false);
                label.setText(R.string.tecnico);
                view.findViewById(R.id.container_matricula_cliente).setVisibility(View.GONE);
                view.findViewById(R.id.container_telefone_cliente).setVisibility(View.GONE);
                view.findViewById(R.id.container_nome_cliente).setVisibility(View.GONE);
                view.findViewById(R.id.container_nome_tecnico).setVisibility(View.VISIBLE);
            }

            texto.setText(obj.getNomeTecnico());

            // Row and delete-button tags hold the entry id; the image tag holds the signature
            // type, not the id.
            view.setTag(obj.getId());

            // With no image the placeholder is shown and the delete button is INVISIBLE, which
            // keeps its space in the row.
            if (obj.getImgAssinatura() == null) {
                imagem.setImageResource(R.drawable.img_clique_aqui);
            } else {
                imagem.setImageBitmap(obj.getImgAssinatura());
            }

            imagem.setTag(obj.getTipoAssinatura());
            apagar.setTag(obj.getId());

            if (obj.getImgAssinatura() == null) {
                apagar.setVisibility(View.INVISIBLE);
            } else {
                apagar.setVisibility(View.VISIBLE);
            }

            layout.addView(view);
        }
    }

    /**
     * Rebuilds subLista for the selected RAT: entry 0 is the client responsible (type 0), entry 1
     * the client conferente (type 1), then one type 2 entry per distinct technician. Each id is
     * the list size at insertion, so it equals the entry's position, which onActivityResult relies
     * on. Stored Base64 signatures are decoded into bitmaps.
     */
    private void preencheSubLista() {
        // Resetando a lista
        subLista = new ArrayList<>();

        ObjAssinatura obj = new ObjAssinatura();
        obj.setTipoAssinatura(0);
        obj.setId(subLista.size());
        // Responsible data and both client signatures come only from the first ManuTag row.
        ManuTag manuTag = manuTagAtual.get(0);

        if (manuTag.getAssinaturaCliente() != null) {
            byte[] decodedString = Base64.decode(manuTag.getAssinaturaCliente(), Base64.DEFAULT);
            obj.setImgAssinatura(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
        }

        // A stored responsible wins together with its phone and matrícula. Otherwise the name
        // defaults to the contract's Gmgs, then the user's first name for a tablet RAT, then a
        // placeholder text, and the matrícula starts empty so saving requires typing one.
        if (manuTag.getRespAssinatura() != null) {
            obj.setNomeTecnico(manuTag.getRespAssinatura());
            obj.setTelefoneResponsavel(manuTag.getFoneResponsavel());
            obj.setMatrResponsavel(manuTag.getMatrAssinatura());
        } else {
            if (cdContr != null) {
                obj.setNomeTecnico(cdContr.getGmgs());
            } else {
                if (manuTag.getRatTablet().equalsIgnoreCase("1")) {
                    obj.setNomeTecnico(usuario.getFirstName());
                } else {
                    obj.setNomeTecnico("Assinatura do Responsável");
                }

            }

            obj.setMatrResponsavel("");
        }

        // Both client entries take the client code from the contract when one is loaded, otherwise
        // from the first ManuTag.
        if (cdContr != null) {
            obj.setIdClienteTecnico(cdContr.getCodCliente());
        } else {
            obj.setIdClienteTecnico(manuTagAtual.get(0).getCodCliente());
        }

        subLista.add(obj);

        // Assinatura do Conferente do Cliente
        obj = new ObjAssinatura();
        obj.setTipoAssinatura(1);
        obj.setId(subLista.size());

        if (manuTag.getAssconfcli() != null) {
            byte[] decodedString = Base64.decode(manuTag.getAssconfcli(), Base64.DEFAULT);
            obj.setImgAssinatura(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
        }

        if (cdContr != null) {
            obj.setIdClienteTecnico(cdContr.getCodCliente());
        } else {
            obj.setIdClienteTecnico(manuTagAtual.get(0).getCodCliente());
        }

        subLista.add(obj);

        RepositorioCadFunc repositorioCadFunc = new RepositorioCadFunc(this);

        // Assinatura dos Técnicos
        for (AgendaTec ag : agendaTecsAtualDistinto) {
            obj = new ObjAssinatura();

            // The technician name is looked up by code and name when a name is present, falling
            // back to the code alone; that code-only lookup must return a record, since its name
            // is read directly.
            if (ag.getNomeFuncionario() != null) {
                CadFunc cadFunc = repositorioCadFunc.getCadFunc(ag.getCodTecnico(), ag.getNomeFuncionario());

                if (cadFunc != null) {
                    obj.setNomeTecnico(cadFunc.getNome());
                } else {
                    obj.setNomeTecnico(repositorioCadFunc.getCadFunc(ag.getCodTecnico()).getNome());
                }
            } else {
                obj.setNomeTecnico(repositorioCadFunc.getCadFunc(ag.getCodTecnico()).getNome());
            }

            obj.setMatrResponsavel("");
            obj.setTipoAssinatura(2);
            obj.setIdClienteTecnico(ag.getCodTecnico());
            obj.setId(subLista.size());

            if (ag.getAssinaturaTecnico() != null) {
                byte[] decodedString = Base64.decode(ag.getAssinaturaTecnico(), Base64.DEFAULT);
                // An OutOfMemoryError while decoding leaves the image null, so that technician
                // appears unsigned and must sign again.
                try {
                    obj.setImgAssinatura(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }

            subLista.add(obj);
        }
    }

    /**
     * The button tag holds the entry id. Only the subLista entry with that id has its image
     * cleared, and only in memory.
     */
    public void apagarAssinatura(View componente) {
        if (componente != null) {
            final View finalComponente = componente;
            // The tag was set from an int id, so its text compares with String.valueOf(id): tag
            // "2" matches the entry with id 2, the third entry.
            final String id = componente.getTag().toString();
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));

                    for (ObjAssinatura objAssinatura : subLista) {
                        if (String.valueOf(objAssinatura.getId()).equals(id)) {
                            objAssinatura.setImgAssinatura(null);
                            break;
                        }
                    }
                    preenchelayoutAssinaturas();
                }
            }, 300);
        }
    }

    /**
     * Stores the clicked view's tag as an int in index and starts the capture screen by the
     * "atividade_assinatura" action, expecting a result. The tag must parse as an int.
     */
    public void abrirAtividadeAssinatura(View componente) {
        index = Integer.parseInt(componente.getTag().toString());

        startActivityForResult(new Intent("atividade_assinatura"), 2275);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK is handled, whatever the request code. The "ASSINATURA" bytes are decoded
        // and halved in both dimensions without filtering, so 800x400 becomes 400x200, then put on
        // the entry at position index and on the entry whose id equals index, which is the same
        // entry since ids equal positions.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reduz o tamanho da imagem
            byte[] bytes = data.getByteArrayExtra("ASSINATURA");
            Bitmap imagem = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            final Bitmap imgRedimensionada = Bitmap.createScaledBitmap(imagem, (imagem.getWidth() / 2), (imagem.getHeight() / 2), false);

            subLista.get(index).setImgAssinatura(imgRedimensionada);

            for (ObjAssinatura objAssinatura : subLista) {
                if (objAssinatura.getId() == index) {
                    objAssinatura.setImgAssinatura(imgRedimensionada);
                    break;
                }
            }

            preenchelayoutAssinaturas();
        }
    }

    /**
     * Checks that the client responsible (type 0) has signed and that at least one technician
     * (type above 1) has; the conferente's signature is not required. It then opens an e-mail
     * dialog prefilled with the CadObcl e-mail for the RAT's client and obra, validates the
     * address or addresses, and starts Exportacao in extract mode with subLista attached.
     */
    public void enviarEmail(View componente) {
        if (componente != null) {
            final View finalComponente = componente;
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                }
            }, 300);
        }

        boolean continuar = true;
        int qtdeAssinaturas = 0;
        if (manuTagAtual != null) {
            if (manuTagAtual.size() > 0) {
                for (ObjAssinatura objAssinatura : subLista) {
                    // A missing responsible signature stops the loop at once, so no technician
                    // count message follows it.
                    if (objAssinatura.getTipoAssinatura() == 0) {
                        if (objAssinatura.getImgAssinatura() == null) {
                            TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Forneça a assinatura do cliente.");
                            continuar = false;
                            break;
                        }
                    } else if (objAssinatura.getTipoAssinatura() > 1) {
                        if (objAssinatura.getImgAssinatura() != null) {
                            qtdeAssinaturas++;
                        }
                    }
                }

                // An empty subLista is rejected like a missing responsible signature.
                if (subLista.size() == 0) {
                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Forneça a assinatura do cliente.");
                    continuar = false;
                } else if (continuar && qtdeAssinaturas == 0) {
                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Forneça ao menos uma assinatura do(s) técnico(s) selecionado(s).");
                    continuar = false;
                }

                if (continuar) {
                    View promptMensagem = LayoutInflater.from(this).inflate(R.layout.layout_dialogo_alerta_prompt_email, null);

                    final EditText campoEmail = promptMensagem.findViewById(R.id.prompt_campo_email);
                    Button botaoOk = promptMensagem.findViewById(R.id.prompt_botao_ok);
                    Button botaoVoltar = promptMensagem.findViewById(R.id.prompt_botao_voltar);

                    RepositorioCadObcl repCadObcl = new RepositorioCadObcl(this);
                    CadObcl cadObcl = repCadObcl.getCadObcl(manuTagAtual.get(0).getCodCliente(), manuTagAtual.get(0).getCodObra());
                    if (cadObcl != null) {
                        if (cadObcl.getEmail() != null && !cadObcl.getEmail().equalsIgnoreCase("")) {
                            campoEmail.setText(cadObcl.getEmail());
                        }
                    }

                    // Construindo a caixa de dialogo
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(AtividadeAssinarRat.this);

                    // Definindo a view da caixa de dialogo
                    alertDialog.setView(promptMensagem);

                    alertDialog.setCancelable(true).setTitle("Extrato por E-mail");

                    // Instancia o alertDialog
                    final AlertDialog alerta = alertDialog.create();
                    alerta.show();

                    botaoVoltar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Button button = botaoVoltar;

                            if (button != null) {
                                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                                Handler myHandler = new Handler();
                                myHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        alerta.cancel();
                                    }
                                }, 300);
                            }
                        }
                    });

                    botaoOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Button button = botaoOk;
                            if (button != null) {
                                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                                Handler myHandler = new Handler();
                                myHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));

                                        boolean continuar = true;
                                        String email = campoEmail.getText().toString();
                                        // A single address is validated whole; with ";" each part
                                        // is validated and any invalid one rejects all.
                                        // String.split drops trailing empty parts, so "x;y;"
                                        // checks only "x" and "y".
                                        if (email.indexOf(';') == -1) {
                                            continuar = Validador.validarEmail(campoEmail.getText().toString());
                                        } else {
                                            String[] emails = email.split(";");
                                            for (String s : emails) {
                                                if (!Validador.validarEmail(s)) {
                                                    continuar = false;
                                                }
                                            }
                                        }

                                        if (continuar) {
                                            alerta.cancel();

                                            dialogoProcesso = new ProgressDialog(AtividadeAssinarRat.this);
                                            dialogoProcesso.setMessage("Começando a Exportação...");
                                            dialogoProcesso.setCancelable(false);

                                            // Mode 2 makes terminouExecucao report the extract as
                                            // sent.
                                            modoImportacaoExportacao = 2;

                                            if (Conexao.verificaConexao(AtividadeAssinarRat.this)) {
                                                Exportacao exportacao = new Exportacao(AtividadeAssinarRat.this, true);
                                                exportacao.setObjAssinaturas(subLista);
                                                // The RAT and the full e-mail text, separators
                                                // included, are passed as task parameters.
                                                exportacao.execute(manuTagAtual.get(0).getRat(), email);
                                            } else {
                                                Toast.makeText(AtividadeAssinarRat.this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Forneça um E-mail válido.");
                                        }

                                    }
                                }, 300);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * finish() runs at once; the 300 ms background restore is posted before it and runs after.
     */
    public void voltar(View componente) {
        if (componente != null) {
            final View finalComponente = componente;
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));
                }
            }, 300);
        }

        finish();
    }

    /**
     * Shows the parts of the first ManuTag's RAT in a full-screen table: a header row with labels
     * and a hidden checkbox, then one row per part with a disabled tinted checkbox. Rows alternate
     * backgrounds, the first part using the hint colour. A part missing from CadProd shows " - "
     * as its name.
     */
    public void visualizarPecas(View componente) {
        View promptMensagem;
        AlertDialog.Builder alertDialog;
        Button botaoOk;

        if (componente != null) {
            final View finalComponente = componente;
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                }
            }, 300);
        }

        promptMensagem = LayoutInflater.from(this).inflate(R.layout.layout_dialogo_alerta_prompt_pecas, null);

        //Instancia o botao OK
        botaoOk = promptMensagem.findViewById(R.id.prompt_botao_ok);

        TableLayout tabela = promptMensagem.findViewById(R.id.atividade_assinar_rat_tabela_lista);

        RepositorioPecasRat repPecasRat = new RepositorioPecasRat(this);
        List<PecasRat> pecas = repPecasRat.getPecasRat(manuTagAtual.get(0).getRat());

        tabela.removeAllViews();

        boolean cinza = false;
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final TableRow cabecalho = (TableRow) inflater.inflate(R.layout.item_lista_pecas_com_botao, null);
        cabecalho.setBackgroundColor(getResources().getColor(R.color.md_white_1000));

        // Configurando o código
        TextView texto = cabecalho.findViewById(R.id.item_lista_pecas_texto_codigo);
        texto.setText("Código");

        // Configurando o nome
        texto = cabecalho.findViewById(R.id.item_lista_pecas_texto_nome);
        texto.setText("Nome");

        texto = cabecalho.findViewById(R.id.item_lista_pecas_texto_quantidade);
        texto.setText("Quantidade");

        texto = cabecalho.findViewById(R.id.item_lista_pecas_texto_observacao);
        texto.setText("Observação");

        AppCompatCheckBox chk = cabecalho.findViewById(R.id.item_lista_pecas_checkbox);
        chk.setVisibility(View.GONE);

        tabela.addView(cabecalho);

        ColorStateList lista = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{getResources().getColor(R.color.md_cyan_A700)});
        for (PecasRat pecasRat : pecas) {
            final TableRow linha = (TableRow) inflater.inflate(R.layout.item_lista_pecas_com_botao, null);

            if (cinza) {
                linha.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                cinza = false;
            } else {
                linha.setBackgroundColor(getResources().getColor(R.color.material_drawer_dark_hint_text));
                cinza = true;
            }

            RepositorioCadProd repositorioCadProd = new RepositorioCadProd(AtividadeAssinarRat.this);
            CadProd cadProd = repositorioCadProd.getPeca(pecasRat.getCodPeca());

            // Configurando o código da peça
            texto = linha.findViewById(R.id.item_lista_pecas_texto_codigo);
            texto.setText(pecasRat.getCodPeca());

            // Configurando o nome da peça
            texto = linha.findViewById(R.id.item_lista_pecas_texto_nome);
            if (cadProd != null) {
                texto.setText(cadProd.getNome());
            } else {
                texto.setText(" - ");
            }

            // Configurando a quantidade
            texto = linha.findViewById(R.id.item_lista_pecas_texto_quantidade);
            // "%.02f" gives two decimals in the default locale, so 1.5 is shown as "1.50".
            texto.setText(String.format("%.02f", pecasRat.getQuantidade()));

            // Configurando a observação
            texto = linha.findViewById(R.id.item_lista_pecas_texto_observacao);

            if (pecasRat.getObservacao() != null) {
                texto.setText(String.format("%s", pecasRat.getObservacao()));
            } else {
                texto.setText(" - ");
            }

            // Configurando o checkbox
            chk = linha.findViewById(R.id.item_lista_pecas_checkbox);
            chk.setEnabled(false);
            chk.setSupportButtonTintList(lista);

            tabela.addView(linha);
        }

        tabela.requestLayout();

        // Construindo a caixa de dialogo
        alertDialog = new AlertDialog.Builder(AtividadeAssinarRat.this);

        // Definindo a view da caixa de dialogo
        alertDialog.setView(promptMensagem);

        alertDialog.setCancelable(true).setTitle("Peças Utilizadas");

        // Instancia o alertDialog
        final AlertDialog alerta = alertDialog.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alerta.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        alerta.show();
        alerta.getWindow().setAttributes(lp);

        //Adiciona o evento de clique do botão OK
        botaoOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Button button = botaoOk;
                if (button != null) {
                    button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));

                            alerta.cancel();
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Lists the names of the RAT's distinct technicians, looked up by code and name with a
     * fallback to the code alone; any exception in the first lookup also falls back. The names are
     * shown in MultiSelectAdapterVisualizar with an empty selection list inside a full-screen
     * dialog.
     */
    public void visualizarTecnicos(View componente) {
        View promptMensagem;
        AlertDialog.Builder alertDialog;
        Button botaoOk;

        if (componente != null) {
            final View finalComponente = componente;
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                }
            }, 300);
        }

        promptMensagem = LayoutInflater.from(this).inflate(R.layout.layout_dialogo_alerta_prompt_tecnicos, null);

        //Instancia o botao OK
        botaoOk = promptMensagem.findViewById(R.id.prompt_botao_ok);

        RecyclerView recyclerView = promptMensagem.findViewById(R.id.recycler_view);

        List<String> stringList = new ArrayList<>();
        List<AgendaTec> agendaTecsDistinto = new RepositorioAgendaTec(this).listarPorRatDistinto(manuTagAtual.get(0).getRat());
        RepositorioCadFunc repositorioCadFunc = new RepositorioCadFunc(this);

        for (AgendaTec ag : agendaTecsDistinto) {
            try {
                CadFunc cadFunc = repositorioCadFunc.getCadFunc(ag.getCodTecnico(), ag.getNomeFuncionario());

                if (cadFunc != null) {
                    stringList.add(cadFunc.getNome());
                } else {
                    cadFunc = repositorioCadFunc.getCadFunc(ag.getCodTecnico());
                    stringList.add(cadFunc.getNome());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CadFunc cadFunc = repositorioCadFunc.getCadFunc(ag.getCodTecnico());
                stringList.add(cadFunc.getNome());
            }
        }

        MultiSelectAdapterVisualizar multiSelectAdapterVisualizar = new MultiSelectAdapterVisualizar(stringList, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(multiSelectAdapterVisualizar);

        // Construindo a caixa de dialogo
        alertDialog = new AlertDialog.Builder(AtividadeAssinarRat.this);

        // Definindo a view da caixa de dialogo
        alertDialog.setView(promptMensagem);

        alertDialog.setCancelable(true).setTitle("Técnicos");

        // Instancia o alertDialog
        final AlertDialog alerta = alertDialog.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alerta.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        alerta.show();
        alerta.getWindow().setAttributes(lp);

        //Adiciona o evento de clique do botão OK
        botaoOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Button button = botaoOk;
                if (button != null) {
                    button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));

                            alerta.cancel();
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Builds the procedures dialog for the selected RAT: resets the maps, loads every TpProced
     * into listaTpProceds (needed by criaElementosTabela) and adds one row per Procedim, seeded
     * from an existing OsProced. Its OK button validates every result and replaces the OsProced
     * rows of each OS.
     */
    public void visualizarProcedimentos(View componente) {
        View promptMensagem;
        Button botaoOk;

        if (componente != null) {
            final View finalComponente = componente;
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                }
            }, 300);
        }

        promptMensagem = LayoutInflater.from(AtividadeAssinarRat.this).inflate(R.layout.layout_dialogo_alerta_prompt_procedimentos, null);

        TableLayout tabela = promptMensagem.findViewById(R.id.atividade_finalizar_rat_tabela_lista);

        final EditText campoControle = promptMensagem.findViewById(R.id.atividade_procedimentos_campo_controle);

        botaoOk = promptMensagem.findViewById(R.id.prompt_botao_ok);

        // The maps are rebuilt on every opening, so values typed for another RAT cannot carry
        // over.
        resultados = new HashMap<>();
        observacoes1 = new HashMap<>();
        observacoes2 = new HashMap<>();
        listaProcs = new HashMap<>();

        tabela.removeAllViews();

        List<GridAdapterListaProcedimentos.ObjProcedimento> procedimentos = new ArrayList<>();
        RepositorioProcedim repProcedim = new RepositorioProcedim(this);
        List<Procedim> lista = repProcedim.listarPorNumeroRat(manuTagAtual.get(0).getCodRegistro(), manuTagAtual.get(0).getRat());

        listaTpProceds = new HashMap<>();
        for (TpProced tpProced : new RepositorioTpProced(AtividadeAssinarRat.this).listar()) {
            listaTpProceds.put(tpProced.getCodTpProced(), tpProced);
        }

        for (Procedim procedim : lista) {
            GridAdapterListaProcedimentos.ObjProcedimento obj = new GridAdapterListaProcedimentos.ObjProcedimento();
            obj.setProcedimento(String.format("%d - %s", procedim.getCodProcedimento(), procedim.getDescricao()));
            obj.setCodProcedimento(procedim.getCodProcedimento());
            obj.setUnidade(procedim.getUnidade());
            obj.setSelecionado(true);
            obj.setBloqueado(false);
            obj.setSomenteLeitura(false);
            obj.setCodTpProced(procedim.getCodTpProced());

            // The first ManuTag whose OS has an OsProced for this procedure supplies result and
            // observation; the loop stops there.
            for (ManuTag manuTag : manuTagAtual) {
                RepositorioOsProced repOsProced = new RepositorioOsProced(this);
                OsProced osProced = repOsProced.getOsProced(procedim.getCodRegistro(), manuTag.getCodOs(), manuTag.getCodEquipamento(), procedim.getCodProcedimento());

                if (osProced != null) {
                    obj.setObservacao(osProced.getObservacao());
                    obj.setResultado(osProced.getRetorno());
                    obj.setDigobs(procedim.getDigobs());

                    break;
                }
            }

            obj.setEditadoCliente(0);

            procedimentos.add(obj);

            resultados.put(procedim.getCodProcedimento(), obj.getResultado());
            // Seeds the two observation maps with the same two-part rule the row uses: "a/" gives
            // "a" and "", while "ab" or "a/b/c" give two empty halves.
            String[] partesObservacao = obj.getObservacao() != null ? obj.getObservacao().split("/", -1) : new String[0];
            observacoes1.put(procedim.getCodProcedimento(), partesObservacao.length == 2 ? partesObservacao[0] : "");
            observacoes2.put(procedim.getCodProcedimento(), partesObservacao.length == 2 ? partesObservacao[1] : "");

            // The procedure code is passed again as seq, so the field tags end up holding the
            // procedure code.
            TableRow linha = criaElementosTabela(procedim.getCodProcedimento(), String.format("%d - %s", procedim.getCodProcedimento(), procedim.getDescricao()), procedim.getUnidade(), obj.getResultado(), procedim.getCodTpProced(), procedim.getDigobs(), obj.getObservacao(), procedim.getCodProcedimento());

            tabela.addView(linha);

            listaProcs.put(procedim.getCodProcedimento(), procedim);
        }

        tabela.requestLayout();

        // Construindo a caixa de dialogo
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(AtividadeAssinarRat.this);

        // Definindo a view da caixa de dialogo
        alertDialog.setView(promptMensagem);

        alertDialog.setCancelable(true).setTitle("Procedimentos");

        // Instancia o alertDialog
        final AlertDialog alerta = alertDialog.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alerta.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        alerta.show();
        alerta.getWindow().setAttributes(lp);

        //Adiciona o evento de clique do botão OK
        botaoOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Button button = botaoOk;
                if (button != null) {
                    button.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));

                            // Moving focus to the hidden control field and clearing it makes the
                            // field being edited lose focus, firing its listener so its latest
                            // text lands in the maps before they are read.
                            campoControle.requestFocus();
                            campoControle.clearFocus();

                            RepositorioOsProced repOsProcedim = new RepositorioOsProced(AtividadeAssinarRat.this);
                            List<OsProced> osProcedsSalvar = new ArrayList<>();
                            boolean naoSalvar = false;
                            int seq = 1;

                            // Entries follow HashMap order, which Java does not define, so the seq
                            // used in each hash follows that order.
                            for (Map.Entry<Integer, String> entry : resultados.entrySet()) {
                                int codProced = Integer.parseInt(entry.getKey().toString());
                                String resultado = entry.getValue() != null ? entry.getValue() : "";

                                // The first empty result aborts the whole save with a message
                                // naming the procedure; nothing is deleted or inserted and the
                                // dialog stays open.
                                if (resultado.equalsIgnoreCase("")) {
                                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, String.format("Você precisa informar um resultado para o procedimento %s.", listaProcs.get(codProced).getDescricao()));

                                    naoSalvar = true;
                                    break;
                                }

                                // Each procedure yields one OsProced, built for the first ManuTag
                                // whose OS contains it per consultarProcedimentoPorCodOs; the
                                // break skips the other ManuTags.
                                for (ManuTag manuTag : manuTagAtual) {
                                    if (repOsProcedim.consultarProcedimentoPorCodOs(manuTag.getCodOs(), codProced)) {
                                        OsProced osProced = new OsProced();
                                        osProced.setCodRegistro(manuTag.getCodRegistro());
                                        osProced.setCodEmpresa(manuTag.getCodEmpresa());
                                        osProced.setCodOs(manuTag.getCodOs());
                                        osProced.setCodEquipamento(manuTag.getCodEquipamento());
                                        osProced.setCodProcedimento(codProced);
                                        osProced.setNumeroProposta(manuTag.getProposta());
                                        osProced.setEditadoUsuario(0);
                                        osProced.setRetorno(resultado);

                                        // The observation is stored as "obs1/obs2", or "" when
                                        // both halves are empty; "12" and "" give "12/".
                                        if (observacoes1.get(entry.getKey()) != null) {
                                            if (observacoes1.get(entry.getKey()).equalsIgnoreCase("") && observacoes2.get(entry.getKey()).equalsIgnoreCase("")) {
                                                osProced.setObservacao("");
                                            } else {
                                                osProced.setObservacao(String.format("%s/%s", observacoes1.get(entry.getKey()), observacoes2.get(entry.getKey())));
                                            }
                                        } else {
                                            osProced.setObservacao("");
                                        }

                                        Date date = new Date();

                                        // Local time as 14 digits (year, month, day, hour, minute,
                                        // second); getYear counts from 1900 and getMonth from
                                        // zero, hence the + 1900 and + 1.
                                        String strDate = String.format("%d%02d%02d%02d%02d%02d", date.getYear() + 1900,
                                                (date.getMonth() + 1), date.getDate(), date.getHours(), date.getMinutes(),
                                                date.getSeconds());

                                        long codExportacao = Long.parseLong(strDate);

                                        osProced.setEnviadoNuvem("N");
                                        osProced.setCodExportacao(codExportacao);

                                        // CodAditivo falls back to the ManuTag's proposal when it
                                        // is null or empty.
                                        if (osProced.getCodAditivo() == null) {
                                            osProced.setCodAditivo(manuTag.getProposta());
                                        } else if (osProced.getCodAditivo().equalsIgnoreCase("")) {
                                            osProced.setCodAditivo(manuTag.getProposta());
                                        }

                                        // The hash input is the codExportacao digits followed by
                                        // the procedure code and seq; procedure 7 with seq 2
                                        // appends "72".
                                        osProced.setHashExportacao(Criptografia.gerarHash(String.format("%s%d%d", codExportacao, osProced.getCodProcedimento(), seq), "SHA-256"));

                                        osProcedsSalvar.add(osProced);

                                        break;
                                    }
                                }

                                seq++;
                            }

                            // The OS rows are deleted only when there is something to insert, then
                            // every built row is inserted; with nothing built no rows change, but
                            // the dialog still closes.
                            if (!naoSalvar) {
                                if (osProcedsSalvar.size() > 0) {
                                    for (ManuTag manuTag : manuTagAtual) {
                                        repOsProcedim.deleteTudo(manuTag.getCodOs());
                                    }

                                    for (OsProced osProced : osProcedsSalvar) {
                                        repOsProcedim.insert(osProced);
                                    }
                                }

                                alerta.cancel();
                            }
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Builds one procedure row. digobs "S" shows the container with two observation fields and
     * strips "_" and "/" from the checkbox text; otherwise the plain container is used. An empty
     * unit shows the text result field, any unit the numeric one. Focus changes and editor actions
     * push each field's value into the maps through atualizarResultado and atualizarObservacao1/2.
     */
    public TableRow criaElementosTabela(final int codProcedimento, String textoProcedimento, String textoUnidade, String textoResultado, int codTpProced, String digobs, String textoObservacao, int seq) {
        final Resources res = getResources();
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final TableRow row = (TableRow) inflater.inflate(R.layout.item_lista_tabela_procedimentos, null);
        row.setBackgroundColor(res.getColor(R.color.md_white_1000));

        // Configurando o tipo do procedimento
        TextView textoTpProcedimento = row.findViewById(R.id.item_lista_pecas_texto_tp_procedimento);

        // Configurando a unidade
        TextView mt = row.findViewById(R.id.item_lista_pecas_texto_unidade);

        // Configurando o resultado
        EditText mtEditText = row.findViewById(R.id.item_lista_pecas_campo_resultado);
        EditText mtEditTextNumero = row.findViewById(R.id.item_lista_pecas_campo_resultado_numero);

        // Configurando a observação
        EditText mtEditTextObservacao1 = row.findViewById(R.id.item_lista_procedimentos_texto_observacao1);
        EditText mtEditTextObservacao2 = row.findViewById(R.id.item_lista_procedimentos_texto_observacao2);

        AppCompatCheckBox checkBox;
        String observacoesProcedimentos = "";

        if (digobs.equalsIgnoreCase("S")) {
            row.findViewById(R.id.item_lista_procedimentos_container_sem_observacao).setVisibility(View.GONE);
            row.findViewById(R.id.item_lista_procedimentos_container_com_observacao).setVisibility(View.VISIBLE);

            checkBox = row.findViewById(R.id.item_lista_procedimentos_texto_checkbox2);
            observacoesProcedimentos = textoProcedimento.replaceAll("_", "").replaceAll("/", "");
        } else {
            row.findViewById(R.id.item_lista_procedimentos_container_sem_observacao).setVisibility(View.VISIBLE);
            row.findViewById(R.id.item_lista_procedimentos_container_com_observacao).setVisibility(View.GONE);

            checkBox = row.findViewById(R.id.item_lista_procedimentos_texto_checkbox);
            observacoesProcedimentos = textoProcedimento;
        }

        if (textoUnidade.equalsIgnoreCase("")) {
            mtEditText.setVisibility(View.VISIBLE);
            mtEditTextNumero.setVisibility(View.GONE);
        } else {
            mtEditText.setVisibility(View.GONE);
            mtEditTextNumero.setVisibility(View.VISIBLE);

            // From here on mtEditText points to the visible numeric field, so the text, tag and
            // listeners below go to the field in use.
            mtEditText = mtEditTextNumero;
        }

        // Checkboxes are always disabled and checked, tinted with the vermelho1 colour; they only
        // display the procedure text.
        checkBox.setSupportButtonTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{res.getColor(R.color.vermelho1)}));
        checkBox.setText(observacoesProcedimentos);
        checkBox.setEnabled(false);
        checkBox.setChecked(true);

        // codTpProced must be a key of listaTpProceds, which visualizarProcedimentos fills before
        // building rows.
        textoTpProcedimento.setText(listaTpProceds.get(codTpProced).getDescricao());
        mt.setText(textoUnidade);
        mtEditText.setText(textoResultado);

        if (textoObservacao != null) {
            // A stored observation fills the two fields only when it splits into exactly two parts
            // on "/" (an empty second part counts). Anything else leaves both fields blank.
            if (textoObservacao.split("/", -1).length == 2) {
                mtEditTextObservacao1.setText(textoObservacao.split("/", -1)[0]);
                mtEditTextObservacao2.setText(textoObservacao.split("/", -1)[1]);
            } else {
                mtEditTextObservacao1.setText("");
                mtEditTextObservacao2.setText("");
            }
        } else {
            mtEditTextObservacao1.setText("");
            mtEditTextObservacao2.setText("");
        }

        // atualizarResultado and atualizarObservacao1/2 parse these tags back into the procedure
        // code that keys the maps.
        mtEditText.setTag(codProcedimento);
        mtEditTextObservacao1.setTag(codProcedimento);
        mtEditTextObservacao2.setTag(codProcedimento);

        if (textoResultado != null) {
            mtEditText.setText(textoResultado);
        }

        // The tag is replaced by seq; the only caller passes the procedure code as seq, so the
        // value read back stays the procedure code.
        mtEditText.setTag(seq);

        if (textoResultado != null) {
            mtEditText.setText(textoResultado);
        } else {
            mtEditText.setText("");
        }

        // The listener fires on both gaining and losing focus, so the map always holds the text as
        // of the last focus change.
        mtEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                atualizarResultado(v);
            }
        });

        mtEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                atualizarResultado(v);

                // Returning false lets the editor action keep its default behaviour, such as
                // moving to the next field.
                return false;
            }
        });

        mtEditTextObservacao1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                atualizarObservacao1(v);
            }
        });

        mtEditTextObservacao1.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                atualizarObservacao1(v);

                return false;
            }
        });

        mtEditTextObservacao2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                atualizarObservacao2(v);
            }
        });

        mtEditTextObservacao2.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                atualizarObservacao2(v);

                return false;
            }
        });

        // Only the first row built in this activity instance gets the initial focus request.
        if (primeiraExecucao) {
            mtEditText.requestFocus();
            primeiraExecucao = false;
        }

        return row;
    }

    /**
     * Stores the field's current text under its tag; an empty field is stored as "" and rejected
     * when OK is pressed.
     */
    private void atualizarResultado(View v) {
        EditText editText = (EditText) v;
        int codProcedimento = Integer.parseInt(editText.getTag().toString());

        resultados.put(codProcedimento, editText.getText().toString());
    }

    /**
     * "/" is removed because the halves are joined with "/" on save and split on load; typing
     * "3/4" is stored and shown as "34".
     */
    private void atualizarObservacao1(View v) {
        EditText editText = (EditText) v;
        int codProcedimento = Integer.parseInt(editText.getTag().toString());

        observacoes1.put(codProcedimento, editText.getText().toString().replaceAll("/", ""));
        editText.setText(editText.getText().toString().replaceAll("/", ""));
    }

    /**
     * Same as the first half: "/" is removed so the saved "obs1/obs2" splits back into exactly two
     * parts.
     */
    private void atualizarObservacao2(View v) {
        EditText editText = (EditText) v;
        int codProcedimento = Integer.parseInt(editText.getTag().toString());

        observacoes2.put(codProcedimento, editText.getText().toString().replaceAll("/", ""));
        editText.setText(editText.getText().toString().replaceAll("/", ""));
    }

    /**
     * Validates the form in order and stops at the first failure: solution and possible solution
     * when ManutPreventiva is "N", the observation always, then both dates and hours. The final
     * date must not be after today, and on the same day the final hour must be later than the
     * start. Only then does gravarEdicaoRat run, with a success or error notice.
     */
    public void gravar(View componente) {
        if (componente != null) {
            final View finalComponente = componente;
            componente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    finalComponente.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                }
            }, 300);
        }

        if (manuTagAtual.get(0).getManutPreventiva().equalsIgnoreCase("N") && solucao.getText().toString().length() == 0) {
            solucao.setError("Forneça um problema apresentado");
            solucao.requestFocus();
        } else if (manuTagAtual.get(0).getManutPreventiva().equalsIgnoreCase("N") && possivelSolucao.getText().toString().length() == 0) {
            possivelSolucao.setError("Forneça uma possível solução");
            possivelSolucao.requestFocus();
        } else if (observacoes.getText().toString().length() == 0) {
            observacoes.setError("Forneça uma observação");
            observacoes.requestFocus();
        } else if (!Validador.validarData(campoDataInicial.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Forneça uma data inicial válida");
            campoDataInicial.requestFocus();
        } else if (!Validador.validarData(campoDataFinal.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Forneça uma data final válida");
            campoDataFinal.requestFocus();
        } else if (!Validador.validarHora(campoHoraInicial.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Forneça uma hora inicial válida");
            campoHoraInicial.requestFocus();
        } else if (!Validador.validarHora(campoHoraFinal.getText().toString())) {
            TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Forneça uma hora final válida");
            campoHoraFinal.requestFocus();
        } else {
            boolean continuar = true;
            // Accepted when verificaDataMaiorIgual(today, final) holds, the same rule the date
            // picker applies.
            if (!Validador.verificaDataMaiorIgual(Data.dateToString(new Date(), "/"), campoDataFinal.getText().toString())) {
                TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "A data final deve ser inferior ou igual a data atual");
                campoDataFinal.requestFocus();
                continuar = false;
            } else if (Validador.verificaDataIgual(campoDataInicial.getText().toString(), campoDataFinal.getText().toString())) {
                if (!Validador.verificaHoraMaior(campoHoraInicial.getText().toString(), campoHoraFinal.getText().toString())) {
                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "A hora final deve ser maior que a hora inicial");
                    campoDataFinal.requestFocus();
                    continuar = false;
                }
            }

            if (continuar) {
                if (gravarEdicaoRat()) {
                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Dados atualizados com sucesso");
                } else {
                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Erro ao atualizar os dados.");
                }
            }
        }
    }

    /**
     * For each ManuTag of the selected RAT, writes the final date and hour onto every AgendaTec
     * row of its RAT, then copies solution, pendency, technicians' note and possible solution from
     * the form. Any exception returns false; rows updated before it stay updated.
     */
    private boolean gravarEdicaoRat() {
        boolean retorno = true;

        try {
            RepositorioManuTag repositorioManutAg = new RepositorioManuTag(this);
            RepositorioAgendaTec repositorioAgendaTec = new RepositorioAgendaTec(this);

            for (ManuTag manuTag : manuTagAtual) {
                List<AgendaTec> agendaTecs = repositorioAgendaTec.listarPorRat(manuTag.getRat());
                for (AgendaTec agendaTec : agendaTecs) {
                    // criarDate parses the dd/MM/yyyy text of the final date field.
                    agendaTec.setDataFinal(Data.criarDate(campoDataFinal.getText().toString()));
                    agendaTec.setHoraFinal(campoHoraFinal.getText().toString());

                    repositorioAgendaTec.update(agendaTec);
                }

                // The solution comes from whichever field preencheDadosRat showed, using the same
                // "N" test.
                if (manuTag.getManutPreventiva().equalsIgnoreCase("N")) {
                    manuTag.setSolucaoApresentada(solucao.getText().toString());
                } else {
                    manuTag.setSolucaoApresentada(campoManutencaoCorretiva.getText().toString());
                }

                manuTag.setDescricaoPendencia(observacoes.getText().toString());
                manuTag.setObsTecnicos(campoObsTecnicos.getText().toString());
                manuTag.setPossivelSolucao(possivelSolucao.getText().toString());

                repositorioManutAg.update(manuTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            retorno = false;
        }
        return retorno;
    }

    /**
     * Builds a list of quoted RAT numbers from the checked rows: checked "10" and "12" give
     * "'10','12'", no checked rows give "". Each current ManuTag and AgendaTec row is then saved
     * and passed to updateAssinaturaIgual with its client or technician code, its signatures and
     * this list.
     */
    public void gravarAssinaturasBanco() {
        RepositorioManuTag repositorioManutAg = new RepositorioManuTag(this);
        RepositorioAgendaTec repositorioAgendaTec = new RepositorioAgendaTec(this);

        String filtro = "";

        for (GridAdapterAtividadeRat.ObjRat objRat : lista) {
            if (objRat.getChecked()) {
                filtro = String.format("%s'%s',", filtro, objRat.getManuTag().getRat());
            }
        }

        if (!filtro.equalsIgnoreCase("")) {
            // The trailing comma added by the loop is dropped; the guard keeps an empty filter
            // from being cut.
            filtro = filtro.substring(0, filtro.length() - 1);
        }

        for (ManuTag manuTag : manuTagAtual) {
            repositorioManutAg.update(manuTag);
            repositorioManutAg.updateAssinaturaIgual(manuTag.getCodCliente(), manuTag.getAssinaturaCliente(), manuTag.getAssconfcli(), filtro, manuTag);
        }

        for (AgendaTec agendaTec : agendaTecsAtual) {
            repositorioAgendaTec.update(agendaTec);
            repositorioAgendaTec.updateAssinaturaIgual(agendaTec.getCodTecnico(), agendaTec.getAssinaturaTecnico(), filtro);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it leaves the screen through voltar(null).
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            voltar(null);
        }
    }

    // Função chamada ao carregar o menu da barra de navegação
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.atividade_assinar_rat, menu);
        return true;
    }

    // Função chamada ao selecionar alguma opção do menu
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every menu item only closes the drawer; the item is not inspected and true marks it
        // handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Import in mode 0 with a horizontal progress bar, run on the thread-pool executor with no
     * parameters. Offline, only a toast is shown and the progress dialog never appears.
     */
    @Override
    public void importacao() {
        modoImportacaoExportacao = 0;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Importação...");
        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(AtividadeAssinarRat.this)) {
            Importacao importacao = new Importacao(AtividadeAssinarRat.this);
            importacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Export in mode 1. ratReexportar is handed to the task and cleared right away, so a later
     * export started from the menu passes "".
     */
    @Override
    public void exportacao() {
        modoImportacaoExportacao = 1;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(AtividadeAssinarRat.this)) {
            Exportacao exportacao = new Exportacao(AtividadeAssinarRat.this, ratReexportar);
            ratReexportar = "";
            exportacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for confirmation, then clears the stored login, password and preference, sets mode 8
     * and runs a "logoff" Importacao with the device id from Constantes. Offline, every activity
     * is finished at once; online, terminouExecucao does that when the task ends.
     */
    @Override
    public void sair() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("RAT-Campo")
                .setMessage("Deseja sair do RAT-Campo?")
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MenuLateral.addPreferencia("login", "");
                        MenuLateral.addPreferencia("senha", "");
                        MenuLateral.addPreferencia("rat_encom_preferencia", "0");

                        modoImportacaoExportacao = 8;
                        dialogoProcesso = new ProgressDialog(AtividadeAssinarRat.this);
                        dialogoProcesso.setMessage("Fazendo logoff...");
                        dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        dialogoProcesso.setCancelable(false);

                        if (Conexao.verificaConexao(AtividadeAssinarRat.this)) {
                            Importacao importacao = new Importacao(AtividadeAssinarRat.this, "logoff");
                            importacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constantes.getImeiAparelho(AtividadeAssinarRat.this));

                        } else {
                            Toast.makeText(AtividadeAssinarRat.this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();

                            MenuLateral.finalizarTodasActivitys(AtividadeAssinarRat.this);
                        }
                    }
                })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Não faz nada
                    }
                })
                .show();
    }

    /**
     * Backup export in mode 7, built with the (false, true) flags and run on the thread-pool
     * executor.
     */
    @Override
    public void envioBackup() {
        modoImportacaoExportacao = 7;
        dialogoProcesso = new ProgressDialog(this);
        dialogoProcesso.setMessage("Começando a Exportação...");
        dialogoProcesso.setCancelable(false);

        if (Conexao.verificaConexao(AtividadeAssinarRat.this)) {
            Exportacao exportacao = new Exportacao(AtividadeAssinarRat.this, false, true);
            exportacao.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Não há conexão com a internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the progress dialog created by the method that started the task, unless it is already
     * showing.
     */
    @Override
    public void comecouExecucao() {
        if (!dialogoProcesso.isShowing()) {
            dialogoProcesso.show();
        }
    }

    /**
     * Reads the task's message protocol: "{TAMANHO}=n" sets the maximum and resets progress,
     * "{FIM}" fills the bar, "{PROGRESSO}=n" sets progress, and any other text replaces the dialog
     * message. After "{TAMANHO}=40", "{PROGRESSO}=10" shows 10 of 40, while "{PROGRESSO}=50" is
     * ignored for exceeding the maximum and an unparsable number is only logged.
     */
    @Override
    public void mostrarMensagem(String mensagem) {
        if (mensagem.startsWith("{TAMANHO}=")) {
            int tam = Integer.parseInt(mensagem.replace("{TAMANHO}=", ""));
            dialogoProcesso.setMax(tam);
            dialogoProcesso.setProgress(0);
        } else if (mensagem.equals("{FIM}")) {
            dialogoProcesso.setProgress(dialogoProcesso.getMax());
        } else if (mensagem.startsWith("{PROGRESSO}=")) {
            try {
                int progresso = Integer.parseInt(mensagem.replace("{PROGRESSO}=", ""));
                if (progresso <= dialogoProcesso.getMax()) {
                    dialogoProcesso.setProgress(progresso);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            dialogoProcesso.setMessage(mensagem);
        }
    }

    /**
     * Dismisses the progress dialog. Logoff (mode 8) finishes every activity whatever the result.
     * Otherwise HTTP 200 gives a per-mode success message, and only mode 1 reruns the search; 403
     * shows the outdated-version notice, 500 and 501 a server error, 401 a login request, -1 no
     * data to export, -2 server down, 510 login in use elsewhere, and any other code shows
     * textoresposta as is.
     */
    @Override
    public void terminouExecucao(String textoresposta, boolean jaImportou, int headerCode) {
        dialogoProcesso.dismiss();

        if (modoImportacaoExportacao == 8) {
            MenuLateral.finalizarTodasActivitys(this);
        } else {
            if (headerCode == HttpURLConnection.HTTP_OK) {
                if (modoImportacaoExportacao == 0) {
                    Toast.makeText(AtividadeAssinarRat.this, "Importação realizada com sucesso", Toast.LENGTH_LONG).show();
                } else if (modoImportacaoExportacao == 1) {
                    Toast.makeText(AtividadeAssinarRat.this, "Rats assinados exportados com sucesso.", Toast.LENGTH_LONG).show();

                    pesquisar(null);
                } else if (modoImportacaoExportacao == 2) {
                    TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Extrato enviado com sucesso");
                } else if (modoImportacaoExportacao == 7) {
                    Toast.makeText(AtividadeAssinarRat.this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
                }
            } else if (headerCode == HttpURLConnection.HTTP_FORBIDDEN) {
                TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Sua versão do RAT-Campo está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
            } else if (headerCode == HttpURLConnection.HTTP_INTERNAL_ERROR || headerCode == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
                Toast.makeText(AtividadeAssinarRat.this, "Erro interno do servidor", Toast.LENGTH_LONG).show();
            } else if (headerCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Toast.makeText(AtividadeAssinarRat.this, "Faça login para poder realizar esta operação.", Toast.LENGTH_LONG).show();
            } else if (headerCode == -1) {
                Toast.makeText(AtividadeAssinarRat.this, "Não há dados para serem exportados", Toast.LENGTH_LONG).show();
            } else if (headerCode == -2) {
                Toast.makeText(AtividadeAssinarRat.this, "O servidor está fora do ar", Toast.LENGTH_LONG).show();
            } else if (headerCode == 510) {
                TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, "Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
            } else {
                TelaNotificacao.criarTelaNotificacao(AtividadeAssinarRat.this, textoresposta);
            }
        }
    }

    /**
     * One signature slot of the selected RAT, built by preencheSubLista, edited by the dialog and
     * copied onto ManuTag or AgendaTec rows by gravarBanco.
     */
    public static class ObjAssinatura {
        /**
         * 0 client responsible, 1 client conferente, 2 technician; the row layout, the save target
         * and enviarEmail's checks all branch on it.
         */
        private int tipoAssinatura;
        /**
         * Client code for types 0 and 1, technician code for type 2; type 2 values are matched
         * against AgendaTec technician codes on save.
         */
        private String idClienteTecnico;
        /**
         * null means unsigned: the row shows the placeholder, the delete button is hidden and null
         * is saved.
         */
        private Bitmap imgAssinatura = null;
        /**
         * For type 0 this holds the client responsible's name, saved as RespAssinatura; for type 2
         * the technician's name, shown read-only.
         */
        private String nomeTecnico;
        private String matrResponsavel;
        private String telefoneResponsavel;
        /**
         * Equals the entry's position in subLista when built; used as the row and delete-button
         * tag and by onActivityResult to find the entry.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTipoAssinatura() {
            return tipoAssinatura;
        }

        void setTipoAssinatura(int tipoAssinatura) {
            this.tipoAssinatura = tipoAssinatura;
        }

        public String getIdClienteTecnico() {
            return idClienteTecnico;
        }

        void setIdClienteTecnico(String idClienteTecnico) {
            this.idClienteTecnico = idClienteTecnico;
        }

        public Bitmap getImgAssinatura() {
            return imgAssinatura;
        }

        void setImgAssinatura(Bitmap imgAssinatura) {
            this.imgAssinatura = imgAssinatura;
        }

        String getNomeTecnico() {
            return nomeTecnico;
        }

        void setNomeTecnico(String nomeTecnico) {
            this.nomeTecnico = nomeTecnico;
        }

        String getMatrResponsavel() {
            return matrResponsavel;
        }

        void setMatrResponsavel(String matrResponsavel) {
            this.matrResponsavel = matrResponsavel;
        }

        String getTelefoneResponsavel() {
            return telefoneResponsavel;
        }

        void setTelefoneResponsavel(String telefoneResponsavel) {
            this.telefoneResponsavel = telefoneResponsavel;
        }
    }

}
