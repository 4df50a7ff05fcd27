/*
 * Follows an app update offered by the server. With the server version set to 1.1, the home screen
 * shows the offer. The first tap asks for the permission to install unknown apps, and the second
 * starts a background download through FileDownloader that ends in an install intent. The
 * downloaded file must equal the server's app.apk byte for byte.
 */
package net.selnolin.iyunbeispeed.home;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.liulishuo.filedownloader.services.FileDownloadService;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the server's version file names a newer release; the app downloads it from the server and asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    @Test
    public void updateToNewerRelease() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's part: FileDownloader's service runs and binds, and the package manager knows the release's
        // package and signature (those of the installed app)
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // FileDownloader reaches its service by binding, so the service is built here and its
        // binder is returned for bindService on that intent.
        FileDownloadService downloader = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(), downloader.onBind(service));
        Signature[] ours = {new Signature("0a0b0c")};
        // The installed package and the archive at zz.apk report the same package name and
        // signatures, so the two compare equal.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = ours;
        File apk = new File(Environment.getExternalStorageDirectory(), "zz.apk");
        PackageInfo release = new PackageInfo();
        release.packageName = app.getPackageName();
        release.signatures = ours;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), release);

        net.signIn("13900000007");
        net.server.home.version = "1.1";
        MainActivity home = open(MainActivity.class, null);
        View offer = StartPromptsTest.showing(R.id.tv_version_dis).getWindow().getDecorView();
        assertEquals("ZZ跑腿1.1", text(offer, R.id.tv_version_dis));
        tap(offer.findViewById(R.id.tv_up));
        Intent ask = started(home);
        // Without install permission the first tap opens the unknown-sources settings. Granting it
        // through the shadow lets the second tap start the download.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        tap(offer.findViewById(R.id.tv_up));
        assertEquals("后台更新中，请到通知栏查看进度", toast());
        Intent[] install = new Intent[1];
        // The install intent comes only after the download ends, so the test polls started(). The
        // one-element array carries the intent out of the lambda.
        until(() -> (install[0] = started(home)) != null);
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive " + app.getPackageName(),
                install[0].getAction() + " " + install[0].getType() + " " + install[0].getData().getAuthority());
        assertArrayEquals(Files.readAllBytes(new File(net.server.dir, "app.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }
}
