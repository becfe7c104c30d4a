package com.alberex.mlm.News;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written
public class Newsmainpage extends AppCompatActivity {
}
