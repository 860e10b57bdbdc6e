/*
 * Adds an empty-result view and an error view to DropDownListHolder; SearchResultResponse hides
 * the first and shows the second when a response has code 40000.
 */
package com.obsaro.kidgoto.model;

import android.view.View;

public class EmptyStateListHolder extends DropDownListHolder{
    private View emptyView;
    private View errorView;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

}
