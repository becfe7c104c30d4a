/*
 * Shows the withdrawal amount handed in by the previous screen and lets the user pick one of two
 * payout routes, each opening its own follow-up screen. On start it fetches minimum payout amounts
 * from the server behind a blocking progress dialog and stores them in minPaytm and minBank. The
 * chosen route's screen receives the amount string, withdrawType, userInfo, paymentDetail and the
 * matching minimum as extras, and this activity finishes itself. A chain of ad callbacks leads to
 * WDAmountActivity: a failed rewarded video falls back to an interstitial, a failed interstitial
 * offers a retry dialog that loads the rewarded video again, and a reward or a closed interstitial
 * opens the amount screen.
 */
package com.alberex.mlm.Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.alberex.mlm.Models.PaymentDetail;
import com.alberex.mlm.Responce.NotificationResponce;
import com.alberex.mlm.retrofit.ApiCallback;
import com.alberex.mlm.retrofit.ApiInterface;
import com.alberex.mlm.retrofit.ApiResponse;
import com.alberex.mlm.retrofit.RetrofitClient;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.utilities.AppPreferences;
import com.alberex.mlm.utilities.Constants;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself both as the click handler for the two route cards and as the rewarded-video
 * listener, so the callbacks below run on this instance.
 */
public class WDSecondActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {


    private InterstitialAd mInterstitialAd;
    private Toolbar toolbar;
    private TextView title;
    private CardView cvPayTM, cvBank;
    /**
     * Set in onClick just before navigation, so it is null until a card has been tapped.
     */
    private String withdrawType;
    /**
     * Assigned only in getPaymentDetail's response; until then the null value is what gets
     * forwarded as an extra.
     */
    private PaymentDetail paymentDetail;
    private TextView tvWithdrawal;
    /**
     * Taken from the WITHDRAW_USER_PASSWORD extra and passed on unchanged to every next screen and
     * to the payment-detail request.
     */
    private String userInfo;
    /**
     * Advt
     **/
    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;
    ProgressDialog progressDialog;
    /**
     * Both stay null until the minimum-amount response arrives with at least one element.
     */
    private String minPaytm;
    private String minBank;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw_second);
        initialize();
    }

    @SuppressLint("SetTextI18n")
    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        title = toolbar.findViewById(R.id.ActivityTitle);
        setSupportActionBar(toolbar);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        cvPayTM = findViewById(R.id.cvPayTM);
        cvBank = findViewById(R.id.cvBank);
        tvWithdrawal = findViewById(R.id.tvWithdrawal);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        title.setText(getString(R.string.withdraw));
        cvPayTM.setOnClickListener(this);
        cvBank.setOnClickListener(this);


        // The extra must be a numeric string; a null or non-numeric value makes Double.parseDouble
        // throw and onCreate fails.
        String value = getIntent().getStringExtra(Constants.WITHDRAW_AMOUNT);
        Double amount = Double.parseDouble(value);
        // "%.2f" fixes two decimals, so an extra of "250" is shown as the rupee string, a space
        // and "250.00".
        tvWithdrawal.setText(getString(R.string.rupee) + " " + String.format("%.2f", amount));

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        userInfo = getIntent().getStringExtra(Constants.WITHDRAW_USER_PASSWORD);

        // Runs last so every view is bound before the dialog is shown and the request starts.
        loadminWithdrawAmont();
    }

    private void loadminWithdrawAmont() {
        progressDialog = new ProgressDialog(this, R.style.MyTheme);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Neither back nor an outside touch closes the dialog, so the user cannot reach the cards
        // before the request ends.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        final ApiInterfacenew apiService =
                ApiClientnew.getClient().create(ApiInterfacenew.class);
        Call<ArrayList<NotificationResponce>> call = apiService.getMinwithdrawresponse();
        call.enqueue(new Callback<ArrayList<NotificationResponce>>() {
            private static final String TAG = "services";

            @Override
            public void onResponse(Call<ArrayList<NotificationResponce>> call, Response<ArrayList<NotificationResponce>> response) {
                if (response.body() == null) {
                    // A null body goes through onFailure, so the dialog is still dismissed and the
                    // toast shown, while minPaytm and minBank remain null.
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                Log.i(TAG, "Number of movies received: " + "complete" + response);
                Log.i(TAG, "Number of movies received: " + response.toString());
                Log.i(TAG, "Number of movies received: " + response.body().size());
                progressDialog.dismiss();
                // Only the first element is read; an empty list leaves both minimums null, and
                // null is then what gets forwarded.
                if (response.body().size()>0){
                    minPaytm = response.body().get(0).getMinPaytmAmt();
                    minBank =  response.body().get(0).getMinBankAmt();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<NotificationResponce>> call, Throwable t) {
                Log.i("services", t.toString());
                progressDialog.dismiss();
                Toast.makeText(WDSecondActivity.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // Forwards the activity's resume and pause to the rewarded-video object so playback
        // follows the screen's lifecycle.
        mRewardedVideoAd.resume();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Choosing a card stores the route in withdrawType before navigating, because the extras
        // are built from that field.
        switch (v.getId()) {
            case R.id.cvPayTM:
                withdrawType = Constants.WITHDRAW_TYPE_PAYTM;
                goToPaytmWithdrawScreen();
                break;
            case R.id.cvBank:
                withdrawType = Constants.WITHDRAW_TYPE_BANK;
                goToPaymentDetail();
                break;
            case R.id.btnCancel:
                updatePaymentStatus(v.getTag());
                break;
        }

    }

    private void goToPaytmWithdrawScreen() {
        Intent intent = new Intent();
        intent.putExtra(Constants.WITHDRAW_PAYMENT_DETAIL, paymentDetail);
        intent.putExtra(Constants.WITHDRAW_TYPE, this.withdrawType);
        // Forwards the raw extra rather than the formatted text, so the next screen gets the same
        // string this one received.
        intent.putExtra(Constants.WITHDRAW_AMOUNT, getIntent().getStringExtra(Constants.WITHDRAW_AMOUNT));
        intent.putExtra(Constants.WITHDRAW_USER_PASSWORD, userInfo);
        intent.putExtra("minPaytm", minPaytm);
        intent.setClass(WDSecondActivity.this, PaytmWithdraw.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the next screen does not
        // return here.
        finish();
    }


    private void goToPaymentDetail() {
        Intent intent = new Intent();
        intent.putExtra(Constants.WITHDRAW_PAYMENT_DETAIL, paymentDetail);
        intent.putExtra(Constants.WITHDRAW_TYPE, this.withdrawType);
        intent.putExtra(Constants.WITHDRAW_AMOUNT, getIntent().getStringExtra(Constants.WITHDRAW_AMOUNT));
        intent.putExtra(Constants.WITHDRAW_USER_PASSWORD, userInfo);
        // The bank screen receives only minBank, while the other card's screen receives only
        // minPaytm.
        intent.putExtra("minBank", minBank);
        intent.setClass(WDSecondActivity.this, Paymentdetails.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reached only from the ad callbacks, after a reward or once an interstitial has closed.
     */
    private void goToAmountScreen() {
        Intent intent = new Intent();
        intent.putExtra(Constants.WITHDRAW_PAYMENT_DETAIL, paymentDetail);
        intent.putExtra(Constants.WITHDRAW_TYPE, this.withdrawType);
        intent.putExtra(Constants.WITHDRAW_AMOUNT, getIntent().getStringExtra(Constants.WITHDRAW_AMOUNT));
        intent.putExtra(Constants.WITHDRAW_USER_PASSWORD, userInfo);

        intent.setClass(WDSecondActivity.this, WDAmountActivity.class);
        startActivity(intent);
        finish();
    }

    private void getPaymentDetail() {
        RetrofitClient.getClient()
                .create(ApiInterface.class)
                .getPaymentDetail(AppPreferences.getInstance().getUserId(), userInfo)
                .enqueue(new ApiCallback<>(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        paymentDetail = response.body().getPaymentDetail();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Toast.makeText(WDSecondActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so every menu selection is treated as handled; only the
        // home button triggers back navigation.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }


    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ad), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The video is shown as soon as it loads, so loading it is enough to start playback.
        mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Hides the app's own Widget.ProgressDialog, which is separate from the progressDialog
        // field.
        com.alberex.mlm.Widget.ProgressDialog.hideDialog();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Navigation is started before the rewarded object is destroyed.
        goToAmountScreen();
        mRewardedVideoAd.destroy();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A failed rewarded load falls back to an interstitial; if that also fails,
        // showRewardVideoAlert offers a retry that loads the rewarded video again, so failures can
        // cycle through both ad types.
        showInterstitialAd();
    }

    private void showRewardVideoAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        // Confirming the dialog reloads the rewarded video, whose load callback
                        // then shows it.
                        loadRewardedVideoAd();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }


    @Override
    public void onPause() {
        mRewardedVideoAd.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // a pending minimum-amount request must not leave its dialog behind
        progressDialog.dismiss();
        super.onDestroy();
    }

    public void showInterstitialAd() {
        // A new InterstitialAd is created on every call, so each fallback makes a fresh ad
        // request.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only when it reports itself loaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.

                showRewardVideoAlert(getString(R.string.Retry));
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Closing the interstitial leads to the same amount screen as earning a reward.
                goToAmountScreen();
            }
        });
    }

    private void updatePaymentStatus(Object tag) {
        // A tap whose view carries no tag has no effect.
        if (tag == null)
            return;


    }

}
