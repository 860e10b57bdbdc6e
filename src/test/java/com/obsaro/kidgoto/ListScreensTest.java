/*
 * Drives the party lists against ApiServer data: the recommend screen for each list type, paging
 * with the footer button, refreshing by pulling down, recovery after failed requests, and the two
 * list tabs of the main screen. Pages hold four parties, and row counts are read without the
 * header and footer rows.
 */
package com.obsaro.kidgoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obsaro.kidgoto.model.DropDownListHolder;
import com.obsaro.kidgoto.ui.ActivityListFragment;
import com.obsaro.kidgoto.ui.ActivityListFragment2;
import com.obsaro.kidgoto.ui.MainActivity;
import com.obsaro.kidgoto.ui.RecommendCommonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class ListScreensTest extends AppTest {

    private RecommendCommonActivity recommend(int type) {
        Intent intent = new Intent().putExtra("type", type);
        // The type extra picks the list: 0 newest, 1 hot, 2 nearby, as the titles checked below
        // show.
        return Robolectric.buildActivity(RecommendCommonActivity.class, intent).setup().get();
    }

    private static String title(RecommendCommonActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Taps the footer "load more" button of a drop-down list. */
    static void loadMore(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the last position of the wrapping adapter, and getView hands back the
        // footer view itself, so clicking it runs its load-more listener.
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
    }

    /** Pulls the list down from its top. */
    static void pullDown(ListView list) {
        long now = SystemClock.uptimeMillis();
        // A press at y 10 and a release at y 300 with no moves between them makes a 290-pixel pull
        // from the top.
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    /** Loads every page of a list, then checks the end-of-list toast and hidden footer. */
    static void pageToTheEnd(ListView list, int total) {
        // The first page of four is already there; with total 12 the taps expect 8 then 12, and
        // with total 6 a single tap expects min(8, 6) = 6.
        for (int loaded = 4; loaded < total; loaded += 4) {
            loadMore(list);
            final int expected = Math.min(loaded + 4, total);
            await(() -> rows(list) == expected);
        }
        // One more tap past the end only reports that there is no more data and hides the footer.
        loadMore(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(View.GONE, adapter.getView(adapter.getCount() - 1, null, list).getVisibility());
    }

    @Test
    public void recommendListsByType() throws Exception {
        RecommendCommonActivity newest = recommend(0);
        ListView list = newest.findViewById(R.id.lvActivity);
        assertEquals("最新活动", title(newest));
        assertEquals(View.GONE, newest.findViewById(R.id.llSortTab).getVisibility());
        // Type 0 hides the sort tab and fills one page.
        await(() -> rows(list) == 4);
        assertEquals("紫金山天文观星夜", AppTest.title(list, 0));
        // List position 1 is the first party row after the header: it opens party 11 and passes
        // its list index 0.
        Intent detail = open(newest, list, 1);
        assertEquals(11, detail.getIntExtra("happy_party_id", 0));
        assertEquals(0, detail.getIntExtra("list_item_id", -1));

        RecommendCommonActivity hot = recommend(1);
        ListView hotList = hot.findViewById(R.id.lvActivity);
        assertEquals("热门活动", title(hot));
        // The first title tells the hot list apart from the newest one.
        await(() -> rows(hotList) == 4 && AppTest.title(hotList, 0).equals("红山动物园夜游"));

        // Type 2 needs a location fix; with one set, its first title shows the nearby list
        // arrived.
        setFix(new double[] {118.7900, 32.0120});
        RecommendCommonActivity near = recommend(2);
        ListView nearList = near.findViewById(R.id.lvActivity);
        assertEquals("附近活动", title(near));
        await(() -> rows(nearList) == 4 && AppTest.title(nearList, 0).equals("老门东糖画体验"));

        setFix(null);
        // Without a fix the screen shows the location-failed toast and falls back to the same list
        // as type 1.
        RecommendCommonActivity noFix = recommend(2);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        ListView fallback = noFix.findViewById(R.id.lvActivity);
        await(() -> rows(fallback) == 4 && AppTest.title(fallback, 0).equals("红山动物园夜游"));
    }

    private static Field field(String name) throws Exception {
        // Opens private fields of RecommendCommonActivity so the test can point its requests at a
        // failing URL.
        Field field = RecommendCommonActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void recommendListRefreshesPagesAndGoesBack() throws Exception {
        RecommendCommonActivity activity = recommend(1);
        ListView list = activity.findViewById(R.id.lvActivity);
        await(() -> rows(list) == 4);
        // Paging adds four rows, and a pull-down drops back to the first page of four.
        loadMore(list);
        await(() -> rows(list) == 8);
        pullDown(list);
        await(() -> rows(list) == 4);
        // After the end is reached, a refresh brings the footer back so paging can start again.
        pageToTheEnd(list, 12);
        pullDown(list);
        await(() -> rows(list) == 4);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(View.VISIBLE, adapter.getView(adapter.getCount() - 1, null, list).getVisibility());

        // a failed load-more or refresh still ends, so either can be tried again
        String failing = "http://www.partyapp.example/api/v1/happy_party/?page=x";
        ((DropDownListHolder) field("listController").get(activity)).setNext(failing);
        // The next-page URL now names a page that is not a number, so the footer's request fails;
        // the footer text going back to the load-more label shows the load has ended.
        loadMore(list);
        TextView footer = (TextView) adapter.getView(adapter.getCount() - 1, null, list);
        await(() -> footer.getText().toString().equals("加载更多"));
        // Using the same URL as requestUrl makes the refresh fail; the header label then goes back
        // to the pull-to-refresh text.
        field("requestUrl").set(activity, failing);
        pullDown(list);
        TextView header = (TextView) adapter.getView(0, null, list);
        await(() -> header.getText().toString().equals("下拉刷新"));
        activity.findViewById(R.id.go_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private static ListView tabList(MainActivity activity, Class<? extends Fragment> type) {
        // Searches the fragments the support manager has added; both list tabs must exist after
        // setup, each with its sort tab hidden.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                assertEquals(View.GONE, fragment.getView().findViewById(R.id.llSortTab).getVisibility());
                return fragment.getView().findViewById(R.id.lvActivity);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void activityTabsListTheirCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView first = tabList(activity, ActivityListFragment.class);
        ListView second = tabList(activity, ActivityListFragment2.class);
        await(() -> rows(first) == 4 && rows(second) == 4);
        assertEquals("玄武湖亲子风筝节", AppTest.title(first, 0));
        assertEquals("科技馆机器人工作坊", AppTest.title(second, 0));
        // Position 2 in the second tab is party row 1 after the header, which is party 4.
        Intent detail = open(activity, second, 2);
        assertEquals(4, detail.getIntExtra("happy_party_id", 0));
        assertEquals(1, detail.getIntExtra("list_item_id", -1));
        for (ListView list : new ListView[] {first, second}) {
            // Each tab holds six parties, so paging ends after one more page of two.
            pageToTheEnd(list, 6);
            pullDown(list);
            await(() -> rows(list) == 4);
        }
    }
}
