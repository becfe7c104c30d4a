/*
 * Shows the otp_page layout as its own screen; Forgotpassword also inflates that layout for its
 * OTP dialog.
 */
package com.alberex.mlm.Basic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wenewsapp.soft.R;

public class Otp_page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_page);
    }
}
