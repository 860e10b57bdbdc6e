/*
 * Caches ImageLoader's decoded images in memory by URL, dropping the least recently used first.
 */
package com.obsaro.kidgoto.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of the images that ImageLoader fetches, sized in kilobytes of bitmap data.
 */
class BitmapCache implements ImageLoader.ImageCache {
    /**
     * The budget is one eighth of the heap limit in KB: a 256 MB limit gives 262144 / 8 = 32768
     * KB.
     */
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Measured in KB to match the budget; a bitmap under 1 KB counts as 0.
                    return bitmap.getByteCount() / 1024;
                }
            };

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
