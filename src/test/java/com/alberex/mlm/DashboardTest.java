/*
 * Checks what DashboardActivity shows and does under a member session, a guest session and no
 * session, against the stub server. The static helpers here are imported by DrawerScreensTest:
 * open clicks a drawer group by position and returns the intent it started, and start builds the
 * target screen from that intent. Drawer positions are fixed: the member menu has twelve entries
 * in the order listed below, the guest menu four. The sessions come from SessionManager, so each
 * test sets its own session before building the dashboard.
 */
package com.alberex.mlm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alberex.mlm.Activities.*;
import com.alberex.mlm.Activities.Dashboard.DashboardActivity;
import com.alberex.mlm.Basic.Login;
import com.alberex.mlm.News.Newsmainpage;
import com.alberex.mlm.sessionData.SessionManager;
import com.kyleduo.switchbutton.SwitchButton;
import com.wenewsapp.soft.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard, its drawer, home figures, switches and back handling. */
public class DashboardTest extends AppTest {

    static DashboardActivity dashboard() {
        // setup() drives the lifecycle through resume, so the requests that fill the home figures
        // go out here.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Clicks drawer entry i and returns the intent it started. */
    static Intent open(DashboardActivity a, int i) {
        ((ExpandableListView) a.findViewById(R.id.lvExp)).performItemClick(null, i, i);
        // The click passes no view and uses the index as both position and id; the started intent
        // is taken off the queue.
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int entries(DashboardActivity a) {
        // Only top-level groups are counted, not their children.
        return ((ExpandableListView) a.findViewById(R.id.lvExp)).getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void memberDrawerOpensEachScreenAndLogsOut() throws Exception {
        loginNewMember();
        DashboardActivity a = dashboard();
        Class<?>[] screens = {ProfileActivity.class, MyBalanceActivity.class, GamePlayActivity.class, Recharge.class,
                Newsmainpage.class, Network.class, Youtubevideos.class, ComingSoon.class, ChangePassActivity.class,
                ReferActivity.class, WebViewActivity.class, Login.class};
        assertEquals(12, entries(a));
        for (int i = 0; i < screens.length; i++)
            assertEquals(screens[i].getName(), open(a, i).getComponent().getClassName());
        assertFalse(new SessionManager(app()).isLoggedIn());
        // Logging out clears the saved details to "".
        assertEquals("", new SessionManager(app()).getLoginSavedDetails());
    }

    @Test
    public void guestGetsShortMenuZerosAndRefusals() throws Exception {
        // A guest session has no user id, so requests that need one get the server's "Missing
        // parameter: userId" error as a toast.
        new SessionManager(app()).createguestSession();
        DashboardActivity a = dashboard();
        assertEquals(4, entries(a));
        waitFor(() -> "0.00".equals(text(a, R.id.tvBalance)));
        // Position 3 of the guest menu leads to Login.
        assertEquals(Login.class.getName(), open(a, 3).getComponent().getClassName());
        a.findViewById(R.id.sbUpLine).performClick();
        toast("Missing parameter: userId");
        // The reset stops the profile check below from matching the switch's toast.
        ShadowToast.reset();
        start(ProfileActivity.class, open(a, 0));
        toast("Missing parameter: userId");
    }

    @Test
    public void homeShowsServerFigures() throws Exception {
        String id = loginNewMember();
        api().sendgamedata(id, "100", "1").execute();
        api().getspinredeempoint(id, "50").execute();
        // One member joins under this member's referral code, built as "WN" + (1000 + id), so id 7
        // gives WN1007; this makes the team count 1.
        register(newMobile(), "WN" + (1000 + Integer.parseInt(id)));
        DashboardActivity a = dashboard();
        // The figures arrive asynchronously, so the test waits for the first one and then reads
        // the rest.
        waitFor(() -> "50.00".equals(text(a, R.id.tvBalance)));
        assertEquals("50.00", text(a, R.id.tvTodayIncome));
        assertEquals("50.00", text(a, R.id.tvTotalIncome));
        assertEquals("1", text(a, R.id.tvTeam));
        assertEquals("50", text(a, R.id.tvPoints));
    }

    @Test
    public void switchSendsFlags() throws Exception {
        loginNewMember();
        DashboardActivity a = dashboard();
        SwitchButton up = a.findViewById(R.id.sbUpLine);
        // The click sends the flag to the server; the switch must stay on after "Settings saved".
        up.performClick();
        toast("Settings saved");
        assertTrue(up.isChecked());
    }

    @Test
    public void backClosesDrawerThenAsksThenLeaves() {
        DashboardActivity a = dashboard();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // Without animation the drawer opens at once.
        drawer.openDrawer(GravityCompat.START, false);
        a.onBackPressed(); // only closes the drawer (its animation does not run here)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The drawer is closed by hand because the close from the back press never completes here.
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, the first back press only shows a confirmation dialog.
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(a).isTaskMovedToBack());
        // The next press moves the task to the back without finishing the activity.
        a.onBackPressed();
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }
}
