/*
 * Shows one survey page. onCreate reads the stored preferences, clears the opening notification,
 * and enables JavaScript and DOM storage. It then sets the link router and loads the localized
 * "url" extra. Back steps through the page history before the screen closes.
 */
package com.TorviRex;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenvitec.lib.endpoint.ServerUrlSettings;

import app.notification.res.SurveyWebViewClient;

/**
 * Shows one page of the survey site (extra "url") in a WebView; links follow SurveyWebViewClient's routing.
 * Opened from a notification, it clears that notification ("notification_id").
 */
public class Webview extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        loadPreferences(this);
        cancelIntentNotification();
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new SurveyWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        // Without a url, the screen stays open on an empty WebView.
        if (url != null) {
            // localize points the address at the server chosen in the server-address setting.
            webView.loadUrl(ServerUrlSettings.localize(url));
        }
    }

    @Override
    public void onBackPressed() {
        // Looked up again on each press, since onCreate keeps no field for it.
        WebView webView = findViewById(R.id.webView);
        // Back goes through the WebView's history first, so the activity closes only from the
        // first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
