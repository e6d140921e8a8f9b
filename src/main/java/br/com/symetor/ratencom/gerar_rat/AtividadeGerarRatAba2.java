/*
 * Second tab of the RAT entry screen: inflates its layout and wires a back button that flashes its
 * pressed background and then returns the host's tab layout to the first tab.
 */
package br.com.symetor.ratencom.gerar_rat;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.symetor.ratencom.R;

public class AtividadeGerarRatAba2 extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.atividade_gerar_rat_aba2, container, false);

        Button botaoVoltar = view.findViewById(R.id.atividade_gerar_rat_botao_voltar);

        botaoVoltar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if (v != null)
                {
                    // The pressed background lasts 300 ms, restored by a Handler on the main
                    // thread.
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

                // Looks up the tab layout in the host activity, which must therefore contain one;
                // index 0 is the first tab.
                TabLayout tabLayout = getActivity().findViewById(R.id.tab_layout);

                tabLayout.getTabAt(0).select();
            }
        });

        return view;
    }
}
