/*
 * Pairs a banner's position and caption with the view that shows it; BannerResponse builds one per
 * parsed banner and loads the image into that view afterwards.
 */
package com.obsaro.kidgoto.model;

import android.view.View;

public class BannerItem {
    private int position;
    private String text;
    private View imageView;

    public BannerItem(int position, String text, View imageView) {
        this.position = position;
        this.text = text;
        this.imageView = imageView;
    }

    public int getPosition() {
        return position;
    }

    public View getImageView() {
        return imageView;
    }

    public String getText() {
        return text;
    }
}
