/*
 * Holds st, msg, userId and otp as strings. Util.checkOtp treats an st of "1", in any case, as a
 * match.
 */
package com.alberex.mlm.Responce;

public class SignupResponce {

    public String st;
    private String msg;
    private String userId;
    private String otp;

    public String getSt() {
        return st;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getOtp() {
        return otp;
    }
}
