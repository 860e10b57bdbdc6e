/*
 * Bundles a drop-down list view with its adapter, the next-page value from the last response and
 * the rows shown so far, so response listeners can refresh or extend the list.
 */
package com.obsaro.kidgoto.model;

import cn.trinea.android.common.view.DropDownListView;

import com.obsaro.kidgoto.adapter.HappyPartyAdapter;

import java.util.ArrayList;
import java.util.List;

public class DropDownListHolder {
    private DropDownListView listView;
    private HappyPartyAdapter adapter;
    private String next = null;
    private List<ActivityItem> items = new ArrayList<>();

    public DropDownListView getListView() {
        return listView;
    }

    public void setListView(DropDownListView listView) {
        this.listView = listView;
    }

    public void setAdapter(HappyPartyAdapter adapter) {
        this.adapter = adapter;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /**
     * Copies into the holder's own list, whose identity never changes; clear runs first, so
     * passing getItems() itself would leave it empty.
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
