/*
 * Bank-account withdrawal form built on WithdrawBase. initWithdraw is given the layout and the
 * "minBank" key. send, overridden here, checks that all three bank fields are filled, then posts
 * them with the inherited amount and type. The first reply element's status decides success, and
 * done receives that result with the server's message.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.widget.EditText;

import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdrawal to a bank account: account number, holder name and IFSC code.
 */
public class Paymentdetails extends WithdrawBase {

    private EditText etAccount, etHolder, etIfsc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWithdraw(R.layout.act_payment_details, "minBank");
        etAccount = findViewById(R.id.etAccount);
        etHolder = findViewById(R.id.etHolder);
        etIfsc = findViewById(R.id.etIfsc);
    }

    @Override
    protected void send() {
        String account = etAccount.getText().toString().trim(), holder = etHolder.getText().toString().trim(),
                ifsc = etIfsc.getText().toString().trim();
        // Only emptiness after trimming is checked; the format of the account number or IFSC code
        // is left to the server.
        if (account.isEmpty() || holder.isEmpty() || ifsc.isEmpty()) {
            toast("Enter account number, holder name and IFSC code");
            return;
        }
        // This bank path passes an empty string as the second argument; the argument order must
        // match the parameters of getwithdrawbalance.
        ApiClientnew.getClient().create(ApiInterfacenew.class).getwithdrawbalance(userId, "", amount, type, account, holder, ifsc).enqueue(new Callback<ArrayList<SignupResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                SignupResponce reply = response.body().get(0);
                // "1" means success; any other status, including null, passes false to done.
                done("1".equals(reply.getSt()), reply.getMsg());
            }

            @Override
            public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }
}
