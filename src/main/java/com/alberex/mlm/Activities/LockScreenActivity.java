package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alberex.mlm.Widget.lock_screen.LockScreenService;
import com.wenewsapp.soft.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shown over the lock screen when the screen goes off: the time, the date and an Unlock button.
 */
public class LockScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_lock_screen);
        Date now = new Date();
        ((TextView) findViewById(R.id.tvTime)).setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(now));
        ((TextView) findViewById(R.id.tvDate)).setText(new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(now));
        findViewById(R.id.btnUnlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /** Unlock and Back both end here: the service may show the screen again. */
    @Override
    public void finish() {
        LockScreenService.isShowing = false;
        super.finish();
    }
}
