/*
 * Second tab of the RAT finishing screen: a fragment whose three buttons move to the first tab,
 * move to the third tab of the host activity's TabLayout, or open the procedures activity. The RAT
 * number is read from the host activity's intent each time the view is created and is passed on to
 * that activity. Each button swaps its background to a pressed look and restores its own border
 * drawable 300 ms later.
 */
package br.com.symetor.ratencom.finalizar_rat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.symetor.ratencom.R;

public class AtividadeFinalizarRatAba2 extends Fragment {

    /**
     * Stays empty when the intent has no extras; Bundle.getString returns null when the key is
     * absent, so it can also be null.
     */
    private String numeroRat = "";

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflar o layout para esse elemento
        View rootView = inflater.inflate(R.layout.atividade_finalizar_rat_aba2, container, false);

        // Extras come from the activity hosting this fragment, not from fragment arguments, so
        // every tab of that activity reads the same values.
        Bundle bundle = getActivity().getIntent().getExtras();

        if(bundle != null) {
            numeroRat = bundle.getString("NUMERO_RAT");
        }

        Button botaoVoltar          = rootView.findViewById(R.id.atividade_editar_rat_botao_voltar);
        Button botaoProcedimentos   = rootView.findViewById(R.id.atividade_editar_rat_botao_procedimentos);
        Button botaoGravar          = rootView.findViewById(R.id.atividade_editar_rat_botao_gravar);

        botaoVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if(v != null) {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                    // A Handler built with no arguments binds to the calling UI thread's looper,
                    // so the restore runs there after 300 ms.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));
                        }
                    }, 300);
                }

                // Requires the host activity's layout to contain tab_layout. Index 0 is the first
                // tab, and getTabAt returns null for an index that does not exist.
                TabLayout tabLayout = getActivity().findViewById(R.id.tab_layout);
                TabLayout.Tab tabAba1 = tabLayout.getTabAt(0);
                if(tabAba1 != null) {
                    tabAba1.select();
                }
            }
        });

        botaoProcedimentos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if(v != null) {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                        }
                    }, 300);
                }

                // Implicit intent resolved by its action string; it carries the RAT number and
                // EDITAVEL set to false.
                Intent intent = new Intent("atividade_procedimentos");
                intent.putExtra("NUMERO_RAT", numeroRat);
                intent.putExtra("EDITAVEL", false);
                startActivity(intent);
            }
        });

        botaoGravar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if(v != null){
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_gravar));
                        }
                    }, 300);
                }

                TabLayout tabLayout = getActivity().findViewById(R.id.tab_layout);

                // Index 2 is the third tab, so Gravar only moves forward and saves nothing here.
                TabLayout.Tab tabAba3 = tabLayout.getTabAt(2);
                if(tabAba3 != null) {
                    tabAba3.select();
                }
            }
        });

        return rootView;
    }
}
