/*
 * An activity base that checks a set of permissions, asks for any not yet held, and reports
 * success through onPermissionsGranted with the caller's request code. If a rationale is due for
 * any permission, a persistent snackbar with a GRANT button appears first, and the request goes
 * out only when it is tapped. A denial of any permission finishes the activity.
 */
package com.alberex.mlm.utilities;

import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Asks for runtime permissions and calls onPermissionsGranted once all of them are granted.
 */
public abstract class PermissionUtils extends AppCompatActivity {

    public void requestAppPermissions(final String[] requestedPermissions,
                                      final int stringId, final int requestCode) {
        int permissionCheck = 0;
        boolean showRequestPermissions = false;
        for (String permission : requestedPermissions) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
            // every permission is held. For example, three permissions with one denied sum to -1.
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, permission);
            showRequestPermissions = showRequestPermissions ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        // An empty permission array sums to 0, so nothing is requested and onPermissionsGranted
        // runs at once.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (showRequestPermissions) {
                Snackbar.make(findViewById(android.R.id.content), stringId,
                        Snackbar.LENGTH_INDEFINITE).setAction("GRANT",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(PermissionUtils.this, requestedPermissions, requestCode);
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
            }
        } else {
            onPermissionsGranted(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int granted = 0;
        for (int result : grantResults) {
            granted = granted + result;
        }
        // Uses the same sum rule. An empty result array would also sum to 0, so the length check
        // keeps it from counting as granted.
        if (grantResults.length > 0 && granted == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(requestCode);
        } else {
            finish();
        }
    }

    public abstract void onPermissionsGranted(int requestCode);
}
