/*
 * Turns one activity's JSON into an ActivityDetail and writes it into the detail screen of the
 * Activity given at construction. Volley calls onResponse, which casts the body to JSONObject and
 * hands it to showDetail; the parsed record stays in detail for later reads through getDetail.
 * showDetail fills text and images first, then decides for each optional row whether it is shown,
 * clickable or hidden, depending on whether the matching data is present. Every view is looked up
 * by id, so the Activity's layout must already contain all of them.
 */
package com.obsaro.kidgoto.response;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.model.ActivityDetail;
import com.obsaro.kidgoto.util.RegionChecker;
import com.obsaro.kidgoto.util.VolleyManager;

import org.json.JSONObject;

public class ActivityDetailResponse implements Response.Listener {
    private Activity activity;

    /**
     * Null until showDetail has parsed a response.
     */
    ActivityDetail detail;

    public ActivityDetailResponse(Activity activity) {
        this.activity = activity;
    }

    public ActivityDetail getDetail() {
        return detail;
    }

    public void showDetail(JSONObject response) {
        Gson gson = new Gson();
        // Gson reads the JSON text, so the body is serialized back to a string before parsing.
        detail = gson.fromJson(response.toString(), ActivityDetail.class);

        NetworkImageView ivPoster = (NetworkImageView) activity.findViewById(R.id.ivPoster);
        // The suffix is appended to the poster address as-is before Volley's shared ImageLoader
        // fetches it.
        ivPoster.setImageUrl(detail.getImgPoster() + "!poster",
                VolleyManager.getInstance().getImageLoader());

        TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
        tvTitle.setText(detail.getTitle());

        TextView tvPrice = (TextView) activity.findViewById(R.id.tvPrice);
        tvPrice.setText(detail.getPriceDesc());

        TextView tvTime = (TextView) activity.findViewById(R.id.tvTime);
        tvTime.setText(detail.getActivityTimeDesc());

        TextView tvAddress = (TextView) activity.findViewById(R.id.tvAddress);
        tvAddress.setText(detail.getLocation());

        TextView tvOrganizer = (TextView) activity.findViewById(R.id.tvOrganizer);
        tvOrganizer.setText(detail.getOrganizer().getRealName());

        TextView tvDesc = (TextView) activity.findViewById(R.id.tvDesc);
        tvDesc.setText(detail.getIntroduce());

        TextView tvTrack = (TextView) activity.findViewById(R.id.tvTrack);
        // The count is passed as a string argument into the browsed format resource.
        String browsed = activity.getString(R.string.browsed,
                Integer.toString(detail.getBrowsedCnt()));
        tvTrack.setText(browsed);

        // The location row opens only with a present, non-empty point that RegionChecker accepts.
        // Otherwise its arrow is hidden and taps do nothing.
        if(detail.getLocationPoint() == null || detail.getLocationPoint().isEmpty() ||
                !RegionChecker.isInMainland(detail.getLocationPoint())) {
            activity.findViewById(R.id.ivLocationArrowRight).setVisibility(View.GONE);

            activity.findViewById(R.id.rlLocation).setClickable(false);
        }
        else {
            activity.findViewById(R.id.rlLocation).setClickable(true);
        }

        // The price row is always made clickable, with no check on the price data.
        activity.findViewById(R.id.rlPriceDetail).setClickable(true);

        // No list, or zero or one time entry, leaves nothing more to show, so the time row is
        // disabled. Two or more make it clickable.
        if(detail.getActivityTimes() == null || detail.getActivityTimes().size() <= 1) {
            activity.findViewById(R.id.ivTimeArrowRight).setVisibility(View.GONE);
            activity.findViewById(R.id.rlTimeDetail).setClickable(false);
        }
        else {
            activity.findViewById(R.id.rlTimeDetail).setClickable(true);
        }

        // A null or empty contact name hides the whole row; otherwise the name is formatted into
        // the contactor string.
        if(detail.getContacter() == null || detail.getContacter().isEmpty()) {
            activity.findViewById(R.id.rlContactor).setVisibility(View.GONE);
        }
        else {
            TextView tvContactor = (TextView) activity.findViewById(R.id.tvContactor);
            String contactor = activity.getString(R.string.contactor, detail.getContacter());
            tvContactor.setText(contactor);
        }

        // Same rule for the phone, and only a present number makes its row clickable.
        if(detail.getContactPhone() == null || detail.getContactPhone().isEmpty()) {
            activity.findViewById(R.id.rlContactPhone).setVisibility(View.GONE);
        }
        else {
            TextView tvPhone = (TextView) activity.findViewById(R.id.tvPhone);
            String cphone = activity.getString(R.string.contact_phone, detail.getContactPhone());
            tvPhone.setText(cphone);

            activity.findViewById(R.id.rlContactPhone).setClickable(true);
        }

        ((NetworkImageView) activity.findViewById(R.id.ivOrganizerLogo)).setDefaultImageResId(
                R.mipmap.default_organizer_logo);
        ((NetworkImageView) activity.findViewById(R.id.ivOrganizerLogo)).setErrorImageResId(
                R.mipmap.default_organizer_logo);
        // Default and error images are set before the URL so a missing or failed logo shows the
        // default; the suffix is added only to a non-null address, and a null URL leaves
        // NetworkImageView showing that default.
        String logoUrl = detail.getOrganizer().getLogo();
        if(logoUrl != null) logoUrl += "!logo";
        ((NetworkImageView) activity.findViewById(R.id.ivOrganizerLogo)).setImageUrl(
                logoUrl,
                VolleyManager.getInstance().getImageLoader()
        );

        // A null or empty detail URL hides the arrow and disables the more-detail row.
        if(detail.getDetailUrl() == null || detail.getDetailUrl().isEmpty()) {
            activity.findViewById(R.id.ivMoreDetailArrowRight).setVisibility(View.GONE);
            activity.findViewById(R.id.rlMoreDetail).setClickable(false);
        }
        else {
            activity.findViewById(R.id.rlMoreDetail).setClickable(true);
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes an Object; the request must deliver a JSONObject or this cast throws.
        showDetail((JSONObject) response);
    }
}
