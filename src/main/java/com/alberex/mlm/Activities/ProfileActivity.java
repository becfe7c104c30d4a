/*
 * Loads the profile once at creation into eight editable text fields, and sends all eight back as
 * currently typed when Save is tapped. Loading fills the fields only for a status "1" reply;
 * otherwise it shows the server's message. Saving shows the reply message whatever its status.
 * Nothing is validated on the device, so tapping Save before the load finishes sends whatever the
 * fields hold at that moment.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alberex.mlm.Responce.ProfileResponce;
import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile from the server in editable fields; Save sends the edits.
 */
public class ProfileActivity extends ToolbarActivity {

    EditText name, email, mobile, gender, pinCode, dob, distric, state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.activity_profile, R.string.Profile);
        name = findViewById(R.id.etName);
        email = findViewById(R.id.etEmail);
        mobile = findViewById(R.id.etMobile);
        gender = findViewById(R.id.etGender);
        pinCode = findViewById(R.id.etPinCode);
        dob = findViewById(R.id.etDob);
        distric = findViewById(R.id.etDistric);
        state = findViewById(R.id.etState);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfile();
            }
        });
        // The load starts after the Save listener is attached, so Save can be tapped before the
        // fields are filled.
        getProfile();
    }

    private void getProfile() {
        ApiClientnew.getClient().create(ApiInterfacenew.class).getprofile(userId).enqueue(new Callback<ArrayList<ProfileResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<ProfileResponce>> call, Response<ArrayList<ProfileResponce>> response) {
                // Only the first element of the reply is used, and an empty list counts as
                // failure.
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                ProfileResponce profile = response.body().get(0);
                // Any status other than "1" leaves the fields as they were.
                if (!"1".equals(profile.getSt())) {
                    toast(profile.getMsg());
                    return;
                }
                name.setText(profile.getName());
                email.setText(profile.getEmail());
                mobile.setText(profile.getMobile());
                gender.setText(profile.getGender());
                pinCode.setText(profile.getPinCode());
                dob.setText(profile.getDob());
                distric.setText(profile.getDistric());
                state.setText(profile.getState());
            }

            @Override
            public void onFailure(Call<ArrayList<ProfileResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }

    private void updateProfile() {
        // Values are sent untrimmed and by position, so the argument order must match the
        // parameters of updateprofile.
        ApiClientnew.getClient().create(ApiInterfacenew.class).updateprofile(userId, name.getText().toString(),
                email.getText().toString(), mobile.getText().toString(), gender.getText().toString(),
                pinCode.getText().toString(), dob.getText().toString(), distric.getText().toString(),
                state.getText().toString()).enqueue(new Callback<ArrayList<SignupResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                // Success and refusal both only show the message; the fields are not reloaded.
                toast(response.body().get(0).getMsg());
            }

            @Override
            public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }
}
