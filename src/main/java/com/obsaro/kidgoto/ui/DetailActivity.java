/*
 * Opens the page named by the "url" intent extra in a ProgressWebView with JavaScript and zoom
 * controls on. The back key walks back through the page history before it leaves the screen.
 * Downloads the page starts go to DetailDownloadListener.
 */
package com.obsaro.kidgoto.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;

public class DetailActivity extends android.support.v7.app.AppCompatActivity {

    private ProgressWebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = (Toolbar)findViewById(R.id.common_second_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textView = (TextView)toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getText(R.string.more_detail));
        View ibBack = toolbar.findViewById(R.id.go_back);
        DetailBackListener listener = new DetailBackListener(this);
        ibBack.setOnClickListener(listener);

        url = getIntent().getStringExtra("url");
        webView = (ProgressWebView)findViewById(R.id.wvDetailContent);
        webView.getSettings().setJavaScriptEnabled(true); // enable JavaScript
        webView.getSettings().setBuiltInZoomControls(true);
        // Network images load, because blocking is turned off.
        webView.getSettings().setBlockNetworkImage(false);
        // A secure page loads no plain-HTTP content. setMixedContentMode exists only from API 21,
        // so older releases skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setDownloadListener(new DetailDownloadListener(this));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history while there is any; only on the first page does the
        // default handling run, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are both reported to StatService, so each visible stretch of the screen
        // is counted.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
