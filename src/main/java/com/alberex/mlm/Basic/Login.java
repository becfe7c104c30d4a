/*
 * Login screen that collects a mobile number and password, checks them locally through Util, and
 * reads device identifiers into the Globalvariables application object. It posts all four to the
 * login endpoint and, on success, stores the returned user id through SessionManager and opens the
 * dashboard. It also offers sign-up, password reset and a guest session that skips login. At
 * creation it requests phone, storage and phone-state permissions. permissionCheck and
 * showRequestPermissions record the outcome and decide whether a login tap re-prompts or proceeds,
 * and a denied request closes the screen.
 */
package com.alberex.mlm.Basic;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alberex.mlm.Activities.Dashboard.DashboardActivity;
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

public class Login extends AppCompatActivity implements View.OnClickListener {

    EditText mobile;
    EditText password;
    Button login;
    TextView signup;
    TextView forgotpass;
    TextView skip;
    TextView appName;
    ProgressDialog progressDialog;
    String userid;
    private int REQUEST_PERMISSION = 1001;
    /**
     * Sum of checkSelfPermission results. Granted is 0 and denied is -1, so the total stays 0 only
     * when every permission is granted; for example, two denials among four give -2.
     */
    int permissionCheck = 0;
    int appRequestCode;
    /**
     * Becomes true if the system advises a rationale for any one permission, and stays true once
     * set.
     */
    boolean showRequestPermissions = false;
    String[] requestedPermissions = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private SessionManager sessionManager;
    Globalvariables global;
    SparseIntArray mErrorString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        findview();
        initialize();
        click();
    }

    private void click() {
        login.setOnClickListener(this);
        signup.setOnClickListener(this);
        forgotpass.setOnClickListener(this);
        skip.setOnClickListener(this);
    }

    private void findview() {
        sessionManager = new SessionManager(Login.this);
        mobile = findViewById(R.id.email);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        signup = findViewById(R.id.signup);
        forgotpass = findViewById(R.id.forgetpass);
        skip = findViewById(R.id.skip);
        appName = findViewById(R.id.appName);
        // The cast requires the application object to be a Globalvariables. getIMEI writes the
        // identifiers into it and calllogin reads them back.
        global = (Globalvariables) Globalvariables.getAppContext().getApplicationContext();
        // This runs before initialize, and the package-name branch below stores the name that
        // initialize then displays.
        requestAppPermissions(requestedPermissions, R.string.please_enable_all_permission, REQUEST_PERMISSION);
        // The stored display name depends on the package the app was built under. Any other
        // package name leaves whatever SessionManager already holds.
        if (getPackageName().equalsIgnoreCase("com.tiptopad.soft")) {
            sessionManager.setAppName("TipTopAd");
        } else if (getPackageName().equalsIgnoreCase("com.wenewsapp.soft")) {
            sessionManager.setAppName("WeNews");
        }

    }

    public void requestAppPermissions(final String[] requestedPermissions,
                                      final int stringId, final int requestCode) {
        for (String permission : requestedPermissions) {
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, permission);
            showRequestPermissions = showRequestPermissions ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        // A non-zero sum means at least one permission is missing. The Snackbar stays until the
        // user taps GRANT, which repeats the same request.
        if ((permissionCheck != PackageManager.PERMISSION_GRANTED)) {
            if (showRequestPermissions) {
                Snackbar.make(findViewById(android.R.id.content), stringId,
                        Snackbar.LENGTH_INDEFINITE).setAction("GRANT",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(Login.this, requestedPermissions, requestCode);
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
            }
        } else {
            // When everything is already granted, the request is skipped and the state is marked
            // granted directly.
            onPermissionsGranted(requestCode);
        }
    }

    private void initialize() {
        appName.setText(sessionManager.getAppName());

    }
    public void askPermission(){
        requestAppPermissions(requestedPermissions, R.string.please_enable_all_permission, REQUEST_PERMISSION);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // If permissions are missing and a rationale is advised, a login tap only requests
                // them again. Without a rationale, the credentials are checked and login proceeds
                // as in the granted case.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    if (showRequestPermissions) {
                        ActivityCompat.requestPermissions(this, requestedPermissions, REQUEST_PERMISSION);

                    } else {
                        if (Util.isValidMobileNumber(this, mobile.getText().toString())
                                && Util.isValidPassword(this, password.getText().toString())) {
                            // getIMEI must run before calllogin, which reads the identifiers it
                            // stores in the application object.
                            getIMEI();
                            calllogin();
                        }
                    }
                } else {
                    if (Util.isValidMobileNumber(this, mobile.getText().toString())
                            && Util.isValidPassword(this, password.getText().toString())) {
                        getIMEI();
                        calllogin();
                    }
                }
                break;
            case R.id.signup:
                startActivity(new Intent(Login.this, Signup.class));

                break;
            case R.id.forgetpass:

                startActivity(new Intent(Login.this, Forgotpassword.class));
                break;
            case R.id.skip:
                // A guest session replaces login, and finishing keeps Login out of the back stack.
                sessionManager.createguestSession();
                startActivity(new Intent(Login.this, DashboardActivity.class));
                finish();
                break;

        }

    }

    private void calllogin() {

        Log.i("Login", ((Globalvariables) getApplication()).getImeiNo());
        Log.i("Login", ((Globalvariables) getApplication()).getDeviceid());

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ApiInterfacenew apiInterfacenew = ApiClientnew.getClient().create(ApiInterfacenew.class);
        // Sends the mobile number, password, phone identifier and Android ID. The identifiers are
        // whatever getIMEI last stored.
        apiInterfacenew.getlogin(mobile.getText().toString(), password.getText().toString(), ((Globalvariables) getApplication()).getImeiNo(), ((Globalvariables) getApplication()).getDeviceid()).enqueue(new Callback<ArrayList<SignupResponce>>() {
            private static final String TAG = "services";

            @Override
            public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                // A null or empty body goes to onFailure, which dismisses the progress dialog and
                // shows the generic error.
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }

                Log.i(TAG, "Number of movies received: complete" + response);
                Log.i(TAG, "Number of movies received: " + response.toString());
                Log.i(TAG, "Number of movies received: " + response.body().size());
                // The st field of the first element decides the outcome: "1" saves the user id and
                // opens the dashboard, "2" shows the server's msg text, and anything else is
                // treated as wrong credentials.
                if (response.body().get(0).getSt().equalsIgnoreCase("1")) {
                    userid = response.body().get(0).getUserId();
                    sessionManager.createLoginSession(userid);
                    startActivity(new Intent(Login.this, DashboardActivity.class));
                    finish();
                } else if (response.body().get(0).getSt().equalsIgnoreCase("2")) {
                    Toast.makeText(Login.this, response.body().get(0).getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Login.this, "Wrong userID or password!", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                Log.i(TAG, t.toString());
                progressDialog.dismiss();
                Toast.makeText(Login.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void onPermissionsGranted(final int requestCode) {
        appRequestCode = requestCode;
        // Marks the state as granted so later login taps skip the permission branch.
        permissionCheck = PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int granted = 0;
        for (int result : grantResults) {
            // Results are summed the same way as permissionCheck. An empty array, as when the
            // request is interrupted, also counts as a denial and finishes the activity.
            granted = granted + result;
        }
        if (grantResults.length > 0 && granted == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(requestCode);
        } else {
            finish();
        }
    }

    private void getIMEI() {

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Without phone-state permission the method returns early and leaves any previously stored
        // identifiers unchanged.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        String androidDevice_ID = telephonyManager.getDeviceId();
        String deviceid = Settings.Secure.getString(Globalvariables.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // When the telephony id is null or empty, Util.getMacAddr supplies a fallback identifier.
        if (androidDevice_ID == null || androidDevice_ID.equals("")) {
            androidDevice_ID = Util.getMacAddr();
        }
        global.setImeiNo(androidDevice_ID);
        global.setDeviceid(deviceid);
    }
}
