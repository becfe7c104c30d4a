/*
 * Builds a refresh token from values that native methods supply, replaced by stored AppPreferences
 * values where present, and encrypts it through TokenGenerator. TokenGenerator in turn takes its
 * key and IV from this class's native getters. One lazily created instance is shared.
 */
package com.alberex.mlm.mupdf;

import android.text.TextUtils;

import com.alberex.mlm.utilities.AppPreferences;
import com.alberex.mlm.utilities.Util;

public class NativeUtils {
    public static String METHOD_CHECK = "MethodCheck";
    public static String DEVICE_IMEI = "device_imei";
    public static String REFRESH_TOKEN = "refresh_token";

    public native String getIMEI();

    public native String getSy();

    public native String getIv();

    public native String getSp();

    public native String getDt();

    public native String getUID();

    public native String getStatusCode();

    private static NativeUtils instance;

    private NativeUtils() {
    }

    public static NativeUtils getInstance() {
        if (instance == null) {
            instance = new NativeUtils();
        }
        return instance;
    }

    /**
     * userId and statusCode start from the native values and are then replaced by the stored
     * preference values when those are non-empty. The stored status code, saved by ApiCallback
     * from the response_code header, is used as is, while the native one is encrypted first. The
     * parts are joined by getSp as udid, sep, enc(userId), sep, enc(getDt()), sep, statusCode, and
     * the whole string is encrypted again into hex.
     */
    public String getRefreshToken(){
        String token ="";
        String userId = getUID();
        try {
            if(!TextUtils.isEmpty(AppPreferences.getInstance().getUserId()))
                userId = AppPreferences.getInstance().getUserId();
            String statusCode = getStatusCode();
            statusCode = TokenGenerator.getInstance().generate(statusCode);
            if(!TextUtils.isEmpty(AppPreferences.getInstance().getStatusCode()))
                statusCode =  AppPreferences.getInstance().getStatusCode();
            String mainStr =  Util.getDeviceUDID() + getSp() +
                    TokenGenerator.getInstance().generate(userId) + getSp() + TokenGenerator.getInstance().generate(getDt()) + getSp() + statusCode;
            token = TokenGenerator.getInstance().generate(mainStr);
        }catch (Exception e){
            // an empty token is returned on failure
        }
        return token;
    }
}
