/*
 * Subclasses supply only a category word. Every onCreateView builds a fresh WebView with
 * JavaScript enabled.
 */
package com.alberex.mlm.Fragment.newstabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wenewsapp.soft.R;

/**
 * A news tab: a WebView showing its category's page (R.string.news_url), links kept inside it.
 */
public abstract class NewsTab extends Fragment {

    /**
     * Package-private, so every category subclass must live in this package.
     */
    abstract String category();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // news_url is a format string, and category() fills its placeholder.
        webView.loadUrl(getString(R.string.news_url, category()));
        return webView;
    }
}
