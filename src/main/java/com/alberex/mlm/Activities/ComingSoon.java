package com.alberex.mlm.Activities;

import android.os.Bundle;

import com.wenewsapp.soft.R;

/**
 * A titled "Coming soon" screen; the title comes from the "title" extra.
 */
public class ComingSoon extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.activity_coming_soon, screenTitle());
    }

    protected String screenTitle() {
        return getIntent().getStringExtra("title");
    }
}
