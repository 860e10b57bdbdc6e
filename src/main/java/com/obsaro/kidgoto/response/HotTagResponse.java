/*
 * Shows nine hot tags from a JSON array in a three-row table, each cell a TextView that opens a
 * search for its tag when tapped. Volley calls onResponse with a JSONArray; the table is made
 * visible first and hidden again by the catch if anything fails. The context field is
 * package-visible so TagClickListener can start the search screen.
 */
package com.obsaro.kidgoto.response;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.model.Tag;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.json.JSONArray;

public class HotTagResponse implements Response.Listener {
    Context context;
    private TableLayout tagTable;
    private Logger logger;

    public HotTagResponse(TableLayout tagTable, Context context) {
        this.tagTable = tagTable;
        this.context = context;
        this.logger = Logger.getLogger("SearchHotTagResponser");
    }

    public void showHotTags(JSONArray response) {
        try {
            tagTable.setVisibility(View.VISIBLE);

            Gson gson = new Gson();
            Type listType = new TagListTypeToken().getType();
            ArrayList<Tag> tagList = gson.fromJson(response.toString(), listType);

            logger.info(response.toString());
            logger.info(tagList.size());

            TableRow[] tableRow = new TableRow[3];
            tableRow[0] = (TableRow) tagTable.findViewById(R.id.trHotTag1);
            tableRow[1] = (TableRow) tagTable.findViewById(R.id.trHotTag2);
            tableRow[2] = (TableRow) tagTable.findViewById(R.id.trHotTag3);

            // fills a 3x3 grid of tag cells
            for(int i = 0; i < 9; i++) {
                // With fewer than nine tags, get throws here and the catch hides the table, even
                // though earlier cells were already filled.
                logger.info(tagList.get(i).getId());
                logger.info(tagList.get(i).getName());
                // Index i maps to row i/3 and cell i%3; for example, i=5 lands in row 1, cell 2.
                TextView tagView = (TextView) (tableRow[i / 3].getChildAt(i % 3));
                tagView.setText(tagList.get(i).getName());
                tagView.setOnClickListener(new TagClickListener(this));
            }
        } catch (Exception e) {
            tagTable.setVisibility(View.GONE);
            Log.d("GoTogether", e.toString());
        }
    }

    @Override
    public void onResponse(Object response) {
        showHotTags((JSONArray) response);
    }
}
