/*
 * Runs as a started service that, while alive, watches for the screen turning off and then opens
 * LockScreenActivity. onStartCommand registers the screen-off receiver and onDestroy unregisters
 * it, so the receiver lives as long as the service. The receiver reads mContext, which onCreate
 * fills before any start call. The static isShowing flag, shared with other code, blocks repeat
 * launches, and this class only ever sets it to true.
 */
package com.alberex.mlm.Widget.lock_screen;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.alberex.mlm.Activities.LockScreenActivity;
import com.alberex.mlm.Basic.Splashscreen;
import com.alberex.mlm.Globalvariable.Globalvariables;
import com.alberex.mlm.connectiondectector.ConnectionDetector;
import com.wenewsapp.soft.R;

public class LockScreenService extends Service {
    private Context mContext;
    private NotificationManager mNM;
    /**
     * Once true, screen-off events no longer launch the activity until other code sets it back to
     * false.
     */
    public static Boolean isShowing = false;
    private final String TAG = "LockScreenService";

    public LockScreenService() {
        // Left null here; onCreate replaces it with the service itself before onStartCommand can
        // run.
        mContext = null;
    }

    private BroadcastReceiver mLockScreenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }

            // The activity opens only while an internet connection is reported; offline
            // screen-offs are ignored and isShowing stays unchanged.
            if (new ConnectionDetector(mContext).isConnectingToInternet()) {
                if (!isShowing && intent.getAction().equals(
                        Intent.ACTION_SCREEN_OFF)) {
                    startLockScreenActivity();
                    isShowing = true;
                }
            }
        }

    };

    /**
     * Registration has to happen in code: the platform delivers ACTION_SCREEN_OFF only to
     * receivers registered at runtime, not to ones declared in the manifest.
     */
    private void stateReceiver(boolean isOn) {
        if (isOn) {
            IntentFilter itFilter = new IntentFilter();
            itFilter.addAction(Intent.ACTION_SCREEN_OFF);

            registerReceiver(mLockScreenReceiver, itFilter);
        } else {
            if (mLockScreenReceiver != null) {
                unregisterReceiver(mLockScreenReceiver);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stateReceiver(true);

        if (intent != null) {
            Log.d(TAG, "LockScreenService onStartCommand intent  existed");
        } else {
            Log.d(TAG, "LockScreenService onStartCommand intent NOT existed");
        }

        // Asks the system to recreate the service after it is killed; that restart arrives with a
        // null intent, which is the case the else branch logs.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stateReceiver(false);
        // Uses the same application-wide id that showNotification passes to startForeground.
        mNM.cancel(((Globalvariables) getApplication()).notificationId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startLockScreenActivity() {
        Intent lockIntent = new Intent(mContext, LockScreenActivity.class);
        // Needed because a service context has no task of its own to start the activity in.
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(lockIntent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification() {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, Splashscreen.class), 0);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)  // the status icon
                .setTicker("Running")  // the status text
                .setWhen(System.currentTimeMillis())  // the time stamp
                .setContentTitle(getText(R.string.app_name))  // the label of the entry
                .setContentIntent(contentIntent)  // the intent to send when the entry is clicked
                .setContentText("Running")
                .setOngoing(true)
                .build();
        // Makes the service foreground with this ongoing notification, which tapping opens
        // Splashscreen.
        startForeground(((Globalvariables) getApplication()).notificationId, notification);
    }
}
