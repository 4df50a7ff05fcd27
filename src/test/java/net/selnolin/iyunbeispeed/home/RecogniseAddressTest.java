/*
 * Drives the home screen's paste-and-recognise dialog against the test server for a signed-in
 * member with location permission and a last known GPS fix. A text too short to split is refused
 * with a toast, and the dialog stays up for a second try. A labelled name, phone and address text
 * then fills the sender row, with only the part after the building going into the detail field.
 * The map screen opens with the place in its search box and as the first search result.
 */
package net.selnolin.iyunbeispeed.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.MapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a pasted address text is split by the server; the row takes its parts and the map opens searched at the place. */
@RunWith(RobolectricTestRunner.class)
public class RecogniseAddressTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    @Test
    public void recognisePastedText() throws Exception {
        net.signIn("13900000003");
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and the last known fix are set before MainActivity opens, so they are in
        // place when the home screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.16);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity home = open(MainActivity.class, null);

        tap(home, R.id.btn_discern);
        type(dialog().getWindow().getDecorView(), R.id.edit_content, "李雷 138");
        tap(dialog(), R.id.btn_ok);
        assertEquals("请粘贴正确的信息", toast());
        // Typing into dialog() again relies on the refused text leaving the same dialog showing.
        type(dialog().getWindow().getDecorView(), R.id.edit_content, "收件人：李雷，电话：13812345678，地址：杭州市上城区橘香路101号12楼1203");
        tap(dialog(), R.id.btn_ok);
        assertEquals("李雷", text(home, R.id.item_m_edit_send_name));
        assertEquals("13812345678", text(home, R.id.item_m_edit_send_phone));
        assertEquals("12楼1203", text(home, R.id.item_m_edit_address_detial));

        MapActivity map = next(home, MapActivity.class);
        assertEquals("橘子大厦", text(map, R.id.m_edit_search).trim());
        // The main looper is advanced one second before settle(), so work posted with a delay on
        // it has run before the result list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals("橘子大厦", rows(map.<RecyclerView>findViewById(R.id.m_rec_srarch), R.id.m_tv_poi_name).get(0));
    }
}
