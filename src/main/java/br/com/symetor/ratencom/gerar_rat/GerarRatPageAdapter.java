/*
 * Supplies the pages of the RAT tabs: positions 0, 1 and 2 each create a new instance of the
 * matching tab fragment, any other position gives null, and the page count is whatever value the
 * caller passed in.
 */
package br.com.symetor.ratencom.gerar_rat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class GerarRatPageAdapter extends FragmentStatePagerAdapter
{
    private int mNumOfTabs;

    GerarRatPageAdapter(FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {
        // As a FragmentStatePagerAdapter, pages that leave the screen may be destroyed with their
        // state saved and later rebuilt through this method.
        switch (position)
        {
            case 0:
                return new AtividadeGerarRatAba1();
            case 1:
                return new AtividadeGerarRatAba2();
            case 2:
                return new AtividadeGerarRatAba3();
            default:
                return null;

        }
    }

    @Override
    public int getCount()
    {
        return mNumOfTabs;
    }
}
