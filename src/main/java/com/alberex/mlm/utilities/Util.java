/*
 * The form validators share check, which toasts a string resource on failure and returns the flag.
 * Callers can therefore chain them with && and show only the first failure. checkOtp instead asks
 * the server and answers later by callback. The last two methods read device identifiers.
 */
package com.alberex.mlm.utilities;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import com.alberex.mlm.Adds.AppGlobals;
import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.wenewsapp.soft.R;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Input checks: each one toasts its message and returns false on bad input; checkOtp asks the server.
 */
public class Util {

    public static boolean isValidMobileNumber(Context context, String mobile) {
        // Trims before matching, so surrounding spaces pass. Exactly ten ASCII digits are
        // required: "0123456789" passes, while nine digits or an inner space fail.
        return check(context, mobile != null && mobile.trim().matches("\\d{10}"), R.string.invalid_mobile);
    }

    public static boolean isValidPassword(Context context, String password) {
        // Checks length only, without trimming, so six spaces pass.
        return check(context, password != null && password.length() >= 6, R.string.invalid_password);
    }

    public static boolean isPasswordMatch(Context context, String password, String confirmPassword) {
        // An exact, case-sensitive comparison; a null confirmPassword never matches.
        return check(context, password != null && password.equals(confirmPassword), R.string.password_not_match);
    }

    public static boolean isValidName(Context context, String name) {
        // A name made only of spaces fails once trimmed.
        return check(context, name != null && !TextUtils.isEmpty(name.trim()), R.string.invalid_name);
    }

    public static boolean isValidEmail(Context context, String email) {
        return check(context, email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches(), R.string.invalid_email);
    }

    /**
     * Asks the server whether the OTP typed into the field is the one it sent to the mobile: runs
     * onMatch when it is, marks the field when it is not.
     */
    public static void checkOtp(final Context context, String mobile, final EditText field, final Runnable onMatch) {
        // The code is read from the field when the request is queued, so later edits are not
        // checked.
        ApiClientnew.getClient().create(ApiInterfacenew.class).getotpmatch(mobile, field.getText().toString())
                .enqueue(new Callback<ArrayList<SignupResponce>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                        // A null or empty body goes through onFailure, so the user sees the same
                        // toast as for a network error.
                        if (response.body() == null || response.body().isEmpty()) {
                            onFailure(call, new Exception("Status : " + response.code()));
                        } else if (response.body().get(0).getSt().equalsIgnoreCase("1")) {
                            // Reached only when the first element's st equals "1" ignoring case.
                            // Retrofit on Android delivers this callback on the main thread.
                            onMatch.run();
                        } else {
                            // A wrong code marks the field instead of toasting, and onMatch does
                            // not run.
                            field.setError("Invalid OTP");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                        Toast.makeText(context, "Something Went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static boolean isValidRefferalCode(Context context, String code) {
        // The same rule as isValidName: non-null and not blank once trimmed.
        return check(context, code != null && !TextUtils.isEmpty(code.trim()), R.string.invalid_referral);
    }

    private static boolean check(Context context, boolean valid, int messageId) {
        if (!valid) {
            Toast.makeText(context, context.getString(messageId), Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    /**
     * The wlan0 interface's hardware address, or "" when there is none.
     */
    public static String getMacAddr() {
        // Any exception while listing interfaces is printed, and the method falls through to the
        // empty result.
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only an interface named wlan0, in any case, is considered.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                // The first wlan0 without a readable address ends the search with an empty string.
                if (macBytes == null) return "";
                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    if (res.length() > 0) res.append(':');
                    // Each byte becomes two uppercase hex digits joined by colons. For example,
                    // bytes 0x0A and -1 give "0A:FF", because %X treats a negative byte as
                    // unsigned.
                    res.append(String.format("%02X", b));
                }
                return res.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no wlan0 interface exists or when listing the interfaces failed.
        return "";
    }

    public static String getDeviceUDID() {
        // Reads ANDROID_ID through the application context that AppGlobals returns.
        return Settings.Secure.getString(AppGlobals.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
