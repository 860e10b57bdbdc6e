/*
 * Robolectric tests that drive MainActivity end to end and check what the user sees and what it
 * starts. The covered behaviour is the tabs, location permission, city switch, search action,
 * banner auto-scroll, paging of the recommended list, the category buttons, the detail round trip
 * and the crash handler. Each test builds a fresh activity through setup(), so create, start and
 * resume have all run before any assertion. The waiting and list helpers come from AppTest.
 * Several tests read shared process state: the LocationHelper singleton, the default uncaught
 * exception handler and the GoTogether.log file under the app's external Logs directory.
 */
package com.obsaro.kidgoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obsaro.kidgoto.ui.HappyPartyDetailActivity;
import com.obsaro.kidgoto.ui.MainActivity;
import com.obsaro.kidgoto.ui.RecommendCommonActivity;
import com.obsaro.kidgoto.ui.SearchActivity;
import com.obsaro.kidgoto.util.CrashHandler;
import com.obsaro.kidgoto.util.LocationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class MainScreenTest extends AppTest {

    /**
     * setup() runs the activity through create, start, postCreate, resume and visible, so the
     * views, tabs and first permission request already exist when this returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was created from, so a
     * selected or unselected icon swap can be checked by id.
     */
    private static int iconOf(TabLayout.Tab tab) {
        return shadowOf(tab.getIcon()).getCreatedFromResId();
    }

    @Test
    public void startShowsTabsAndLocatesOnceAllowed() throws Exception {
        MainActivity activity = start();
        assertNotNull(activity.getSupportActionBar());
        TabLayout tabs = activity.findViewById(R.id.tlMainTab);
        ViewPager pager = activity.findViewById(R.id.vpMainView);
        assertEquals(3, tabs.getTabCount());
        assertEquals("发现", tabs.getTabAt(0).getText().toString());
        assertEquals("资讯", tabs.getTabAt(2).getText().toString());
        // Tab 0 starts selected and carries its hover icon. Selecting tab 2 must both move the
        // pager and swap the icons, with the old tab going back to its plain one.
        assertEquals(R.mipmap.found_hover, iconOf(tabs.getTabAt(0)));
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.news_hover, iconOf(tabs.getTabAt(2)));
        assertEquals(R.mipmap.found, iconOf(tabs.getTabAt(0)));

        // Starting the activity asks for location permission with request code 123, and the result
        // calls below must use that same code.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.05);
        fix.setLongitude(118.78);
        fix.setTime(1);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is placed in the shadow LocationManager before any permission result, so a
        // read of the last known location made after the grant finds it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        setFix(null);
        // A denied result must leave LocationHelper's coordinates null. Only the granted result
        // that follows may produce a fix.
        activity.onRequestPermissionsResult(123, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(null, LocationHelper.getInstance().getCoordinates());
        activity.onRequestPermissionsResult(123, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Coordinates come back longitude first (118.78, then 32.05), the reverse of the order in
        // which the Location was filled.
        assertArrayEquals(new double[] {118.78, 32.05}, LocationHelper.getInstance().getCoordinates(), 1e-9);

        // the Application set up file logging, and its crash handler
        File log = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Logs"), "GoTogether.log");
        // The grant path must write its success message through the file logger, not only to
        // logcat.
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("定位成功"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void citySwitchLogsAndTells() {
        MainActivity activity = start();
        // One click must both write a log line and show the more-city tip toast.
        activity.findViewById(R.id.city_switch).performClick();
        assertTrue(logged("城市切换"));
        assertEquals(activity.getString(R.string.more_city_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchActionOpensSearch() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_search));
        // clickMenuItem returns true only if the item was handled, and that handling must start
        // SearchActivity.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_search));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannersShowAdvanceAndWrap() throws Exception {
        // Unlike start(), this keeps the controller, so the test can later drive pause, stop and
        // destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager banner = activity.findViewById(R.id.vpBanner);
        TextView caption = activity.findViewById(R.id.tvBannerText);
        LinearLayout dots = activity.findViewById(R.id.llDotGroup);
        // Captions and dots are only checked once await sees an adapter, because the adapter is
        // set when the banner data arrives.
        await(() -> banner.getAdapter() != null);
        assertEquals("冬季亲子活动季", caption.getText().toString());
        // Three banners give three dots, and only the dot of the current page is enabled.
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
        // the auto-scroll thread moves on after three seconds
        await(() -> banner.getCurrentItem() == 1);
        assertEquals("周末去哪儿玩", caption.getText().toString());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());
        // Position 3 shows the first banner again, so caption and dot follow the position modulo
        // the three banners (3 % 3 = 0).
        banner.setCurrentItem(3);
        assertEquals("冬季亲子活动季", caption.getText().toString());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
        // leaving the screen ends the auto-scroll thread
        activity.onBackPressed();
        // The full pause, stop and destroy sequence follows onBackPressed so that the activity's
        // teardown runs.
        controller.pause().stop().destroy();
        // The test sleeps past the three-second interval and then awaits a condition that is
        // already true, giving a live scroll thread time to move. The item staying at 3 shows that
        // no move came.
        Thread.sleep(3500);
        await(() -> true);
        assertEquals(3, banner.getCurrentItem());
    }

    @Test
    public void recommendedListPagesAtTheBottom() throws Exception {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.lvRecommendList);
        View scroll = activity.findViewById(R.id.svMainPage);
        // The first page holds four rows.
        await(() -> rows(list) == 4);
        assertEquals("玄武湖亲子风筝节", title(list, 0));
        // Scrolling far past the end reaches the bottom of the scroll view.
        scroll.scrollTo(0, 100000);
        await(() -> true);
        assertEquals(4, rows(list)); // within five seconds of the first load
        // Each later page waits over five seconds, then scrolls to the top and back to the bottom
        // so that a fresh bottom event fires. Rows grow by four per page up to 12: page 2 gives 8,
        // page 3 gives 12, and page 4 stays at min(16, 12) = 12.
        for (int page = 2; page <= 4; page++) {
            Thread.sleep(5100);
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, 100000);
            final int expected = Math.min(4 * page, 12);
            await(() -> rows(list) == expected);
        }
        assertEquals("亲子烘焙圣诞饼干", title(list, 11));
        // The last bottom scroll finds no next page and shows the no-more-data toast.
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryButtonsOpenTheirLists() {
        MainActivity activity = start();
        // Order matters: the new, hot and near buttons must pass type 0, 1 and 2 in their intents.
        int[] buttons = {R.id.llNewItems, R.id.llHotItems, R.id.llNearItems};
        for (int type = 0; type < 3; type++) {
            activity.findViewById(buttons[type]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the activity started by its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(RecommendCommonActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void openingAPartyReturnsItsNewBrowseCount() throws Exception {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.lvRecommendList);
        await(() -> rows(list) == 4);
        // Row position 1 of the recommended list must open the party with id 2.
        Intent intent = open(activity, list, 1);
        assertEquals(2, intent.getIntExtra("happy_party_id", 0));
        HappyPartyDetailActivity detail =
                Robolectric.buildActivity(HappyPartyDetailActivity.class, intent).setup().get();
        awaitTrack(detail);
        detail.onBackPressed();
        // Going back must set RESULT_OK with a result intent. Passing that intent to MainActivity
        // through receiveResult is what updates row 1.
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result);
        // Only the digits of the track extra are kept: a track of "12人浏览" gives "12". The row must
        // then read that count followed by 人浏览.
        String count = result.getStringExtra("track").replaceAll("\\D", "");
        assertEquals(count + "人浏览", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tvItemTrack)).getText().toString());
    }

    @Test
    public void crashLogsTellsAndExits() throws Exception {
        start();
        // The installed default handler is invoked directly with a made-up exception, so no thread
        // has to die.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        // The process is killed first. The toast is then awaited, and the log file must hold the
        // exception's message.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("很抱歉,程序出现异常,正在收集日志，即将退出", ShadowToast.getTextOfLatestToast());
        File log = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Logs"), "GoTogether.log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("boom"));
    }
}
