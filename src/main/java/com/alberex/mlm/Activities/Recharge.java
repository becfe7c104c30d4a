package com.alberex.mlm.Activities;

import com.wenewsapp.soft.R;

/**
 * The coming-soon screen titled Recharge.
 */
public class Recharge extends ComingSoon {

    @Override
    protected String screenTitle() {
        return getString(R.string.recharge);
    }
}
