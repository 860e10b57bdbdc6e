// Stand-in for the trinea list widgets (no registry serves them): a ScrollView that tells its
// listener when a scroll reaches the top or the bottom of its content.
package cn.trinea.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {
    /** Told when a scroll reaches a border. */
    public interface OnBorderListener {
        /** the bottom border was reached */
        void onBottom();

        /** the top border was reached */
        void onTop();
    }

    private OnBorderListener onBorderListener;

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(OnBorderListener listener) {
        onBorderListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onBorderListener == null || getChildCount() == 0) {
            return;
        }
        if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onBorderListener.onBottom();
        } else if (t == 0) {
            onBorderListener.onTop();
        }
    }
}
