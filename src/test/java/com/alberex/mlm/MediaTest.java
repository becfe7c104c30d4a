/*
 * Covers the media screens and the lock screen. The video list is built from the server's reply,
 * the news tabs load pages into WebViews, and the lock-screen service reacts to screen-off
 * broadcasts. Failures on the video screen, from an error reply or from no network, are expected
 * to end only in a toast. The lock-screen test runs the service by hand, then follows the activity
 * it starts through to unlock, and checks that a second screen-off and a lost network start
 * nothing.
 */
package com.alberex.mlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.alberex.mlm.Activities.LockScreenActivity;
import com.alberex.mlm.Activities.Youtubevideos;
import com.alberex.mlm.Fragment.newstabs.Sportstab;
import com.alberex.mlm.News.Newsmainpage;
import com.alberex.mlm.Widget.lock_screen.LockScreen;
import com.alberex.mlm.Widget.lock_screen.LockScreenService;
import com.wenewsapp.soft.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MediaTest extends AppTest {

    @Test
    public void videosListSeedTitlesAndPlayOnTap() throws Exception {
        // Uses no session, so the video list does not depend on a login.
        Youtubevideos activity = Robolectric.buildActivity(Youtubevideos.class).setup().get();
        final RecyclerView rv = activity.findViewById(R.id.rvTube);
        waitFor(() -> rv.getAdapter() != null);
        // A RecyclerView creates no child rows until it is measured and laid out; a 1000 by 2000
        // box is large enough for all three seed rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals(3, rv.getChildCount());
        assertEquals("Getting started", ((TextView) rv.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Withdrawing your balance", ((TextView) rv.getChildAt(2).findViewById(R.id.tvTitle)).getText().toString());
        // Tapping a row must start an ACTION_VIEW intent for that video's URL.
        rv.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://videos.example/watch?v=getting-started", play.getDataString());
    }

    @Test
    public void videosFailuresOnlyToast() throws Exception {
        // An error reply must only toast, and the screen is built inside the lambda so that the
        // error client serves its request.
        withServerError(() -> {
            Robolectric.buildActivity(Youtubevideos.class).setup();
            waitFor(() -> "Something Went wrong".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen toasts during setup and sends no request, so the
        // adapter stays null.
        shadowOf(cm).setActiveNetworkInfo(null);
        Youtubevideos activity = Robolectric.buildActivity(Youtubevideos.class).setup().get();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.rvTube)).getAdapter());
    }

    @Test
    public void newsSixTabsAndSportsLoadsItsPage() {
        Newsmainpage activity = Robolectric.buildActivity(Newsmainpage.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        tabs.getTabAt(4).select();
        // The last Sportstab among the fragments is kept; the assertions below need one to exist.
        Fragment sports = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Sportstab) sports = f;
        }
        // Selecting tab 4 must mark the sports fragment visible, and its root view is the WebView
        // that loads the page.
        assertTrue(sports.getUserVisibleHint());
        String url = shadowOf((WebView) sports.getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://") && url.endsWith("sports"));
    }

    @Test
    public void lockScreenOpensOnceOnScreenOffAndUnlocks() {
        // Static fields persist between tests, so the flag is reset first.
        LockScreenService.isShowing = false;
        Application app = (Application) app();
        LockScreen.getInstance().init(app, true);
        // Activation must start LockScreenService.
        LockScreen.getInstance().active();
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The service is created and started by hand, since Robolectric does not run the started
        // service itself.
        Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The first screen-off must open LockScreenActivity.
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // A second screen-off while the lock screen is showing starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        // Unlock finishes the activity and clears isShowing, so the next screen-off may open it
        // again.
        activity.findViewById(R.id.btnUnlock).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(LockScreenService.isShowing);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, screen-off starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
