/*
 * Builds the first tab of the RAT entry screen, where a client choice loads that client's
 * responsáveis and sites, and a responsável choice loads the equipment for that client and
 * contract. Rows come from the repositories into the list fields. They are turned into "code ->
 * text" labels for the spinners, and later steps read the codes back by splitting those labels on
 * "->". The date and time fields start at the current moment and change only through picker
 * dialogs opened from their right-hand icons. The save button checks the fields in a fixed order
 * and, when every check passes, moves the host's tab layout to its second tab.
 */
package br.com.symetor.ratencom.gerar_rat;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.CDContr;
import br.com.symetor.ratencom.classe.CadObcl;
import br.com.symetor.ratencom.classe.Cliente;
import br.com.symetor.ratencom.classe.EquipCont;
import br.com.symetor.ratencom.repositorio.RepositorioCDContr;
import br.com.symetor.ratencom.repositorio.RepositorioCadObcl;
import br.com.symetor.ratencom.repositorio.RepositorioCliente;
import br.com.symetor.ratencom.repositorio.RepositorioEquipCont;
import br.com.symetor.ratencom.util.SearchableSpinner;
import br.com.symetor.ratencom.util.TelaNotificacao;
import br.com.symetor.ratencom.util.Validador;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AtividadeGerarRatAba1 extends Fragment
{
    /**
     * The four spinners form a cascade: the client spinner drives the responsável and site
     * spinners, and the responsável spinner drives the equipment spinner.
     */
    private SearchableSpinner listaClientes, listaResponsaveis, listaSites, listaEquipamentos;
    private EditText campoData, campoHora, solicitacaoCliente;
    /**
     * Shared by every fill method, and each call replaces it with a new adapter for the spinner
     * being filled, so it refers only to the last adapter built.
     */
    private ArrayAdapter<String> dataAdapter;
    /**
     * Rows returned by the repositories for the current client, or for the current client and
     * contract in the equipment case. Each selection replaces a list whole, and the matching
     * preenche method reads it to build labels.
     */
    private List<CDContr> responsaveis;
    private List<CadObcl> sites;
    private List<EquipCont> equipConts;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.atividade_gerar_rat_aba1, container, false);

        listaClientes = rootView.findViewById(R.id.atividade_gerar_rat_lista_cliente);
        listaResponsaveis = rootView.findViewById(R.id.atividade_gerar_rat_lista_responsavel);
        listaSites = rootView.findViewById(R.id.atividade_gerar_rat_lista_site);
        listaEquipamentos = rootView.findViewById(R.id.atividade_gerar_rat_lista_equipamento);

        Button botaoVoltar = rootView.findViewById(R.id.atividade_gerar_rat_botao_voltar);
        Button botaoGravar = rootView.findViewById(R.id.atividade_gerar_rat_botao_gravar);

        campoData = rootView.findViewById(R.id.atividade_gerar_rat_campo_data);
        campoHora = rootView.findViewById(R.id.atividade_gerar_rat_campo_hora);
        solicitacaoCliente = rootView.findViewById(R.id.atividade_gerar_rat_campo_solicitacao_cliente);

        // Not focusable, so tapping these fields brings up no keyboard; their text changes only
        // through the initial values set below and the picker dialogs.
        campoData.setFocusable(false);
        campoHora.setFocusable(false);

        //Acessando o repositorio para acessar os métodos
        RepositorioCliente repositorioCliente = new RepositorioCliente(getActivity());

        //Define uma lista de clientes e preenche com o retorno do listar();
        List<Cliente> clientes = repositorioCliente.listar();

        // Empty lists keep these fields non-null until the first client selection replaces them.
        responsaveis = new ArrayList<>();
        sites = new ArrayList<>();
        equipConts = new ArrayList<>();

        //Cria uma lista de tipo String para os rótulos dos clientes
        List<String> labels = new ArrayList<>();

        //Percorre a lista de Cliente recuperando as informações
        for (Cliente cliente : clientes)
        {
            //String labels guarda o código e o nome do cliente
            labels.add(String.format("%s -> %s", cliente.getCodCliente(), cliente.getNome()));
        }

        //Define o dataAdapter e inicializa passando o contexto, o layout e a lista de clientes
        dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, labels);

        //Define o layout da lista suspensa
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Define setAdapter de clientes como sendo listar a lista de clientes
        listaClientes.setAdapter(dataAdapter);

        listaClientes.setTitle("Selecione um Cliente");

        listaClientes.setPositiveButton("OK");

        // Choosing a client reloads both dependent spinners and then, if the newly filled
        // responsável spinner has a selection, reloads the equipment spinner as well.
        listaClientes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Recovers the client code from the label: "001 -> Loja" split on "->" gives "001
                // ", and removing the spaces gives "001".
                String codCliente = listaClientes.getSelectedItem().toString().split("->")[0].replaceAll(" ", "");

                // Both queries use the same code, and their results must replace the fields before
                // the fill methods below read them.
                responsaveis = new RepositorioCDContr(getActivity()).listarPorCliente(codCliente);

                sites = new RepositorioCadObcl(getActivity()).listarPorCliente(codCliente);

                // Must run after the lists are replaced, because preencheResponsavel and
                // preencheSite build their labels from the fields and not from local values.
                preencheResponsavel();

                preencheSite();

                //Validando se há um responsável selecionado
                if (listaResponsaveis.getSelectedItem() != null)
                {
                    // A label such as "C10 -> P2 -> G3" splits into "C10 ", " P2 " and " G3"; only
                    // the first part, the contract, is used.
                    String[] responsavel = listaResponsaveis.getSelectedItem().toString().split("->");

                    String cod_contrato = responsavel[0];

                    // Drops the last character, which is the space written before "->" by the "%s
                    // -> %s -> %s" format, so "C10 " becomes "C10".
                    String contrato = cod_contrato.substring(0, cod_contrato.length() - 1);

                    // Equipment is filtered by both the client and the contract, so the equipment
                    // list depends on which responsável is selected.
                    equipConts = new RepositorioEquipCont(getActivity()).listarPorClienteContrato(codCliente, contrato);

                    preencheEquipCont();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // The date field reacts to touches on its right-hand calendar icon by opening a date
        // picker; touches elsewhere fall through to the normal field handling.
        campoData.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                final EditText campo = (EditText) v;

                if (campo != null)
                {
                    // Every touch event shows the pressed icon, and a Handler created on the main
                    // thread restores the normal icon 300 ms later.
                    campo.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            (getResources().getDrawable(R.drawable.ic_calendario_clique)), null);

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            campo.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    (getResources().getDrawable(R.drawable.ic_calendario)), null);
                        }
                    }, 300);
                }

                // Only the finger lift counts, and only when it lands on the icon. For a field 400
                // px wide with a 48 px icon, x must be at least 352.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, which the code
                    // above has just set for this same field.
                    if (motionEvent.getX() >= (campoData.getWidth()
                            -
                            campoData.getCompoundDrawables()[2].getBounds().width()))
                    {
                        Calendar calendario = Calendar.getInstance();

                        int ano = calendario.get(Calendar.YEAR);

                        int mes = calendario.get(Calendar.MONTH);

                        int dia = calendario.get(Calendar.DAY_OF_MONTH);

                        // Resets the field to today before the dialog opens. Calendar months start
                        // at 0, so month index 2 is written as "03".
                        campoData.setText(String.format("%02d/%02d/%04d", dia, mes + 1, ano));

                        DatePickerDialog dialog = new DatePickerDialog(rootView.getContext(), new DatePickerDialog
                                .OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                            {
                                // The chosen date overwrites the field in the same dd/MM/yyyy
                                // layout as the initial value.
                                campoData.setText(String.format("%02d/%02d/%04d",dayOfMonth, monthOfYear + 1,
                                        year));
                            }
                        }, ano, mes, dia);

                        dialog.show();

                        // The minimum is now minus one second, so earlier days cannot be picked
                        // while today remains selectable.
                        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                        // Returning true consumes the lift; every other touch returns false below,
                        // so the EditText keeps its default handling.
                        return true;
                    }
                }
                return false;
            }
        });

        // Same pressed-icon feedback and the same right-edge hit test as the date field, but
        // opening a time picker instead.
        campoHora.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                final EditText campo = (EditText) v;

                if (campo != null)
                {
                    campo.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            (getResources().getDrawable(R.drawable.ic_relogio_clique)), null);

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            campo.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    (getResources().getDrawable(R.drawable.ic_relogio)), null);
                        }
                    }, 300);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    if (motionEvent.getX() >= (campoHora.getWidth()
                            -
                            campoHora.getCompoundDrawables()[2].getBounds().width()))
                    {
                        Calendar calendario = Calendar.getInstance();

                        int hora = calendario.get(Calendar.HOUR_OF_DAY);

                        int minuto = calendario.get(Calendar.MINUTE);

                        // The final true selects 24-hour mode, matching the HH:mm text written to
                        // the field.
                        TimePickerDialog dialog = new TimePickerDialog(rootView.getContext(), new TimePickerDialog
                                .OnTimeSetListener()
                        {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                            {
                                campoHora.setText(String.format("%02d:%02d",hourOfDay, minute));
                            }
                        }, hora, minuto, true);

                        dialog.show();

                        return true;
                    }
                }
                return false;
            }
        });

        // Both fields start with the current date and time, in the same formats the pickers write
        // and the save check passes to Validador.
        Calendar calendario = Calendar.getInstance();

        int ano = calendario.get(Calendar.YEAR);

        int mes = calendario.get(Calendar.MONTH);

        int dia = calendario.get(Calendar.DAY_OF_MONTH);

        int hora = calendario.get(Calendar.HOUR_OF_DAY);

        int minuto = calendario.get(Calendar.MINUTE);

        campoData.setText(String.format("%02d/%02d/%04d", dia, mes + 1, ano));
        campoHora.setText(String.format("%02d:%02d",hora, minuto));

        botaoVoltar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if (v != null)
                {
                    // Shows the pressed background at once and restores the normal one 300 ms
                    // later.
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));
                        }
                    }, 300);
                }

                // Asks for confirmation first. Only "Sim" acts, while "Não" has no listener and
                // just closes the dialog.
                new AlertDialog.Builder(getActivity())
                        /*
                         * Definindo o ícone da tela
                         * */
                        .setIcon(R.drawable.ic_launcher)

                        /*
                         * Definindo o título da tela
                         * */
                        .setTitle("RAT-Encom")

                        /*
                         * Definindo a mensagem da tela
                         * */
                        .setMessage("Deseja cancelar a Geração do novo RAT?")

                        /*
                         * Definindo o botão para cancelar a opção escolhida
                         * */
                        .setPositiveButton("Sim", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Finishing the host activity leaves the whole RAT entry, not just
                                // this tab.
                                getActivity().finish();
                            }
                        })

                        /*
                         * Definindo o botão para não cancelar a opção escolhida
                         * */
                        .setNegativeButton("Não", null)
                        /*
                         * Mostrando a tela de dialogo criada
                         * */
                        .show();
            }
        });

        botaoGravar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if (v != null)
                {
                    // Same 300 ms pressed-background flash as the back button, restored with this
                    // button's own drawable.
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                        }
                    }, 300);
                }

                // A missing selection in any spinner, for example one left empty because its query
                // returned no rows, fails here with one general message before any per-field check
                // runs.
                if ((listaClientes.getSelectedItem() != null) && (listaResponsaveis.getSelectedItem() != null) &&
                        (listaSites.getSelectedItem() != null) && (listaEquipamentos.getSelectedItem() != null))
                {
                    // The checks run in order and only the first failure is shown. A label without
                    // "->" counts as no real choice. Date and time go to Validador only when they
                    // are not empty.
                    if (!listaClientes.getSelectedItem().toString().contains("->"))
                    {
                        TelaNotificacao.criarTelaNotificacao(getActivity(), "Selecione um cliente");
                    }
                    else if (!campoData.getText().toString().equalsIgnoreCase("") && (!Validador.validarData
                            (campoData.getText().toString())))
                    {
                        TelaNotificacao.criarTelaNotificacao(getActivity(), "Forneça uma data válida");
                    }
                    else if (!campoHora.getText().toString().equalsIgnoreCase("") && (!Validador.validarHora
                            (campoHora.getText().toString())))
                    {
                        TelaNotificacao.criarTelaNotificacao(getActivity(), "Forneça uma hora válida");
                    }
                    else if (!listaResponsaveis.getSelectedItem().toString().contains("->"))
                    {
                        TelaNotificacao.criarTelaNotificacao(getActivity(), "Selecione um responsável");
                    }
                    else if (!listaSites.getSelectedItem().toString().contains("->"))
                    {
                        TelaNotificacao.criarTelaNotificacao(getActivity(), "Selecione um site");
                    }
                    else if (!listaEquipamentos.getSelectedItem().toString().contains("->"))
                    {
                        TelaNotificacao.criarTelaNotificacao(getActivity(), "Selecione um equipamento");
                    }
                    else if (solicitacaoCliente.getText().toString().equalsIgnoreCase(""))
                    {
                        // Only an exactly empty string is rejected here, so text made only of
                        // spaces passes.
                        TelaNotificacao.criarTelaNotificacao(getActivity(), "Preencha o campo de solicitação do cliente");
                    }
                    else
                    {
                        // All checks passed, so the next step is to select the second tab, index
                        // 1, of the host activity's tab layout; nothing is stored by this
                        // fragment.
                        TabLayout tabLayout = getActivity().findViewById(R.id.tab_layout);

                        tabLayout.getTabAt(1).select();
                    }
                }
                else
                {
                    TelaNotificacao.criarTelaNotificacao(getActivity(), "Preencha todos os campos");
                }
            }
        });

        return rootView;
    }

    /**
     * Rebuilds the responsável spinner from responsaveis, labelling each row as "contract ->
     * proposal -> gmgs". It also installs a selection listener that reloads equipment for the
     * current client and the chosen contract. Setting the listener again on each client change
     * replaces the previous one, and an empty list leaves the spinner with no selection.
     */
    public void preencheResponsavel()
    {
        //Cria uma lista de tipo String para os rótulos dos responsáveis
        List<String> labels = new ArrayList<>();

        //Percorre a lista de responsáveis recuperando as informações
        for (CDContr resp : responsaveis)
        {
            //String labels guarda o contrato, a proposta e o gmgs do responsável
            labels.add(String.format("%s -> %s -> %s", resp.getContrato(), resp.getProposta(), resp.getGmgs()));
        }

        //Define o dataAdapter e inicializa passando o contexto, o layout e a lista de responsáveis
        dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, labels);

        //Define o layout da lista suspensa
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Define o adapter da lista de responsáveis
        listaResponsaveis.setAdapter(dataAdapter);

        listaResponsaveis.setTitle("Selecione um Responsável");

        listaResponsaveis.setPositiveButton("OK");

        listaResponsaveis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The client code is read again from the client spinner, so this listener depends
                // on a client still being selected.
                String codCliente = listaClientes.getSelectedItem().toString().split("->")[0].replaceAll(" ", "");

                //Validando se há um responsável selecionado
                if (listaResponsaveis.getSelectedItem() != null)
                {
                    String[] responsavel = listaResponsaveis.getSelectedItem().toString().split("->");

                    String cod_contrato = responsavel[0];

                    // Same trailing-space trim as in the client listener: "C10 " becomes "C10".
                    String contrato = cod_contrato.substring(0, cod_contrato.length() - 1);

                    equipConts = new RepositorioEquipCont(getActivity()).listarPorClienteContrato(codCliente, contrato);

                    preencheEquipCont();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * Rebuilds the site spinner from sites, labelled "obra code -> name". Its listener reloads
     * equipment from the current client and responsável; the chosen site itself is not part of
     * that query.
     */
    public void preencheSite()
    {
        //Cria uma lista de tipo String para os rótulos dos sites
        List<String> labels = new ArrayList<>();

        //Percorre a lista de sites recuperando as informações
        for (CadObcl resp : sites)
        {
            //String labels guarda o código da obra e o nome do site
            labels.add(String.format("%s -> %s", resp.getCodObra(), resp.getNome()));
        }

        //Define o dataAdapter e inicializa passando o contexto, o layout e a lista de sites
        dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, labels);

        //Define o layout da lista suspensa
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Define o adapter da lista de sites
        listaSites.setAdapter(dataAdapter);

        listaSites.setTitle("Selecione um Site");

        listaSites.setPositiveButton("OK");

        listaSites.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Parsed the same way as in the client listener, from the current client label.
                String codCliente = listaClientes.getSelectedItem().toString().split("->")[0].replaceAll(" ", "");

                //Validando se há um responsável selecionado
                if (listaResponsaveis.getSelectedItem() != null)
                {
                    String[] responsavel = listaResponsaveis.getSelectedItem().toString().split("->");

                    String cod_contrato = responsavel[0];

                    String contrato = cod_contrato.substring(0, cod_contrato.length() - 1);

                    equipConts = new RepositorioEquipCont(getActivity()).listarPorClienteContrato(codCliente, contrato);

                    preencheEquipCont();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * Rebuilds the equipment spinner from equipConts. The %d format requires the equipment code to
     * be a whole-number type. Unlike the other fill methods, it installs no selection listener,
     * because no later spinner depends on the equipment choice.
     */
    public void preencheEquipCont()
    {
        //Cria uma lista de tipo String para os rótulos dos equipamentos
        List<String> labels = new ArrayList<>();

        //Percorre a lista de equipamentos recuperando as informações
        for (EquipCont eqp : equipConts)
        {
            //String labels guarda o código, o apelido e a descrição do equipamento
            labels.add(String.format("%d -> %s -> %s", eqp.getCodEquipamento(), eqp.getApelido(), eqp.getDescricao()));
        }

        //Define o dataAdapter e inicializa passando o contexto, o layout e a lista de equipamentos
        dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, labels);

        //Define o layout da lista suspensa
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Define o adapter da lista de equipamentos
        listaEquipamentos.setAdapter(dataAdapter);

        listaEquipamentos.setTitle("Selecione um Equipamento");

        listaEquipamentos.setPositiveButton("OK");
    }
}
