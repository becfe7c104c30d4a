/*
 * Gson model shared by every ApiInterface call: @SerializedName maps each JSON key to a field, and
 * an endpoint fills only the fields its reply contains. Keys absent from a reply leave object
 * fields null and the numeric status and gameWaitingTime at 0, so callers must check before use.
 * @Expose has an effect only if the Gson instance is built to require it.
 */
package com.alberex.mlm.retrofit;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alberex.mlm.Models.BordInfo;
import com.alberex.mlm.Models.DailyIncome;
import com.alberex.mlm.Models.LevelUserLists;
import com.alberex.mlm.Models.MVideo;
import com.alberex.mlm.Models.MyBalance;
import com.alberex.mlm.Models.PaymentDetail;
import com.alberex.mlm.Models.UserDetail;
import com.alberex.mlm.Models.UserGameInfo;
import com.alberex.mlm.Models.UserNetwork;

import java.util.ArrayList;

public class ApiResponse {
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Public, unlike the other fields, so it can be read directly as well as through
     * getResponseCode.
     */
    @SerializedName("responseCode")
    @Expose
    public String responseCode;

    @SerializedName("userNetwork")
    @Expose
    private UserNetwork userNetwork;

    @SerializedName("user_details")
    @Expose
    private UserDetail userDetail;

    @SerializedName("dailyIncome")
    @Expose
    private DailyIncome dailyIncome;

    /**
     * Key names mix styles, as in "VideoList", "levelUser" and "bord_info", and must match the
     * server's spelling and case exactly.
     */
    @SerializedName("VideoList")
    @Expose
    private ArrayList<MVideo> videoList;

    @SerializedName("myBalance")
    @Expose
    private MyBalance myBalance;

    @SerializedName("paymentDetail")
    @Expose
    private PaymentDetail paymentDetail;

    @SerializedName("levelUser")
    @Expose
    private LevelUserLists levelUserLists;

    @SerializedName("verification_code")
    @Expose
    private String verificationCode;

    @SerializedName("bord_info")
    @Expose
    private BordInfo bordInfo;

    @SerializedName("user_game_info")
    @Expose
    private UserGameInfo userGameInfo;

    /**
     * Held as a long; its unit is whatever the server sends.
     */
    @SerializedName("game_waiting_time")
    @Expose
    private long gameWaitingTime;

    /**
     * Point totals arrive as strings, so callers parse them when they need numbers.
     */
    @SerializedName("total_earn_point")
    @Expose
    private String totalEarnPoint;

    @SerializedName("total_redeem")
    @Expose
    private String totalRedeemPoint;


    /**
     * Substitutes a fallback text when the message is null or empty and saves it into the field,
     * so later calls return the same text.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(this.message)) {
            this.message = "Server not responding !";
        }
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public UserNetwork getUserNetwork() {
        return userNetwork;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public DailyIncome getDailyIncome() {
        return dailyIncome;
    }

    public ArrayList<MVideo> getVideoList() {
        return videoList;
    }

    public MyBalance getMyBalance() {
        return myBalance;
    }

    public PaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    public LevelUserLists getLevelUserLists() {
        return levelUserLists;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public BordInfo getBordInfo() {
        return bordInfo;
    }

    public UserGameInfo getUserGameInfo() {
        return userGameInfo;
    }

    public long getGameWaitingTime() {
        return gameWaitingTime;
    }

    public String getTotalEarnPoint() {
        return totalEarnPoint;
    }

    public String getTotalRedeemPoint() {
        return totalRedeemPoint;
    }
}
