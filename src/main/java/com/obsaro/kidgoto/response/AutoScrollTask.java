package com.obsaro.kidgoto.response;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;

/**
 * Runs on its own thread until the pager has left its window, as when the home page's view is
 * destroyed. It only posts messages and never changes views.
 */
class AutoScrollTask implements Runnable {

    BannerResponse owner;
    Handler handler;

    AutoScrollTask(BannerResponse owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        // advance the banner every three seconds
        while(true) {
            SystemClock.sleep(3000);
            if (!ViewCompat.isAttachedToWindow(owner.viewPager)) return;
            // BannerHandler does not read the message code.
            handler.sendEmptyMessage(0);
        }
    }
}
