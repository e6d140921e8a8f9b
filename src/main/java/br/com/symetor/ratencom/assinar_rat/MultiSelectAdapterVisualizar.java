/*
 * Shows a read-only RecyclerView list of technician names and highlights the ones that also appear
 * in a second list. Both lists are kept by reference from the constructor, so the adapter reflects
 * later changes to them only once the RecyclerView rebinds its rows.
 */
package br.com.symetor.ratencom.assinar_rat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.symetor.ratencom.R;

import java.util.List;

/**
 * Usada para auxiliar na criacao da tela de Assinar Rat
 * Cria uma lista somente para visualizacao dos tecnicos.
 */
public class MultiSelectAdapterVisualizar extends RecyclerView.Adapter<MultiSelectAdapterVisualizar.MyViewHolder>
{
    private List<String> listaFuncionarios;
    /**
     * Names are matched with contains, which uses String.equals, so a match must be exact
     * including case.
     */
    private List<String> listaFuncionariosSelecionados;

    MultiSelectAdapterVisualizar(List<String> userList, List<String> selectedList)
    {
        this.listaFuncionarios = userList;
        this.listaFuncionariosSelecionados = selectedList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_tecnicos, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // binding the data with the viewholder widgets
        final String funcionario = listaFuncionarios.get(position);
        holder.nome.setText(funcionario);

        // Every row is given a background here, either highlighted or plain, so a recycled view
        // never keeps the highlight from a row it showed earlier.
        if (listaFuncionariosSelecionados.contains(listaFuncionarios.get(position)))
            holder.layoutTexto.setBackgroundResource(R.drawable.borda_lista_selecionada);
        else
            holder.layoutTexto.setBackgroundResource(R.drawable.borda_lista);
    }

    @Override
    public int getItemCount()
    {
        return listaFuncionarios.size();
    }

    /**
     * Keeps the name text and its container so that binding does not have to look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        private TextView nome;
        private RelativeLayout layoutTexto;

        MyViewHolder(View view)
        {
            super(view);
            nome = view.findViewById(R.id.item_lista_tecnicos_texto);
            layoutTexto = view.findViewById(R.id.container_esquerdo);
        }
    }
}
