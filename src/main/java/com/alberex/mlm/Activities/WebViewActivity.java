package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.alberex.mlm.utilities.Constants;
import com.wenewsapp.soft.R;

/**
 * The about page shipped as an asset, titled by the FLD_FOR_WHICH extra.
 */
public class WebViewActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.activity_webview, getIntent().getStringExtra(Constants.FLD_FOR_WHICH));
        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/about.html");
    }
}
