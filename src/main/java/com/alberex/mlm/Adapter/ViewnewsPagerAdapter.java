/*
 * Supplies the news pager with a freshly created category fragment for each tab position, and
 * reports as many pages as the caller passed in. The state-saving base class may drop off-screen
 * fragments and ask for new ones later.
 */
package com.alberex.mlm.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alberex.mlm.Fragment.newstabs.Bussinesstab;
import com.alberex.mlm.Fragment.newstabs.Entertainmenttab;
import com.alberex.mlm.Fragment.newstabs.Heathtab;
import com.alberex.mlm.Fragment.newstabs.Sciencetab;
import com.alberex.mlm.Fragment.newstabs.Sportstab;
import com.alberex.mlm.Fragment.newstabs.Technologytab;

public class ViewnewsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count reported to the pager. Only positions 0 to 5 map to a fragment, so any value
     * above six makes getItem return null for the extra pages.
     */
    int mNumOfTabs;

    public ViewnewsPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }


    @Override
    public Fragment getItem(int position) {

        switch (position){
            case 0 : return new Bussinesstab();
            case 1 : return new Entertainmenttab();
            case 2: return new Heathtab();
            case 3 : return new Sciencetab();
            case 4 : return new Sportstab();
            case 5 : return new Technologytab();
        }
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
