/*
 * Drives the login, signup, forgot-password, OTP and referral-code screens through Robolectric
 * against the stub server. Helpers type into fields, click, and poll with waitFor until a toast, a
 * dialog or a view change shows that the reply was handled. Many flows first repeat a step under
 * withServerError, then reset the toasts so the real attempt that follows is checked against fresh
 * toast state. OTPs are read from the server with sms(), as a user reads the SMS. The permission
 * test grants through the shadow package manager and then feeds the result back to the activity by
 * hand.
 */
package com.alberex.mlm.Basic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, sign up, forgot password, the OTP page and the referral-code list. */
public class SignInTest extends AppTest {

    /**
     * The cast to TextView also covers EditText fields.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Each call takes one intent off the activity's queue of started activities, so two calls in a
     * row see two different starts.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static void toast(String text) throws Exception {
        // Polls until the latest toast has exactly this text, and fails once waitFor's deadline
        // passes.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the button while the server answers an error status: the request ends in a toast. */
    static void clickWithServerError(Activity a, int button) throws Exception {
        // The error server is in place only for this lambda, because withServerError puts the
        // normal client back afterwards.
        withServerError(() -> {
            a.findViewById(button).performClick();
            waitFor(() -> "Something Went wrong".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        // This stops a later toast check from matching the error toast.
        ShadowToast.reset();
    }

    /** Taps the button and waits for the OTP dialog, which the server's reply opens. */
    static void openOtpDialog(Activity a, int button) throws Exception {
        a.findViewById(button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.vrfotp) != null);   // not the progress
    }

    /** Types into the shown OTP dialog and taps Verify, which asks the server; returns the OTP field. */
    static EditText enterOtp(String otp) {
        // This is taken to be the OTP dialog that openOtpDialog waited for.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = d.findViewById(R.id.vrfotp);
        field.setText(otp);
        // The server answers asynchronously, so callers then wait on the returned field's error or
        // on a layout change.
        d.findViewById(R.id.otpverify).performClick();
        return field;
    }

    static Login login(String mobile, String password) throws Exception {
        // setup() runs create, start and resume, so the screen is fully built before typing.
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        type(a, R.id.email, mobile);
        type(a, R.id.password, password);
        a.findViewById(R.id.login).performClick();
        // This only works when the input passes the screen's own checks, because progressDialog
        // stays null until a request starts (see logIn).
        waitFor(() -> !a.progressDialog.isShowing());
        return a;
    }

    @Test
    public void logIn() throws Exception {
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        // With empty fields the local check shows invalid_mobile and sends nothing, so
        // progressDialog is never created.
        a.findViewById(R.id.login).performClick();
        assertEquals(a.getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        assertNull("no request", a.progressDialog);

        // The login helper still returns here, because the error reply also closes the progress
        // dialog.
        withServerError(() -> login(SPONSOR_MOBILE, SPONSOR_PASSWORD));
        assertEquals("Something Went wrong", ShadowToast.getTextOfLatestToast());

        Login wrong = login(SPONSOR_MOBILE, "wrong1");
        assertEquals("Wrong userID or password!", ShadowToast.getTextOfLatestToast());
        // A wrong password shows the server's refusal and stores no session.
        assertFalse(new SessionManager(wrong).isLoggedIn());

        Login ok = login(SPONSOR_MOBILE, SPONSOR_PASSWORD);
        assertEquals(DashboardActivity.class.getName(), next(ok));
        assertTrue(new SessionManager(ok).isLoggedIn());
        // The saved details hold the user id; the seed's sponsor is id "1".
        assertEquals("1", new SessionManager(ok).getLoginSavedDetails());

        // Skip opens the dashboard without creating a session, and it uses the first screen, whose
        // start queue is still empty.
        a.findViewById(R.id.skip).performClick();
        assertEquals(DashboardActivity.class.getName(), next(a));
        assertFalse(new SessionManager(a).isLoggedIn());
    }

    @Test
    public void signUp() throws Exception {
        Signup a = Robolectric.buildActivity(Signup.class).setup().get();
        String mobile = newMobile();
        type(a, R.id.mobile, mobile);
        clickWithServerError(a, R.id.verifyno);
        openOtpDialog(a, R.id.verifyno);
        // The activity never holds the OTP, so the check happens on the server.
        assertNull("the OTP stays on the server", a.otp);
        // A wrong OTP sets an error on the field and leaves the registration form hidden.
        EditText field = enterOtp("x");
        waitFor(() -> field.getError() != null);
        assertEquals("Invalid OTP", field.getError().toString());
        View form = a.findViewById(R.id.registrationlayout);
        assertEquals(View.GONE, form.getVisibility());
        // The real OTP from sms() is what reveals the form.
        enterOtp(sms(mobile));
        waitFor(() -> form.getVisibility() == View.VISIBLE);

        type(a, R.id.fname, "New Member");
        type(a, R.id.email, "new@example.com");
        type(a, R.id.password, "secret2");
        type(a, R.id.compassword, "secret2");
        // The terms box is checked and all other fields are valid, so the unknown referral code is
        // the only reason for the refusal.
        type(a, R.id.referelcode, "NOPE");
        ((RadioButton) a.findViewById(R.id.terms)).setChecked(true);
        a.findViewById(R.id.signup).performClick();
        toast("Invalid referral code");

        type(a, R.id.referelcode, SPONSOR_CODE);
        clickWithServerError(a, R.id.signup);
        a.findViewById(R.id.signup).performClick();
        waitFor(() -> new SessionManager(a).isLoggedIn());
        assertEquals(DashboardActivity.class.getName(), next(a));
        // Logging in with "secret2" must return the same id that signup stored, which proves the
        // server kept the new password.
        assertEquals(api().getlogin(mobile, "secret2", "", "").execute().body().get(0).getUserId(),
                new SessionManager(a).getLoginSavedDetails());

        Signup known = Robolectric.buildActivity(Signup.class).setup().get();
        type(known, R.id.mobile, SPONSOR_MOBILE);
        // A mobile that is already registered is refused before any OTP is sent, so known.otp
        // stays null.
        known.findViewById(R.id.verifyno).performClick();
        toast("Mobile No. already exists!");
        assertNull(known.otp);
    }

    @Test
    public void forgotPassword() throws Exception {
        Forgotpassword a = Robolectric.buildActivity(Forgotpassword.class).setup().get();
        String mobile = newMobile();
        type(a, R.id.etMobileNo, mobile);
        // A mobile with no account is refused.
        a.findViewById(R.id.verifyno).performClick();
        toast("Invalid Mobile No.");

        register(mobile, SPONSOR_CODE);
        clickWithServerError(a, R.id.verifyno);
        openOtpDialog(a, R.id.verifyno);
        // A reset with a wrong OTP must return st "0", so the OTP the server sent is required.
        assertEquals("no reset without the OTP", "0", api().getforgetpassword(mobile, "newpass1", "x").execute().body().get(0).getSt());
        enterOtp(sms(mobile));
        // The correct OTP reveals the change-password section.
        waitFor(() -> a.findViewById(R.id.changepassword).getVisibility() == View.VISIBLE);
        type(a, R.id.password, "newpass1");
        type(a, R.id.compassword, "newpass1");
        clickWithServerError(a, R.id.btnSubmitFP);
        a.findViewById(R.id.btnSubmitFP).performClick();
        toast("Password Changed Successfully.");
        assertEquals(Login.class.getName(), next(a));
        // After the change the screen opens Login, and the new password logs in straight to the
        // dashboard.
        assertEquals(DashboardActivity.class.getName(), next(login(mobile, "newpass1")));
    }

    /** Grants what the screen asked for last, as a user does in the system's dialog. */
    static void grantRequested(Activity a) {
        // Only the most recent request is granted, so call this right after the click that asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, and zero is PERMISSION_GRANTED, so every permission
        // reads as granted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    @Test
    public void permissionsGrantedAfterTheRationale() throws Exception {
        // With the rationale flag set, Login's first click only asks for the permission.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        type(a, R.id.email, SPONSOR_MOBILE);
        type(a, R.id.password, SPONSOR_PASSWORD);
        a.findViewById(R.id.login).performClick();
        grantRequested(a);
        // After the grant, a second click performs the login and finishes Login.
        a.findViewById(R.id.login).performClick();
        waitFor(a::isFinishing);
        assertEquals(DashboardActivity.class.getName(), next(a));

        // Grants persist on the application, so they are denied again to make Signup ask once
        // more.
        shadowOf(app()).denyPermissions(shadowOf(a).getLastRequestedPermission().requestedPermissions);
        Signup s = Robolectric.buildActivity(Signup.class).setup().get();
        type(s, R.id.mobile, newMobile());
        s.findViewById(R.id.verifyno).performClick();
        grantRequested(s);
        openOtpDialog(s, R.id.verifyno);
    }

    @Test
    public void otpPage() {
        // Only checks that the layout inflates with its Verify button.
        assertNotNull(Robolectric.buildActivity(Otp_page.class).setup().get().findViewById(R.id.otpverify));
    }

    @Test
    public void referCodes() throws Exception {
        Signup s = Robolectric.buildActivity(Signup.class).setup().get();
        s.findViewById(R.id.getrefer).performClick();
        // The intent that Signup started is used to build the list screen, as the system would.
        Getrefercodes g = Robolectric.buildActivity(Getrefercodes.class,
                shadowOf(s).getNextStartedActivity()).setup().get();
        ListView list = g.findViewById(R.id.lvReferCodes);
        waitFor(() -> list.getAdapter() != null);
        // The shadow makes the ListView create its rows so that the text search can see them.
        shadowOf(list).populateItems();
        assertTrue(shadowOf(list).findIndexOfItemContainingText(SPONSOR_CODE) >= 0);
    }
}
