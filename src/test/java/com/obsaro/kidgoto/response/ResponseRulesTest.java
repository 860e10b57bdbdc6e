/*
 * Rules for the JSON handlers that fill list holders. The tests check how ActivityListResponse,
 * ListViewResponse and SearchResultResponse replace or append rows, store the next page URL and
 * end a load, and how HotTagResponse lays out the tag table. page builds a response of the shape
 * the handlers read: a next field and a results array of id and title objects. ids joins the item
 * ids in order, so rows 1, 2, 3 read as "123". RecordingList overrides the two end calls so a test
 * can read the order in which they came.
 */
package com.obsaro.kidgoto.response;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.HappyPartyAdapter;
import com.obsaro.kidgoto.model.DropDownListHolder;
import com.obsaro.kidgoto.model.EmptyStateListHolder;
import com.obsaro.kidgoto.model.ListViewHolder;
import com.obsaro.kidgoto.ui.ListViewForScrollView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {
    /**
     * A bare Activity gives a themed context for inflating layouts and building list views.
     */
    private final Context context = Robolectric.buildActivity(android.app.Activity.class).setup().get();

    /** Records which end call a response makes on its list: B for a bottom load, D for a drop-down. */
    static class RecordingList extends DropDownListView {
        String ends = "";

        RecordingList(Context context) {
            super(context, null);
        }

        @Override
        public void onBottomComplete() {
            ends += "B";
        }

        @Override
        public void onDropDownComplete() {
            ends += "D";
        }
    }

    private static JSONObject page(String next, int... ids) throws Exception {
        JSONArray rows = new JSONArray();
        for (int id : ids) {
            rows.put(new JSONObject().put("id", id).put("title", "party " + id));
        }
        // A null next is put as JSONObject.NULL, which the activity and recommend handlers then
        // store as the text "null".
        return new JSONObject().put("next", next == null ? JSONObject.NULL : next).put("results", rows);
    }

    private static String ids(java.util.List<com.obsaro.kidgoto.model.ActivityItem> items) {
        StringBuilder text = new StringBuilder();
        items.forEach(item -> text.append(item.getId()));
        return text.toString();
    }

    @Test
    public void activityListReplacesOnRefreshAndAppendsOtherwise() throws Exception {
        DropDownListHolder holder = new DropDownListHolder();
        RecordingList list = new RecordingList(context);
        holder.setListView(list);
        holder.setAdapter(new HappyPartyAdapter(context, holder.getItems()));
        // In these calls the third argument picks the mode. True appends and ends with
        // onBottomComplete; false replaces the rows and ends with onDropDownComplete. The result
        // is 1 and 2, then 3 appended ("123"), then 4 alone, with ends reading "BBD".
        new ActivityListResponse(holder, true, true).handleResponse(page("http://n/2", 1, 2));
        new ActivityListResponse(holder, false, true).handleResponse(page(null, 3));
        assertEquals("123", ids(holder.getItems()));
        assertEquals("null", holder.getNext());
        new ActivityListResponse(holder, true, false).handleResponse(page("http://n/2", 4));
        assertEquals("4", ids(holder.getItems()));
        assertEquals("BBD", list.ends);
        // a response without results keeps the rows but takes the next page
        new ActivityListResponse(holder, false, true).handleResponse(new JSONObject().put("next", "http://n/3"));
        assertEquals("4", ids(holder.getItems()));
        assertEquals("http://n/3", holder.getNext());
        // No end call is made without results, so the recorded ends stay "BBD".
        assertEquals("BBD", list.ends);
    }

    @Test
    public void recommendListReplacesOnRefreshAndAppendsOtherwise() throws Exception {
        ListViewHolder holder = new ListViewHolder();
        holder.setListView(new ListViewForScrollView(context, null));
        holder.setAdapter(new HappyPartyAdapter(context, holder.getItems()));
        new ListViewResponse(holder, true).handleResponse(page("http://n/2", 1, 2));
        // A false flag appends, so page 3 lands after 1 and 2.
        new ListViewResponse(holder, false).handleResponse(page(null, 3));
        assertEquals("123", ids(holder.getItems()));
        assertEquals("null", holder.getNext());
        // A response with no results array keeps the rows but still takes the new next URL.
        new ListViewResponse(holder, false).handleResponse(new JSONObject().put("next", "http://n/3"));
        assertEquals("123", ids(holder.getItems()));
        assertEquals("http://n/3", holder.getNext());
    }

    @Test
    public void searchResultShowsErrorViewForCode40000() throws Exception {
        EmptyStateListHolder holder = new EmptyStateListHolder();
        RecordingList list = new RecordingList(context);
        holder.setListView(list);
        holder.setAdapter(new HappyPartyAdapter(context, holder.getItems()));
        holder.setEmptyView(new View(context));
        holder.setErrorView(new View(context));
        holder.getErrorView().setVisibility(View.GONE);
        // A next URL is set beforehand so that the response's null next must overwrite it. Here it
        // reads back as null, not the text "null" the other handlers store.
        holder.setNext("http://n/2");
        new SearchResultResponse(holder, true, false).handleResponse(page(null, 5).put("code", 0));
        assertEquals("5", ids(holder.getItems()));
        assertEquals(null, holder.getNext());
        assertEquals("D", list.ends);
        // Code 40000 keeps the rows, hides the empty view, shows the error view and makes no end
        // call, so ends stays "D".
        new SearchResultResponse(holder, false, true).handleResponse(page(null).put("code", 40000));
        assertEquals("5", ids(holder.getItems()));
        assertEquals(View.GONE, holder.getEmptyView().getVisibility());
        assertEquals(View.VISIBLE, holder.getErrorView().getVisibility());
        assertEquals("D", list.ends);
    }

    @Test
    public void hotTagTableNeedsNineTags() throws Exception {
        View page = LayoutInflater.from(context).inflate(R.layout.activity_search, null);
        TableLayout table = page.findViewById(R.id.tlHotTag);
        JSONArray tags = new JSONArray();
        // Eight tags leave the table hidden and a ninth shows it. The grid fills row by row, three
        // per row, so tag6 is the third cell of row 2.
        for (int i = 1; i <= 8; i++) {
            tags.put(new JSONObject().put("id", i).put("name", "tag" + i));
        }
        new HotTagResponse(table, context).showHotTags(tags);
        assertEquals(View.GONE, table.getVisibility());
        tags.put(new JSONObject().put("id", 9).put("name", "tag9"));
        new HotTagResponse(table, context).showHotTags(tags);
        assertEquals(View.VISIBLE, table.getVisibility());
        assertEquals("tag6", ((TextView) ((android.view.ViewGroup) table.findViewById(R.id.trHotTag2)).getChildAt(2)).getText());
    }
}
