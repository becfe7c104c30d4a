/*
 * Holds st and msg, a notification's title, message and date, and the minPaytmAmt and minBankAmt
 * values. All are strings, readable only through getters.
 */
package com.alberex.mlm.Responce;

public class NotificationResponce {

    private String st;
    private String msg;
    private String title;
    private String message;
    private String date;
    private String minPaytmAmt;
    private String minBankAmt;

    public String getSt() {
        return st;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getMinPaytmAmt() {
        return minPaytmAmt;
    }

    public String getMinBankAmt() {
        return minBankAmt;
    }
}
