/*
 * Supplies the fragments of the RAT finalization pager. getItem builds a new fragment for tabs 0,
 * 1 and 2, and getCount reports the tab count passed to the constructor, independent of those
 * three cases.
 */
package br.com.symetor.ratencom.finalizar_rat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Maps pager positions 0 to 2 to the three tabs of the RAT finalization screen.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    /**
     * Package-private, so only code in finalizar_rat can build it.
     */
    PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this whenever a page needs a fragment, so each call
        // returns a new instance. Any other position yields null.
        switch (position) {
            case 0:
                return new AtividadeFinalizarRatAba1();
            case 1:
                return new AtividadeFinalizarRatAba2();
            case 2:
                return new AtividadeFinalizarRatAba3();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
