/*
 * Runs the profile screen against the in-process test server. A user is signed in, and that user's
 * info is fetched with the same call the app makes and handed to the screen in the intent. The
 * test checks the empty-nickname guard, sets sex and birthday through the date dialog, and returns
 * a generated picture as the gallery result so the app compresses it. A first save with the upload
 * host refused must leave the screen open. The second save must finish with RESULT_OK, and the
 * server must then hold the new fields and exactly the compressed file.
 */
package net.selnolin.iyunbeispeed.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.ImageView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.bean.UserInfoBean;
import net.selnolin.iyunbeispeed.observable.MainHome;
import net.selnolin.iyunbeispeed.ui.activity.PeopelMsgActivity;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile: nickname, sex, birthday and an avatar picked from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Each test gets its own server. signIn must run before any call below that needs a signed-in
     * member.
     */
    @Rule
    public TestServer net = new TestServer();

    @Test
    public void editProfileWithPickedAvatar() throws Exception {
        Map<String, Object> m = net.signIn("13800000021");
        // The bean is fetched before the screen opens because it is passed in as the "userinfo"
        // extra; the next two assertions check that its values reached the fields.
        UserInfoBean info = (UserInfoBean) TestServer.call(new MainHome(new HashMap<>()).userInfo(new TokenMap<>()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopelMsgActivity.class).putExtra("userinfo", info);
        PeopelMsgActivity a = open(PeopelMsgActivity.class, intent);
        // The expected nickname ends in the phone number's last four digits: 13800000021 gives
        // 用户0021.
        assertEquals("用户0021", text(a, R.id.m_edit_nc_name));
        assertEquals("13800000021", text(a, R.id.m_tv_new_phonenum));

        // With an empty nickname, confirm must stop at a toast and send nothing.
        type(a, R.id.m_edit_nc_name, "");
        tap(a, R.id.m_btn_confirm);
        assertEquals("请输入昵称", toast());

        type(a, R.id.m_edit_nc_name, "小满");
        // Choosing this row is what makes the saved sex read 2 at the end.
        tap(a, R.id.rl_woman);
        tap(a, R.id.rl_brith_pick);
        AlertDialog birthday = (AlertDialog) dialog();
        // DatePicker months count from zero, so (1990, 4, 20) is 20 May, shown unpadded as
        // "1990-5-20".
        birthday.<DatePicker>getView(R.id.birthday_pick).updateDate(1990, 4, 20);
        tap(birthday, R.id.m_tv_confirm);
        assertEquals("1990-5-20", text(a, R.id.tv_birthday));
        tap(a, R.id.rl_brith_pick); // reopened and cancelled: the date shown stays the one saved
        tap(dialog(), R.id.m_tv_cancle);

        // a large photo picked from the gallery
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // A 600x600 picture of random pixels with seed 1 barely compresses as PNG, so the file is
        // large and the same on every run, and the compressed copy must still come out smaller.
        BufferedImage img = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        Random r = new Random(1);
        for (int x = 0; x < 600; x++) for (int y = 0; y < 600; y++) img.setRGB(x, y, r.nextInt());
        ImageIO.write(img, "png", photo);
        tap(a, R.id.rl_tack_photo);
        tap(dialog(), R.id.pickPhotoBtn);
        // Choosing the gallery must start an activity for result with ACTION_PICK; the same intent
        // is used to deliver the picked file back.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ImageView avatar = a.findViewById(R.id.img_heard);
        Object load = avatar.getTag(); // Glide keeps the avatar's image load there
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until(() -> avatar.getTag() != load); // once compressed, the photo is loaded into the avatar
        // The compressor's output folder must hold exactly one file, so a leftover from another
        // run would break this count.
        File[] luban = new File(Environment.getExternalStorageDirectory(), "Luban/image").listFiles();
        assertEquals(1, luban.length);
        File compressed = luban[0];
        assertTrue(compressed.length() < photo.length());

        // Marking every path from "/" down makes the avatar upload fail: the user sees a toast, no
        // dialog stays up and the screen stays open.
        net.server.down.add("/"); // the upload host out of order: the user is told, and saves again
        tap(a, R.id.m_btn_confirm);
        until(() -> "头像上传失败".equals(toast()));
        assertFalse(dialog().isShowing());
        assertFalse(a.isFinishing());
        // Once the server is back, the same confirm succeeds without picking the photo again,
        // because the compressed file is still there.
        net.server.down.clear();
        tap(a, R.id.m_btn_confirm);
        TestServer.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The profile is read back from the server, so the checks below see what was stored and
        // not what the screen shows.
        UserInfoBean back = (UserInfoBean) TestServer.call(new MainHome(new HashMap<>()).userInfo(new TokenMap<>()));
        assertEquals("小满", back.getMember_name());
        assertEquals(2, back.getSex());
        assertEquals("1990-5-20", back.getBirth());
        assertTrue(back.getHead_img().endsWith(".png"));
        // The stored head image is a path under the server's directory; equal lengths show that
        // the compressed file was uploaded and not the original.
        assertEquals(compressed.length(), new File(net.server.dir, back.getHead_img()).length());
    }
}
