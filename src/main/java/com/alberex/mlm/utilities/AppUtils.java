package com.alberex.mlm.utilities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class AppUtils {

    /**
     * Puts the fragment in the container. A home fragment clears the back stack first; any other
     * change is added to the back stack.
     */
    public static void setFragment(Fragment fragment, boolean isHome, FragmentActivity activity, int containerId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (isHome) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = manager.beginTransaction().replace(containerId, fragment);
        if (!isHome) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
