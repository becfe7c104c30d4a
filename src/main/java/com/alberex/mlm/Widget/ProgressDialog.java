package com.alberex.mlm.Widget;

/**
 * Holds the one progress dialog shown while an ad loads.
 */
public class ProgressDialog {

    private static android.app.ProgressDialog dialog;

    public static void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
