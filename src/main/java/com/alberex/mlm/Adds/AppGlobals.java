/*
 * Application subclass that starts crash reporting and image loading, then registers itself for
 * activity lifecycle callbacks so the static context and current-activity fields follow whichever
 * activity last changed state. Static helpers use that shared state: showInterstitialAd loads a
 * full-screen ad with the application context and shows it once loaded, and appLogout clears
 * stored login data and restarts the task at Login. The statics are filled only after onCreate has
 * run, so the helpers depend on the application having started.
 */
package com.alberex.mlm.Adds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alberex.mlm.Basic.Login;
import com.alberex.mlm.Models.UserDetail;
import com.alberex.mlm.utilities.AppPreferences;
import com.wenewsapp.soft.R;

import io.fabric.sdk.android.Fabric;

public class AppGlobals extends Application implements Application.ActivityLifecycleCallbacks {

    public boolean lockScreenShow = false;
    public static final String SMS_ORIGIN = "HP-motana";
    /**
     * True while an interstitial is on screen. It is set on open and cleared on close, so a load
     * that finishes in the meantime does not show a second ad.
     */
    private static boolean isAdLoaded;

    public static boolean methodCheck = true;
    public int notificationId = 1989;
    private static Context mAppContext;
    /**
     * Last activity seen being created, started, resumed or paused. It is cleared when that same
     * activity is destroyed, so it may be null.
     */
    private static Activity mCurrActivity;
    private static InterstitialAd mInterstitialAd;
    private static UserDetail userDetail;

    public static UserDetail getUserDetail() {
        return userDetail;
    }

    public static void setUserDetail(UserDetail userDetail) {
        AppGlobals.userDetail = userDetail;
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static Activity getCurrentActivity() {
        return mCurrActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        Fresco.initialize(this);
        mAppContext = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each of these callbacks records the activity and refreshes the application context,
        // which keeps both statics current as the user moves between screens.
        mCurrActivity = activity;
        mAppContext = activity.getApplicationContext();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mCurrActivity = activity;
        mAppContext = activity.getApplicationContext();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrActivity = activity;
        mAppContext = activity.getApplicationContext();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mCurrActivity = activity;
        mAppContext = activity.getApplicationContext();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only when the destroyed activity is still the recorded one, so a
        // newer activity that was already recorded is kept.
        if (mCurrActivity == activity) {
            mCurrActivity = null;
        }
    }

    public static void showInterstitialAd() {
        // Each call replaces the stored ad with a new instance and sends a new request. The ad
        // unit id comes from a string resource.
        mInterstitialAd = new InterstitialAd(getAppContext());
        mInterstitialAd.setAdUnitId(getAppContext().getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd == null) return;

                if (!isAdLoaded) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdOpened() {
                isAdLoaded = true;
            }

            @Override
            public void onAdClosed() {
                isAdLoaded = false;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });
    }

    public static void appLogout(){
        // The stored login flag, user detail and member id are reset before navigating, so Login
        // starts signed out.
        AppPreferences.getInstance().setLogin(false);
        AppPreferences.getInstance().setUserDetail(null);
        AppPreferences.getInstance().setMemberId(0);
        Intent intent = new Intent(getAppContext(), Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // makeRestartActivityTask builds an intent that clears the current task and starts Login
        // as its new root, so Back cannot return to a logged-in screen.
        Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());
        getAppContext().startActivity(mainIntent);
    }
}
