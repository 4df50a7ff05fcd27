/*
 * Signs in, opens the home screen and opens the side drawer from the profile image, then sends
 * three back presses. The first press closes the drawer. The second shows the warning toast and
 * the third finishes the activity. Each press is a key down and key up followed by frames, so
 * animations and posted work finish before the state is read.
 */
package net.selnolin.iyunbeispeed.home;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: back closes the open menu; then two backs within 2 s leave the app, the first only warns. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    static void back(MainActivity home) throws Exception {
        // A full press is sent, down then up, so a handler on either edge sees it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(home);
    }

    @Test
    public void doubleBackLeaves() throws Exception {
        net.signIn("13900000008");
        MainActivity home = open(MainActivity.class, null);
        tap(home, R.id.img_myself);
        frames(home);
        back(home);
        // The drawer is checked on the END side; that first back only closes it and the activity
        // stays.
        assertFalse(((DrawerLayout) home.findViewById(R.id.dr_layout)).isDrawerOpen(Gravity.END));
        assertFalse(home.isFinishing());
        back(home);
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        // The third press follows right after the toast, well inside the two-second window, so the
        // app leaves.
        back(home);
        assertTrue(home.isFinishing());
    }
}
