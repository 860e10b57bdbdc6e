/*
 * Shows one party's details. onCreate reads "happy_party_id" and queues two requests on the shared
 * VolleyManager: a GET for the detail into an ActivityDetailResponse, and a POST recording a
 * "browsed" event into a ContextJsonResponse. The phone, map, more-detail, price and time handlers
 * read the parsed party from detailListener inside try/catch, so a detail that can't be read is
 * only logged. The share menu appears only when WeChat is installed and opens a bottom dialog with
 * two targets. On back, the tracking response JSON goes back to the caller.
 */
package com.obsaro.kidgoto.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.OptionAdapter;
import com.obsaro.kidgoto.model.ActivityDetail;
import com.obsaro.kidgoto.model.ActivityTime;
import com.obsaro.kidgoto.model.KeyValue;
import com.obsaro.kidgoto.model.Price;
import com.obsaro.kidgoto.response.ActivityDetailResponse;
import com.obsaro.kidgoto.response.ContextJsonResponse;
import com.obsaro.kidgoto.util.MapUtils;
import com.obsaro.kidgoto.util.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class HappyPartyDetailActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Receives the tracking POST's response; onBackPressed returns its JSON in the result.
     */
    private ContextJsonResponse trackListener;
    private IWXAPI wxApi;
    /**
     * Filled by the detail GET; each handler below reads the party through getDetail().
     */
    ActivityDetailResponse detailListener;
    /**
     * Party id from the intent, 0 if absent. It is used in the detail request, the tracking body
     * and the share URL.
     */
    private int partyId;
    private Logger logger;

    /**
     * scene 0 sends to a chat session, titled with the app name. Any other value posts to the
     * timeline, with desc also used as the title.
     */
    void shareToWechat(int scene, String desc) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        // The shared page is keyed by partyId; id 42 gives ...wxshare.html?aid=42.
        webpageObject.webpageUrl = String.format("http://www.partyapp.example/wxshare.html?aid=%d", partyId);
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.description = desc;
        mediaMessage.title = scene == 0 ? getString(R.string.app_name) : desc;
        // The thumbnail is the launcher icon.
        mediaMessage.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The current time in milliseconds is used as this request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = mediaMessage;
        request.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(request);
    }

    /**
     * Creates the WeChat API object and registers the app id. onCreate calls this first, so wxApi
     * is set before the options menu checks it.
     */
    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Returns RESULT_OK with the launching intent plus a "track" extra holding the tracking
     * response JSON. If reading that JSON throws, the error is logged and the result goes back
     * without the extra. setResult must come before super.onBackPressed, which finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent data = getIntent();
        try {
            data.putExtra("track", trackListener.getJson().toString());
        } catch (Exception e) {
            logger.error(e.toString());
        }
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    /**
     * Opens the dialer with the number filled in, since ACTION_DIAL places no call. Only the part
     * of the contact phone that MapUtils.firstSegment returns is used.
     */
    public void onCallPhone(View view) {
        try {
            StatService.onEvent(this, "详情页-拨打电话", "详情页-拨打电话", 1);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + MapUtils.firstSegment(detailListener.getDetail().getContactPhone())));
            startActivity(intent);
        }
        catch (Exception e) {
            logger.error(e.toString());
        }
    }

    /**
     * Opens BaiduNavActivity with the location text and point. BaiduNavActivity reads index 0 as
     * longitude and index 1 as latitude, so the order here must match.
     */
    public void onChangeToMap(View view) {
        try {
            StatService.onEvent(this, "详情页-地图", "详情页-地图", 1);
            Intent navIntent = new Intent(HappyPartyDetailActivity.this, BaiduNavActivity.class);
            ActivityDetail detail = detailListener.getDetail();
            navIntent.putExtra("address", detail.getLocation());
            navIntent.putExtra("geoLocation", new double []{detail.getLocationPoint().get(0), detail.getLocationPoint().get(1)});
            startActivity(navIntent);
        }
        catch (Exception e) {
            logger.error(e.toString());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_party_detail);
        logger = Logger.getLogger(HappyPartyDetailActivity.class);
        registerWxApi();
        Toolbar toolbar = (Toolbar)findViewById(R.id.common_second_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textView = (TextView)toolbar.findViewById(R.id.toolbar_title);
        textView.setText(R.string.detail);
        View ibBack = toolbar.findViewById(R.id.go_back);
        HappyPartyDetailBackListener myListener = new HappyPartyDetailBackListener(this);
        ibBack.setOnClickListener(myListener);

        partyId = getIntent().getIntExtra("happy_party_id", 0);
        String url = String.format("http://www.partyapp.example/api/v1/happy_party/%d/", partyId);
        detailListener = new ActivityDetailResponse(this);
        // No error listener is passed, so nothing here reacts if the GET fails.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url,
                null, detailListener, null);
        VolleyManager.getInstance().addToRequestQueue(objectRequest);

        trackListener = new ContextJsonResponse(this);
        try {
            // The body sent is {"type":"browsed","happy_party":id}; JSONObject.put declares
            // JSONException, hence the try.
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("type", "browsed");
            bodyObj.put("happy_party", partyId);
            JsonObjectRequest trackRequest = new JsonObjectRequest(Request.Method.POST, "http://www.partyapp.example/api/v1/track/happy_party/", bodyObj,
                    trackListener, null);
            VolleyManager.getInstance().addToRequestQueue(trackRequest);
        } catch (Exception e) {
            logger.error(e.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu with its share item is inflated only when WeChat is installed; otherwise the
        // default menu is used.
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            getMenuInflater().inflate(R.menu.menu_detail, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            StatService.onEvent(this, "详情页-分享", "详情页-分享", 1);
            // The share dialog is pinned to the bottom at full display width and a quarter of the
            // display height, so a 1920 pixel display gives 480.
            Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_share_to_wechat, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Display display = getWindowManager().getDefaultDisplay();
            layoutParams.height = (int) (display.getHeight() * 0.25);
            layoutParams.width = display.getWidth();
            window.setAttributes(layoutParams);
            dialog.show();

            // The dialog's two images get separate listeners, one for a chat session and one for
            // the timeline, each given this activity twice.
            View view2friend = view.findViewById(R.id.ivShare2Wechat);
            HappyPartyDetailShareFriendListener friendListener = new HappyPartyDetailShareFriendListener(this, this);
            view2friend.setOnClickListener(friendListener);

            View view2times = view.findViewById(R.id.ivShare2Timeline);
            HappyPartyDetailShareMomentsListener momentsListener = new HappyPartyDetailShareMomentsListener(this, this);
            view2times.setOnClickListener(momentsListener);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    public void onShowMoreDetail(View view) {
        try {
            StatService.onEvent(this, "详情页-更多详情", "详情页-更多详情", 1);
            Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
            ActivityDetail detail = detailListener.getDetail();
            intent.putExtra("url", detail.getDetailUrl());
            startActivity(intent);
        }
        catch (Exception e) {
            logger.error(e.toString());
        }
    }

    public void onShowOrganizer(View view) {
        Toast.makeText(this, "Constructing", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a bottom dialog at full width and 60 percent of display height (1920 gives 1152). It
     * is titled with the party title and lists each price's description with its money text.
     */
    public void onShowPriceDetail(View view) {
        try {
            StatService.onEvent(this, "详情页-价格", "详情页-价格", 1);
            Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_layout, null);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Display display = getWindowManager().getDefaultDisplay();
            layoutParams.height = (int) (display.getHeight() * 0.6);
            layoutParams.width = display.getWidth();
            window.setAttributes(layoutParams);
            dialog.show();

            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            tvTitle.setText(detailListener.getDetail().getTitle());
            TextView tvOtherDesc = (TextView) dialogView.findViewById(R.id.tvOtherDesc);
            tvOtherDesc.setText(detailListener.getDetail().getActivityTimeDesc());
            List<KeyValue> kvList = new ArrayList<>();
            List<Price> priceList = detailListener.getDetail().getPrices();
            // One KeyValue per price, in getPrices() order; an empty list gives an empty list
            // view.
            for (int index = 0; index < priceList.size(); ++index) {
                KeyValue kv = new KeyValue();
                kv.setKey(priceList.get(index).getDesc());
                kv.setValue(priceList.get(index).getMoneyDesc());
                kvList.add(kv);
            }
            ListView lvOption = (ListView) dialogView.findViewById(R.id.lvDetailOption);
            OptionAdapter adapter = new OptionAdapter(this, kvList);
            lvOption.setAdapter(adapter);
        }
        catch (Exception e) {
            logger.error(e.toString());
        }
    }

    /**
     * Uses the same dialog layout and size as the price dialog, but lists each activity time's
     * description with its time text.
     */
    public void onShowTimeDetail(View view) {
        try {
            StatService.onEvent(this, "详情页-时间", "详情页-时间", 1);
            Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_layout, null);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Display display = getWindowManager().getDefaultDisplay();
            layoutParams.height = (int) (display.getHeight() * 0.6);
            layoutParams.width = display.getWidth();
            window.setAttributes(layoutParams);
            dialog.show();

            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            tvTitle.setText(detailListener.getDetail().getTitle());
            TextView tvOtherDesc = (TextView) dialogView.findViewById(R.id.tvOtherDesc);
            tvOtherDesc.setText(detailListener.getDetail().getPriceDesc());
            List<KeyValue> kvList = new ArrayList<>();
            List<ActivityTime> timeList = detailListener.getDetail().getActivityTimes();
            for (int index = 0; index < timeList.size(); ++index) {
                KeyValue kv = new KeyValue();
                kv.setKey(timeList.get(index).getDesc());
                kv.setValue(timeList.get(index).getTimeDesc());
                kvList.add(kv);
            }
            ListView lvOption = (ListView) dialogView.findViewById(R.id.lvDetailOption);
            OptionAdapter adapter = new OptionAdapter(this, kvList);
            lvOption.setAdapter(adapter);
        }
        catch (Exception e) {
            logger.error(e.toString());
        }
    }
}
