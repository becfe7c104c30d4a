/*
 * Final withdrawal step. WithdrawBase reads the amount and type from the intent. This screen shows
 * the type, and send passes user id, type, the password extra and the amount to the ApiInterface
 * withdrawal call. The reply's status and message then go to done.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alberex.mlm.retrofit.ApiCallback;
import com.alberex.mlm.retrofit.ApiInterface;
import com.alberex.mlm.retrofit.ApiResponse;
import com.alberex.mlm.retrofit.RetrofitClient;
import com.alberex.mlm.utilities.Constants;
import com.wenewsapp.soft.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reached after an ad: shows the amount and type and withdraws through the old API.
 */
public class WDAmountActivity extends WithdrawBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is set only inside initWithdraw, so the setText below must come after this call.
        initWithdraw(R.layout.act_wd_amount, "");
        ((TextView) findViewById(R.id.tvType)).setText(type);
    }

    @Override
    protected void send() {
        RetrofitClient.getClient()
                .create(ApiInterface.class)
                .withdrawAmount(userId, type,
                        getIntent().getStringExtra(Constants.WITHDRAW_USER_PASSWORD), amount)
                .enqueue(new ApiCallback<>(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // A status of 1 counts as success, and done then closes the screen. Any
                        // other status only shows the message.
                        done(response.body().getStatus() == 1, response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // A network or conversion failure shows the exception text and leaves the
                        // screen open for another try.
                        toast(t.getMessage());
                    }
                }));
    }
}
