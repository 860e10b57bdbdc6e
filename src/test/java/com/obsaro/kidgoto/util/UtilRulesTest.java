/*
 * Robolectric rules for the util helpers: RegionChecker's mainland test on a longitude and
 * latitude pair, MapUtils.firstSegment, and the typed PrefsStore over SharedPreferences. They also
 * check which BDLocation fix types LocationCallback passes on to the LocationHelper singleton. The
 * location test writes the helper's city and coordinates fields directly, because the singleton's
 * state carries between cases.
 */
package com.obsaro.kidgoto.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * A point is a list with longitude first, then latitude.
     */
    private static boolean inMainland(double lng, double lat) {
        return RegionChecker.isInMainland(Arrays.asList(lng, lat));
    }

    @Test
    public void regionCheckerKeepsEdgesAndCutsExcludedBoxes() {
        assertTrue(inMainland(118.78, 32.05));
        assertFalse(inMainland(32.05, 118.78)); // latitude first is outside
        // Edges belong to an included box: 73.1246 is inside, while 73.1245, just west of it, is
        // not.
        assertTrue(inMainland(73.1246, 35.0)); // on an included box's west edge
        assertFalse(inMainland(73.1245, 35.0));
        assertFalse(inMainland(121.5654, 25.0330)); // inside an excluded box
        assertFalse(inMainland(119.921265, 25.0)); // on an excluded box's edge
        // Excluded boxes win at their own edges: 119.921265 is out, and 119.921264, just west of
        // it, is in.
        assertTrue(inMainland(119.921264, 25.0));
        assertFalse(inMainland(0, 0));
        try {
            // A one-value list fails with IndexOutOfBoundsException rather than being treated as
            // outside.
            RegionChecker.isInMainland(Arrays.asList(118.78));
            throw new AssertionError("a one-value point was accepted");
        } catch (IndexOutOfBoundsException expected) {
            // a point needs both values
        }
    }

    @Test
    public void firstSegmentTakesTextBeforeTheFirstSemicolon() {
        // Null and empty input give null, while a leading semicolon gives an empty first segment.
        assertNull(MapUtils.firstSegment(null));
        assertNull(MapUtils.firstSegment(""));
        assertEquals("025-1", MapUtils.firstSegment("025-1;138"));
        assertEquals("025-1", MapUtils.firstSegment("025-1"));
        assertEquals("", MapUtils.firstSegment(";138"));
    }

    @Test
    public void prefsStoreKeepsEachSupportedType() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore store = new PrefsStore(context, "rules");
        // Missing keys give the per-type defaults: null for String, -1 for the numeric types and
        // false for Boolean.
        assertNull(store.get("s", String.class));
        assertEquals(Integer.valueOf(-1), store.get("i", Integer.class));
        assertEquals(Long.valueOf(-1L), store.get("l", Long.class));
        assertEquals(Float.valueOf(-1f), store.get("f", Float.class));
        assertEquals(Boolean.FALSE, store.get("b", Boolean.class));
        store.put("s", "text");
        store.put("i", 7);
        store.put("l", 8L);
        store.put("f", 1.5f);
        store.put("b", true);
        // A Double and an empty key are not stored. Reading them back gives null, and the file
        // holds only the five other entries.
        store.put("d", 2.5);
        store.put("", "no name");
        assertEquals("text", store.get("s", String.class));
        assertEquals(Integer.valueOf(7), store.get("i", Integer.class));
        assertEquals(Long.valueOf(8L), store.get("l", Long.class));
        assertEquals(Float.valueOf(1.5f), store.get("f", Float.class));
        assertEquals(Boolean.TRUE, store.get("b", Boolean.class));
        assertNull(store.get("d", Double.class));
        assertNull(store.get("", String.class));
        assertEquals(5, context.getSharedPreferences("rules", Context.MODE_PRIVATE).getAll().size());
        // clear() empties the whole preferences file.
        store.clear();
        assertNull(store.get("s", String.class));
    }

    @Test
    public void locationCallbackAcceptsOnlyFixTypes() {
        LocationHelper helper = LocationHelper.getInstance();
        LocationCallback callback = new LocationCallback(helper);
        // Types 62, 63 and 167 must leave both city and coordinates null.
        for (int type : new int[] {62, 63, 167}) {
            helper.city = null;
            helper.coordinates = null;
            callback.onReceiveLocation(new BDLocation(type, 32.05, 118.78, "南京市"));
            assertNull(helper.getCity());
            assertNull(helper.getCoordinates());
        }
        // Types 61, 66 and 161 set the city and longitude-first coordinates. Only the coordinates
        // are reset in this loop, so the city check proves a fresh write only on the first pass.
        for (int type : new int[] {61, 66, 161}) {
            helper.coordinates = null;
            callback.onReceiveLocation(new BDLocation(type, 32.05, 118.78, "南京市"));
            assertEquals("南京市", helper.getCity());
            assertArrayEquals(new double[] {118.78, 32.05}, helper.getCoordinates(), 1e-9);
        }
    }
}
