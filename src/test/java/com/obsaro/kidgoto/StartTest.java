package com.obsaro.kidgoto;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.obsaro.kidgoto.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void homePageLoads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvRecommendList);
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals(4, list.getAdapter().getCount());
    }
}
