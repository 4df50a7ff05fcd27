/*
 * Checks that the tracking screen shows where a delivering order is and when it will arrive. The
 * test places an order on the in-process test server, pays it, moves it on twice, and pins its
 * shipping and estimated times. It then opens the detail screen and follows its map row into
 * MapTrackActivity. The start and arrival texts are read from views, and the markers and camera
 * are read from the AMap object by reflection. The Zone rule is given Asia/Shanghai, so the epoch
 * seconds are expected to format as Shanghai wall-clock times.
 */
package net.selnolin.iyunbeispeed.orders;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.MapTrackActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderDetialActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.selnolin.iyunbeispeed.Screen.*;
import static net.selnolin.iyunbeispeed.orders.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTrackTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Zone shanghai = new Zone("Asia/Shanghai");

    /** The map stand-in draws nothing; what it holds is read back through its fields. */
    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, so a field
        // declared in a parent class throws NoSuchFieldException; setAccessible lets private
        // fields be read.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Job 6: from the detail of a delivering order, the map shows pickup, destination and rider from the trace, framed around the rider. */
    @Test
    public void followRiderFromTrace() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        Map<String, Object> o = place(net, m, "0", "");
        api(net, m, "payment/cashPay", "order_id", id(o));
        net.server.orders.advance(id(o));
        net.server.orders.advance(id(o));
        // o is the very map kept in the server's order store, so writing these values changes what
        // the detail and map screens fetch after this point.
        o.put("shipping_time", 1765785120); // 2025-12-15 15:52 in Shanghai
        o.put("estimated_time", 1765786320); // 16:12
        OrderDetialActivity d = Robolectric.buildActivity(OrderDetialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetialActivity.class).putExtra("order_id", id(o) + "")).setup().get();
        // Waiting for the order id to appear means the detail has loaded the order before its map
        // row is tapped.
        TestServer.await(() -> text(d, R.id.tv_order_id).equals(id(o) + ""));
        tap(d, R.id.rl_to_map_track);
        // The tracking screen is built from the intent the detail actually fired, so it gets
        // whatever extras the app put there.
        MapTrackActivity a = Robolectric.buildActivity(MapTrackActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        TestServer.await(() -> text(a, R.id.tv_ps_name).equals("配送员：" + o.get("rid_nickname")));
        // Runs main-looper tasks due within the next 600 ms, so work the screen posted with a
        // delay is done before markers and camera are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals("骑士于15:52出发,预计", text(a, R.id.tv_qs_start_time));
        assertEquals("16:12送达到客户手中", text(a, R.id.tv_qs_end_time));
        AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        List<String> at = new ArrayList<>();
        for (Object marker : (List<?>) field(map, "markers")) {
            LatLng p = (LatLng) field(field(marker, "options"), "position");
            // Four decimals keep floating-point noise out of the comparison; 31.216 prints as
            // 31.2160.
            at.add(String.format("%.4f,%.4f", p.latitude, p.longitude));
        }
        // pickup, destination, then the rider at the last trace point (half way)
        assertEquals(Arrays.asList("31.2320,121.4750", "31.2000,121.4400", "31.2160,121.4575"), at);
        // The expected centre is the midpoint of pickup and destination: (31.232 + 31.200) / 2 =
        // 31.216 and (121.475 + 121.440) / 2 = 121.4575, the same point as the rider marker.
        LatLng centre = ((CameraPosition) field(map, "camera")).target;
        assertEquals(31.216, centre.latitude, 1e-9);
        assertEquals(121.4575, centre.longitude, 1e-9);
        // zoom is a float compared exactly, so only a camera set to exactly 15 passes.
        assertTrue(((CameraPosition) field(map, "camera")).zoom == 15);
    }
}
