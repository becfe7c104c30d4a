/*
 * Saves the user id under LOGIN_STUDENT_ID in its own private preferences file. commit writes
 * synchronously before returning.
 */
package com.alberex.mlm.sessionData;

import android.content.Context;

public class CommonMethod {

    private static final String PREF_NAME = "CommonMethod";
    private static final String LOGIN_STUDENT_ID = "LOGIN_STUDENT_ID";

    public static void saveLoginUserId(Context context, String userId) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(LOGIN_STUDENT_ID, userId).commit();
    }
}
