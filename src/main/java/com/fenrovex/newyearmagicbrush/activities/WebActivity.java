/*
 * Privacy-page screen whose WebView also lets scripts open windows without a user gesture and
 * sends page callbacks to WebActivityClient.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.api.AppConfig;

/**
 * Loads AppConfig.privacyLink in a WebView with JavaScript enabled.
 */
public class WebActivity extends Activity {
    private WebView privacyWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        privacyWebView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSetting = privacyWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        privacyWebView.setWebViewClient(new WebActivityClient(this));
        privacyWebView.loadUrl(AppConfig.privacyLink);
    }

    /**
     * Back finishes the activity at once instead of stepping back through the WebView's page
     * history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
