/*
 * Hands download requests from DetailActivity's web content to whichever app handles viewing the
 * URL, instead of downloading inside the activity.
 */
package com.obsaro.kidgoto.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DetailDownloadListener implements DownloadListener {
    final DetailActivity activity;

    DetailDownloadListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String mimetype, String description, long size) {
        // Null URLs and any scheme other than http or https are ignored; the user agent, MIME
        // type, description and size are unused.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
