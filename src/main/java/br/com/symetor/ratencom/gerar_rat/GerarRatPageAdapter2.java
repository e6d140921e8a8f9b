/*
 * Pager adapter with a single page: position 0 creates a new AtividadeGerarRatAba3, every other
 * position gives null, and getCount returns the tab count passed to the constructor.
 */
package br.com.symetor.ratencom.gerar_rat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class GerarRatPageAdapter2 extends FragmentStatePagerAdapter
{
    private int mNumOfTabs;

    GerarRatPageAdapter2(FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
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
