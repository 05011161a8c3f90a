/*
 * Shows a web page whose url and title arrive as Intent extras. onCreate configures the WebView,
 * attaches download and chrome handlers, sizes the status spacer and loads the url. The back view
 * and the system back key share one path: step back through page history first, close the activity
 * only at the first page.
 */
package com.melvolio.song.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.common.AppInfo;
import base.app.main.ui.listener.HtmlDownloadListener;
import app.listener.WebChromeCallback;

import com.melvolio.song.Game;
import com.melvolio.song.R;

import java.util.Objects;

public class HtmlActivity extends BaseActivity implements View.OnClickListener {


    public static final int defaultType;

    static {
        defaultType = 0;
    }

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        setFullScreenStatusBar();

        webView = findViewById(R.id.html_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Every load goes to the network rather than the HTTP cache, even though app cache is
        // enabled above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);

        webSettings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);


        // With a wide viewport, an initial scale of 1 percent starts the page at the smallest zoom
        // the WebView allows, so wide pages fit the screen width.
        webSettings.setUseWideViewPort(true);
        // 设置初始缩放比例
        webView.setInitialScale(1);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        // Throws NullPointerException when Game.instance is unset, which stops setup before any
        // page is loaded.
        Objects.requireNonNull(Game.instance);
        // Lets http subresources load inside https pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setDownloadListener(new HtmlDownloadListener(this));
        webView.setWebChromeClient(new WebChromeCallback(this));

        findViewById(R.id.html_back).setOnClickListener(this);
        findViewById(R.id.html_status).getLayoutParams().height = AppInfo.getStatusBarHeight(this);
        ((TextView) findViewById(R.id.html_title)).setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // While history remains, back only steps the page back; at the first page the activity
        // closes normally.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        // The only view registered for clicks is html_back, so any click counts as back.
        onBackPressed();
    }
}
