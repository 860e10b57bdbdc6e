package com.obsaro.kidgoto.response;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Runs on its own thread and never returns. It only posts messages and never touches views.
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
            // BannerHandler does not read the message code.
            handler.sendEmptyMessage(0);
        }
    }
}
