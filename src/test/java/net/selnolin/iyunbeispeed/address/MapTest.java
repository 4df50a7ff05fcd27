/*
 * Drives the map-picking screen with the phone placed at a fixed point. Each test waits for the
 * location fix to centre the map and fill the city label and bottom panel. It then moves the
 * camera, types a search or taps the city label, and reads the result intent that Select sets.
 * Server replies arrive later, so steps that depend on them poll through TestServer.await instead
 * of asserting once. The city fence, read by reflection from mCityFence, must be in before Select
 * or a search-row tap is answered.
 */
package net.selnolin.iyunbeispeed.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.MapActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Picking an address point on the map screen (MapActivity) against the stand-in server and the Amap stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @Rule
    public TestServer net = new TestServer();

    @Before
    public void setUp() {
        // Every test starts from a reset database and the same granted location, so openCentred
        // always lands in the same city.
        Ui.freshDatabase();
        Ui.locate(30.2750, 120.1540); // by 湖畔示范社区, 杭州
    }

    /** Opens the map as SendMessageActivity does (no city known) and waits until the fix has centred it. */
    private MapActivity openCentred() throws Exception {
        MapActivity a = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Both the city label and the panel's place name must be filled before the fence is
        // checked.
        TestServer.await(() -> "杭州市".equals(text(a, R.id.m_tv_city)) && "湖畔示范社区".equals(poi(a)));
        // and the city's fence has come back, so a later city choice's fence is not overtaken by it
        Field fence = MapActivity.class.getDeclaredField("mCityFence");
        // The field is private, so access is forced; if it is renamed in MapActivity,
        // getDeclaredField throws NoSuchFieldException at run time.
        fence.setAccessible(true);
        TestServer.await(() -> fence.get(a) != null);
        return a;
    }

    /** The bottom panel's text (the list rows hold views of the same ids). */
    private static String poi(MapActivity a, int id) {
        // The lookup is scoped to llyt_select_view because list rows reuse m_tv_poi_name, and a
        // search of the whole activity could return a row's text instead.
        return text(a.findViewById(R.id.llyt_select_view), id);
    }

    private static String poi(MapActivity a) {
        return poi(a, R.id.m_tv_poi_name);
    }

    /** Taps Select until the map answers (the city fence comes from the server a moment after the city). */
    private static Intent select(MapActivity a) throws Exception {
        // Each poll taps Select again, so the loop ends on the first tap that finishes the
        // activity, once the fence has arrived.
        TestServer.await(() -> {
            tap(a, R.id.m_btn_select);
            return a.isFinishing();
        });
        // Only an OK result counts as a pick; its intent is what callers check.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    private static void assertPicked(Intent r, String place, String lat, String lng, String cityId) {
        // The four extras are compared as one list in the order place, lat, lng, city_id, so a
        // mismatch shows all four.
        assertEquals(Arrays.asList(place, lat, lng, cityId), Arrays.asList(r.getStringExtra("mapaddr"),
                r.getStringExtra("lat"), r.getStringExtra("lng"), r.getStringExtra("city_id")));
    }

    @Test
    public void pickAPointByMovingTheMap() throws Exception {
        MapActivity a = openCentred();
        assertEquals("杭州市西湖区湖畔路60号", poi(a, R.id.m_tv_poi_addres));
        AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        // moved off to Shanghai: outside the service city
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.2300, 121.4740)));
        // Runs the camera-change callbacks and the lookups they start before the panel is read.
        idle();
        assertEquals("海鸥里", poi(a));
        // The toast is checked on every poll, because the first taps may land before the fence has
        // loaded.
        TestServer.await(() -> {
            tap(a, R.id.m_btn_select);
            return "该地址不在配送范围内".equals(toast());
        });
        // A refused point leaves the screen open, so the same activity can be moved back into the
        // city.
        assertFalse(a.isFinishing());
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30.2600, 120.1760)));
        idle();
        assertEquals("橘子大厦", poi(a));
        // The returned coordinates 30.2598/120.1765 are the place's own, not the camera target
        // 30.2600/120.1760, so the pick follows the place that was found, not the map centre.
        assertPicked(select(a), "橘子大厦", "30.2598", "120.1765", "1");
    }

    @Test
    public void searchAPlaceByKeyword() throws Exception {
        MapActivity a = openCentred();
        RecyclerView found = a.findViewById(R.id.m_rec_srarch);
        type(a, R.id.m_edit_search, "火星");
        // A keyword with no match still shows the result list, only with no rows.
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(Collections.emptyList(), rows(found, R.id.m_tv_poi_name));
        // only the chosen city is searched (there are 书屋 in Shanghai and Chengdu too)
        type(a, R.id.m_edit_search, "书屋");
        assertEquals(Collections.singletonList("银杏书屋"), rows(found, R.id.m_tv_poi_name));
        TestServer.await(() -> {
            tap(rows(found).get(0)); // answered once the city fence is in
            return "银杏书屋".equals(poi(a));
        });
        // Tapping a row hides the result list again.
        assertEquals(View.GONE, found.getVisibility());
        assertPicked(select(a), "银杏书屋", "30.1985", "120.218", "1");
    }

    @Test
    public void searchesFailWithNoNetwork() throws Exception {
        MapActivity a = openCentred();
        // With no active network from here on, lookups fail, but the city and fix found earlier
        // remain.
        shadowOf((ConnectivityManager) Ui.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the map moved but its places can't be looked up: none is offered to select
        ((MapView) a.findViewById(R.id.map)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30.2600, 120.1760)));
        idle();
        // INVISIBLE rather than GONE: the panel keeps its space but offers nothing to select.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.llyt_select_view).getVisibility());
        type(a, R.id.m_edit_search, "书屋");
        assertEquals(Collections.emptyList(), rows(a.findViewById(R.id.m_rec_srarch), R.id.m_tv_poi_name));
        tap(a, R.id.m_tv_city); // the city is taken, though the map can't be moved to it
        // Row 2 of the city dialog is 成都市, in the list order checked in the last test.
        tap(rows(dialog().findViewById(R.id.m_rec_popuwind)).get(2));
        assertEquals("成都市", text(a, R.id.m_tv_city));
    }

    @Test
    public void openAtAPastedAddressThenChooseTheCity() throws Exception {
        // as the home screen opens it after reading a pasted address (city 1 = 杭州市)
        Intent pasted = new Intent(Ui.app(), MapActivity.class).putExtra("haveDefault", true)
                .putExtra("defaultCID", 1).putExtra("defaultMapAddress", "橘子大厦");
        // With haveDefault, defaultCID and defaultMapAddress set, the screen searches for that
        // address in city 1 instead of centring on a fix.
        MapActivity a = Robolectric.buildActivity(MapActivity.class, pasted).setup().get();
        TestServer.await(() -> "杭州市".equals(text(a, R.id.m_tv_city)));
        // Runs main-looper work due within the next 600 ms, so the result rows are read only after
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView found = a.findViewById(R.id.m_rec_srarch);
        assertEquals(Collections.singletonList("橘子大厦"), rows(found, R.id.m_tv_poi_name));
        TestServer.await(() -> {
            tap(rows(found).get(0));
            return "橘子大厦".equals(poi(a));
        });
        // Select takes the tapped place, though no reverse geocode has run
        assertPicked(select(a), "橘子大厦", "30.2598", "120.1765", "1");

        // A second screen, opened with no city known, checks the city dialog and that choosing a
        // city both moves the map and narrows the search.
        MapActivity b = openCentred();
        tap(b, R.id.m_tv_city);
        Dialog cities = dialog();
        RecyclerView list = cities.findViewById(R.id.m_rec_popuwind);
        assertEquals(Arrays.asList("杭州市", "上海市", "成都市"), rows(list, R.id.m_tv_city_name));
        tap(rows(list).get(2));
        // Choosing a row closes the dialog.
        assertFalse(cities.isShowing());
        assertEquals("成都市", text(b, R.id.m_tv_city));
        // The panel now names a place in the chosen city, so the map was moved there this time.
        assertEquals("熊猫里", poi(b));
        type(b, R.id.m_edit_search, "书屋"); // searched in the chosen city
        assertEquals(Collections.singletonList("梨花书屋"), rows(b.findViewById(R.id.m_rec_srarch), R.id.m_tv_poi_name));
        // The search box is cleared before Select; city_id "3" belongs to 成都市, the third city in
        // the list.
        type(b, R.id.m_edit_search, "");
        assertPicked(select(b), "熊猫里", "30.6598", "104.0633", "3");
    }
}
