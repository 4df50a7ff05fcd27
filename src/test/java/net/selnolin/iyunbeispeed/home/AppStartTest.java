/*
 * Finds the launcher activity through the package manager and opens it with its launch intent. It
 * prints every text on the first screen together with the application class and the server URL. It
 * then asserts that both 登录 and 注册 appear among the texts.
 */
package net.selnolin.iyunbeispeed.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import net.selnolin.iyunbeispeed.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as its host does: Robolectric creates the Application, the stand-in server is up and the setting
 * (courier.server) points at it, the launcher activity of the manifest is started; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launch intent, so the test follows whichever
        // activity the manifest marks as launcher.
        Activity screen = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // The trailing newline makes each line of the printed block, including the last, end
        // before the closing marker.
        String shown = String.join("\n", shown(screen)) + "\n";
        System.out.println("== " + app.getClass().getSimpleName() + " started " + screen.getClass().getSimpleName()
                + " (server " + net.server.url() + ") ==\n" + shown + "==");
        // The whole screen text is the failure message, so a failing run shows what was on screen.
        assertTrue(shown, shown.contains("登录") && shown.contains("注册"));
    }
}
