/*
 * Paytm withdrawal form built on WithdrawBase, using the "minPaytm" key in initWithdraw. send
 * checks the typed number with Util.isValidMobileNumber, then posts it with the inherited amount.
 * The first reply element's status and message go to done.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.widget.EditText;

import com.alberex.mlm.Responce.NotificationResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.utilities.Util;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdrawal to a Paytm number.
 */
public class PaytmWithdraw extends WithdrawBase {

    private EditText etPaytm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWithdraw(R.layout.act_paytm_withdraw, "minPaytm");
        etPaytm = findViewById(R.id.etPaytm);
    }

    @Override
    protected void send() {
        String number = etPaytm.getText().toString().trim();
        // When Util rejects the number, nothing is sent.
        if (!Util.isValidMobileNumber(this, number))
            return;
        // Only the user id, the number and the amount are sent; type is not part of this request.
        ApiClientnew.getClient().create(ApiInterfacenew.class).getwithdrawresponse(userId, number, amount).enqueue(new Callback<ArrayList<NotificationResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationResponce>> call, Response<ArrayList<NotificationResponce>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                NotificationResponce reply = response.body().get(0);
                // Success is only the exact status "1"; anything else reaches done as false.
                done("1".equals(reply.getSt()), reply.getMsg());
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }
}
