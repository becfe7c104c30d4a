/*
 * Shows a full-screen splash, asks for phone-state permission and hands over to
 * SessionManager.checkLogin after a fixed delay. PermissionUtils supplies the request flow and
 * calls back onPermissionsGranted. The lock screen is started only when that callback carries this
 * screen's request code. The splash finishes itself as soon as it is paused.
 */
package com.alberex.mlm.Basic;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import com.alberex.mlm.Globalvariable.Globalvariables;
import com.alberex.mlm.Widget.lock_screen.LockScreen;
import com.alberex.mlm.sessionData.SessionManager;
import com.alberex.mlm.utilities.PermissionUtils;
import com.alberex.mlm.utilities.Util;
import com.wenewsapp.soft.R;

public class Splashscreen extends PermissionUtils {
    SessionManager session;
    Globalvariables global;
    private int REQUEST_PERMISSION = 1001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);
        session = new SessionManager(getApplicationContext());
        global = (Globalvariables)Globalvariables.getAppContext().getApplicationContext();
        // The delay thread starts right after this request without waiting for the result, so
        // checkLogin can run whether or not the permission has been answered.
        requestAppPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, R.string.please_enable_all_permission, REQUEST_PERMISSION);
        thread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause keeps the splash out of the back stack once another screen covers it.
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Callbacks carrying any other request code are ignored.
        if (requestCode == REQUEST_PERMISSION) {
            LockScreen.getInstance().init(Splashscreen.this, true);
            LockScreen.getInstance().active();
        }
    }

    private void thread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The thread waits 2500 ms. checkLogin sits in finally, so it still runs if
                    // the sleep is interrupted.
                    sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    session.checkLogin();
                }
            }
        };
        thread.start();
    }


    @android.annotation.SuppressLint("MissingPermission")
    private void getIMEI() {

        TelephonyManager TelephonyMgr = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String IMEI = TelephonyMgr.getDeviceId();
        String android_id = Settings.Secure.getString(Globalvariables.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Fall back to the MAC address when no IMEI is available
        if (IMEI == null || IMEI.equals("")) {
            IMEI = Util.getMacAddr();
        }

        global.setImeiNo(IMEI);
        global.setDeviceid(android_id);


    }
}
