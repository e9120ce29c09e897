/*
 * Reads the title and url extras from the launching intent, shows the title in the title bar and
 * loads the url into the WebView; with no url the WebView stays blank.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.views.TitleView;

/**
 * Shows the page of its "url" extra in a WebView under its "title" extra.
 */
public class LinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        ((TitleView) findViewById(R.id.link_title)).setTitle(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.link_web);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
