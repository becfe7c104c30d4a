/*
 * Checks how the app starts and keeps its session: the splash routes by session state, the Util
 * checks refuse bad input with a toast, and login and logout reach AppPreferences and end at the
 * Login screen. Each test reads started activities and services from the Robolectric application
 * shadow, and every read takes the item off that queue.
 */
package com.alberex.mlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alberex.mlm.Activities.Dashboard.DashboardActivity;
import com.alberex.mlm.Adds.AppGlobals;
import com.alberex.mlm.Basic.Login;
import com.alberex.mlm.Basic.Splashscreen;
import com.alberex.mlm.Widget.lock_screen.LockScreenService;
import com.alberex.mlm.sessionData.SessionManager;
import com.alberex.mlm.utilities.AppPreferences;
import com.alberex.mlm.utilities.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    /** Launches the splash and returns the class the session check opened after it. */
    private static String launch() throws Exception {
        // setup runs the splash up to resumed, but the screen it opens comes later, so the wait
        // below polls for it.
        Robolectric.buildActivity(Splashscreen.class).setup();
        final Intent[] opened = new Intent[1];
        // Intents that name no component are skipped, and the wait goes on until one names a
        // class.
        waitFor(() -> (opened[0] = shadowOf(app()).getNextStartedActivity()) != null && opened[0].getComponent() != null);
        return opened[0].getComponent().getClassName();
    }

    @Test
    public void launcherRoutesBySession() throws Exception {
        assertEquals(Login.class.getName(), launch());
        // With no session the splash starts no service.
        assertTrue(shadowOf(app()).getNextStartedService() == null);

        SessionManager session = new SessionManager(app());
        session.createLoginSession("1");
        // The phone state permission is granted before this launch, and with the session set the
        // splash opens the dashboard and starts LockScreenService.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(DashboardActivity.class.getName(), launch());
        assertEquals(LockScreenService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        // A guest session written after the login one still routes to Login.
        session.createguestSession();
        assertEquals(Login.class.getName(), launch());
    }

    @Test
    public void utilRejectsBadInputWithAToast() {
        // Five digits fail, and the check itself posts the invalid_mobile toast; ten characters
        // with a letter fail as well, while ten digits pass.
        assertFalse(Util.isValidMobileNumber(app(), "98765"));
        assertEquals(app().getString(com.wenewsapp.soft.R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        assertFalse(Util.isValidMobileNumber(app(), "98765x4321"));
        assertTrue(Util.isValidMobileNumber(app(), "9876543210"));
        // Passwords pass from six characters, names need non-blank text, emails need a domain
        // after the at sign, and referral codes must not be empty.
        assertFalse(Util.isValidPassword(app(), "12345"));
        assertTrue(Util.isValidPassword(app(), "123456"));
        assertFalse(Util.isPasswordMatch(app(), "secret1", "secret2"));
        assertTrue(Util.isPasswordMatch(app(), "secret1", "secret1"));
        assertFalse(Util.isValidName(app(), "  "));
        assertTrue(Util.isValidName(app(), "Asha"));
        assertFalse(Util.isValidEmail(app(), "asha@"));
        assertTrue(Util.isValidEmail(app(), "asha@example.com"));
        assertFalse(Util.isValidRefferalCode(app(), ""));
        assertTrue(Util.isValidRefferalCode(app(), "WN1000"));
    }

    @Test
    public void sessionIsSharedAndLogoutLeadsToLogin() {
        SessionManager session = new SessionManager(app());
        session.createLoginSession("42");
        // The user id written through SessionManager is read back through the AppPreferences
        // singleton, so the two see the same value.
        assertEquals("42", AppPreferences.getInstance().getUserId());

        // appLogout clears the login state and starts Login, as the next two checks show.
        AppGlobals.appLogout();
        assertFalse(session.isLoggedIn());
        assertEquals(Login.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        session.createLoginSession("42");
        // logoutUser leaves an empty user id rather than the old one, and it also starts Login.
        session.logoutUser();
        assertEquals("", AppPreferences.getInstance().getUserId());
        assertEquals(Login.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
