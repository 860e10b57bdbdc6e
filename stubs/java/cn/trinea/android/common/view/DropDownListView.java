// Stand-in for the trinea list widgets (no registry serves them): a ListView with a pull-down
// refresh header row and a "load more" footer button. With the drop-down style on (the default)
// the header is the list's first row, so item rows start at position 1.
package cn.trinea.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class DropDownListView extends ListView {
    /** Asked for a pull-down refresh. */
    public interface OnDropDownListener {
        /** the list was pulled down at its top: reload it */
        void onDropDown();
    }

    private static final String PULL_TEXT = "下拉刷新";
    private static final String REFRESHING_TEXT = "正在刷新…";
    private static final String MORE_TEXT = "加载更多";
    private static final String LOADING_TEXT = "正在加载…";
    /** how far, in pixels, a pull at the top must travel to ask for a refresh */
    private static final float PULL_DISTANCE = 60;

    private final TextView header;
    private final Button footer;
    private OnDropDownListener onDropDownListener;
    private OnClickListener onBottomListener;
    private boolean dropDownStyle = true;
    private boolean hasMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setText(PULL_TEXT);
        header.setPadding(0, 20, 0, 20);
        header.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        addHeaderView(header, null, false);
        footer = new Button(context);
        footer.setText(MORE_TEXT);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomListener != null && hasMore && !loading) {
                    loading = true;
                    footer.setText(LOADING_TEXT);
                    onBottomListener.onClick(v);
                }
            }
        });
        addFooterView(footer, null, false);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        onDropDownListener = listener;
    }

    public void setOnBottomListener(OnClickListener listener) {
        onBottomListener = listener;
    }

    /** With no more pages the footer button is hidden. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        footer.setVisibility(hasMore ? VISIBLE : GONE);
    }

    /** Off: no header row, so item rows start at position 0. */
    public void setDropDownStyle(boolean dropDownStyle) {
        if (this.dropDownStyle == dropDownStyle) {
            return;
        }
        this.dropDownStyle = dropDownStyle;
        if (dropDownStyle) {
            addHeaderView(header, null, false);
        } else {
            removeHeaderView(header);
        }
    }

    /** Ends a bottom load: the footer offers "load more" again. */
    public void onBottomComplete() {
        loading = false;
        footer.setText(MORE_TEXT);
    }

    /** Ends a pull-down refresh: the header shows its pull text again. */
    public void onDropDownComplete() {
        refreshing = false;
        header.setText(PULL_TEXT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dropDownStyle) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
            } else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
                if (event.getY() - downY >= PULL_DISTANCE && !refreshing && onDropDownListener != null) {
                    refreshing = true;
                    header.setText(REFRESHING_TEXT);
                    onDropDownListener.onDropDown();
                }
                downY = -1;
            }
        }
        return super.onTouchEvent(event);
    }
}
