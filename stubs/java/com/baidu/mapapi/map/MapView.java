// Stand-in for the Baidu map SDK's map view (a map renderer): a plain FrameLayout that holds the
// markers and info window of its BaiduMap. No map is drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        setVisibility(VISIBLE);
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
