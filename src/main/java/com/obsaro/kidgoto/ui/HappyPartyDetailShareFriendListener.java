/*
 * Shares the current detail through HappyPartyDetailActivity's shareToWechat with target 0, after
 * logging a statistics event.
 */
package com.obsaro.kidgoto.ui;

import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;

class HappyPartyDetailShareFriendListener implements View.OnClickListener {
    final HappyPartyDetailActivity activity;
    final Context context;

    HappyPartyDetailShareFriendListener(HappyPartyDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The share text is R.string.shareDesc formatted with the id of the detail held by
     * activity.detailListener, so that detail must be loaded before this button is used.
     */
    @Override
    public void onClick(View v) {
        StatService.onEvent(context, "详情页-分享-分享至好友",
                "详情页-分享-分享至好友", 1);
        // 0: share to a single chat
        activity.shareToWechat(0,
                activity.getString(R.string.shareDesc, activity.detailListener.getDetail().getId()));
    }

}
