/*
 * Handles each message by moving the owner's pager on by one page, whatever the message's what
 * value.
 */
package com.obsaro.kidgoto.response;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    BannerResponse owner;

    BannerHandler(BannerResponse owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem()+1);
    }

}
