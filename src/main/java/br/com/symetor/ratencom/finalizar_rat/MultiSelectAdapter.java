/*
 * RecyclerView adapter that shows employees by name and gives a highlighted border to those also
 * present in a second, selected list. Both lists are held by the references given to the
 * constructor or setters. The selected look is recomputed on every bind, so changes appear only
 * when rows are rebound.
 */
package br.com.symetor.ratencom.finalizar_rat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.CadFunc;

import java.util.List;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.MyViewHolder> {

    private List<CadFunc> listaFuncionarios;
    private List<CadFunc> listaFuncionariosSelecionados;

    MultiSelectAdapter(List<CadFunc> userList, List<CadFunc> selectedList) {
        listaFuncionarios = userList;
        listaFuncionariosSelecionados = selectedList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_tecnicos, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Caches the name text and the container whose background shows whether the employee is
     * selected.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView nome;
        private RelativeLayout layoutTexto;

        MyViewHolder(View view) {
            super(view);

            nome = view.findViewById(R.id.item_lista_tecnicos_texto);
            layoutTexto = view.findViewById(R.id.container_esquerdo);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CadFunc funcionario = listaFuncionarios.get(position);

        holder.nome.setText(funcionario.getNome());

        // contains relies on CadFunc.equals, so selection matches by equality rather than
        // position. The else branch matters because a recycled holder can still carry the selected
        // border.
        if(listaFuncionariosSelecionados.contains(listaFuncionarios.get(position))) {
            holder.layoutTexto.setBackgroundResource(R.drawable.borda_lista_selecionada);
        }else{
            holder.layoutTexto.setBackgroundResource(R.drawable.borda_lista);
        }

    }

    @Override
    public int getItemCount() {
        return listaFuncionarios.size();
    }

    /**
     * Swaps the list without notifying the RecyclerView, so rows refresh only after a notify call.
     */
    public void setListaFuncionarios(List<CadFunc> listaFuncionarios) {
        this.listaFuncionarios = listaFuncionarios;
    }

    /**
     * Also swaps the list without notifying, so highlights change only after rows are rebound.
     */
    public void setListaFuncionariosSelecionados(List<CadFunc> listaFuncionariosSelecionados) {
        this.listaFuncionariosSelecionados = listaFuncionariosSelecionados;
    }
}
