/*
 * Declares the Retrofit calls the app makes; each returns an unexecuted Call<ApiResponse> whose
 * callback can be wrapped in ApiCallback. Every method is a POST. Most values go in the URL as
 * @Query parameters, and only passwords are sent as @Field values in a form-encoded body. A null
 * @Query argument is left out of the URL.
 */
package com.alberex.mlm.retrofit;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST(ApiDetails.REGISTER_USER)
    Call<ApiResponse> registerUser(@Query("username") String userNo, @Query("f_name") String f_Name,
                                   @Query("mobile") String userMob, @Field("password") String password, @Query("by_sponsor_code") String sCode,
                                   @Query("email") String userEmail, @Query("device_id") String deviceId);

    @POST(ApiDetails.GET_USER_NETWORK)
    Call<ApiResponse> getUserNetwork(@Query("user_id") String userId);

    @POST(ApiDetails.GET_FIRST_LEVEL_USER)
    Call<ApiResponse> getFirstLevelUsers(@Query("user_id") String userId, @Query("parent") String parent,
                                         @Query("level") String level);

    @POST(ApiDetails.GET_DAILY_INCOME)
    Call<ApiResponse> getDailyIncome(@Query("user_id") String user_id);

    @POST(ApiDetails.ADD_USER_INCOME)
    Call<ApiResponse> addUserIncome(@Query("user_id") String user_id, @Query("user_sponsor_code") String sCode);

    @POST(ApiDetails.GET_VIDEO_LIST)
    Call<ApiResponse> getVideoList();

    @POST(ApiDetails.ADD_VIDEO_COUNT)
    Call<ApiResponse> addVideoCount(@Query("video_id") String video_id);

    @POST(ApiDetails.GET_PAYMENT_INFO)
    Call<ApiResponse> getPaymentDetail(@Query("user_id") String user_id, @Query("user_info") String user_info);

    @POST(ApiDetails.SAVE_PAYMENT_INFO)
    Call<ApiResponse> savePaymentDetail(@Query("user_id") String user_id, @Query("payment_type") String payment_type,
                                        @Query("paymentNumber") String paymentNumber, @Query("account_name") String account_name,
                                        @Query("ifsc_code") String ifsc_code, @Query("user_info") String user_info);

    @POST(ApiDetails.WITHDRAW_AMOUNT)
    Call<ApiResponse> withdrawAmount(@Query("user_id") String user_id, @Query("payment_type") String payment_type,
                                     @Query("user_info") String user_info, @Query("amount") String amount);

    /**
     * Only the password goes in the body; username and device_id stay in the URL.
     */
    @FormUrlEncoded
    @POST(ApiDetails.GET_USER_LOGIN)
    Call<ApiResponse> getUserDetail(@Query("username") String username, @Field("password") String password,
                                    @Query("device_id") String deviceId);

    @POST(ApiDetails.SEND_INQUIRY_REQUEST)
    Call<ApiResponse> sendInquiryRequest(@Query("user_id") String user_id, @Query("name") String name,
                                         @Query("email") String email, @Query("mobile") String mobile,
                                         @Query("message") String message);

    @POST(ApiDetails.FORGOT_PASSWORD)
    Call<ApiResponse> forgotPassword(@Query("mobile") String mobile);

    @POST(ApiDetails.UPDATE_PROFILE)
    Call<ApiResponse> updateProfile(@Query("user_id") String user_id, @Query("f_name") String first_name,
                                    @Query("l_name") String last_name, @Query("state") String state,
                                    @Query("city") String city, @Query("pincode") String pincode,
                                    @Query("dob") String dob, @Query("gender") String gender);

    @Multipart
    @POST(ApiDetails.UPDATE_PROFILE)
    Call<ApiResponse> updateProfile(@Query("user_id") String user_id, @Query("f_name") String first_name,
                                    @Query("l_name") String last_name, @Query("state") String state,
                                    @Query("city") String city, @Query("pincode") String pincode,
                                    @Query("dob") String dob, @Query("gender") String gender, @Part MultipartBody.Part profileImg);

    /**
     * Both old and new passwords go in the form body, and user_id goes in the query.
     */
    @FormUrlEncoded
    @POST(ApiDetails.CHANGE_PASSWORD)
    Call<ApiResponse> changePassword(@Query("user_id") String user_id, @Field("old_password") String old_password,
                                     @Field("new_password") String new_password);

    @POST(ApiDetails.VERIFICATION_OTP)
    Call<ApiResponse> verifyOtp(@Query("user_id") String user_id, @Query("verification_code") String verification_code);


    @FormUrlEncoded
    @POST(ApiDetails.CREATE_NEW_PASSWORD)
    Call<ApiResponse> createNewPassword(@Query("user_id") String user_id, @Field("password") String password);

    @POST(ApiDetails.RESEND_OTP)
    Call<ApiResponse> resendOtp(@Query("user_id") String user_id, @Query("mobile") String mobile);

    @POST(ApiDetails.GET_DEALS_LIST)
    Call<ApiResponse> getDealsList();

    /**
     * The int flags are sent as decimal text, so 1 becomes can_parent=1.
     */
    @POST(ApiDetails.SET_SHOW_PERMISSION)
    Call<ApiResponse> setShowPermission(@Query("user_id") String user_id, @Query("can_parent") int can_parent,
                                        @Query("can_child") int can_child);

    @POST(ApiDetails.SET_USER_STATUS)
    Call<ApiResponse> setUserStatus(@Query("user_id") String user_id);

    @POST(ApiDetails.GAME_SETUP)
    Call<ApiResponse> getGameSetup(@Query("user_id") String user_id, @Query("user_info") String user_info);

    /**
     * Identifies the game record by id rather than by user_id.
     */
    @POST(ApiDetails.GAME_USER_UPDATE)
    Call<ApiResponse> gameUserUpdate(@Query("id") String id, @Query("game_score") String game_score,
                                     @Query("game_count") String game_count, @Query("user_info") String user_info);

    @POST(ApiDetails.GAME_spinload)
    Call<ApiResponse> getGamespinload(@Query("user_id") String user_id);

    /**
     * redeem_point is a String and is sent exactly as the caller formats it.
     */
    @POST(ApiDetails.GAME_REDEEM_POINT)
    Call<ApiResponse> redeemPoints(@Query("user_id") String user_id, @Query("redeem_point") String redeem_point,
                                   @Query("user_info") String user_info);
}
