/*
 * Checks the old password and a new one typed twice using Util, and only when all three checks
 * pass sends the change for the signed-in user through RetrofitClient's ApiInterface. The server's
 * message is shown for every reply. The screen closes only when the reply status is 1, so a
 * refused change leaves the fields filled for another try.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alberex.mlm.retrofit.ApiCallback;
import com.alberex.mlm.retrofit.ApiInterface;
import com.alberex.mlm.retrofit.ApiResponse;
import com.alberex.mlm.retrofit.RetrofitClient;
import com.alberex.mlm.utilities.Util;
import com.wenewsapp.soft.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Old, new and confirm password; the change goes through the old API.
 */
public class ChangePassActivity extends ToolbarActivity {

    EditText oldPassword, newPassword, confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize also loads userId from the session, so it must run before any request that
        // sends userId.
        initialize(R.layout.activity_change_pass, R.string.ChangePassword);
        oldPassword = findViewById(R.id.etOldPassword);
        newPassword = findViewById(R.id.etNewPassword);
        confirmPassword = findViewById(R.id.etConfirmPassword);
        findViewById(R.id.btnChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old = oldPassword.getText().toString(), pass = newPassword.getText().toString();
                // The && chain stops at the first failing check, so a bad old password skips the
                // new-password and match checks.
                if (Util.isValidPassword(ChangePassActivity.this, old) && Util.isValidPassword(ChangePassActivity.this, pass)
                        && Util.isPasswordMatch(ChangePassActivity.this, pass, confirmPassword.getText().toString()))
                    changePassword(old, pass);
            }
        });
    }

    /**
     * Only the old and new passwords are sent, untrimmed; the confirmation is used only for the
     * local match check.
     */
    private void changePassword(String old, String pass) {
        RetrofitClient.getClient()
                .create(ApiInterface.class)
                .changePassword(userId, old, pass)
                .enqueue(new ApiCallback<>(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        toast(response.body().getMessage());
                        // Status 1 means success and closes the screen; any other status only
                        // shows the message.
                        if (response.body().getStatus() == 1)
                            finish();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Network and conversion failures show the throwable's own message, in a
                        // longer toast than the shared helper uses.
                        Toast.makeText(ChangePassActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
