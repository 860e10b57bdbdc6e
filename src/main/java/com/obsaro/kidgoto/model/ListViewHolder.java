/*
 * Same bundle as DropDownListHolder but for a ListViewForScrollView: list view, adapter, next-page
 * value (null until a response sets it) and the rows shown so far, which ListViewResponse replaces
 * or extends.
 */
package com.obsaro.kidgoto.model;

import com.obsaro.kidgoto.adapter.HappyPartyAdapter;
import com.obsaro.kidgoto.ui.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ListViewHolder {
    private ListViewForScrollView listView;
    private HappyPartyAdapter adapter;
    private String next = null;
    private List<ActivityItem> items = new ArrayList<>();

    public ListViewForScrollView getListView() {
        return listView;
    }

    public void setAdapter(HappyPartyAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListView(ListViewForScrollView listView) {
        this.listView = listView;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /**
     * Refills the holder's single list in place after clearing it, so a caller must pass a
     * separate list, never getItems() itself.
     */
    public void setItems(List<ActivityItem> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public List<ActivityItem> getItems() {
        return items;
    }

    public HappyPartyAdapter getAdapter() {
        return adapter;
    }

    public String getNext() {
        return next;
    }

}
