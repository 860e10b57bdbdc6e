/*
 * Keeps link navigation inside the same ProgressWebView and reports load errors as a toast.
 */
package com.obsaro.kidgoto.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class ProgressWebViewClient extends WebViewClient {

    final ProgressWebView webView;

    public ProgressWebViewClient(ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 以本WebView打开链接
        view.loadUrl(url);
        // Returning true tells the WebView the URL is already handled, since loadUrl was just
        // called on it.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the error description through the wrapped view's context.
        Toast.makeText(webView.getContext(), description, Toast.LENGTH_LONG).show();
    }
}
