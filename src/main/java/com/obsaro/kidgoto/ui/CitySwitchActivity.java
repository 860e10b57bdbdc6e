/*
 * Shows the city switch screen under the shared second toolbar, with the title set in the
 * toolbar's own text view and a back button that closes the screen.
 */
package com.obsaro.kidgoto.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.obsaro.kidgoto.R;

/**
 * City switch screen: the common toolbar, whose back button closes it.
 */
public class CitySwitchActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_switch);
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_second_toolbar);
        setSupportActionBar(toolbar);
        // The default action-bar title is hidden, so only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.city_switch);
        toolbar.findViewById(R.id.go_back).setOnClickListener(new CitySwitchBackListener(this));
    }
}
