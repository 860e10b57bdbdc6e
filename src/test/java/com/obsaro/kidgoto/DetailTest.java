/*
 * Drives the party detail screen and the screens it opens against ApiServer data, keyed by party
 * id: field texts, rows that switch off when data is missing, the price and time dialogs, dialing,
 * map navigation, the more-detail web page, sharing and the city switch screen. Each screen is
 * built through Robolectric from its intent and is used only after its data has shown.
 */
package com.obsaro.kidgoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.obsaro.kidgoto.response.ActivityDetailResponse;
import com.obsaro.kidgoto.ui.BaiduNavActivity;
import com.obsaro.kidgoto.ui.CitySwitchActivity;
import com.obsaro.kidgoto.ui.DetailActivity;
import com.obsaro.kidgoto.ui.HappyPartyDetailActivity;
import com.obsaro.kidgoto.ui.ProgressWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class DetailTest extends AppTest {

    private static HappyPartyDetailActivity detail(int id) {
        // The party id travels as the happy_party_id extra; a non-empty title means the detail
        // answer has been shown.
        Intent intent = new Intent().putExtra("happy_party_id", id);
        HappyPartyDetailActivity activity =
                Robolectric.buildActivity(HappyPartyDetailActivity.class, intent).setup().get();
        await(() -> text(activity, R.id.tvTitle).length() > 0);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(HappyPartyDetailActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void install(String packageName) {
        // Registers a bare package with the shadow package manager, so code that looks that
        // package up finds it installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static int browsedAfterBack(HappyPartyDetailActivity activity) throws Exception {
        awaitTrack(activity);
        activity.onBackPressed();
        // Waits for the browse event's answer, then leaves and keeps only the digits of the
        // returned track extra: 12人浏览 becomes 12.
        return Integer.parseInt(shadowOf(activity).getResultIntent().getStringExtra("track").replaceAll("\\D", ""));
    }

    @Test
    public void detailShowsEveryFieldAndCountsTheBrowse() throws Exception {
        HappyPartyDetailActivity activity = detail(1);
        assertEquals("玄武湖亲子风筝节", text(activity, R.id.tvTitle));
        assertEquals("¥30起", text(activity, R.id.tvPrice));
        assertEquals("12月20日 09:00等2场", text(activity, R.id.tvTime));
        assertEquals("南京市玄武区玄武湖公园", text(activity, R.id.tvAddress));
        assertEquals("金陵亲子俱乐部", text(activity, R.id.tvOrganizer));
        assertEquals("玄武湖亲子风筝节：适合3-10岁的孩子与家长一起参加。", text(activity, R.id.tvDesc));
        assertEquals("联系人：王老师", text(activity, R.id.tvContactor));
        assertEquals("联系电话：025-84561234;13800001111", text(activity, R.id.tvPhone));
        // Only the format is fixed, because each opening of party 1 adds one to the count.
        assertTrue(text(activity, R.id.tvTrack).matches("\\d+人浏览"));
        // All four rows take clicks for party 1, whose data has a location, several times, a phone
        // and a detail URL.
        for (int row : new int[] {R.id.rlLocation, R.id.rlTimeDetail, R.id.rlContactPhone, R.id.rlMoreDetail}) {
            assertTrue(activity.findViewById(row).isClickable());
        }
        int first = browsedAfterBack(activity);
        // A second opening of party 1 returns exactly one more: 5 after the first visit gives 6
        // after the second.
        assertEquals(first + 1, browsedAfterBack(detail(1)));

        // The first screen is still driven after its back press; the more-detail row starts
        // DetailActivity with the party's page URL as the url extra.
        activity.findViewById(R.id.rlMoreDetail).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("http://www.partyapp.example/detail/1.html", more.getStringExtra("url"));
        activity.findViewById(R.id.rlOrganizer).performClick();
        // The organizer row only shows a Constructing toast.
        assertEquals("Constructing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailRowsFollowTheirData() throws Exception {
        for (int id : new int[] {9, 10}) { // a point outside the mainland, and no point
            HappyPartyDetailActivity activity = detail(id);
            // Without a usable point the location row takes no clicks and its arrow is gone.
            assertFalse(activity.findViewById(R.id.rlLocation).isClickable());
            assertEquals(View.GONE, activity.findViewById(R.id.ivLocationArrowRight).getVisibility());
        }
        HappyPartyDetailActivity oneTime = detail(2);
        // Party 2 has one time entry, so its time row opens nothing and hides its arrow, while its
        // contact row still shows.
        assertFalse(oneTime.findViewById(R.id.rlTimeDetail).isClickable());
        assertEquals(View.GONE, oneTime.findViewById(R.id.ivTimeArrowRight).getVisibility());
        assertEquals(View.VISIBLE, oneTime.findViewById(R.id.rlContactor).getVisibility());
        // Parties 3, 4 and 5 each lack one field, contact name, phone and detail URL in turn, and
        // only the matching row is checked.
        assertEquals(View.GONE, detail(3).findViewById(R.id.rlContactor).getVisibility());
        assertEquals(View.GONE, detail(4).findViewById(R.id.rlContactPhone).getVisibility());
        HappyPartyDetailActivity noUrl = detail(5);
        assertFalse(noUrl.findViewById(R.id.rlMoreDetail).isClickable());
        assertEquals(View.GONE, noUrl.findViewById(R.id.ivMoreDetailArrowRight).getVisibility());

        // a detail without a location point or time entries still fills the rows after them
        HappyPartyDetailActivity bare = detail(1);
        // The JSON has only title, organizer.real_name and contacter, and is shown over party 1's
        // screen, whose rows took clicks before.
        new ActivityDetailResponse(bare).showDetail(new JSONObject().put("title", "无地点")
                .put("organizer", new JSONObject().put("real_name", "无名")).put("contacter", "李老师"));
        // Both rows are switched off again, so showDetail resets them rather than keeping party
        // 1's state.
        assertFalse(bare.findViewById(R.id.rlLocation).isClickable());
        assertFalse(bare.findViewById(R.id.rlTimeDetail).isClickable());
        assertEquals("联系人：李老师", text(bare, R.id.tvContactor));
    }

    private static View dialogRow(Dialog dialog, int position, String key, String value) {
        ListView options = dialog.findViewById(R.id.lvDetailOption);
        // The row is built through the dialog list's adapter, so its texts are checked apart from
        // what is on screen.
        View row = options.getAdapter().getView(position, null, options);
        assertEquals(key, text(row, R.id.tvOptionKey));
        assertEquals(value, text(row, R.id.tvOptionValue));
        return row;
    }

    @Test
    public void priceAndTimeDialogsListEachEntry() {
        // Party 3 has one price entry and three time entries; the price dialog title repeats the
        // party title.
        HappyPartyDetailActivity activity = detail(3);
        activity.findViewById(R.id.rlPriceDetail).performClick();
        Dialog prices = ShadowDialog.getLatestDialog();
        assertTrue(prices.isShowing());
        assertEquals("科技馆机器人工作坊", text(prices.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(1, ((ListView) prices.findViewById(R.id.lvDetailOption)).getAdapter().getCount());
        dialogRow(prices, 0, "单人", "¥80");
        activity.findViewById(R.id.rlTimeDetail).performClick();
        // Each dialog is read as the latest shown, so the time dialog is taken only after its row
        // is clicked.
        Dialog times = ShadowDialog.getLatestDialog();
        assertEquals(3, ((ListView) times.findViewById(R.id.lvDetailOption)).getAdapter().getCount());
        // Row 2 is the third time entry, its label as key and its date as value.
        dialogRow(times, 2, "周日场", "12月20日 10:00");
    }

    @Test
    public void phoneRowDialsTheFirstNumber() {
        HappyPartyDetailActivity activity = detail(1);
        // The phone text holds two numbers split by ';' and only the first becomes the tel: URI;
        // ACTION_DIAL opens the dialer without placing the call.
        activity.findViewById(R.id.rlContactPhone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:025-84561234", dial.getDataString());
    }

    private static BaiduNavActivity mapOfParty1() {
        HappyPartyDetailActivity activity = detail(1);
        // The location row starts the map screen with the address extra, and that same intent is
        // replayed to build BaiduNavActivity.
        activity.findViewById(R.id.rlLocation).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("南京市玄武区玄武湖公园", intent.getStringExtra("address"));
        return Robolectric.buildActivity(BaiduNavActivity.class, intent).setup().get();
    }

    private static Intent navigate(BaiduNavActivity map) {
        ViewGroup mapView = map.findViewById(R.id.bdMapView);
        // The test expects the map view's children in this order: start marker, end marker, then
        // the info window with the address text and a navigate button.
        ViewGroup info = (ViewGroup) mapView.getChildAt(2);
        assertEquals("南京市玄武区玄武湖公园", ((TextView) info.getChildAt(0)).getText().toString());
        ((Button) info.getChildAt(1)).performClick();
        // Each tap on the navigate button starts one activity, read back here as the next started
        // intent.
        return shadowOf(map).getNextStartedActivity();
    }

    @Test
    public void mapMarksBothEndsAndNavigates() throws Exception {
        // The fix is 32.05 N, 118.78 E.
        setFix(new double[] {118.78, 32.05});
        BaiduNavActivity map = mapOfParty1();
        ViewGroup mapView = map.findViewById(R.id.bdMapView);
        LatLng start = (LatLng) mapView.getChildAt(0).getTag();
        LatLng end = (LatLng) mapView.getChildAt(1).getTag();
        // GCJ-02 to BD-09 moves a point about 0.006 degrees north and east
        assertEquals(32.05 + 0.006, start.latitude, 0.002);
        assertEquals(118.78 + 0.0065, start.longitude, 0.002);
        // The end point is party 1's location, 32.0757 N 118.7969 E, shifted the same way; the
        // 0.002 tolerance allows for variation in the shift.
        assertEquals(32.0757 + 0.006, end.latitude, 0.002);
        assertEquals(118.7969 + 0.0065, end.longitude, 0.002);

        Intent web = navigate(map);
        // With no map app installed the route opens a web page, with origin and destination given
        // as latitude,longitude to six decimals and unshifted.
        assertTrue(web.getDataString().startsWith(
                "http://api.map.baidu.com/direction?origin=32.050000,118.780000&destination=32.075700,118.796900"));
        install("com.autonavi.minimap");
        // With com.autonavi.minimap installed the route is a deep link to the destination alone,
        // again unshifted.
        assertEquals("androidamap://navi?sourceApplication=DemoApp&lat=32.075700&lon=118.796900&dev=0&style=2",
                navigate(map).getDataString());
        install("com.baidu.BaiduMap");
        // Once com.baidu.BaiduMap is installed as well, the intent targets that package, so it
        // wins over the other app.
        assertEquals("com.baidu.BaiduMap", navigate(map).getPackage());

        setFix(null);
        mapOfParty1();
        // Without a fix the map screen shows the location-failed toast.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreDetailPageShowsProgressAndWalksBack() {
        Intent intent = new Intent().putExtra("url", "http://www.partyapp.example/detail/1.html");
        // DetailActivity loads the url extra into its ProgressWebView on creation.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ProgressWebView web = activity.findViewById(R.id.wvDetailContent);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.partyapp.example/detail/1.html", shadow.getLastLoadedUrl());
        // The progress bar is the web view's first child.
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        // Progress 100 hides the bar; any lower value shows it again and sets its progress, here
        // 40.
        assertEquals(View.GONE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());

        // A link followed inside the page is loaded by the same web view.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.partyapp.example/detail/2.html");
        assertEquals("http://www.partyapp.example/detail/2.html", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://www.partyapp.example/detail/1.html");
        shadow.pushEntryToHistory("http://www.partyapp.example/detail/2.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two history entries, the first back press goes back a page; after that no earlier
        // page is left, so goBack is not called again.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadow.getGoBackInvocations());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadow.getGoBackInvocations());

        for (String link : new String[] {"http://www.partyapp.example/files/guide.pdf",
                "https://www.partyapp.example/files/guide.pdf"}) {
            // A download over either scheme leaves the web view as a VIEW intent carrying the same
            // link.
            shadow.getDownloadListener().onDownloadStart(link, "", "", "application/pdf", 100);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }
        // a secure page loads no plain-HTTP content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    private static Menu menuOf(HappyPartyDetailActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.common_second_toolbar)).getMenu();
    }

    @Test
    public void shareSendsTheRequestToWechat() {
        // Without com.tencent.mm installed the toolbar has no share item at all.
        assertNull(menuOf(detail(1)).findItem(R.id.action_share));
        install("com.tencent.mm");
        HappyPartyDetailActivity activity = detail(1);
        assertNotNull(menuOf(activity).findItem(R.id.action_share));
        String desc = "快来看看这个亲子派对吧！活动编号 1";
        int[] targets = {R.id.ivShare2Wechat, R.id.ivShare2Timeline};
        // Scene 0 comes from the ivShare2Wechat button and 1 from ivShare2Timeline; each round
        // reopens the share dialog from the menu.
        for (int scene = 0; scene < 2; scene++) {
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
            ShadowDialog.getLatestDialog().findViewById(targets[scene]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getPackage());
            assertEquals(scene, sent.getIntExtra("scene", -1));
            // Only the title depends on the scene: 亲子派对 for scene 0, the description for scene 1;
            // the link carries the party id as aid=1.
            assertEquals(scene == 0 ? "亲子派对" : desc, sent.getStringExtra("title"));
            assertEquals(desc, sent.getStringExtra("description"));
            assertEquals("http://www.partyapp.example/wxshare.html?aid=1", sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void citySwitchBackCloses() {
        CitySwitchActivity activity = Robolectric.buildActivity(CitySwitchActivity.class).setup().get();
        // The toolbar title comes from the city_switch string resource.
        assertEquals("切换城市", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        activity.findViewById(R.id.go_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
