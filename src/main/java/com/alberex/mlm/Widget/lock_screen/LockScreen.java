/*
 * A lazily created singleton that remembers a context and an on/off switch. active starts
 * LockScreenService only after init has turned the switch on.
 */
package com.alberex.mlm.Widget.lock_screen;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the lock-screen service when the lock screen is switched on.
 */
public class LockScreen {

    private static LockScreen instance;
    private Context context;
    private boolean lockScreenOn;

    public static LockScreen getInstance() {
        if (instance == null) {
            instance = new LockScreen();
        }
        return instance;
    }

    public void init(Context context, boolean lockScreenOn) {
        // Keeps the application context, so holding it in the static instance does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
        this.lockScreenOn = lockScreenOn;
    }

    public void active() {
        if (lockScreenOn && context != null) {
            context.startService(new Intent(context, LockScreenService.class));
        }
    }
}
