/*
 * Opens the information screen once for each webtype value "1" to "5" and checks, for each, the
 * title text and the URL its WebView last loaded. Each activity is built from an intent carrying
 * only that extra. The help page's expected URL embeds the signed-in member's id and token, so
 * signing in must come before the table is built. Each pass then taps the back image and expects
 * the screen to finish.
 */
package net.selnolin.iyunbeispeed.address;

import android.content.Intent;
import android.webkit.WebView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.SendInstructionsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The information pages (SendInstructionsActivity), one per webtype as the drawer, login and recharge screens open them. */
@RunWith(RobolectricTestRunner.class)
public class InfoPageTest {
    @Rule
    public TestServer net = new TestServer();

    @Test
    public void eachInformationPage() throws Exception {
        // The returned map holds the session's member_id and token, which the third row splices
        // into its expected URL.
        Map<String, Object> me = net.signIn("13900000007");
        String web = "https://www.speed-app.example/static/app/web/";
        String[][] pages = {
                {"1", "配送说明", web + "send-explain-ybsd.html"},
                {"2", "关于我们", "https://www.speed-app.example/api/xieyilist"},
                {"3", "帮助中心", web + "charge-rule-ybsd.html?member_id=" + me.get("member_id") + "&token=" + me.get("token") + "&deve=1"},
                {"4", "注册协议", web + "agreement-wm.html"},
                {"5", "充值协议", "http://www.speed-app.example/static/view/agreement/rechargeprotocol.html"}};
        for (String[] page : pages) {
            Intent open = new Intent(Ui.app(), SendInstructionsActivity.class).putExtra("webtype", page[0]);
            // Each page gets its own activity, built and taken through setup, so nothing from one
            // page carries over to the next.
            SendInstructionsActivity a = Robolectric.buildActivity(SendInstructionsActivity.class, open).setup().get();
            WebView view = a.findViewById(R.id.wb_send_instructions);
            // Title and URL are compared as one list, so a failure shows both values together.
            assertEquals(Arrays.asList(page[1], page[2]), Arrays.asList(text(a, R.id.tv_tilte), shadowOf(view).getLastLoadedUrl()));
            tap(a, R.id.m_img_sv_left);
            assertTrue(a.isFinishing());
        }
    }
}
