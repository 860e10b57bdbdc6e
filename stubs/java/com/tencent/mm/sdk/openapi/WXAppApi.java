// Stand-in for the WeChat SDK (a social sharing service). It asks the PackageManager whether the
// WeChat app (com.tencent.mm) is installed, and hands a share request to that app as an activity
// intent carrying the scene, title, description and page URL.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class WXAppApi implements IWXAPI {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private String appId;

    WXAppApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendReq(SendMessageToWX.Req request) {
        if (!isWXAppInstalled() || request.message == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra("app_id", appId);
        intent.putExtra("transaction", request.transaction);
        intent.putExtra("scene", request.scene);
        intent.putExtra("title", request.message.title);
        intent.putExtra("description", request.message.description);
        intent.putExtra(Intent.EXTRA_TEXT, request.message.mediaObject.webpageUrl);
        context.startActivity(intent);
        return true;
    }
}
