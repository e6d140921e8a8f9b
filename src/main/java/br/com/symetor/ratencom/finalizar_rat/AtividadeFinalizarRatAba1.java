/*
 * Fragment for the first tab of closing a RAT. It loads every ManuTag row for the RAT number taken
 * from the activity's intent extras and keeps them in one shared list. The first row drives the
 * header (type, date, site, equipment, client, responsible) and decides which of two field sets is
 * shown. Edits to the solution, possible-solution and observation fields are copied onto every row
 * and each row is passed to RepositorioManuTag.update, when a field loses focus and again when the
 * user leaves or records. onCreateView fills the list and field references that salvarCampos and
 * atualizarPreenchimentoDados later read, so it must run before either of them.
 */
package br.com.symetor.ratencom.finalizar_rat;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.CDContr;
import br.com.symetor.ratencom.classe.CadObcl;
import br.com.symetor.ratencom.classe.Cliente;
import br.com.symetor.ratencom.classe.EquipCont;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.repositorio.RepositorioCDContr;
import br.com.symetor.ratencom.repositorio.RepositorioCadObcl;
import br.com.symetor.ratencom.repositorio.RepositorioCliente;
import br.com.symetor.ratencom.repositorio.RepositorioEquipCont;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Data;

import java.util.List;

public class AtividadeFinalizarRatAba1 extends Fragment
{
    // String
    private String numeroRat = "";

    /**
     * All rows of the current RAT. The listeners and both private methods share this list. The
     * screen needs at least one row, because index 0 is read with no size check and an empty list
     * makes get(0) throw IndexOutOfBoundsException.
     */
    private List<ManuTag> manuTag;

    /**
     * Maps to DescricaoPendencia on each row; it is required by the record button whatever the
     * maintenance type.
     */
    private EditText observacoes;
    /**
     * Maps to SolucaoApresentada; shown only when the first row's preventive flag is "N".
     */
    private EditText solucao;
    /**
     * Maps to PossivelSolucao; shown under the same rule as solucao.
     */
    private EditText possivelSolucao;

    /**
     * Status pair for preventive RATs. The two listeners keep exactly one of them checked at any
     * time.
     */
    private AppCompatCheckBox concluido;
    private AppCompatCheckBox pendente;

    /**
     * Builds the view in a set order: read the RAT number, load the rows and the related
     * equipment, client, site and contract records, choose the visible field set, fill the header,
     * pre-fill the fields and wire the buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.atividade_finalizar_rat_aba1, container, false);

        Usuario usuario;

        usuario = new RepositorioUsuario(getContext()).getUsuario();

        // With no extras, numeroRat stays "" and the row lookup runs with that empty key.
        Bundle extras = getActivity().getIntent().getExtras();

        if (extras != null)
        {
            numeroRat = extras.getString("NUMERO_RAT");
        }

        manuTag = new RepositorioManuTag(getContext()).getManuTag(numeroRat);
        // The equipment comes from the first row only; a null result is handled when the order
        // number and name are filled in.
        EquipCont equipCont = new RepositorioEquipCont(getContext()).getEquipCont(manuTag.get(0).getCodEquipamento());

        TextView textoTitulo = view.findViewById(R.id.atividade_finalizar_rat_texto_titulo);
        TextView textoTipoRat = view.findViewById(R.id.atividade_finalizar_rat_texto_tipo_rat);
        TextView textoData = view.findViewById(R.id.atividade_finalizar_rat_texto_data);
        TextView textoSite = view.findViewById(R.id.atividade_finalizar_rat_texto_site);
        TextView textoNumeroOrdem = view.findViewById(R.id.atividade_finalizar_rat_texto_numero_ordem);
        TextView textoNomeEquipamento = view.findViewById(R.id.atividade_finalizar_rat_texto_nome_equipamento);
        TextView textoNome = view.findViewById(R.id.atividade_finalizar_rat_texto_nome);
        TextView textoResponsavel = view.findViewById(R.id.atividade_finalizar_rat_texto_responsavel);

        TextView textoSolucao = view.findViewById(R.id.atividade_finalizar_rat_texto_solucao);
        TextView textoPossivelSolucao = view.findViewById(R.id.atividade_finalizar_rat_texto_possivel_solucao);
        TextView textoManutencaoCorretiva = view.findViewById(R.id.atividade_finalizar_rat_texto_manutencao_corretiva);
        TextView textoStatusAtendimento = view.findViewById(R.id.atividade_finalizar_rat_texto_status_atendimento);

        solucao = view.findViewById(R.id.atividade_finalizar_rat_campo_solucao);
        possivelSolucao = view.findViewById(R.id.atividade_finalizar_rat_campo_possivel_solucao);
        final EditText campoManutencaoCorretiva = view.findViewById(R.id.atividade_finalizar_rat_campo_manutencao_corretiva);
        observacoes = view.findViewById(R.id.atividade_finalizar_rat_campo_observacoes);

        concluido = view.findViewById(R.id.atividade_finalizar_rat_opcao_concluido);
        pendente = view.findViewById(R.id.atividade_finalizar_rat_opcao_pendente);

        Button botaoVoltar = view.findViewById(R.id.atividade_editar_rat_botao_voltar);
        Button botaoProcedimentos = view.findViewById(R.id.atividade_editar_rat_botao_procedimentos);
        Button botaoGravar = view.findViewById(R.id.atividade_editar_rat_botao_gravar);

        // A preventive flag of "N" hides the corrective field and the status checkboxes. Any other
        // value, "S" included, hides the two solution fields and their labels instead.
        if (manuTag.get(0).getManutPreventiva().equalsIgnoreCase("N"))
        {
            campoManutencaoCorretiva.setVisibility(View.GONE);
            textoManutencaoCorretiva.setVisibility(View.GONE);
            textoStatusAtendimento.setVisibility(View.GONE);
            concluido.setVisibility(View.GONE);
            pendente.setVisibility(View.GONE);
        }
        else
        {
            solucao.setVisibility(View.GONE);
            possivelSolucao.setVisibility(View.GONE);
            textoSolucao.setVisibility(View.GONE);
            textoPossivelSolucao.setVisibility(View.GONE);
        }

        // Runs on both gaining and losing focus. Row text is copied only on loss, but the rows are
        // written back in both cases.
        solucao.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    for (ManuTag tag : manuTag)
                    {
                        tag.setSolucaoApresentada(solucao.getText().toString());
                    }
                }
                atualizarPreenchimentoDados();
            }
        });

        observacoes.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    for (ManuTag tag : manuTag)
                    {
                        tag.setDescricaoPendencia(observacoes.getText().toString());
                    }
                }
                atualizarPreenchimentoDados();
            }
        });

        possivelSolucao.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    for (ManuTag tag : manuTag)
                    {
                        tag.setPossivelSolucao(possivelSolucao.getText().toString());
                    }
                }
                atualizarPreenchimentoDados();
            }
        });

        // The RAT number appears in the title exactly as read from the extras, so it is empty when
        // no extras were passed.
        textoTitulo.setText(String.format("Finalização do RAT %s", numeroRat));

        // The corrective flag is checked first. For example, corrective "N" with preventive "S"
        // gives "Preventiva". Both "S" still gives "Corretiva", and neither gives "Avulsa".
        textoTipoRat.setText(manuTag.get(0).getManutCorretiva()
                .equalsIgnoreCase("S") ? "Corretiva" : manuTag.get(0).getManutPreventiva()
                .equalsIgnoreCase("S") ? "Preventiva" : "Avulsa");

        Cliente cliente = new RepositorioCliente(getActivity()).getCliente(manuTag.get(0).getCodCliente());

        // The SQL date string is parsed and formatted again, then every space becomes " - ", so a
        // date and time split by one space reads as "date - time".
        textoData.setText(String.format("Data: %s", Data.timestampToString(Data.stringSQLToTimestamp(manuTag.get(0).getDataContato())).replace(" ", " - ")));

        CadObcl cadObcl = new RepositorioCadObcl(getActivity()).getCadObcl(manuTag.get(0).getCodCliente(), manuTag.get(0).getCodObra());

        // The site is looked up by the first row's client and obra codes; with no match, only the
        // bare label is shown.
        if (cadObcl != null) textoSite.setText(String.format("Site: %s", cadObcl.getNome()));
        else textoSite.setText("Site:");

        if (equipCont != null)
        {
            textoNumeroOrdem.setText(String.format("Número Ordem: %s", equipCont.getnOrdem()));
            textoNomeEquipamento.setText(String.format("Nome do equipamento: %s", equipCont.getDescricao()));
        }
        else
        {
            textoNumeroOrdem.setText("Número Ordem:");
            textoNomeEquipamento.setText("Nome do equipamento:");
        }

        // A single state spec (enabled) mapped to one cyan color, used as the tint of both
        // checkboxes.
        ColorStateList listaCoresCheck = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled}
                },
                new int[]{
                        getResources().getColor(R.color.md_cyan_A700),
                }
        );

        // The defaults are set before the listeners are attached, so setting them fires no
        // mirroring callback.
        pendente.setChecked(false);
        concluido.setChecked(true);

        concluido.setSupportButtonTintList(listaCoresCheck);
        pendente.setSupportButtonTintList(listaCoresCheck);

        // The two listeners mirror each other. Checking pendente unchecks concluido, whose
        // listener then sets pendente to true. pendente is already true, so no further callback
        // fires and the loop stops. Unchecking either box checks the other, so the pair never ends
        // both off.
        pendente.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) concluido.setChecked(false);
                else concluido.setChecked(true);
            }
        });

        concluido.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) pendente.setChecked(false);
                else pendente.setChecked(true);
            }
        });

        if (cliente != null) textoNome.setText(cliente.getNome());
        else textoNome.setText("Cliente não cadastrado");

        // The contract is found with five keys from the first row; it is needed only when the RAT
        // was not created on the tablet.
        CDContr cdContr = new RepositorioCDContr(getActivity()).getCDContr(manuTag.get(0).getCodRegistro(), manuTag.get(0).getCodEmpresa(), manuTag.get(0).getCodCliente(), manuTag.get(0).getCodContrato(), manuTag.get(0).getProposta());

        // A RatTablet value of "1" names the logged-in user. Otherwise a non-empty Gmgs from the
        // contract is capitalised, for example "aBC" becomes "Abc". A missing contract or an empty
        // Gmgs shows "Sem responsável".
        if (manuTag.get(0).getRatTablet().equalsIgnoreCase("1"))
        {
            textoResponsavel.setText(String.format("Responsável.: %s", usuario.getFirstName()));
        }
        else if (cdContr != null)
        {
            // substring(0, 1) is safe here only because this branch has already ruled out the
            // empty string.
            if (!cdContr.getGmgs().equalsIgnoreCase(""))
            {
                textoResponsavel.setText(String.format("Responsável.: %s",
                        cdContr.getGmgs().substring(0, 1).toUpperCase().concat(cdContr.getGmgs().substring(1).toLowerCase())));
            }
            else
            {
                textoResponsavel.setText("Responsável: Sem responsável");
            }
        }
        else
        {
            textoResponsavel.setText("Responsável: Sem responsável");
        }

        // Fields are pre-filled from the first row alone, since salvarCampos and the listeners
        // write the same text to every row. An empty or null value shows a hint instead.
        if (manuTag.get(0).getSolucaoApresentada() != null && !manuTag.get(0).getSolucaoApresentada().equalsIgnoreCase(""))
        {
            solucao.setText(manuTag.get(0).getSolucaoApresentada());
        }
        else
        {
            solucao.setHint("Forneça um problema apresentado");
        }

        if (manuTag.get(0).getPossivelSolucao() != null && !manuTag.get(0).getPossivelSolucao().equalsIgnoreCase(""))
        {
            possivelSolucao.setText(manuTag.get(0).getPossivelSolucao());
        }
        else
        {
            possivelSolucao.setHint("Forneça uma possível solução");
        }

        // Unlike the other two fields, an empty observation gets no hint.
        if (manuTag.get(0).getDescricaoPendencia() != null && !manuTag.get(0).getDescricaoPendencia().equalsIgnoreCase(""))
        {
            observacoes.setText(manuTag.get(0).getDescricaoPendencia());
        }

        /** Botões **/
        botaoVoltar.setOnClickListener(new View.OnClickListener()
        {
            // Each button swaps in a pressed background and restores its own drawable 300 ms later
            // on the main thread, which gives brief click feedback.
            public void onClick(final View v)
            {
                if (v != null)
                {
                    v.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.borda_botao_clique_branco));
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            v.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.borda_botao_voltar));
                        }

                    }, 300);
                }

                // Moving focus twice makes a visible focused field lose it, and the text of every
                // field is then stored and persisted before the screen closes.
                solucao.requestFocus();
                observacoes.requestFocus();
                salvarCampos();

                // Leaves only after salvarCampos has run, so the typed text is stored even when no
                // field lost focus.
                getActivity().onBackPressed();
            }
        });

        botaoProcedimentos.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                if (v != null)
                {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                        }
                    }, 300);
                }

                // Opens the procedures screen through an intent built from an action string. The
                // same RAT number is passed on, with EDITAVEL set to false.
                Intent intent = new Intent("atividade_procedimentos");

                intent.putExtra("NUMERO_RAT", numeroRat);
                intent.putExtra("EDITAVEL", false);

                startActivity(intent);
            }
        });

        // The checks run in order and stop at the first failure. Only that field gets the error
        // and the focus; nothing is saved until every check passes.
        botaoGravar.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                if (v != null)
                {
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

                // The solution fields are required whenever the preventive flag is "N".
                // Observations are required for every type.
                if (manuTag.get(0).getManutPreventiva().equalsIgnoreCase("N")
                        && solucao.getText().toString().length() == 0)
                {
                    solucao.setError("Forneça um problema apresentado");
                    solucao.requestFocus();
                }
                else if (manuTag.get(0).getManutPreventiva().equalsIgnoreCase("N")
                        && possivelSolucao.getText().toString().length() == 0)
                {
                    possivelSolucao.setError("Forneça uma possível solução");
                    possivelSolucao.requestFocus();
                }
                else if (observacoes.getText().toString().length() == 0)
                {
                    observacoes.setError("Forneça uma observação");
                    observacoes.requestFocus();
                }
                else
                {
                    // Validation passed, so the fields are stored and persisted and this moves to
                    // the second tab.
                    salvarCampos();
                    // Looks up the TabLayout in the hosting activity and selects index 1. getTabAt
                    // returns null for an index out of range, so the null check avoids a crash
                    // when there is no second tab.
                    TabLayout tabLayout = getActivity().findViewById(R.id.tab_layout);
                    TabLayout.Tab tab = tabLayout.getTabAt(1);

                    if (tab != null) tab.select();
                }
            }
        });

        return view;
    }

    /**
     * Copies the text of the fields to every row and writes the rows back.
     */
    private void salvarCampos()
    {
        // Every row gets the same three texts, whichever field set is visible. Hidden fields
        // therefore write their current text too, which is either what was pre-filled or empty.
        for (ManuTag tag : manuTag)
        {
            tag.setSolucaoApresentada(solucao.getText().toString());
            tag.setPossivelSolucao(possivelSolucao.getText().toString());
            tag.setDescricaoPendencia(observacoes.getText().toString());
        }
        atualizarPreenchimentoDados();
    }

    /**
     * Passes each row, one by one, to update on a new RepositorioManuTag. It is called by all
     * three focus listeners and by salvarCampos, and it writes whatever the rows hold at that
     * moment.
     */
    private void atualizarPreenchimentoDados()
    {
        for (ManuTag tag : manuTag)
        {
            new RepositorioManuTag(getContext()).update(tag);
        }
    }
}
