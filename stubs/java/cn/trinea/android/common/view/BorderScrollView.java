// Stand-in for the trinea list widgets (no registry serves them): a ScrollView that tells its
// listener when a scroll reaches the top or the bottom of its content.
package cn.trinea.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {
    private a_2 onBorderListener;

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(a_2 listener) {
        onBorderListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onBorderListener == null || getChildCount() == 0) {
            return;
        }
        if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onBorderListener.a();
        } else if (t == 0) {
            onBorderListener.b();
        }
    }
}
