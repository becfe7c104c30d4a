/*
 * Opens screens from the dashboard's drawer, using DashboardTest's static helpers, and checks
 * their content against the stub server for a freshly registered member. Profile edits are checked
 * by building a second screen from the same intent, which reloads from the server. Change password
 * is checked first for its refusals, then for success, and the logs are scanned for the new
 * password. Notifications, refer-and-share, the web page and the placeholder screens check titles,
 * rows and intents.
 */
package com.alberex.mlm;

import static com.alberex.mlm.DashboardTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alberex.mlm.Activities.*;
import com.alberex.mlm.Activities.Dashboard.DashboardActivity;
import com.alberex.mlm.sessionData.SessionManager;
import com.wenewsapp.soft.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The screens the dashboard opens. */
public class DrawerScreensTest extends AppTest {

    /**
     * A copy of SignInTest's helper, which is package-private in another package.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void profileSavesEdits() throws Exception {
        loginNewMember();
        // Drawer position 0 is the profile; the same intent is reused below.
        Intent intent = open(dashboard(), 0);
        ProfileActivity p = start(ProfileActivity.class, intent);
        // Loading has finished once the name from register appears.
        waitFor(() -> "Test User".equals(text(p, R.id.etName)));
        type(p, R.id.etState, "Kerala");
        p.findViewById(R.id.btnSave).performClick();
        toast("Profile updated");
        // A second screen reloads from the server, so the new state proves the edit was saved.
        ProfileActivity again = start(ProfileActivity.class, intent);
        waitFor(() -> "Kerala".equals(text(again, R.id.etState)));
        assertEquals("t@example.com", text(again, R.id.etEmail));
    }

    @Test
    public void changePasswordChecksAndSends() throws Exception {
        String mobile = newMobile();
        // register sets the password "secret1", which is SPONSOR_PASSWORD, so that constant serves
        // as the correct old password below.
        new SessionManager(app()).createLoginSession(register(mobile, SPONSOR_CODE));
        ChangePassActivity c = start(ChangePassActivity.class, open(dashboard(), 8));
        type(c, R.id.etOldPassword, "wrong12");
        type(c, R.id.etNewPassword, "newpass1");
        type(c, R.id.etConfirmPassword, "newpass2");
        c.findViewById(R.id.btnChangePassword).performClick();
        // A mismatched confirmation is refused first.
        toast("Passwords do not match");
        type(c, R.id.etConfirmPassword, "newpass1");
        c.findViewById(R.id.btnChangePassword).performClick();
        toast("Old password is incorrect");
        // A wrong old password is refused and the screen stays open.
        assertFalse(c.isFinishing());
        type(c, R.id.etOldPassword, SPONSOR_PASSWORD);
        c.findViewById(R.id.btnChangePassword).performClick();
        toast("Password changed");
        // Success finishes the screen.
        assertTrue(c.isFinishing());
        // No captured log line may contain the new password.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) assertFalse(log.msg, log.msg.contains("newpass1"));
        // The new password must log in with st "1".
        assertEquals("1", api().getlogin(mobile, "newpass1", "", "").execute().body().get(0).getSt());
    }

    @Test
    public void screensShowTheirContent() throws Exception {
        String id = loginNewMember();
        DashboardActivity a = dashboard();
        // Calls the click handler directly with no view, which starts Notification.
        a.notice(null);
        ListView list = start(Notification.class, shadowOf(a).getNextStartedActivity()).findViewById(R.id.lvNotification);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        // The first of the two rows shows its text in the standard text1 view.
        assertEquals("Welcome to WeNews", row.getText().toString());

        ReferActivity r = start(ReferActivity.class, open(a, 9));
        // The code is rebuilt as "WN" + (1000 + id), so id 7 gives WN1007.
        String code = "WN" + (1000 + Integer.parseInt(id));
        waitFor(() -> code.equals(text(r, R.id.tvReferCode)));
        r.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a text/plain send intent, which carries the code in its text, inside a
        // chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // Drawer positions 10, 7 and 3 open the web page, the placeholder and recharge, each
        // checked by its title.
        WebViewActivity w = start(WebViewActivity.class, open(a, 10));
        assertEquals("About the app", text(w, R.id.ActivityTitle));
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Blog", text(start(ComingSoon.class, open(a, 7)), R.id.ActivityTitle));
        assertEquals("Recharge", text(start(Recharge.class, open(a, 3)), R.id.ActivityTitle));
    }
}
