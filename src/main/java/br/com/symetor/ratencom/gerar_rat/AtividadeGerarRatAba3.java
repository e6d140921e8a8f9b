/*
 * Form for a new RAT budget: the user either picks an existing client or types a new one, fills in
 * contact, address and the client's request, and saves it all through the repositories.
 * onCreateView builds the form and loads every client into listaClientesDados. The search button
 * opens abrirTelaPesquisa, and a click in its list calls preencheDadosCliente, which fills the
 * fields and keeps the contact and address records it found. The save button checks the fields and
 * then calls gravarRatOrcamento, which writes the client, contact and address records and inserts
 * a ManuTag. clienteSelecionado, cadEndereco and cadContato carry the picked client's state from
 * the pick to the save.
 */
package br.com.symetor.ratencom.gerar_rat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.CadCida;
import br.com.symetor.ratencom.classe.CadContato;
import br.com.symetor.ratencom.classe.CadEndereco;
import br.com.symetor.ratencom.classe.Cliente;
import br.com.symetor.ratencom.classe.ClienteContato;
import br.com.symetor.ratencom.classe.ClienteEndereco;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.Periodi;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.repositorio.RepositorioCadCida;
import br.com.symetor.ratencom.repositorio.RepositorioCadContato;
import br.com.symetor.ratencom.repositorio.RepositorioCadEndereco;
import br.com.symetor.ratencom.repositorio.RepositorioCliente;
import br.com.symetor.ratencom.repositorio.RepositorioClienteContato;
import br.com.symetor.ratencom.repositorio.RepositorioClienteEndereco;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioPeriodi;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Criptografia;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.MaskCep;
import br.com.symetor.ratencom.util.MaskTelefone;
import br.com.symetor.ratencom.util.SearchableSpinner;
import br.com.symetor.ratencom.util.TelaNotificacao;
import br.com.symetor.ratencom.util.Validador;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AtividadeGerarRatAba3 extends Fragment {

    /**
     * Form fields that gravarRatOrcamento reads when saving; preencheDadosCliente fills them from
     * a picked client and abrirTelaPesquisa clears them.
     */
    private EditText nomeCliente, contato, telefone, email, endereco,
            numero, complemento, bairro, cidade, cep;
    /**
     * Offers the state codes in est; its selected item is what gets saved as the state.
     */
    private SearchableSpinner estado;
    private EditText solicitacaoCliente;
    /**
     * Rebuilt each time the search dialog opens; its filter is driven by the dialog's search
     * field.
     */
    private GridAdapterListaClientes listAdapter;
    /**
     * One entry per client read in onCreateView; the search dialog's click handler looks picks up
     * here by id.
     */
    private List<ObjListaClientes> listaClientesDados;
    /**
     * Null means no client was picked, and gravarRatOrcamento then inserts a new client.
     */
    private ObjListaClientes clienteSelecionado;
    /**
     * Kept between the pick and the save so that gravarRatOrcamento updates these records instead of
     * creating new ones.
     */
    private CadEndereco cadEndereco;
    /**
     * Set by preencheDadosCliente from the picked client's contact, or null, in which case
     * gravarRatOrcamento makes a new contact record.
     */
    private CadContato cadContato;
    /**
     * Its order is the spinner's position order, so preencheDadosCliente turns a stored state code
     * into a spinner position with indexOf.
     */
    private List<String> est;

    /**
     * Inflates the form, sets input filters and masks, fills the state spinner, loads the clients
     * and wires the three buttons; the other methods rely on the fields it sets here.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.atividade_gerar_rat_aba3, container, false);

        Button botao_voltar = layout.findViewById(R.id.atividade_gerar_rat_botao_voltar);
        Button botao_pesquisar_cliente = layout.findViewById(R.id.atividade_gerar_rat2_botao_pesquisar_cliente);
        Button botao_gravar = layout.findViewById(R.id.atividade_gerar_rat_botao_gravar);

        nomeCliente = layout.findViewById(R.id.atividade_gerar_rat2_campo_nome_cliente);
        // AllCaps upper-cases letters as they are typed, so the name is stored in capitals.
        nomeCliente.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        contato = layout.findViewById(R.id.atividade_gerar_rat2_campo_contato);
        contato.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        telefone = layout.findViewById(R.id.atividade_gerar_rat2_campo_telefone);
        // The mask watcher formats the number while it is typed; setRawInputType asks for a phone
        // keypad without replacing the key listener.
        telefone.addTextChangedListener(new MaskTelefone(telefone));
        telefone.setRawInputType(InputType.TYPE_CLASS_PHONE);

        email = layout.findViewById(R.id.atividade_gerar_rat2_campo_email);

        endereco = layout.findViewById(R.id.atividade_gerar_rat2_campo_endereco);
        endereco.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        numero = layout.findViewById(R.id.atividade_gerar_rat2_campo_numero);
        complemento = layout.findViewById(R.id.atividade_gerar_rat2_campo_complemento);
        complemento.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        bairro = layout.findViewById(R.id.atividade_gerar_rat2_campo_bairro);
        bairro.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        cidade = layout.findViewById(R.id.atividade_gerar_rat2_campo_cidade);
        cidade.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        estado = layout.findViewById(R.id.atividade_gerar_rat2_lista_estado);

        cep = layout.findViewById(R.id.atividade_gerar_rat2_campo_cep);
        // Same pattern as telefone: the postal code is masked as typed and entered on a phone
        // keypad.
        cep.addTextChangedListener(new MaskCep(cep));
        cep.setRawInputType(InputType.TYPE_CLASS_PHONE);

        solicitacaoCliente = layout.findViewById(R.id.atividade_gerar_rat2_campo_solicitacao_cliente);

        // A fresh list on each view creation; the 27 codes go in the same order as the spinner
        // positions.
        est = new ArrayList<>();
        est.add("AC");
        est.add("AL");
        est.add("AP");
        est.add("AM");
        est.add("BA");
        est.add("CE");
        est.add("DF");
        est.add("ES");
        est.add("GO");
        est.add("MA");
        est.add("MT");
        est.add("MS");
        est.add("MG");
        est.add("PA");
        est.add("PB");
        est.add("PR");
        est.add("PE");
        est.add("PI");
        est.add("RJ");
        est.add("RN");
        est.add("RS");
        est.add("RO");
        est.add("RR");
        est.add("SC");
        est.add("SP");
        est.add("SE");
        est.add("TO");

        ArrayAdapter<String> adaptador = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, est);
        adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        estado.setAdapter(adaptador);

        listaClientesDados = new ArrayList<>();
        // Starts with no client picked, so saving without a search inserts a new client.
        clienteSelecionado = null;
        // The client list is read once per view creation. Clients inserted by gravarRatOrcamento do not
        // appear in the search until the view is created again.
        List<Cliente> l = new RepositorioCliente(getContext()).listar();
        // Each Cliente is wrapped with its code and name copied out so the list and the click
        // handler can match rows by id.
        ObjListaClientes objListaClientes;
        for (Cliente c : l) {
            objListaClientes = new ObjListaClientes();
            objListaClientes.setIdCliente(c.getCodCliente());
            objListaClientes.setNomeCliente(c.getNome());
            objListaClientes.setCliente(c);
            listaClientesDados.add(objListaClientes);
        }

        // Save: the button briefly shows the pressed look, then the fields are checked in order
        // and the first failed check shows its message and stops the save.
        botao_gravar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v != null) {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    // The Handler posts to the current thread's looper, so the original background
                    // comes back after 300 ms on the UI thread.
                    final android.os.Handler handler = new android.os.Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                        }
                    }, 300);
                }

                // Checks for empty fields come first; address fields and the state are optional
                // here.
                if (nomeCliente.getText().toString().equalsIgnoreCase("")) {
                    TelaNotificacao.criarTelaNotificacao(getActivity(), "Preencha o campo cliente.");
                } else if (contato.getText().toString().equalsIgnoreCase("")) {
                    TelaNotificacao.criarTelaNotificacao(getActivity(), "Preencha o campo contato.");
                } else if (telefone.getText().toString().equalsIgnoreCase("")) {
                    TelaNotificacao.criarTelaNotificacao(getActivity(), "Preencha o campo telefone.");
                } else if (email.getText().toString().equalsIgnoreCase("")) {
                    TelaNotificacao.criarTelaNotificacao(getActivity(), "Preencha o campo email.");
                } else if (solicitacaoCliente.getText().toString().equalsIgnoreCase("")) {
                    TelaNotificacao.criarTelaNotificacao(getActivity(), "Preencha o campo solicitação do cliente.");
                } else if (!Validador.validarEmail(email.getText().toString())) {
                    TelaNotificacao.criarTelaNotificacao(getActivity(), "Forneça um email válido.");
                } else if (!Validador.validarTelefone(telefone.getText().toString())) {
                    TelaNotificacao.criarTelaNotificacao(getActivity(), "Forneça um telefone válido.");
                } else {
                    gravarRatOrcamento();
                }
            }
        });

        // Search: the dialog opens inside the delayed runnable, so it appears only after the 300
        // ms pressed look ends.
        botao_pesquisar_cliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v != null) {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    final android.os.Handler handler = new android.os.Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                            abrirTelaPesquisa();
                        }
                    }, 300);
                }
            }
        });

        // Back: the confirmation opens at once, not after the 300 ms flash.
        botao_voltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v != null) {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    final android.os.Handler handler = new android.os.Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));
                        }
                    }, 300);
                }

                new AlertDialog.Builder(getActivity())
                        .setIcon(R.drawable.ic_launcher)
                        .setTitle("RAT-Encom")
                        .setMessage("Deseja cancelar a Geração do novo RAT orçamento?")
                        .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes the whole activity with nothing saved; "Não" just
                                // dismisses the dialog.
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton("Não", null)
                        .show();
            }
        });

        return layout;
    }

    /**
     * Clears the form, drops any earlier pick, and shows a full-screen dialog listing the clients
     * with a search box; a click in the list fills the form.
     */
    private void abrirTelaPesquisa() {
        // The state spinner and the request field are left as they are; only client, contact and
        // address fields are cleared.
        nomeCliente.setText("");
        contato.setText("");
        telefone.setText("");
        email.setText("");
        endereco.setText("");
        numero.setText("");
        complemento.setText("");
        bairro.setText("");
        cidade.setText("");
        cep.setText("");

        // All three are reset before the dialog opens, so if it is closed without a pick the next
        // save treats the client as new and creates new contact and address records.
        clienteSelecionado = null;
        cadEndereco = null;
        cadContato = null;
        // Inflated with no parent, since the dialog supplies its own container.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialogo_alerta_prompt_cliente, null);

        final EditText campoPesquisa = layout.findViewById(R.id.campo_pesquisa);
        final ListView listaClientes = layout.findViewById(R.id.lista_clientes);
        final Button botaoOk = layout.findViewById(R.id.prompt_botao_ok);

        // A new adapter over the full list each time, so a filter from an earlier search does not
        // carry over.
        listAdapter = new GridAdapterListaClientes(getContext(), listaClientesDados);

        listaClientes.setAdapter(listAdapter);
        listaClientes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                l.setSelection(position);

                // The row's tag is read as the client id and matched without regard to case
                // against the full list, not the filtered one; the first match wins because of the
                // break.
                String idClienteClicado = v.getTag().toString();

                for (ObjListaClientes c : listaClientesDados) {
                    if (c.getIdCliente().equalsIgnoreCase(idClienteClicado)) {
                        // The name is set and clienteSelecionado stored before
                        // preencheDadosCliente runs, since that method reads clienteSelecionado.
                        nomeCliente.setText(c.getNomeCliente());
                        clienteSelecionado = c;
                        preencheDadosCliente();
                        break;
                    }
                }

                // Gives the clicked row the selector background; the dialog stays open until OK or
                // cancel.
                v.setBackgroundResource(R.drawable.seletor_item_lista);
            }
        });

        campoPesquisa.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change in the search text passes the whole current text to the adapter's
                // filter.
                listAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setView(layout);
        myAlertDialog.setCancelable(true).setTitle("Clientes");
        final AlertDialog alertDialog = myAlertDialog.create();
        // Copies the dialog window's current attributes and widens them to fill the screen; they
        // are applied only after show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.show();
        alertDialog.getWindow().setAttributes(layoutParams);

        // OK shows the pressed look, then cancels the dialog after 300 ms; any client picked
        // before that stays picked.
        botaoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (botaoOk != null) {
                    botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
                    final android.os.Handler handler = new android.os.Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            botaoOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                            alertDialog.cancel();
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Loads the picked client's contact and its type "P" address and copies their non-null values
     * into the form. Later sources override earlier ones: phone comes from the contact and then
     * from the address, and email comes from the contact and then from the client. Fields with no
     * value keep the empty text abrirTelaPesquisa set.
     */
    private void preencheDadosCliente() {
        // The address is fetched with type "P", the same type gravarRatOrcamento writes back.
        cadEndereco = new RepositorioCadEndereco(getContext()).getEndereco(clienteSelecionado.getCliente().getCodCliente(), "P");
        // Kept in the field so that gravarRatOrcamento updates this contact instead of inserting a
        // new one.
        cadContato = new RepositorioCadContato(getContext()).getContato(clienteSelecionado.getCliente().getCodCliente());

        if (cadContato != null) {
            // The contact name is set with no null check, unlike the values below it.
            contato.setText(cadContato.getContato());
            if (cadContato.getFoneContato() != null) {
                telefone.setText(cadContato.getFoneContato());
            }
            if (cadContato.getEmailContato() != null) {
                email.setText(cadContato.getEmailContato());
            }
        }

        // A non-null client email replaces the contact's email, even when the address is missing.
        if (clienteSelecionado.getCliente().getEmail() != null) {
            email.setText(clienteSelecionado.getCliente().getEmail());
        }

        if (cadEndereco != null) {
            if (cadEndereco.getFone() != null) {
                telefone.setText(cadEndereco.getFone());
            }
            // The same client email as above is set again, so the result does not change.
            if (clienteSelecionado.getCliente().getEmail() != null) {
                email.setText(clienteSelecionado.getCliente().getEmail());
            }
            if (cadEndereco.getEndereco() != null) {
                endereco.setText(cadEndereco.getEndereco());
            }
            if (cadEndereco.getNumero() != null) {
                numero.setText(cadEndereco.getNumero());
            }
            if (cadEndereco.getComplemento() != null) {
                complemento.setText(cadEndereco.getComplemento());
            }
            if (cadEndereco.getBairro() != null) {
                bairro.setText(cadEndereco.getBairro());
            }
            // The address stores a city code; the city name shown comes from looking that code up,
            // and an unknown code leaves the field empty.
            if (cadEndereco.getCodCidade() != null) {
                CadCida codigoCidade = new RepositorioCadCida(getContext()).getCidade(cadEndereco.getCodCidade());

                if (codigoCidade != null) {
                    cidade.setText(codigoCidade.getNome());
                }
            }
            if (cadEndereco.getEstado() != null) {
                // The stored code is turned into a position in est; for example "SP" is at
                // position 24.
                estado.setSelection(est.indexOf(cadEndereco.getEstado()));
            }
            if (cadEndereco.getCep() != null) {
                cep.setText(cadEndereco.getCep());
            }
        }
    }

    /**
     * Row model for the client list: the id and name shown and matched in the dialog, plus the
     * full Cliente that gravarRatOrcamento updates when this client is picked.
     */
    static class ObjListaClientes {
        private String nomeCliente;
        private String idCliente;
        private Cliente cliente;

        String getNomeCliente() {
            return nomeCliente;
        }

        void setNomeCliente(String nomeCliente) {
            this.nomeCliente = nomeCliente;
        }

        String getIdCliente() {
            return idCliente;
        }

        void setIdCliente(String idCliente) {
            this.idCliente = idCliente;
        }

        public Cliente getCliente() {
            return cliente;
        }

        public void setCliente(Cliente cliente) {
            this.cliente = cliente;
        }
    }

    /**
     * Saves everything in one pass. It takes the user, builds a shared export code, and generates
     * the OS, RAT and attendance numbers. It updates or inserts the client, then saves the contact
     * and its link, saves the address and its link only when a city was typed, and finally inserts
     * the ManuTag and shows the RAT number.
     */
    public void gravarRatOrcamento() {
        // Recupero dados
        Usuario u = new RepositorioUsuario(getContext()).getUsuario();
        RepositorioManuTag repositorio = new RepositorioManuTag(getContext());
        RepositorioCliente repositorioCliente = new RepositorioCliente(getContext());

        // Gera o código de exportação (data e hora atuais)
        Date d = new Date();
        // Date fields count the year from 1900 and the month from 0, hence the offsets; each part
        // after the year is padded to two digits, so a time of 9:05:07 ends the code in "090507".
        String codExportacaoStr = String.format("%d%02d%02d%02d%02d%02d", (d.getYear() + 1900), (d.getMonth() + 1), d.getDate(),
                d.getHours(), d.getMinutes(), d.getSeconds());
        // The 14-digit code fits in a long; it and its hash are written to every record saved in
        // this call.
        long codExportacao = Long.parseLong(codExportacaoStr);

        String codCliente;
        // All three numbers are generated before any write, from the same ManuTag repository.
        String codOs = repositorio.gerarCodOs();
        String rat = repositorio.gerarNumeroRat();
        String codAtendimento = repositorio.gerarNumeroCodAtendimento();

        // Picked client: only email, export fields and the two flags are changed before update;
        // the name in nomeCliente is not saved onto it.
        if (clienteSelecionado != null) {
            codCliente = clienteSelecionado.getIdCliente();
            clienteSelecionado.getCliente().setEmail(email.getText().toString());
            clienteSelecionado.getCliente().setEnviadoNuvem("N");
            clienteSelecionado.getCliente().setCodExportacao(codExportacao);
            clienteSelecionado.getCliente().setHashExportacao(Criptografia.gerarHash(String.valueOf(codExportacao), "SHA-256"));
            clienteSelecionado.getCliente().setRatTablet("1");
            repositorioCliente.update(clienteSelecionado.getCliente());
        } else {
            // New client: its code comes from getUltimoCodCliente and the same code is used for
            // the contact, address and ManuTag links below.
            Cliente c = new Cliente();
            codCliente = repositorioCliente.getUltimoCodCliente();
            c.setCodCliente(codCliente);
            c.setCodRegistro(u.getCodRegistro());
            c.setCodVendedor(u.getCodTecnico());
            c.setAtivo("S");
            c.setConsumidorFinal("S");
            // The typed name is used as both the name and the trade name.
            c.setNome(nomeCliente.getText().toString());
            c.setNomeFantasia(nomeCliente.getText().toString());
            c.setEmail(email.getText().toString());
            c.setEnviadoNuvem("N");
            c.setCodExportacao(codExportacao);
            c.setHashExportacao(Criptografia.gerarHash(String.valueOf(codExportacao), "SHA-256"));
            c.setRatTablet("1");
            repositorioCliente.insert(c);
        }


        /* GERENCIANDO ENDEREÇO E CONTATO */
        RepositorioCadEndereco repoCadEndereco = new RepositorioCadEndereco(getContext());
        RepositorioClienteEndereco repoClienteEndereco = new RepositorioClienteEndereco(getContext());
        RepositorioCadContato repoCadCliente = new RepositorioCadContato(getContext());
        RepositorioClienteContato repoClienteContato = new RepositorioClienteContato(getContext());

        // Address and contact records are created here only when no client was picked or the
        // picked one had none; otherwise the objects loaded by preencheDadosCliente are changed
        // and written back.
        if (cadEndereco == null) {
            cadEndereco = new CadEndereco();
            int codigoEndereco = repoCadEndereco.getUltimoCodEndereco();
            cadEndereco.setCodEndereco(codigoEndereco);
        }
        if (cadContato == null) {
            cadContato = new CadContato();
            int codigoContato = repoCadCliente.getUltimoCodContato();
            cadContato.setCodContato(codigoContato);
        }

        ClienteEndereco clienteEndereco = new ClienteEndereco();
        ClienteContato clienteContato = new ClienteContato();

        // The contact and its client link are always saved, whether or not an address is filled
        // in.
        cadContato.setCodRegistro(u.getCodRegistro());
        cadContato.setContato(contato.getText().toString());
        cadContato.setEmailContato(email.getText().toString());
        cadContato.setFoneContato(telefone.getText().toString());
        cadContato.setEnviadoNuvem("N");
        cadContato.setCodExportacao(codExportacao);
        cadContato.setHashExportacao(Criptografia.gerarHash(String.valueOf(codExportacao), "SHA-256"));
        cadContato.setRatTablet("1");

        // insertOrUpdate is given either the loaded contact or the new one with a fresh code, so
        // one method covers both cases.
        repoCadCliente.insertOrUpdate(cadContato);

        clienteContato.setCodRegistro(u.getCodRegistro());
        clienteContato.setCodCliente(codCliente);
        // The link takes the code from cadContato, which at this point is either the loaded code
        // or the one just generated.
        clienteContato.setCodContato(cadContato.getCodContato());
        clienteContato.setEnviadoNuvem("N");
        clienteContato.setCodExportacao(codExportacao);
        clienteContato.setHashExportacao(Criptografia.gerarHash(String.valueOf(codExportacao), "SHA-256"));
        clienteContato.setRatTablet("1");

        repoClienteContato.insertOrUpdate(clienteContato);

        // An empty city skips the whole address block, so no address or address link is written.
        if (!cidade.getText().toString().equalsIgnoreCase("")) {
            cadEndereco.setCodRegistro(u.getCodRegistro());
            cadEndereco.setTipoEndereco("P");
            cadEndereco.setEndereco(endereco.getText().toString());
            cadEndereco.setNumero(numero.getText().toString());
            cadEndereco.setComplemento(complemento.getText().toString());
            cadEndereco.setBairro(bairro.getText().toString());
            cadEndereco.setNomeCidade(cidade.getText().toString());

            RepositorioCadCida repositorioCadCida = new RepositorioCadCida(getContext());
            // The typed city name is turned into a city code; the name itself is also kept in
            // setNomeCidade.
            String codCid = repositorioCadCida.getCodCidade(cidade.getText().toString());
            cadEndereco.setCodCidade(codCid);
            cadEndereco.setEstado(estado.getSelectedItem().toString());
            cadEndereco.setCep(cep.getText().toString());
            cadEndereco.setFone(telefone.getText().toString());
            cadEndereco.setEnviadoNuvem("N");
            cadEndereco.setCodExportacao(codExportacao);
            cadEndereco.setHashExportacao(Criptografia.gerarHash(String.valueOf(codExportacao), "SHA-256"));
            cadEndereco.setRatTablet("1");

            clienteEndereco.setCodRegistro(u.getCodRegistro());
            // A new link code is taken on each save, even when the address record itself is being
            // updated.
            clienteEndereco.setCodClienteEndereco(repoClienteEndereco.getUltimoCodClienteEndereco());
            // An empty client code is stored as "0".
            if (!codCliente.equalsIgnoreCase("")) {
                clienteEndereco.setCodCliente(codCliente);
            } else {
                clienteEndereco.setCodCliente("0");
            }
            clienteEndereco.setCodEndereco(cadEndereco.getCodEndereco());
            clienteEndereco.setEnviadoNuvem("N");
            clienteEndereco.setCodExportacao(codExportacao);
            clienteEndereco.setHashExportacao(Criptografia.gerarHash(String.valueOf(codExportacao), "SHA-256"));
            clienteEndereco.setRatTablet("1");

            /* Adiciono ou atualizo endereço */
            repoCadEndereco.insertOrUpdate(cadEndereco);
            repoClienteEndereco.insertOrUpdate(clienteEndereco);
        }

        // The ManuTag is built from the form and the user, with the numbers generated above; many
        // fields are set to empty text, null or zero here.
        ManuTag m = new ManuTag();

        m.setCodRegistro(u.getCodRegistro());
        m.setCodEmpresa(u.getCodEmpresa());
        m.setCodOs(codOs);
        m.setCodCliente(codCliente);
        m.setCodContrato("");
        m.setCodEquipamento(0);
        m.setCodOsOrigem("");
        m.setDtOriginalAgend(new Date());
        m.setDataAgendamento(new Date());
        // The contact date is stored as SQL-format text from the current time, while the two
        // scheduling dates take Date objects.
        m.setDataContato(Data.timestampToStringSql(new Timestamp(new Date().getTime())));
        m.setUsuarioAbertura(u.getFirstName());
        m.setCodObra("");
        m.setEndereco(endereco.getText().toString());
        m.setEndNumero(numero.getText().toString());
        m.setBairro(bairro.getText().toString());
        m.setEstado(estado.getSelectedItem().toString());
        m.setCep(cep.getText().toString());
        m.setEmail(email.getText().toString());
        m.setTelefone(telefone.getText().toString());
        // The city code is looked up again here even when the address block was skipped, so an
        // empty city name is passed to getCodCidade.
        RepositorioCadCida repositorioCadCida = new RepositorioCadCida(getContext());
        String codCid = repositorioCadCida.getCodCidade(cidade.getText().toString());
        m.setCodCidade(codCid);
        m.setDataAbertura(null);
        m.setHorarioAbertura("");
        m.setProblemaInformado("");
        m.setCodDefeitoPrevisto("");
        m.setDataPrevistaAgenda(null);
        m.setHoraPrevisoAgenda(null);
        m.setCodDefeitoConstato("");
        // The client's request is stored as the presented solution.
        m.setSolucaoApresentada(solicitacaoCliente.getText().toString());
        m.setGerouPendencia("");
        m.setDescricaoPendencia("");
        m.setRat(rat);

        // Uses the code of the first Periodi listed; any exception, such as an empty list, falls
        // back to 0 so the save goes on.
        try {
            RepositorioPeriodi repoPeriodi = new RepositorioPeriodi(getContext());
            List<Periodi> periodi = repoPeriodi.listar();

            m.setCodPeriodi(periodi.get(0).getCodPeriodi());
        } catch (Exception e) {
            m.setCodPeriodi(0);
        }

        m.setResponsavel(u.getFirstName());
        m.setSituacao("");
        m.setEndComp("");
        m.setCodFuncionario(u.getCodTecnico());
        m.setCancelado("");
        m.setUsuarioCancel("");
        m.setDataCancel(null);
        m.setHoraCancel("");
        m.setRatOrigem("");
        m.setFinalizado("");
        m.setProposta("");
        m.setSite("");
        m.setCodAtendimento(codAtendimento);
        m.setFinalizadoTb("");
        // Unlike the client, contact and address records, which get "N", this flag is set to empty
        // text.
        m.setEnviadoNuvem("");
        m.setRatTablet("1");
        m.setManutPreventiva("N");
        m.setManutCorretiva("N");
        m.setManutAvulsa("N");
        // The ManuTag is inserted last, after the client, contact and address records it refers to
        // have been written.
        repositorio.insert(m);

        // The success message includes the RAT number generated at the start of this method.
        TelaNotificacao.criarTelaNotificacao(getContext(),
                String.format("RAT gerado com sucesso. Número do Rat: %s", rat), getActivity());
    }
}
