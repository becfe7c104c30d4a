/*
 * A status, a message and a point total, all strings, exposed only through getters.
 */
package com.alberex.mlm.Responce;

public class GameSpinResponce {

    private String st;
    private String msg;
    private String totalPoint;

    public String getSt() {
        return st;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalPoint() {
        return totalPoint;
    }
}
