package com.alberex.mlm.Activities;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written
public class Notification extends AppCompatActivity {
}
