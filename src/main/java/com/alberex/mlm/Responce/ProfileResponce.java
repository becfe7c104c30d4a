/*
 * A user profile held as strings: st and msg, then id, name, email, mobile, gender, pinCode, dob,
 * distric, state and referCode. Every field is private and has only a getter, so nothing in the
 * class changes a value once it is filled. The date of birth and pin code stay text and are never
 * parsed here.
 */
package com.alberex.mlm.Responce;

public class ProfileResponce {

    private String st;
    private String msg;
    private String userId;
    private String name;
    private String email;
    private String mobile;
    private String gender;
    private String pinCode;
    private String dob;
    private String distric;
    private String state;
    private String referCode;

    public String getSt() {
        return st;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getDob() {
        return dob;
    }

    public String getDistric() {
        return distric;
    }

    public String getState() {
        return state;
    }

    public String getReferCode() {
        return referCode;
    }
}
