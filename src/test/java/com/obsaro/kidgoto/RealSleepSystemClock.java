/*
 * SystemClock shadow that keeps Robolectric's paused clock on the main looper but really blocks on
 * any other thread.
 */
package com.obsaro.kidgoto;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host setting (robolectric.properties): off the main thread SystemClock.sleep really sleeps, as
 * on a device, where Robolectric would only move its clock and so let a sleeping loop spin.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        // A real sleep here would block the looper the test drives, so only the fake clock moves
        // forward.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.advanceBy(java.time.Duration.ofMillis(millis));
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that a caller's loop can still see it and end.
            Thread.currentThread().interrupt();
        }
    }
}
