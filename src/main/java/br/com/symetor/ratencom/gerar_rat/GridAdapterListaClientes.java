/*
 * Shows a list of clients in single-line rows and filters them by name without regard to case.
 * Each row shows the client name, and the client id is stored as the text view's tag. Filtering
 * always scans the list given to the constructor and builds copies of the matching entries.
 * Publishing the result swaps the displayed list and redraws. A null or empty constraint brings
 * back the full list.
 */
package br.com.symetor.ratencom.gerar_rat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GridAdapterListaClientes extends BaseAdapter implements Filterable {

    /**
     * Entries shown now; getCount, getItem and getView read this list, and publishResults replaces
     * it.
     */
    private List<AtividadeGerarRatAba3.ObjListaClientes> listaClientes;
    /**
     * Full list from the constructor; every filter pass starts from it, so a search can widen
     * again as well as narrow.
     */
    private List<AtividadeGerarRatAba3.ObjListaClientes> listaClientesOriginal;
    private Context contexto;
    private ValueFilter valueFilter;

    GridAdapterListaClientes(Context context, List<AtividadeGerarRatAba3.ObjListaClientes> listaClientes) {
        super();
        this.contexto = context;
        this.listaClientes = listaClientes;
        // Both fields start as the same list object; filtering later reassigns only listaClientes.
        this.listaClientesOriginal = listaClientes;
    }

    @Override
    public int getCount() {
        return listaClientes.size();
    }

    @Override
    public Object getItem(int i) {
        return listaClientes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A recycled row is reused as it is; a new row is inflated only when none is passed in.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }

        TextView textView = view.findViewById(android.R.id.text1);

        // Keeping the id in the tag lets a click handler read the client id straight from the
        // row's view.
        textView.setTag(listaClientes.get(i).getIdCliente());
        textView.setText(listaClientes.get(i).getNomeCliente());

        return view;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<AtividadeGerarRatAba3.ObjListaClientes> filterList = new ArrayList<>();
                for (int i = 0; i < listaClientesOriginal.size(); i++) {
                    // Both sides are uppercased, so the constraint "sil" matches "Silva" because
                    // "SILVA" contains "SIL".
                    if (listaClientesOriginal.get(i).getNomeCliente().toUpperCase()
                                             .contains(constraint.toString().toUpperCase())) {
                        // Matches are new objects carrying only id and name, not the original
                        // entries.
                        AtividadeGerarRatAba3.ObjListaClientes cliente = new AtividadeGerarRatAba3.ObjListaClientes();

                        cliente.setIdCliente(listaClientesOriginal.get(i).getIdCliente());
                        cliente.setNomeCliente(listaClientesOriginal.get(i).getNomeCliente());
                        filterList.add(cliente);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = listaClientesOriginal.size();
                results.values = listaClientesOriginal;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            listaClientes = (ArrayList<AtividadeGerarRatAba3.ObjListaClientes>) results.values;
            // Observers then call getCount and getView again against the new list.
            notifyDataSetChanged();
        }
    }

}
