/*
 * Drives a password reset in two stages on one screen. The user enters a mobile number, the server
 * is asked to send a one-time code, and a dialog collects it; once Util.checkOtp accepts the code,
 * the number field is locked and the new-password layout replaces the number layout. Submitting
 * then validates the number and passwords and sends the number, the new password and the accepted
 * code, opening Login on success. The otp field links the two stages. Both server calls share the
 * progressDialog field and treat a missing or empty response list as a failure.
 */
package com.alberex.mlm.Basic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.utilities.Util;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forgotpassword extends AppCompatActivity {
    private EditText MobileNo;
    private Button btnSubmitFP;
    private Toolbar toolbar;
    private TextView title;
    /**
     * Read from the "ForgotPassword" intent extra and true when the extra is absent. It only
     * chooses the toolbar title; the flow is the same either way.
     */
    private boolean isForgotPassword;
    EditText password;
    EditText conformpass;
    /**
     * Code accepted by the OTP dialog. It is set only inside the checkOtp success callback and
     * holds null until then.
     */
    String otp;
    String status;
    LinearLayout changepassword;
    LinearLayout mobilelayout;
    private Button verifyno;
    ProgressDialog progressDialog;
    private AdView mAdView;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        initialize();
        click();
    }

    private void click() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        title = toolbar.findViewById(R.id.ActivityTitle);
        setSupportActionBar(toolbar);
        MobileNo = findViewById(R.id.etMobileNo);
        btnSubmitFP = findViewById(R.id.btnSubmitFP);
         password = findViewById(R.id.password);
         conformpass = findViewById(R.id.compassword);
         verifyno = findViewById(R.id.verifyno);
         changepassword = findViewById(R.id.changepassword);
         mobilelayout = findViewById(R.id.mobilelayout);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Callers that pass false get the account-verification title instead of the reset heading.
        isForgotPassword = getIntent().getBooleanExtra("ForgotPassword", true);
        if (isForgotPassword) {
            title.setText(getString(R.string.forgotPass_heading));
        } else {
            title.setText(getString(R.string.verify_account));
        }
        verifyno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is validated locally first, so an invalid entry never reaches the
                // server and no progress dialog appears.
                if (Util.isValidMobileNumber(Forgotpassword.this, MobileNo.getText().toString())) {
                    sendmobile();
                }
            }
        });

        btnSubmitFP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotProcess();
            }
        });
    }

    private void sendmobile() {
        // The dialog is modal and cannot be cancelled. The callback dismisses it on every path:
        // acceptance, rejection and failure.
        progressDialog = new ProgressDialog(this,R.style.MyTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ApiInterfacenew apiInterfacenew = ApiClientnew.getClient().create(ApiInterfacenew.class);
        apiInterfacenew.getotpforgotpassword(MobileNo.getText().toString()).enqueue(new Callback<ArrayList<SignupResponce>>() {
            private static final String TAG = "services";

            @Override
            public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                // A null or empty body is routed to onFailure, which dismisses the progress dialog
                // and shows the generic error. The "Status" exception carries the HTTP code only
                // into the log.
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }

                Log.i(TAG, "Number of movies received: complete" + response);
                Log.i(TAG, "Number of movies received: " + response.toString());
                Log.i(TAG, "Number of movies received: " + response.body().size());
                // Only the st field of the first element is read: "1" means the code was sent and
                // opens the OTP dialog, and any other value is reported as an invalid number.
                if (response.body().get(0).getSt().equalsIgnoreCase("1")) {
                     showotpdialog();
                } else {
                 Toast.makeText(Forgotpassword.this, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                Log.i(TAG, t.toString());
                progressDialog.dismiss();
                Toast.makeText(Forgotpassword.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }
    private void showotpdialog() {
        otpdialog();
    }

    private void forgotProcess() {
        // The checks short-circuit from left to right, so the first one that fails decides which
        // message Util shows, and the later checks do not run.
        if (Util.isValidMobileNumber(Forgotpassword.this, MobileNo.getText().toString())
                && Util.isValidPassword(Forgotpassword.this, password.getText().toString())
                && Util.isPasswordMatch(Forgotpassword.this, password.getText().toString(), conformpass.getText().toString())) {
           sendpasswordRequest();
        }
    }

    private void sendpasswordRequest() {
        progressDialog = new ProgressDialog(this,R.style.MyTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ApiInterfacenew apiInterfacenew = ApiClientnew.getClient().create(ApiInterfacenew.class);
        // The number is trimmed here but not when the code is requested. The otp argument is the
        // value stored by the OTP dialog's success callback.
        apiInterfacenew.getforgetpassword(MobileNo.getText().toString().trim(),password.getText().toString(),otp).enqueue(new Callback<ArrayList<SignupResponce>>() {
            private static final String TAG = "services";

            @Override
            public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }

                Log.i(TAG, "Number of movies received: complete" + response);
                Log.i(TAG, "Number of movies received: " + response.toString());
                Log.i(TAG, "Number of movies received: " + response.body().size());
                if (response.body().get(0).getSt().equalsIgnoreCase("1")) {
                    Toast.makeText(Forgotpassword.this, "Password Changed Successfully.", Toast.LENGTH_SHORT).show();
                    // Login is started on top of this screen without finishing it.
                    startActivity(new Intent(Forgotpassword.this,Login.class));
                } else {
                    Toast.makeText(Forgotpassword.this, "Please try again.", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                Log.i(TAG, t.toString());
                progressDialog.dismiss();
                Toast.makeText(Forgotpassword.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }


    private void otpdialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.otp_page,
                findViewById(R.id.mainview));
        Button checkotp=layout.findViewById(R.id.otpverify);
        LinearLayout ll_cancle=layout.findViewById(R.id.cancle);
        final EditText vrfotp=layout.findViewById(R.id.vrfotp);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layout);
        final  AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        checkotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is captured before the check, so the code typed at the moment of the
                // tap is the one stored when the callback runs.
                final String entered = vrfotp.getText().toString();
                // Util.checkOtp gets the number and the code field and is handed a Runnable that
                // stores the code and moves on. This code dismisses the dialog only from that
                // Runnable or from the cancel link.
                Util.checkOtp(Forgotpassword.this, MobileNo.getText().toString(), vrfotp, new Runnable() {
                    @Override
                    public void run() {
                        otp = entered;
                        alertDialog.dismiss();
                        mainpasswordchangeprocess();
                    }
                });
            }
        });

        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });
    }
    private void mainpasswordchangeprocess() {
        // Swaps the number form for the password form and disables the number field, so the number
        // sent with the new password is the one the code was verified for.
        mobilelayout.setVisibility(View.GONE);
        changepassword.setVisibility(View.VISIBLE);
        MobileNo.setEnabled(false);
    }

    @Override
    public void onPause() {
        // The banner ad follows the activity lifecycle: it is paused here, resumed in onResume and
        // destroyed in onDestroy, and each step is skipped if the view is missing.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
