/*
 * Robolectric tests for the search flow: SearchActivity's hot tag grid, its keyword input and
 * clear button, and the history kept in the SearchHistory preferences. They also cover
 * SearchResultActivity's list and no-result view. Every search must start SearchResultActivity
 * with a keyword extra, which resultKeyword checks and returns. History persists across activity
 * instances, so a second SearchActivity reads what the first one wrote, and clearing it removes
 * the stored key.
 */
package com.obsaro.kidgoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obsaro.kidgoto.ui.MainActivity;
import com.obsaro.kidgoto.ui.SearchActivity;
import com.obsaro.kidgoto.ui.SearchResultActivity;
import com.obsaro.kidgoto.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    private static SearchActivity search() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the oldest started intent, so each call checks exactly one
     * search.
     */
    private static String resultKeyword(SearchActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("keyword");
    }

    @Test
    public void hotTagsFillTheGridAndSearch() {
        SearchActivity activity = search();
        TableLayout table = activity.findViewById(R.id.tlHotTag);
        TableRow lastRow = activity.findViewById(R.id.trHotTag3);
        // The grid's last cell (row 3, column 2) being filled marks that all nine tags have
        // arrived.
        await(() -> ((TextView) lastRow.getChildAt(2)).getText().length() > 0);
        assertEquals(View.VISIBLE, table.getVisibility());
        assertEquals("亲子", ((TextView) ((TableRow) activity.findViewById(R.id.trHotTag1)).getChildAt(0)).getText());
        assertEquals("温泉", ((TextView) lastRow.getChildAt(2)).getText());
        // Row 3, column 1 holds the eighth tag, and clicking it searches that tag's text.
        lastRow.getChildAt(1).performClick();
        assertEquals("烘焙", resultKeyword(activity));
    }

    @Test
    public void searchKeepsTenNewestKeywords() {
        SearchActivity activity = search();
        EditText input = activity.findViewById(R.id.etSearch);
        View clear = activity.findViewById(R.id.ivDeleteText);
        ListView history = activity.findViewById(R.id.lvSearchHistory);
        assertEquals(View.GONE, history.getVisibility());

        // Whitespace alone still shows the clear button. Searching it is refused with a toast and
        // starts nothing, because the keyword is trimmed before the emptiness check.
        input.setText("  ");
        assertEquals(View.VISIBLE, clear.getVisibility());
        activity.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        // Eleven searches alternate between the search button (even i) and the keyboard's search
        // action (odd i). Both paths trim the padding, so " 关键词3 " is sent as 关键词3.
        for (int i = 1; i <= 11; i++) {
            input.setText(" 关键词" + i + " ");
            if (i % 2 == 0) {
                activity.findViewById(R.id.tvSearch).performClick();
            } else {
                input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
            assertEquals("关键词" + i, resultKeyword(activity));
        }
        assertEquals(View.VISIBLE, history.getVisibility());
        // Only ten keywords are kept, newest first. Item 0 is keyword 11 and item 9 is keyword 2,
        // so keyword 1, the oldest, was dropped.
        assertEquals(10, history.getAdapter().getCount());
        assertEquals("关键词11", history.getAdapter().getItem(0));
        assertEquals("关键词2", history.getAdapter().getItem(9));

        SearchActivity again = search();
        ListView kept = again.findViewById(R.id.lvSearchHistory);
        assertEquals(10, kept.getAdapter().getCount());
        // Position 1 is the second newest keyword (keyword 10), and clicking it searches again.
        kept.performItemClick(null, 1, 0);
        assertEquals("关键词10", resultKeyword(again));
        again.findViewById(R.id.tvClearHistory).performClick();
        assertEquals(View.GONE, kept.getVisibility());
        assertEquals(0, kept.getAdapter().getCount());
        // Clearing empties and hides the list and leaves no history key in the SearchHistory
        // store.
        assertNull(new PrefsStore(again, "SearchHistory").get("history", String.class));
    }

    private static SearchResultActivity results(String keyword) {
        Intent intent = new Intent().putExtra("keyword", keyword);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultsListTheKeywordsParties() {
        SearchResultActivity activity = results("亲子");
        ListView list = activity.findViewById(R.id.lvActivity);
        await(() -> rows(list) == 4);
        assertEquals("玄武湖亲子风筝节", title(list, 0));
        assertEquals(0, list.getHeaderViewsCount());
        // This list has no header rows, so position 1 is the second item and is passed on as
        // list_item_id 1.
        Intent detail = open(activity, list, 1);
        assertEquals(9, detail.getIntExtra("happy_party_id", 0));
        assertEquals(1, detail.getIntExtra("list_item_id", -1));
        // This keyword's results fit on one page, so asking for more only shows the no-more-data
        // toast.
        ListScreensTest.loadMore(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noResultOffersTheWayBack() {
        // A keyword with no parties shows the no-result view instead of the list, and its button
        // returns to MainActivity.
        SearchResultActivity activity = results("恐龙");
        View noResult = activity.findViewById(R.id.llNoSearchResult);
        await(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rlHappyPartyList).getVisibility());
        activity.findViewById(R.id.btBackToMain).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
