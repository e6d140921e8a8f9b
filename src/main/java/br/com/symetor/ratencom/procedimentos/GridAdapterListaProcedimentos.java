/*
 * Binds a list of procedure items to the rows of a list view. The user can tick items and type a
 * result and a two-part observation for each, and a text filter narrows which rows are shown. The
 * constructor keeps the caller's list as both the shown list and the unfiltered list, and loads
 * procedure types from RepositorioTpProced so each row can show its type description. getView
 * picks one of two row layouts per item and wires listeners that write back into the shared
 * ObjProcedimento objects: ticks go through the shown list by position, and results go through the
 * unfiltered list by indice.
 */
package br.com.symetor.ratencom.procedimentos;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.TpProced;
import br.com.symetor.ratencom.repositorio.RepositorioTpProced;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * getCount, getItem and getItemId all read the shown list, so the positions passed to them are
 * positions after filtering.
 */
public class GridAdapterListaProcedimentos extends BaseAdapter implements Filterable {
    private Context contexto;
    /**
     * The list currently shown, which getView positions index into. It starts as the same list
     * object as procedimentosOriginais and is replaced only by publishResults.
     */
    private List<ObjProcedimento> procedimentos;
    /**
     * The full unfiltered list. atualizarResultado indexes it by an item's indice, and every
     * filter run starts from it.
     */
    private List<ObjProcedimento> procedimentosOriginais;
    /**
     * Selection state keyed by codProcedimento. Items with the same code share one entry, and the
     * last one written wins.
     */
    private HashMap<Integer, Boolean> opcoesSelecionadas;
    /**
     * Procedure types from the repository, keyed by code and used only to look up the description
     * shown on each row.
     */
    private HashMap<Integer,TpProced> tpProceds;
    /** Copies a row's checkbox state into its item, found by the position in the checkbox's tag. */
    private final View.OnClickListener marcarProcedimento = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppCompatCheckBox cb = (AppCompatCheckBox)view;
            // The tag is the row position set in getView, which is a position in the shown list at
            // the time the row was bound.
            int pos = Integer.parseInt(cb.getTag().toString());
            procedimentos.get(pos).setSelecionado(cb.isChecked());
        }
    };

    public GridAdapterListaProcedimentos(Context contexto, List<ObjProcedimento> procedimentos) {
        super();
        this.contexto = contexto;
        this.procedimentos = procedimentos;
        // Both fields refer to the same list object, not a copy, so until a filter runs they see
        // the same items in the same order.
        this.procedimentosOriginais = procedimentos;
        opcoesSelecionadas = new HashMap<Integer, Boolean>();
        tpProceds = new HashMap<Integer, TpProced>();
        // Every type is loaded once, at construction, so types stored later are not shown until a
        // new adapter is built.
        List<TpProced> tpProcedList = new RepositorioTpProced(contexto).listar();
        for (TpProced t:tpProcedList){
            tpProceds.put(t.getCodTpProced(),t);
        }
        // Seeds the map so getOpcoesSelecionadas reflects the initial ticks even for rows that are
        // never bound.
        for (ObjProcedimento o:procedimentos)
            opcoesSelecionadas.put(o.getCodProcedimento(), o.isSelecionado());
    }

    @Override
    public int getCount() {
        return procedimentos.size();
    }

    @Override
    public Object getItem(int position) {
        return procedimentos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the shown list, so the same item gets a different id after
        // filtering.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v = view;

        // A recycled row is reused only if its layout matches the item. The result field exists
        // only in the layout with results, so a null lookup means the row has the layout without
        // them. For example, a blocked item handed a row that has the result field gives false !=
        // true, so a new row without results is inflated.
        if (v == null || (v.findViewById(R.id.item_lista_procedimentos_texto_resultado) == null) != (procedimentos.get(position).getBloqueado() || procedimentos.get(position).isModoGerarRat())) {
            LayoutInflater vi = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (procedimentos.get(position).getBloqueado() || procedimentos.get(position).isModoGerarRat())
                v = vi.inflate(R.layout.item_lista_procedimentos_sem_resultado, parent, false);
            else
                v = vi.inflate(R.layout.item_lista_procedimentos_com_resultado, parent, false);
        }

        AppCompatCheckBox checkProcedimento = null;
        // A digobs of "S", in any case, selects the container with observation and its own
        // checkbox. Null or any other value uses the plain container and the other checkbox.
        if(procedimentos.get(position).getDigobs() != null){
            if(procedimentos.get(position).getDigobs().equalsIgnoreCase("S")) {
                v.findViewById(R.id.item_lista_procedimentos_container_sem_observacao).setVisibility(View.GONE);
                v.findViewById(R.id.item_lista_procedimentos_container_com_observacao).setVisibility(View.VISIBLE);
                checkProcedimento = v.findViewById(R.id.item_lista_procedimentos_texto_checkbox2);
                // Strips every "_" and "/" from the name in the model itself, not just on screen,
                // so the filter and later binds see the stripped name. Repeating it on each bind
                // changes nothing further.
                procedimentos.get(position).setProcedimento(procedimentos.get(position).getProcedimento().replaceAll("_", "").replaceAll("/", ""));
            }else{
                v.findViewById(R.id.item_lista_procedimentos_container_sem_observacao).setVisibility(View.VISIBLE);
                v.findViewById(R.id.item_lista_procedimentos_container_com_observacao).setVisibility(View.GONE);
                checkProcedimento = v.findViewById(R.id.item_lista_procedimentos_texto_checkbox);
            }
        }else{
            v.findViewById(R.id.item_lista_procedimentos_container_sem_observacao).setVisibility(View.VISIBLE);
            v.findViewById(R.id.item_lista_procedimentos_container_com_observacao).setVisibility(View.GONE);
            checkProcedimento = v.findViewById(R.id.item_lista_procedimentos_texto_checkbox);
        }


        v.setTag(procedimentos.get(position).getProcedimento());
        // The checkbox tag carries the position for marcarProcedimento, stored as a string because
        // the listener parses tag.toString().
        checkProcedimento.setTag(String.valueOf(position));
        // The label is the code followed by the name; for example, code 12 and name "Check" give
        // "12 - Check".
        checkProcedimento.setText(String.format("%d - %s", procedimentos.get(position).getCodProcedimento(), procedimentos.get(position).getProcedimento()));
        checkProcedimento.setChecked(procedimentos.get(position).isSelecionado());
        // A ticked item is locked when editadoCliente is 0, unless the item is in modoGerarRat
        // mode, where the checkbox stays usable. The else branch is needed because a recycled
        // checkbox may still be disabled from an earlier row.
        if((!procedimentos.get(position).isModoGerarRat()) && (procedimentos.get(position).isSelecionado() && procedimentos.get(position).getEditadoCliente() == 0))
            checkProcedimento.setEnabled(false);
        else
            checkProcedimento.setEnabled(true);
        // Refreshes the map from the model on every bind, so it follows ticks made through
        // marcarProcedimento once the row is bound again.
        opcoesSelecionadas.put(procedimentos.get(position).getCodProcedimento(), procedimentos.get(position).isSelecionado());
        // Tints the checkbox for the enabled state with the vermelho1 color resource.
        checkProcedimento.setSupportButtonTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{v.getResources().getColor(R.color.vermelho1)}));

        TextView txtUnidade = v.findViewById(R.id.item_lista_procedimentos_texto_unidade);

        TextView txtProcedimento = v.findViewById(R.id.nome_tp_proced);

        txtUnidade.setText(procedimentos.get(position).getUnidade());

        // The description is set only when the item's type code is in the map loaded by the
        // constructor.
        if(tpProceds.get(procedimentos.get(position).getCodTpProced())!=null) {
            txtProcedimento.setText(tpProceds.get(procedimentos.get(position).getCodTpProced()).getDescricao());
        }


        // Blocked items and modoGerarRat items use the layout without result fields, so binding
        // stops here. Of these, only modoGerarRat items get a listener, which copies the checkbox
        // state back into the model.
        if (procedimentos.get(position).getBloqueado() || procedimentos.get(position).isModoGerarRat()) {
            if(procedimentos.get(position).isModoGerarRat()){
                // In modoGerarRat mode, the map entry for this code is set to false after the
                // refresh above, whatever the item's tick.
                opcoesSelecionadas.put(procedimentos.get(position).getCodProcedimento(),false);
                checkProcedimento.setOnClickListener(marcarProcedimento);

            }
            return v;
        }


        EditText resultado = v.findViewById(R.id.item_lista_procedimentos_texto_resultado);
        EditText resultadoNumerico = v.findViewById(R.id.item_lista_procedimentos_texto_resultado_numerico);

        EditText observacao1 = v.findViewById(R.id.item_lista_procedimentos_texto_observacao1);
        EditText observacao2 = v.findViewById(R.id.item_lista_procedimentos_texto_observacao2);
        final EditText resultadoFinal;
        // A non-empty unidade selects the numeric result field, while null or empty uses the
        // free-text one. Only the chosen field is shown and receives the text.
        if(procedimentos.get(position).getUnidade() != null && !procedimentos.get(position).getUnidade().equalsIgnoreCase("")) {
            resultadoNumerico.setVisibility(View.VISIBLE);
            resultado.setVisibility(View.GONE);
            resultadoFinal = resultadoNumerico;
        }
        else {
            resultado.setVisibility(View.VISIBLE);
            resultadoNumerico.setVisibility(View.GONE);
            resultadoFinal = resultado;
        }
        // Read-only items disable the result field and both observation fields. The checkbox's
        // enabled state is decided separately, above.
        if (procedimentos.get(position).isSomenteLeitura()) {
            resultadoFinal.setEnabled(false);
            observacao1.setEnabled(false);
            observacao2.setEnabled(false);
        }

        if (procedimentos.get(position).getResultado() != null)
            resultadoFinal.setText(procedimentos.get(position).getResultado());

        // The observation is split on "/" into two fields, and parts after the second are not
        // shown. For example, "a/b" gives "a" and "b", "a/" gives "a" and "", and "/" gives two
        // empty fields.
        if(procedimentos.get(position).getObservacao()!= null) {
            if (procedimentos.get(position).getObservacao().split("/", -1).length > 1) {
                observacao1.setText(procedimentos.get(position).getObservacao().split("/", -1)[0]);
                observacao2.setText(procedimentos.get(position).getObservacao().split("/", -1)[1]);
            } else if (procedimentos.get(position).getObservacao().split("/", -1).length == 1) {
                observacao1.setText(procedimentos.get(position).getObservacao());
                observacao2.setText("");
            } else {
                observacao1.setText("");
                observacao2.setText("");
            }
        }else{
            observacao1.setText("");
            observacao2.setText("");
        }
        // The tag holds the item's indice, and atualizarResultado parses it back as an index into
        // procedimentosOriginais. So indice must equal the item's position in the unfiltered list, or the typed result
        // is stored on another item.
        resultadoFinal.setTag(procedimentos.get(position).getIndice());
        // A null result clears the field, so a recycled row does not show the previous item's
        // result.
        if (procedimentos.get(position).getResultado() != null)
            resultadoFinal.setText(procedimentos.get(position).getResultado());
        else
            resultadoFinal.setText("");

        // The focus listener fires both when the field gains focus and when it loses it, so the
        // text is saved as the user leaves the field.
        resultado.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                atualizarResultado(v);
            }
        });
        resultadoNumerico.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                atualizarResultado(v);
            }
        });

        // Saves the text from resultadoFinal, then returns false so the editor action still gets
        // its default handling.
        resultado.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                atualizarResultado(resultadoFinal);
                return false;
            }
        });
        resultadoNumerico.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                atualizarResultado(resultadoFinal);
                return false;
            }
        });

        // A tick on an editable row is kept in the model, so binding the row again shows it.
        checkProcedimento.setOnClickListener(marcarProcedimento);

        return v;
    }

    /**
     * Reads the index from the field's tag, which holds the item's indice, and stores the field's
     * current text as that item's result in the unfiltered list.
     */
    private void atualizarResultado(View v) {
        EditText resultado = (EditText) v;
        int pos = Integer.parseInt(resultado.getTag().toString());
        procedimentosOriginais.get(pos).setResultado(resultado.getText().toString());
    }

    /**
     * Returns the map itself, not a copy, so the caller sees later changes made by getView.
     */
    public HashMap<Integer, Boolean> getOpcoesSelecionadas() {
        return opcoesSelecionadas;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the UI thread, so only publishResults touches the shown
        // list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<ObjProcedimento> FilteredArrList = new ArrayList<ObjProcedimento>();

                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = procedimentosOriginais.size();
                    results.values = procedimentosOriginais;
                } else {
                    // Matching is a case-insensitive substring test on the name, lowercased with
                    // the default locale. For example, "Ab" becomes "ab", which matches "Cabo"
                    // through "cabo" but does not match "Bola".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < procedimentosOriginais.size(); i++) {
                        ObjProcedimento data = procedimentosOriginais.get(i);
                        if (data.getProcedimento().toLowerCase().contains(constraint.toString())) {
                            FilteredArrList.add(data);
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list holds the same item objects as the unfiltered one, so ticks
                // and results set while filtered stay on those items when the filter is cleared.
                procedimentos = (List<ObjProcedimento>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds one row's data: the name, unit, result and observation texts; flags for selection,
     * read-only, blocked and modoGerarRat; and codes for the procedure and its type, along with
     * indice. The fields are package-private, and the private getters are still reachable from the
     * enclosing adapter because this is a nested class.
     */
    public static class ObjProcedimento {
        String unidade;
        String procedimento;
        String resultado;
        String observacao;
        boolean selecionado;
        boolean somenteLeitura;
        boolean bloqueado;
        int codProcedimento;
        int CodTpProced;
        int editadoCliente;
        String digobs;
        boolean modoGerarRat = false;
        int indice;

        public String getProcedimento() {
            return procedimento;
        }

        public void setProcedimento(String procedimento) {
            this.procedimento = procedimento;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
        }

        public boolean isSelecionado() {
            return selecionado;
        }

        public void setSelecionado(boolean selecionado) {
            this.selecionado = selecionado;
        }

        private boolean getBloqueado() {
            return bloqueado;
        }

        public void setBloqueado(boolean bloqueado) {
            this.bloqueado = bloqueado;
        }

        public int getCodProcedimento() {
            return codProcedimento;
        }

        public void setCodProcedimento(int codProcedimento) {
            this.codProcedimento = codProcedimento;
        }

        private int getEditadoCliente() {
            return editadoCliente;
        }

        public void setEditadoCliente(int editadoCliente) {
            this.editadoCliente = editadoCliente;
        }

        private int getCodTpProced() {
            return CodTpProced;
        }

        public void setCodTpProced(int codTpProced) {
            CodTpProced = codTpProced;
        }

        public String getResultado() {
            return resultado;
        }

        public void setResultado(String resultado) {
            this.resultado = resultado;
        }

        public String getObservacao() {
            return observacao;
        }

        public void setObservacao(String observacao) {
            this.observacao = observacao;
        }

        public String getDigobs() { return digobs; }

        public void setDigobs (String digobs) { this.digobs = digobs; }

        private boolean isSomenteLeitura() {
            return somenteLeitura;
        }

        public void setSomenteLeitura(boolean somenteLeitura) {
            this.somenteLeitura = somenteLeitura;
        }

        private int getIndice() {
            return indice;
        }

        private boolean isModoGerarRat() {
            return modoGerarRat;
        }

        public void setModoGerarRat(boolean modoGerarRat) {
            this.modoGerarRat = modoGerarRat;
        }
    }
}
