// Stand-in for Baidu's analytics service (com.baidu.mobstat): each call is only logged with
// android.util.Log under the tag StatService.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i(TAG, "event " + eventId + " / " + label + " x" + count);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onResume(Fragment fragment) {
        Log.i(TAG, "resume " + fragment.getClass().getSimpleName());
    }

    public static void onPause(Fragment fragment) {
        Log.i(TAG, "pause " + fragment.getClass().getSimpleName());
    }
}
