/*
 * Opens the search screen for a tapped hot tag: it records a Baidu Mobstat event with count 1,
 * then starts SearchResultActivity with the tag's text as the keyword extra.
 */
package com.obsaro.kidgoto.response;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.ui.SearchResultActivity;

class TagClickListener implements View.OnClickListener {

    HotTagResponse owner;

    TagClickListener(HotTagResponse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(owner.context, "搜索活动", "热门标签", 1);
        Intent intent = new Intent(owner.context, SearchResultActivity.class);
        // The clicked view must be a TextView, as HotTagResponse sets it.
        intent.putExtra("keyword", ((TextView)view).getText().toString());
        owner.context.startActivity(intent);
    }
}
