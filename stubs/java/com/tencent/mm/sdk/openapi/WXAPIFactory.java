// Stand-in for the WeChat SDK (a social sharing service): makes the handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXAppApi(context, appId);
    }
}
