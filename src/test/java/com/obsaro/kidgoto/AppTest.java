/*
 * Shared base for the Robolectric tests: every test starts ApiServer and clears the captured log
 * first, and the helpers poll the main looper, read list rows, click rows and set private state by
 * reflection.
 */
package com.obsaro.kidgoto;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obsaro.kidgoto.response.ContextJsonResponse;
import com.obsaro.kidgoto.ui.HappyPartyDetailActivity;
import com.obsaro.kidgoto.util.LocationHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import webapi.ApiServer;

/** Base of the tests: the app under Robolectric, talking to the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApi() throws Exception {
        ApiServer.start();
        ShadowLog.clear();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) {
        // 500 rounds of 20 ms give the ten seconds; each round first runs all queued main-thread
        // work, so posted responses are delivered before the check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Boolean.TRUE.equals treats a null result as false; an exception from the
                // condition is swallowed and the loop tries again.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        fail("condition not met in time");
    }

    /** The party rows of a list, without its header and footer rows. */
    public static int rows(ListView list) {
        // Headers or a footer make ListView wrap its adapter, whose count includes them; the
        // wrapped adapter holds only party rows, and a list with no adapter gives 0.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount()
                : list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The title shown in party row i of a list. */
    public static String title(ListView list, int i) {
        // Party row i comes after the header rows: with one header, row 0 is list position 1. The
        // row is built fresh through getView, not taken from the screen.
        int position = i + list.getHeaderViewsCount();
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.tvItemTitle)).getText().toString();
    }

    /** Clicks row position of a list and returns the detail intent it started. */
    public static Intent open(android.app.Activity activity, ListView list, int position) {
        // Clicks by position with no view and id 0; the intent comes from the shadow's queue, so
        // it is null if nothing was started.
        list.performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Sets the fix LocationHelper keeps ({longitude, latitude}, or null for none). */
    public static void setFix(double[] coordinates) throws Exception {
        // Writes the private field directly, so whatever LocationHelper does to obtain a fix is
        // bypassed.
        Field field = LocationHelper.class.getDeclaredField("coordinates");
        field.setAccessible(true);
        field.set(LocationHelper.getInstance(), coordinates);
    }

    /** Waits for the answer to the detail screen's browse event. */
    public static void awaitTrack(HappyPartyDetailActivity detail) throws Exception {
        Field field = HappyPartyDetailActivity.class.getDeclaredField("trackListener");
        field.setAccessible(true);
        // Until trackListener is set, calling getJson on null throws and await retries.
        await(() -> ((ContextJsonResponse) field.get(detail)).getJson() != null);
    }

    public static boolean logged(String text) {
        // Matches a substring of any message logged under the StatService tag since the last
        // clear.
        return ShadowLog.getLogsForTag("StatService").stream().anyMatch(item -> item.msg.contains(text));
    }
}
