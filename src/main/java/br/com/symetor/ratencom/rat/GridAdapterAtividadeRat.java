/*
 * Fills each row of a RAT list with a work order's client, responsible person, address, phone,
 * contract, site, date and RAT number, then switches the row between two modes chosen by
 * comCheckBox. With comCheckBox equal to 1 the row shows a selection check box and a signature
 * status read from RepositorioManuTag. With any other value it shows an edit button whose icon
 * follows the finalization state. ObjRat pairs each ObjListaRats with its checked flag, so
 * selection is kept in the list and not in the recycled views.
 */
package br.com.symetor.ratencom.rat;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.ObjListaRats;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.util.Data;

import java.util.List;

/**
 * Descricao: Classe que extende o BaseAdapter, e realiza a logica para uso na list view de RATS e OS.
 * nesta classe, foi inserido funcionalidade para que exiba ou nao a check box para assinaturas dos RATS.
 */

public class GridAdapterAtividadeRat extends BaseAdapter {
    private Context contexto;
    private List<ObjRat> listaRats;
    /**
     * A value of 1 selects the signature-selection layout in getView; any other value shows the
     * edit button and hides the check box widgets.
     */
    private int comCheckBox;

    /*
    construtor da classe
     */
    public GridAdapterAtividadeRat(Context contexto, List<ObjRat> listaRats, int comCheckBox) {
        this.contexto = contexto;
        this.listaRats = listaRats;
        this.comCheckBox = comCheckBox;
    }

    @Override
    public int getCount() {
        return listaRats.size();
    }

    @Override
    public Object getItem(int position) {
        return listaRats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow the current order of listaRats.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The logged-in user is read from the repository on every bind; only its first name is
        // used, for RATs created on the tablet.
        Usuario usuario = new RepositorioUsuario(contexto).getUsuario();
        final ObjListaRats ratAtual = listaRats.get(position).getManuTag();
        // A recycled view is reused as it is and only a null one is inflated, so each widget below
        // has to be set again instead of being assumed blank.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_lista_atividade_rat, parent, false);
        }
        // The background is reset first because the signed and exported branches below may have
        // swapped it on a recycled row.
        view.setBackgroundResource(R.drawable.seletor_item_lista);

        TextView numeroRat = view.findViewById(R.id.item_lista_atividade_rat_texto_numero_rat);
        TextView endereco = view.findViewById(R.id.item_lista_atividade_rat_texto_endereco);
        TextView nomeCliente = view.findViewById(R.id.item_lista_atividade_rat_texto_nome_cliente);
        TextView nomeFuncionario = view.findViewById(R.id.item_lista_atividade_rat_texto_responsavel);
        TextView telefone = view.findViewById(R.id.item_lista_atividade_rat_texto_telefone);
        TextView contrato = view.findViewById(R.id.item_lista_atividade_rat_texto_contrato);
        TextView site = view.findViewById(R.id.item_lista_atividade_rat_texto_site);
        ImageView editarOs = view.findViewById(R.id.item_lista_atividade_rat_botao_editar);
        RelativeLayout checkBoxSelecionar = view.findViewById(R.id.item_lista_atividade_rat_checkbox_selecionar);
        AppCompatCheckBox checkBoxSelecionarRat = view.findViewById(R.id.atividade_assinar_rat_opcao_todos);
        TextView checkBoxSelecionarTexto = view.findViewById(R.id.item_lista_atividade_rat_texto_checkbox_selecionar);
        TextView dataContato = view.findViewById(R.id.item_lista_atividade_rat_texto_data_rat);
        RelativeLayout botaoReexportarRat = view.findViewById(R.id.item_lista_atividade_rat_botao_reexportar_rat);

        // Clearing the listener before setChecked below keeps the restored checked state of a
        // recycled row from firing a handler left by an earlier binding.
        checkBoxSelecionarRat.setOnCheckedChangeListener(null);

        if (ratAtual.getNome() != null && !ratAtual.getNome().isEmpty()) {
            // Only the first letter is capitalized and the rest lowercased, so "JOAO SILVA"
            // becomes "Joao silva".
            nomeCliente.setText(ratAtual.getNome().substring(0, 1).toUpperCase().concat(ratAtual.getNome().substring(1).toLowerCase()));

        } else {
            nomeCliente.setText("Cliente não cadastrado");
        }
        // RatTablet "1" marks a RAT created on this device, so the current user is shown as
        // responsible; otherwise Gmgs, capitalized the same way, is used. getRatTablet must be
        // non-null here because equalsIgnoreCase is called on it directly.
        if (ratAtual.getRatTablet().equalsIgnoreCase("1")) {
            nomeFuncionario.setText(String.format("Resp.: %s", usuario.getFirstName()));

        } else if (ratAtual.getGmgs() != null) {
            if (!ratAtual.getGmgs().equalsIgnoreCase("")) {
                nomeFuncionario.setText(String.format("Resp.: %s", ratAtual.getGmgs().substring(0, 1).toUpperCase().concat(ratAtual.getGmgs().substring(1).toLowerCase())));
            } else {
                nomeFuncionario.setText("Resp.: ");
            }
        } else {
            nomeFuncionario.setText("Resp.: ");
        }
        // When the RAT has its own address it is shown as "street, number - district -
        // city/STATE", with the city falling back to "-"; otherwise the client's address fields
        // are formatted the same way.
        if (ratAtual.getEndereco() != null) {
            String municipio = "-";
            if (ratAtual.getNomeCidade() != null)
                municipio = ratAtual.getNomeCidade();
            // Any exception while formatting, for example a null district or state, replaces the
            // whole line with "End.: -" instead of failing the bind.
            try {
                endereco.setText(String.format("End.: %s, %s - %s - %s/%s", ratAtual.getEndereco().toLowerCase(), ratAtual.getNumero(), ratAtual.getBairro().toLowerCase(),
                        municipio.toLowerCase(), ratAtual.getEstado().toUpperCase()));
            } catch (Exception e) {
                e.printStackTrace();
                endereco.setText("End.: -");
            }

        } else if (!ratAtual.getRatTablet().equalsIgnoreCase("1") && ratAtual.getEndereco() != null) {
            endereco.setText("Sem endereço");
        } else {
            String municipio = "-";
            if (ratAtual.getNomeCidadeCliente() != null) {
                municipio = ratAtual.getNomeCidadeCliente();
            }
            try {
                endereco.setText(String.format("End.: %s, %s - %s - %s/%s", ratAtual.getEnderecoCliente().toLowerCase(), ratAtual.getNumeroCliente(), ratAtual.getBairroCliente().toLowerCase(),
                        municipio.toLowerCase(), ratAtual.getEstadoCliente().toUpperCase()));
            } catch (Exception e) {
                e.printStackTrace();
                endereco.setText("End.: -");
            }
        }

        // The phone prefers Fone, then Telefone for tablet-created RATs, and otherwise shows a
        // fixed text.
        if (ratAtual.getFone() != null) {
            telefone.setText(String.format("Telefone: %s", ratAtual.getFone()));
        } else if (ratAtual.getRatTablet().equalsIgnoreCase("1")) {
            telefone.setText(String.format("Telefone: %s", ratAtual.getTelefone()));
        } else {
            telefone.setText("Sem telefone");
        }

        if (ratAtual.getCodContrato() != null) {
            contrato.setText(String.format("Contrato: %s", ratAtual.getCodContrato()));
        } else {
            contrato.setText("Contrato: ");
        }
        if (ratAtual.getSite() != null) {
            site.setText(String.format("Site: %s", ratAtual.getSite()));
        } else {
            site.setText("Site: - ");
        }

        // When HoraFinal is set, DataContato is expected as "date - time": only the part before "
        // - " is parsed and HoraInicial is appended. Otherwise the whole DataContato is parsed and
        // the space between date and time in the formatted text becomes " - ".
        if (ratAtual.getHoraFinal() != null && !ratAtual.getHoraFinal().equalsIgnoreCase("")) {
            dataContato.setText(String.format("Data: %s - %s", Data.dateToString(Data.stringSQLToTimestamp(ratAtual.getDataContato().split(" - ")[0]), "/"), ratAtual.getHoraInicial()));
        } else {
            dataContato.setText(String.format("Data: %s", Data.timestampToString(Data.stringSQLToTimestamp(ratAtual.getDataContato())).replace(" ", " - ")));
        }
        numeroRat.setText(String.format("RAT: %s", ratAtual.getRat()));
        // This is the default label, overwritten below when a finalized RAT is checked for
        // signatures.
        checkBoxSelecionarTexto.setText("Sem assinatura");
        if (comCheckBox == 1) {
            checkBoxSelecionar.setVisibility(View.VISIBLE);
            checkBoxSelecionarTexto.setVisibility(View.VISIBLE);
            editarOs.setVisibility(View.GONE);
            checkBoxSelecionarRat.setVisibility(View.VISIBLE);
            // Each of the three tags carries "position&rat", for example "3&1520", so a click
            // handler can find both the list entry and the RAT number.
            checkBoxSelecionar.setTag(String.format("%s&%s", position, ratAtual.getRat()));
            checkBoxSelecionarRat.setTag(String.format("%s&%s", position, ratAtual.getRat()));
            botaoReexportarRat.setTag(String.format("%s&%s", position, ratAtual.getRat()));


            // The checked state comes from the ObjRat wrapper and not from the view, so it
            // survives scrolling and view reuse.
            if (listaRats.get(position).getChecked()) {
                checkBoxSelecionarRat.setChecked(true);
            } else {
                checkBoxSelecionarRat.setChecked(false);
            }

            // FinalizadoTb "S" means finished: the label and background depend on whether all or
            // only some signatures are stored. "P" means exported: selection is made INVISIBLE,
            // keeping its space, and the re-export button appears.
            if (ratAtual.getFinalizadoTb().equalsIgnoreCase("S")) {
                if (new RepositorioManuTag(contexto).verificarRatAssinadoTotal(ratAtual.getRat())) {
                    checkBoxSelecionarTexto.setText("Assinado");
                    view.setBackgroundResource(R.drawable.seletor_item_lista_assinado);
                } else if (new RepositorioManuTag(contexto).verificarRatParcialmenteAssinado(ratAtual.getRat())) {
                    checkBoxSelecionarTexto.setText("Assinaturas pendentes");
                    view.setBackgroundResource(R.drawable.seletor_item_lista);
                } else {
                    checkBoxSelecionarTexto.setText("Sem assinatura");
                    view.setBackgroundResource(R.drawable.seletor_item_lista);
                }
                checkBoxSelecionar.setVisibility(View.VISIBLE);
                botaoReexportarRat.setVisibility(View.GONE);
            } else if (ratAtual.getFinalizadoTb().equalsIgnoreCase("P")) {
                checkBoxSelecionarTexto.setText("Exportado");
                view.setBackgroundResource(R.drawable.seletor_item_lista_assinado);
                checkBoxSelecionar.setVisibility(View.INVISIBLE);
                botaoReexportarRat.setVisibility(View.VISIBLE);
            }
        } else {
            // In edit mode the tag is just the position, which the edit button's handler can use
            // to find the entry.
            editarOs.setTag(position);
            // A finalized RAT gets the finished icon and no edit hint. An unfinished one with
            // StatusFinalizacao 1 shows the hint text and the alternate icon. Any other RAT gets
            // the plain icon.
            if (ratAtual.getFinalizadoTb().equalsIgnoreCase("S")) {
                editarOs.setImageResource(R.drawable.ic_editar_finalizado);
                view.findViewById(R.id.item_lista_atividade_rat_texto_edicao).setVisibility(View.GONE);
            } else if (!ratAtual.getFinalizadoTb().equalsIgnoreCase("S") && ratAtual.getStatusFinalizacao() == 1) {
                view.findViewById(R.id.item_lista_atividade_rat_texto_edicao).setVisibility(View.VISIBLE);
                editarOs.setImageResource(R.drawable.ic_editar2);

            } else {
                view.findViewById(R.id.item_lista_atividade_rat_texto_edicao).setVisibility(View.GONE);
                editarOs.setImageResource(R.drawable.ic_editar);
            }
            editarOs.setVisibility(View.VISIBLE);
            checkBoxSelecionarRat.setVisibility(View.GONE);
            checkBoxSelecionar.setVisibility(View.GONE);
            checkBoxSelecionarTexto.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * ObjRat wraps a list entry with the selection flag that getView reads to restore the check
     * box.
     */
    public static class ObjRat {
        private ObjListaRats ManuTag;
        private boolean checked;

        public ObjListaRats getManuTag() {
            return ManuTag;
        }

        public void setManuTag(ObjListaRats manuTags) {
            this.ManuTag = manuTags;


        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }
}
