/*
 * Runs the two-step sign-up screen: a mobile number is first checked by the server and confirmed
 * with a one-time code, and only then are the remaining registration fields shown and submitted.
 * Permissions are requested while the views are being set up. Device identifiers are read into the
 * shared Globalvariables application object, and both network calls send them from there. The code
 * accepted in the OTP dialog is kept in the otp field and sent with the registration request. A
 * successful registration stores the returned user id in SessionManager and opens the dashboard.
 */
package com.alberex.mlm.Basic;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alberex.mlm.Activities.Dashboard.DashboardActivity;
import com.alberex.mlm.Activities.Getrefercodes;
import com.alberex.mlm.Globalvariable.Globalvariables;
import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.sessionData.SessionManager;
import com.alberex.mlm.utilities.Util;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Signup extends AppCompatActivity implements View.OnClickListener {
    EditText mobile,firstname,email,password,conformpass,refrel;
    RadioButton terms;
    Button signup,verify;
    TextView tandc,login,title;
    /**
     * otp is filled only by the OTP dialog's success callback, so it stays null until a code has
     * been accepted. userid is set only when registration succeeds.
     */
    String status,userid,otp;
    private Toolbar toolbar;
    private SessionManager sessionManager;
    LinearLayout registrationlayout;
    Globalvariables global;
    TextView getrefercode;
    ImageView numberInfo;
    ProgressDialog progressDialog;
    private AdView mAdView;
    /**
     * Request code attached to every permission request from this screen;
     * onRequestPermissionsResult does not compare against it.
     */
    private int REQUEST_PERMISSION = 1001;
    int appRequestCode;
    /**
     * Running sum of checkSelfPermission results. Granted is 0 and denied is -1, so the sum stays
     * 0 only while every checked permission is granted.
     */
    int permissionCheck = 0;
    /**
     * Becomes true if the system says a rationale should be shown for any one of the requested
     * permissions.
     */
    boolean showRequestPermissions = false;

    SparseIntArray mErrorString;
    String [] requestedPermissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        // findview must run before click, because click attaches listeners to the views that
        // findview looks up.
        findview();
        initialize();
        click();
    }


    private void click() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Signup.this,Login.class);
                startActivity(intent);
                finish();
            }
        });
        verify.setOnClickListener(this);
        signup.setOnClickListener(this);
        getrefercode.setOnClickListener(this);
        numberInfo.setOnClickListener(this);
    }

    private void findview() {
        toolbar = findViewById(R.id.toolbar);
        title = toolbar.findViewById(R.id.ActivityTitle);
        setSupportActionBar(toolbar);
        sessionManager = new SessionManager(Signup.this);
        // The application object is shared state: getIMEI writes the identifiers into it and both
        // requests read them back.
        global = (Globalvariables)getApplicationContext();
        mobile = findViewById(R.id.mobile);
        firstname = findViewById(R.id.fname);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        conformpass = findViewById(R.id.compassword);
        refrel = findViewById(R.id.referelcode);
        tandc = findViewById(R.id.termsandcondition);
        login = findViewById(R.id.login);
        signup = findViewById(R.id.signup);
        verify = findViewById(R.id.verifyno);
        registrationlayout = findViewById(R.id.registrationlayout);
        terms = findViewById(R.id.terms);
        getrefercode = findViewById(R.id.getrefer);
        numberInfo = findViewById(R.id.numberInfo);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        title.setText("Signup");

        // Permissions are checked once at setup; the two fields it sets decide what the verify
        // button does later.
        requestAppPermissions(requestedPermissions, R.string.please_enable_all_permission, REQUEST_PERMISSION);
    }
    private void initialize() {
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.signup:
                registerProcess();
                break;
            case R.id.verifyno:

                // If any permission was denied and a rationale is due, the verify button only asks
                // for permissions again and sends nothing. Otherwise it refreshes the identifiers
                // and sends the number if it passes validation.
                if (permissionCheck!=PackageManager.PERMISSION_GRANTED){
                    if (showRequestPermissions) {
                        ActivityCompat.requestPermissions(this, requestedPermissions, REQUEST_PERMISSION);
                    }
                    else {
                        getIMEI();
                        if (Util.isValidMobileNumber(Signup.this,mobile.getText().toString()))
                            sendmobile();

                    }
                }else {

                    getIMEI();

                    if (Util.isValidMobileNumber(Signup.this,mobile.getText().toString()))
                        sendmobile();
                }

                break;
            case R.id.getrefer:
                Intent intent = new Intent(Signup.this, Getrefercodes.class);
                startActivity(intent);
                break;
            case R.id.numberInfo:
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(this);
                builder.setMessage("Register mobile number must be paytm number unless you may not received your cashback in paytm");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        builder.setCancelable(true);
                    }
                });
                builder.show();
                break;
        }

    }

    private void sendmobile() {

        // The dialog cannot be cancelled, so the user is blocked until onResponse or onFailure
        // dismisses it.
        progressDialog = new ProgressDialog(Signup.this,R.style.MyTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        ApiInterfacenew apiInterfacenew = ApiClientnew.getClient().create(ApiInterfacenew.class);



        // Sends the typed number together with the IMEI and device id last stored by getIMEI.
        // These may be unset if getIMEI returned early for lack of permission.
        Call<ArrayList<SignupResponce>> call = apiInterfacenew.getotp(mobile.getText().toString(),
                ((Globalvariables) getApplication()).getImeiNo(), ((Globalvariables) getApplication()).getDeviceid());


        call.enqueue(new Callback<ArrayList<SignupResponce>>() {
            private static final String TAG = "services";
            @Override
            public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                // A null or empty body is passed to onFailure, which dismisses the progress dialog
                // and shows the generic error. For example, an empty list with HTTP 200 is logged
                // as "Status : 200".
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                Log.i(TAG, "Number of movies received: complete" + response);
                Log.i(TAG, "Number of movies received: " + response.toString());

                Log.i(TAG, "Number of movies received: " + response.body().size());


                // Only the first list element is read. Status "1" opens the OTP dialog, "2" shows
                // the server's own message, and any other value is reported as an already
                // registered number.
                if (response.body().get(0).getSt().equalsIgnoreCase("1")) {
                    showotpdialog();

                } else if (response.body().get(0).getSt().equalsIgnoreCase("2")) {
                    Toast.makeText(Signup.this, response.body().get(0).getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Signup.this, "Mobile No. already exists!", Toast.LENGTH_SHORT).show();
                }


                // Reached after every status branch; the empty-body path returns early and relies
                // on onFailure to dismiss the dialog instead.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                // Log error here since request failed
                Log.i("services", t.toString());
                progressDialog.dismiss();
                Toast.makeText(Signup.this, "Something Went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void showotpdialog() {
        otpdialog();
    }

    private void otpdialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        // Builds a custom dialog from the otp_page layout, which has its own ad banner, code
        // field, verify button and cancel area.
        final View otpDialogView = factory.inflate(R.layout.otp_page, findViewById(R.id.mainview));
        final Button otpverify = otpDialogView.findViewById(R.id.otpverify);
        final LinearLayout cancle = otpDialogView.findViewById(R.id.cancle);
        final AdView mAdView = otpDialogView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final EditText vrfotp = otpDialogView.findViewById(R.id.vrfotp);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Signup.this);
        alertDialogBuilder.setView(otpDialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        otpverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text is captured before the check, so the value saved on success is
                // the one that was checked.
                final String entered = vrfotp.getText().toString();
                // Util.checkOtp receives the mobile number, the code field and a Runnable. When
                // that Runnable runs, it stores the code, closes the dialog and unlocks the
                // registration form.
                Util.checkOtp(Signup.this, mobile.getText().toString(), vrfotp, new Runnable() {
                    @Override
                    public void run() {
                        otp = entered;
                        alertDialog.dismiss();
                        mainregistrationprocess();
                    }
                });
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


    }

    private void mainregistrationprocess() {
        // Hides the verify button and shows the form. The mobile field is disabled so the number
        // sent at registration cannot differ from the one the OTP was issued for.
        verify.setVisibility(View.GONE);
        registrationlayout.setVisibility(View.VISIBLE);
        mobile.setEnabled(false);

    }

    private void registerProcess() {

        if (terms.isChecked()){
            // The checks are joined with &&, so they run in order and stop at the first one that
            // fails; the request is sent only if all six pass.
            if (Util.isValidName(Signup.this,firstname.getText().toString()) &&
                    Util.isValidMobileNumber(Signup.this,mobile.getText().toString()) &&
                    Util.isValidEmail(Signup.this,email.getText().toString()) &&
                    Util.isValidPassword(Signup.this,password.getText().toString()) &&
                    Util.isPasswordMatch(Signup.this,password.getText().toString(),conformpass.getText().toString())&&
                    Util.isValidRefferalCode(Signup.this,refrel.getText().toString()))
            {

                sendRegistrationRequest();
            }
        }else {
            Toast.makeText(this, getString(R.string.check_terms_and_cond_first), Toast.LENGTH_SHORT).show();
        }
    }

    private void sendRegistrationRequest() {
        progressDialog = new ProgressDialog(Signup.this,R.style.MyTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        ApiInterfacenew apiInterfacenew = ApiClientnew.getClient().create(ApiInterfacenew.class);



        // Sends the form values, the stored device identifiers and the otp kept from the dialog.
        // If registration is reached without the dialog, otp is still null.
        Call<ArrayList<SignupResponce>> call = apiInterfacenew.getsignup(mobile.getText().toString(),
                firstname.getText().toString(),
                email.getText().toString(),
                password.getText().toString(),
                refrel.getText().toString(),
                ((Globalvariables) getApplication()).getImeiNo(), ((Globalvariables) getApplication()).getDeviceid(), otp);


        call.enqueue(new Callback<ArrayList<SignupResponce>>() {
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


                // On status "1" the returned user id becomes the login session and the dashboard
                // replaces this screen. Any other status shows the server's message and keeps the
                // form open.
                if (response.body().get(0).getSt().equalsIgnoreCase("1")) {
                    userid = response.body().get(0).getUserId();
                    sessionManager.createLoginSession(userid);
                    Intent intent = new Intent(Signup.this,DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Toast.makeText(Signup.this, response.body().get(0).getMsg(), Toast.LENGTH_SHORT).show();
                }


                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                // Log error here since request failed
                Log.i("services", t.toString());
                progressDialog.dismiss();
                Toast.makeText(Signup.this,"Something Went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back always leads to Login, the same as the toolbar arrow, and this activity is
        // finished.
        Intent intent = new Intent(Signup.this,Login.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    public void onPermissionsGranted(int requestCode) {
        // Sets permissionCheck to 0, so the verify button skips the permission branch from then
        // on.
        permissionCheck = PackageManager.PERMISSION_GRANTED;
    }

    public void requestAppPermissions(final String[] requestedPermissions,
                                      final int stringId, final int requestCode) {
        for (String permission : requestedPermissions) {
            // Adds to the value already held by the field, which starts at 0 before the one call
            // made from findview. For example, with four permissions and one denied, the sum is
            // -1.
            permissionCheck = permissionCheck +
                    ContextCompat.checkSelfPermission(this, permission);
            showRequestPermissions = showRequestPermissions|| ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }

        // When something is missing, a persistent Snackbar with a GRANT action is shown if a
        // rationale is due; otherwise the system dialog is requested directly.
        if ((permissionCheck != PackageManager.PERMISSION_GRANTED)) {
            if (showRequestPermissions) {
                Snackbar.make(findViewById(android.R.id.content), stringId,
                        Snackbar.LENGTH_INDEFINITE).setAction("GRANT",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(Signup.this,
                                        requestedPermissions, requestCode);
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(this, requestedPermissions,
                        requestCode);
            }
        } else {
            onPermissionsGranted(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Adds up the grant codes. The total is 0 only if all were granted, because each denial
        // adds -1.
        int  grantResult = 0;
        for ( int i:grantResults){
            grantResult = grantResult + i;
        }

        // The length check matters: an empty result array also sums to 0. It must not count as
        // granted, so it closes the screen like any refusal.
        if (grantResults.length > 0 && grantResult == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(requestCode);
        } else {
            finish();
        }
    }

    @android.annotation.SuppressLint("MissingPermission")
    private void getIMEI() {

        TelephonyManager TelephonyMgr = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE this returns early, so Globalvariables keeps whatever
        // identifiers it held before.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String IMEI = TelephonyMgr.getDeviceId();
        String android_id = Settings.Secure.getString(Globalvariables.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Fall back to the MAC address when no IMEI is available
        if (IMEI == null || IMEI.equals("")) {
            IMEI = Util.getMacAddr();
        }

        // These values are what sendmobile and sendRegistrationRequest read from the application
        // object.
        global.setImeiNo(IMEI);
        global.setDeviceid(android_id);


    }

}
