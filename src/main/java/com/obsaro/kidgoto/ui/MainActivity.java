/*
 * Sets up the home screen with a toolbar city switch, three tabs bound to a ViewPager, and a
 * search action that opens SearchActivity. onCreate builds the toolbar and tabs, then asks for
 * fine location permission where the platform needs it. LocationHelper starts either at once or
 * when onRequestPermissionsResult reports the grant. Pause and resume are reported to StatService.
 */
package com.obsaro.kidgoto.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.MainPagerAdapter;
import com.obsaro.kidgoto.util.LocationHelper;

public class MainActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Titles in tab order; MainPagerAdapter receives them with the fragment manager.
     */
    private String [] tabTitles;

    TabLayout tabLayout;
    ViewPager viewPager;

    private void initToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View citySwitch = toolbar.findViewById(R.id.city_switch);
        MainCitySwitchListener switchListener = new MainCitySwitchListener(this, this);
        citySwitch.setOnClickListener(switchListener);
    }

    private void initTabs() {
        tabTitles = new String[] {getResources().getString(R.string.found),
            getResources().getString(R.string.activity),
            getResources().getString(R.string.news)};
        tabLayout = (TabLayout) findViewById(R.id.tlMainTab);
        viewPager = (ViewPager) findViewById(R.id.vpMainView);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), tabTitles));
        // With three pages, a limit of 2 keeps every page alive whichever one is shown; from page
        // 0 it reaches pages 1 and 2.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter, so icons can be set only after it.
        // getTabAt(0..2) relies on the adapter giving three pages.
        tabLayout.setupWithViewPager(viewPager);
        // Tab 0 starts selected, so it alone gets the hover icon.
        tabLayout.getTabAt(0).setIcon(R.mipmap.found_hover);
        tabLayout.getTabAt(1).setIcon(R.mipmap.activity);
        tabLayout.getTabAt(2).setIcon(R.mipmap.news);
        MainTabSelectedListener listener = new MainTabSelectedListener(this);
        tabLayout.setOnTabSelectedListener(listener);
    }

    /**
     * From API 23 fine location is a runtime permission. If it is missing, a request goes out with
     * code 123 and location starts later, in onRequestPermissionsResult. Older releases grant it
     * at install, so location starts at once.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(this , Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},123);
            }
            else {
                LocationHelper.getInstance().start();
            }
        }
        else {
            LocationHelper.getInstance().start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initToolbar();
        initTabs();
        requestLocationPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            StatService.onEvent(this, "主页搜索按钮", "主页搜索按钮", 1);
            startActivity(new Intent(MainActivity.this, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 123 matches the request code in requestLocationPermission. grantResults can be empty
            // when the request is cancelled. On a denial location never starts, and no new request
            // is made here.
            case 123:
                if (null != grantResults && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationHelper.getInstance().start();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
