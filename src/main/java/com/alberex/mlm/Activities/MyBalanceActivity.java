/*
 * Loads the user's balance each time the screen resumes and keeps it as a number for checking a
 * typed withdrawal amount. The checks run in order: a positive number, then not above the loaded
 * balance, then a server check on whether a withdrawal is allowed today. Only a status 1 reply to
 * that check opens WDSecondActivity, carrying the amount as typed; any other status shows the
 * server's message.
 */
package com.alberex.mlm.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alberex.mlm.Responce.MybalanceResponce;
import com.alberex.mlm.Responce.NotificationResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.utilities.Constants;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's balance and the amount to withdraw; today's withdrawal check leads to WDSecondActivity.
 */
public class MyBalanceActivity extends ToolbarActivity {

    private TextView tvBalance;
    private EditText etAmount;
    /**
     * Balance from the latest load; it is 0 until the first reply arrives, so every positive
     * amount is refused before then.
     */
    private double balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.act_my_balance, R.string.MyBalace);
        tvBalance = findViewById(R.id.tvBalance);
        etAmount = findViewById(R.id.etAmount);
        findViewById(R.id.btnWithdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdraw(etAmount.getText().toString().trim());
            }
        });
    }

    /** Reloaded on every return, so a withdrawal made meanwhile shows. */
    @Override
    protected void onResume() {
        super.onResume();
        // Only the first element of the reply is read.
        ApiClientnew.getClient().create(ApiInterfacenew.class).getmybalance(userId).enqueue(new Callback<ArrayList<MybalanceResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<MybalanceResponce>> call, Response<ArrayList<MybalanceResponce>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                String value = response.body().get(0).getBalance();
                // The balance text must be numeric for the check; the label shows it unchanged, so
                // "250.5" appears after the rupee sign as 250.5.
                balance = Double.parseDouble(value);
                tvBalance.setText(getString(R.string.rupee) + " " + value);
            }

            @Override
            public void onFailure(Call<ArrayList<MybalanceResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }

    private void withdraw(final String amount) {
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            // Text that is not a number, including an empty field, becomes 0 and is refused below.
            value = 0;
        }
        // Written as !(value > 0) so that NaN, which Double.parseDouble accepts from "NaN", is
        // refused along with 0 and negative values.
        if (!(value > 0)) {
            toast("Enter a valid amount");
            return;
        }
        // An amount equal to the balance is allowed: with a balance of 500, 500 passes and 500.01
        // is refused.
        if (value > balance) {
            toast("Amount is more than your balance");
            return;
        }
        // The daily check runs only after both local checks pass, so invalid amounts never reach
        // the server.
        ApiClientnew.getClient().create(ApiInterfacenew.class).getchkTodaysWithdrawresponse(userId).enqueue(new Callback<ArrayList<NotificationResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationResponce>> call, Response<ArrayList<NotificationResponce>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                NotificationResponce reply = response.body().get(0);
                // The original text is passed on, not the parsed double, so "100.50" arrives
                // exactly as typed.
                if ("1".equals(reply.getSt()))
                    startActivity(new Intent(MyBalanceActivity.this, WDSecondActivity.class).putExtra(Constants.WITHDRAW_AMOUNT, amount));
                else
                    toast(reply.getMsg());
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }
}
