/*
 * Replaces the Spinner's own picker with a searchable dialog. performClick builds a dialog holding
 * a search field and a list. filtrar copies the texts of the matching adapter items into itens,
 * with their adapter positions in posicoes. A tap on a list row maps back through posicoes to
 * setSelection. The title, optional positive button and keep-open flag are read each time the
 * dialog opens, so setting them affects the next dialog.
 */
package br.com.symetor.ratencom.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner whose tap opens a dialog listing the adapter's items, filtered by a search field.
 * Picking a row selects that item, which fires the OnItemSelectedListener as in a plain Spinner.
 */
public class SearchableSpinner extends Spinner {

    private String titulo;
    private String textoBotaoPositivo;
    private boolean manterAberto;

    public SearchableSpinner(Context context) {
        this(context, null);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    /**
     * Both shorter constructors end here with the default spinner style.
     */
    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        // Dialog mode: the dropdown mode would also open its own list on a long press.
        super(context, attrs, defStyleAttr, MODE_DIALOG);
    }

    public void setTitle(String titulo) {
        this.titulo = titulo;
    }

    /**
     * With a null text, the default, the dialog has no positive button. When set, the button only
     * closes the dialog, since its listener is null.
     */
    public void setPositiveButton(String texto) {
        this.textoBotaoPositivo = texto;
    }

    /** When true the dialog stays open after a pick, so several items can be picked in a row. */
    public void setKeepOpen(boolean manterAberto) {
        this.manterAberto = manterAberto;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // With no adapter or no items, the tap opens nothing and reports that it was not handled.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        abrirDialogo(adapter);
        return true;
    }

    private void abrirDialogo(final SpinnerAdapter adapter) {
        Context context = getContext();
        // itens and posicoes are parallel lists: row k of the dialog shows itens[k], which is
        // adapter item posicoes[k].
        final List<String> itens = new ArrayList<>();
        final List<Integer> posicoes = new ArrayList<>();
        final ArrayAdapter<String> adapterFiltrado = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, itens);

        final EditText campoPesquisa = new EditText(context);
        campoPesquisa.setHint("Pesquisar");
        campoPesquisa.setSingleLine(true);
        ListView lista = new ListView(context);
        lista.setAdapter(adapterFiltrado);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(campoPesquisa);
        layout.addView(lista);

        // Fills the lists before the dialog shows. The empty search text matches every item, so
        // the list starts complete.
        filtrar(adapter, "", itens, posicoes);
        adapterFiltrado.notifyDataSetChanged();
        campoPesquisa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the lists from the full adapter, so deleting characters
                // widens the results again.
                filtrar(adapter, s.toString(), itens, posicoes);
                adapterFiltrado.notifyDataSetChanged();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titulo).setView(layout);
        if (textoBotaoPositivo != null) {
            builder.setPositiveButton(textoBotaoPositivo, null);
        }
        // show() both creates and displays the dialog. The row listener is attached afterwards so
        // it can dismiss this instance.
        final AlertDialog dialogo = builder.show();

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered rows, so it is mapped back through posicoes. For
                // example, items [Apple, Pear, Grape] filtered by "ap" show [Apple, Grape] with
                // posicoes [0, 2], and tapping the second row selects 2.
                setSelection(posicoes.get(position));
                if (!manterAberto) {
                    dialogo.dismiss();
                }
            }
        });
    }

    /** Keeps the items containing texto, ignoring case, with their positions in the adapter. */
    private static void filtrar(SpinnerAdapter adapter, String texto, List<String> itens, List<Integer> posicoes) {
        // Lower-casing both sides, with the default locale, makes the match case-insensitive.
        String busca = texto.toLowerCase();
        itens.clear();
        posicoes.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matching uses each item's toString, so an adapter of objects filters on whatever
            // that method returns; a null item throws here.
            String item = adapter.getItem(i).toString();
            if (item.toLowerCase().contains(busca)) {
                itens.add(item);
                posicoes.add(i);
            }
        }
    }
}
