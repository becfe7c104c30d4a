package com.alberex.mlm.Basic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alberex.mlm.Activities.Dashboard.DashboardActivity;
import com.alberex.mlm.Activities.Getrefercodes;
import com.alberex.mlm.AppTest;
import com.alberex.mlm.sessionData.SessionManager;
import com.wenewsapp.soft.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-5 (log in, sign up, forgot password, OTP page) and the referral-code list. */
public class SignInTest extends AppTest {

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the shown OTP dialog and taps Verify; returns the OTP field. */
    static EditText enterOtp(String otp) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = d.findViewById(R.id.vrfotp);
        field.setText(otp);
        d.findViewById(R.id.otpverify).performClick();
        return field;
    }

    static Login login(String mobile, String password) throws Exception {
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        type(a, R.id.email, mobile);
        type(a, R.id.password, password);
        a.findViewById(R.id.login).performClick();
        waitFor(() -> !a.progressDialog.isShowing());
        return a;
    }

    @Test
    public void logIn() throws Exception {
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        a.findViewById(R.id.login).performClick();
        assertEquals(a.getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        assertNull("no request", a.progressDialog);

        Login wrong = login(SPONSOR_MOBILE, "wrong1");
        assertEquals("Wrong userID or password!", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager(wrong).isLoggedIn());

        Login ok = login(SPONSOR_MOBILE, SPONSOR_PASSWORD);
        assertEquals(DashboardActivity.class.getName(), next(ok));
        assertTrue(new SessionManager(ok).isLoggedIn());
        assertEquals("1", new SessionManager(ok).getLoginSavedDetails());

        a.findViewById(R.id.skip).performClick();
        assertEquals(DashboardActivity.class.getName(), next(a));
        assertFalse(new SessionManager(a).isLoggedIn());
    }

    @Test
    public void signUp() throws Exception {
        Signup a = Robolectric.buildActivity(Signup.class).setup().get();
        String mobile = newMobile();
        type(a, R.id.mobile, mobile);
        a.findViewById(R.id.verifyno).performClick();
        waitFor(() -> a.otp != null);
        assertEquals("Invalid OTP", enterOtp("x").getError().toString());
        View form = a.findViewById(R.id.registrationlayout);
        assertEquals(View.GONE, form.getVisibility());
        enterOtp(a.otp);
        assertEquals(View.VISIBLE, form.getVisibility());

        type(a, R.id.fname, "New Member");
        type(a, R.id.email, "new@example.com");
        type(a, R.id.password, "secret2");
        type(a, R.id.compassword, "secret2");
        type(a, R.id.referelcode, "NOPE");
        ((RadioButton) a.findViewById(R.id.terms)).setChecked(true);
        a.findViewById(R.id.signup).performClick();
        toast("Invalid referral code");

        type(a, R.id.referelcode, SPONSOR_CODE);
        a.findViewById(R.id.signup).performClick();
        waitFor(() -> new SessionManager(a).isLoggedIn());
        assertEquals(DashboardActivity.class.getName(), next(a));
        assertEquals(api().getlogin(mobile, "secret2", "", "").execute().body().get(0).getUserId(),
                new SessionManager(a).getLoginSavedDetails());

        Signup known = Robolectric.buildActivity(Signup.class).setup().get();
        type(known, R.id.mobile, SPONSOR_MOBILE);
        known.findViewById(R.id.verifyno).performClick();
        toast("Mobile No. already exists!");
        assertNull(known.otp);
    }

    @Test
    public void forgotPassword() throws Exception {
        Forgotpassword a = Robolectric.buildActivity(Forgotpassword.class).setup().get();
        String mobile = newMobile();
        type(a, R.id.etMobileNo, mobile);
        a.findViewById(R.id.verifyno).performClick();
        toast("Invalid Mobile No.");

        register(mobile, SPONSOR_CODE);
        a.findViewById(R.id.verifyno).performClick();
        waitFor(() -> a.otp != null);
        enterOtp(a.otp);
        assertEquals(View.VISIBLE, a.findViewById(R.id.changepassword).getVisibility());
        type(a, R.id.password, "newpass1");
        type(a, R.id.compassword, "newpass1");
        a.findViewById(R.id.btnSubmitFP).performClick();
        toast("Password Changed Successfully.");
        assertEquals(Login.class.getName(), next(a));
        assertEquals(DashboardActivity.class.getName(), next(login(mobile, "newpass1")));
    }

    @Test
    public void otpPage() {
        assertNotNull(Robolectric.buildActivity(Otp_page.class).setup().get().findViewById(R.id.otpverify));
    }

    @Test
    public void referCodes() throws Exception {
        Signup s = Robolectric.buildActivity(Signup.class).setup().get();
        s.findViewById(R.id.getrefer).performClick();
        Getrefercodes g = Robolectric.buildActivity(Getrefercodes.class,
                shadowOf(s).getNextStartedActivity()).setup().get();
        ListView list = g.findViewById(R.id.lvReferCodes);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        assertTrue(shadowOf(list).findIndexOfItemContainingText(SPONSOR_CODE) >= 0);
    }
}
