/*
 * A lazily created singleton whose every call opens the preferences file through
 * AppGlobals.getAppContext(). Writes use commit, which blocks until the value is stored.
 */
package com.alberex.mlm.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alberex.mlm.Adds.AppGlobals;
import com.alberex.mlm.Models.UserDetail;
import com.alberex.mlm.sessionData.SessionManager;

/**
 * Reads and writes SessionManager's preferences, so the user id it stores is the one read here.
 */
public class AppPreferences {

    /**
     * Its own keys, kept in the same file alongside SessionManager's keys.
     */
    private static final String STATUS_CODE = "STATUS_CODE";
    private static final String USER_DETAIL = "USER_DETAIL";

    private static AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    private SharedPreferences pref() {
        return AppGlobals.getAppContext().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        // Returns an empty string when no id has been saved.
        return pref().getString(SessionManager.USERID, "");
    }

    public String getStatusCode() {
        return pref().getString(STATUS_CODE, "");
    }

    public void setStatusCode(String statusCode) {
        pref().edit().putString(STATUS_CODE, statusCode).commit();
    }

    public void setLogin(boolean isLogin) {
        // Writes the login flag and LOGIN_TYPE together: true stores 1, and false stores 0.
        pref().edit().putBoolean(SessionManager.IS_LOGIN, isLogin).putInt(SessionManager.LOGIN_TYPE, isLogin ? 1 : 0).commit();
    }

    public void setUserDetail(UserDetail userDetail) {
        if (userDetail == null) {
            pref().edit().remove(USER_DETAIL).commit();
        } else {
            pref().edit().putString(USER_DETAIL, new Gson().toJson(userDetail)).commit();
        }
    }

    public void setMemberId(int memberId) {
        // A member id of 0 is saved as an empty string, the same value getUserId returns when
        // nothing is stored. For example, 42 is saved as "42".
        pref().edit().putString(SessionManager.USERID, memberId == 0 ? "" : String.valueOf(memberId)).commit();
    }
}
