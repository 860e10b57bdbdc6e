/*
 * A WebView that carries its own thin horizontal ProgressBar as a child view and keeps it at the
 * top of the visible area while scrolling. Both client objects receive this view. There is only a
 * (Context, AttributeSet) constructor, so the view is built by layout inflation.
 */
package com.obsaro.kidgoto.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.obsaro.kidgoto.R;

public class ProgressWebView extends WebView {
    ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context,null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(this.getResources().getDrawable(
                R.drawable.progressbar));
        // Full width, 5 pixels tall, placed at (0, 0) with the AbsoluteLayout params that WebView
        // children take.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,5, 0,0));
        addView(progressBar);
        setWebViewClient(new ProgressWebViewClient(this));
        setWebChromeClient(new ProgressWebChromeClient(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar follows the scroll offset: scrolled 300 pixels down puts it at y = 300, the top
        // edge of what is visible.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
