/*
 * Declares the server endpoints as a Retrofit interface, and Retrofit generates the
 * implementation, resolving each relative path against the client's base URL. Every method returns
 * an unstarted Call, and Gson must read its body as a JSON array of the named response type.
 * @Query parameters go in the URL. @Field parameters travel in a form-encoded body, which is why
 * those methods carry @FormUrlEncoded. Most endpoints are GETs keyed by userId.
 */
package com.alberex.mlm.retrofit.retrofitnew;

import com.alberex.mlm.Responce.DashboardResponce;
import com.alberex.mlm.Responce.GameSpinGetSartdataResponce;
import com.alberex.mlm.Responce.GameSpinResponce;
import com.alberex.mlm.Responce.MybalanceResponce;
import com.alberex.mlm.Responce.NetworkResponce;
import com.alberex.mlm.Responce.NetworknextlevelResponce;
import com.alberex.mlm.Responce.NotificationResponce;
import com.alberex.mlm.Responce.ProfileResponce;
import com.alberex.mlm.Responce.ReferCodesResponce;
import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.Responce.ValuesResponce;
import com.alberex.mlm.Responce.YoutubeResponce;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterfacenew {

    /**
     * Retrofit leaves out a query parameter whose value is null instead of sending it empty.
     */
    @GET("mySpinValuesJson.xhtml")
    Call<ArrayList<ValuesResponce>> getspingame(@Query("userId") String userId);

    /**
     * The mobile, name, email, referral code and device identifiers go in the query string. Only
     * password and otp go in the form body.
     */
    @FormUrlEncoded
    @POST("myUserRegistrationJson.xhtml")
    Call<ArrayList<SignupResponce>> getsignup(@Query("mobile") String mobile,
                                          @Query("name") String name,
                                          @Query("email") String email,
                                          @Field("password") String password,
                                          @Query("referralCode") String referralCode,
                                          @Query("imeiNo") String imeiNo,
                                          @Query("deviceId") String deviceId,
                                          @Field("otp") String otp);


    @GET("myPhoneVerifyJson.xhtml")
    Call<ArrayList<SignupResponce>> getotp(@Query("mobile") String mobile,
                                             @Query("imeiNo") String imeiNo,
                                             @Query("deviceId") String deviceId);

    // the server checks the OTP it sent to this mobile
    @FormUrlEncoded
    @POST("myOtpMatchJson.xhtml")
    Call<ArrayList<SignupResponce>> getotpmatch(@Field("mobile") String mobile,
                                                @Field("otp") String otp);


    /**
     * As in getsignup, only the password goes in the form body, while mobile and the device
     * identifiers stay in the URL.
     */
    @FormUrlEncoded
    @POST("myLoginPageJson.xhtml")
    Call<ArrayList<SignupResponce>> getlogin(@Query("mobile") String mobile,
                                           @Field("password") String password,
                                           @Query("imeiNo") String imeiNo,
                                           @Query("deviceId") String deviceId);



    @GET("myUserBalanceJson.xhtml")
    Call<ArrayList<MybalanceResponce>> getmybalance(@Query("userId") String userId);



    @GET("myNetworkJson.xhtml")
    Call<ArrayList<NetworkResponce>> getnetwork(@Query("userId") String userId);


    /**
     * With no parameters, every user gets the same request URL.
     */
    @GET("myNotificationJson.xhtml")
    Call<ArrayList<NotificationResponce>> getnotification();



    /**
     * todayDate is sent as the exact string passed in, and nothing here formats or checks it.
     */
    @GET("myDashboardDetailsJson.xhtml")
    Call<ArrayList<DashboardResponce>> getdashboard(@Query("userId") String userId,
                                                    @Query("todayDate") String todayDate);


    @GET("myUserLuckySpinDataJson.xhtml")
    Call<ArrayList<GameSpinGetSartdataResponce>> getspinpoint(@Query("userId") String userId);


    /**
     * redeemPoint is typed as a String, so the caller turns the point count into text before the
     * call.
     */
    @GET("mySpinPointRedeemJson.xhtml")
    Call<ArrayList<SignupResponce>> getspinredeempoint(@Query("userId") String userId,
                                                    @Query("redeemPoint") String redeemPoint);


    @GET("myShowReferJson.xhtml")
    Call<ArrayList<ReferCodesResponce>> getrefercodes();


    /**
     * Carries the wallet number, the bank fields and payMode in one query string. Any of them
     * passed as null is left out of the URL.
     */
    @GET(" myBalanceWithdrawJson.xhtml")
    Call<ArrayList<SignupResponce>> getwithdrawbalance(@Query("userId") String userId,
                                                @Query("paytmNo") String paytmNo,
                                                @Query("amount") String amount,
                                                @Query("payMode") String payMode,
                                                @Query("accNo") String accNo,
                                                @Query("accHolderName") String accHolderName,
                                                @Query("ifscCode") String ifscCode);


    /**
     * Takes no parameters, and the reply is read into NotificationResponce objects.
     */
    @GET("myBalanceWithdrawAmountJson.xhtml")
    Call<ArrayList<NotificationResponce>> getMinwithdrawresponse();

    /**
     * Sends only the wallet number and the amount, unlike getwithdrawbalance, which also carries
     * payMode and the bank account fields.
     */
    @GET("myPaytmWithdrawJson.xhtml")
    Call<ArrayList<NotificationResponce>> getwithdrawresponse(@Query("userId") String userId,
                                                              @Query("paytmNo") String paytmNo,
                                                              @Query("amount") String amount);


    @GET("myLuckySpinJson.xhtml")
    Call<ArrayList<GameSpinResponce>> sendgamedata( @Query("userId") String userId,
                                               @Query("gamePoint") String gamePoint,
                                               @Query("gameCount") String gameCount);

    @GET("myUserProfileJson.xhtml")
    Call<ArrayList<ProfileResponce>> getprofile(@Query("userId") String userId);

    @GET("myLevelUserDetailsJson.xhtml")
    Call<ArrayList<NetworknextlevelResponce>> getlevelnetwork(@Query("userId") String userId);


    /**
     * Every profile field travels in the query string, and any field passed as null is dropped
     * from the request.
     */
    @GET(" myProfileUpdateJson.xhtml")
    Call<ArrayList<SignupResponce>> updateprofile(@Query("userId") String userId,
                                            @Query("name") String name,
                                            @Query("email") String email,
                                            @Query("mobile") String mobile,
                                            @Query("gender") String gender,
                                            @Query("pinCode") String pinCode,
                                            @Query("dob") String dob,
                                            @Query("distric") String distric,
                                            @Query("state") String state
                                                  );


    /**
     * upLine and downLine go with userId in one GET, and the reply uses the SignupResponce shape.
     */
    @GET("myUpLineDownLineJson.xhtml")
    Call<ArrayList<SignupResponce>> senduplinkdownlink(@Query("userId") String userId,
                                                     @Query("upLine") String upLine,
                                                     @Query("downLine") String downLine);

    @GET("myVideoUrlJson.xhtml")
    Call<ArrayList<YoutubeResponce>> getyoutube(@Query("userId") String userId);


    /**
     * Sends the number under the name mobile, whereas getforgetpassword sends it as mobileNo.
     */
    @GET("myOtpVerifyJson.xhtml")
    Call<ArrayList<SignupResponce>> getotpforgotpassword(@Query("mobile") String mobile);


    /**
     * Password and otp go in the form body, and the mobile number goes in the query string as
     * mobileNo.
     */
    @FormUrlEncoded
    @POST("myForgotPasswordJson.xhtml")
    Call<ArrayList<SignupResponce>> getforgetpassword(@Query("mobileNo") String mobile,
                                                      @Field("password") String password,
                                                      @Field("otp") String otp);


    /**
     * Keyed by userId alone, and the reply is read into NotificationResponce objects, as in
     * getMinwithdrawresponse and getwithdrawresponse.
     */
    @GET("myTodaysBalWithdrawStatusChkJson.xhtml")
    Call<ArrayList<NotificationResponce>> getchkTodaysWithdrawresponse(@Query("userId") String userId);


}
