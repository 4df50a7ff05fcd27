/*
 * Takes an order to delivery on the server, opens its detail and writes a comment in
 * EvaluateActivity. The comment is refused without text and then without stars. It is then filled
 * with stars, the first tag, text and two gallery photos, and a third photo is refused. The upload
 * route is wrapped to fail once, so the first send reports a failed photo and stores nothing, and
 * the second send stores the comment with both files. Handing the evaluate result back to the
 * detail refreshes it to finished with the evaluate row hidden.
 */
package net.selnolin.iyunbeispeed.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.EvaluateActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderDetialActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import courier.server.StubServer;

import static net.selnolin.iyunbeispeed.Screen.*;
import static net.selnolin.iyunbeispeed.orders.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
    @Rule
    public TestServer net = new TestServer();

    /**
     * Taps submit and expects exactly this toast straight after the tap.
     */
    private static void submit(EvaluateActivity e, String toast) throws Exception {
        tap(e, R.id.btn_put_evaluate);
        assertEquals(toast, toast());
    }

    /** Picks a photo from the gallery for the comment (the gallery answers with a content uri). */
    private static void pickPhoto(EvaluateActivity e, int n) throws Exception {
        // n makes both the uri and the served bytes differ per call, so two picks are two distinct
        // files.
        tap(e, R.id.img_evaluate_tack);
        tap(dialog(), R.id.pickPhotoBtn);
        Intent pick = shadowOf(e).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/media/" + n);
        shadowOf(e.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(("photo " + n).getBytes()));
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /**
     * Job 7: stars, a server tag, text and two uploaded photos; refused first without text, then without stars; a failed photo
     * upload is told and the comment is sent again.
     */
    @Test
    public void evaluateWithStarsTagTextAndTwoPhotos() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "100.00");
        Map<String, Object> o = place(net, m, "0", "");
        api(net, m, "payment/BalancePay", "order_id", id(o));
        // After balance payment the order is advanced three times on the server, which the next
        // checks expect to leave the evaluate row showing on the detail.
        for (int i = 0; i < 3; i++) net.server.orders.advance(id(o));
        OrderDetialActivity d = Robolectric.buildActivity(OrderDetialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetialActivity.class).putExtra("order_id", id(o) + "")).setup().get();
        TestServer.await(() -> text(d, R.id.tv_order_id).equals(id(o) + ""));
        assertEquals(View.VISIBLE, d.findViewById(R.id.m_ll_to_evaluate).getVisibility());
        tap(d, R.id.m_ll_to_evaluate);
        Intent toEvaluate = shadowOf(d).getNextStartedActivity();
        EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, toEvaluate).setup().get();
        RecyclerView tags = e.findViewById(R.id.rec_evaluate_tag);
        // Four tags must arrive from the server before the list is used, and the rider's name and
        // mobile must be shown.
        TestServer.await(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 4);
        TestServer.await(() -> text(e, R.id.tv_knight_name).equals(o.get("rid_nickname") + "" + o.get("rid_mobile")));
        layout(e);

        submit(e, "请填写评价内容");
        ((android.widget.EditText) e.findViewById(R.id.edit_evaluate_detial)).setText("送得很快，谢谢");
        submit(e, "请为骑士评分");
        View stars = e.findViewById(R.id.starBar);
        long t = SystemClock.uptimeMillis();
        // A single down touch at 70% of the bar's width must show 4, which the server later stores
        // as order_score 40.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
        assertEquals("4", text(e, R.id.tv_start_num));
        tap(tags.getChildAt(0));
        pickPhoto(e, 1);
        pickPhoto(e, 2);
        tap(e, R.id.img_evaluate_tack);
        assertEquals("最多只能上传两张图片", toast());

        // the upload host refuses the second photo once; the comment then goes with each photo once
        StubServer.Route upload = net.server.routes.get("/");
        // The original "/" route is kept and wrapped, and the counter sits in an array so the
        // lambda can change it. Only the second upload call throws a 401 ApiError, so the first
        // send fails on the second photo and later calls pass through.
        int[] uploads = {0};
        net.server.routes.put("/", c -> {
            if (++uploads[0] == 2) throw new StubServer.ApiError(401, "expired token");
            return upload.handle(c);
        });
        tap(e, R.id.btn_put_evaluate);
        TestServer.await(() -> "图片上传失败".equals(toast()));
        // After the failure no dialog is left showing and the order has no comment yet.
        assertFalse(dialog().isShowing());
        assertNull(o.get("comment"));
        tap(e, R.id.btn_put_evaluate);
        TestServer.await(() -> "评价成功".equals(toast()));
        assertTrue(e.isFinishing());
        assertEquals(OrderDetialActivity.class.getName(), shadowOf(e).getResultIntent().getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Map<String, Object> comment = (Map<String, Object>) o.get("comment");
        assertEquals("送得很快，谢谢", comment.get("content"));
        // The first tag in the list is the one tapped, and its id is "1".
        assertEquals("1", comment.get("tag_id"));
        assertEquals(40, comment.get("order_score"));
        String[] imgs = ((String) comment.get("comment_imgs")).split(",");
        assertEquals(2, imgs.length);
        // Each key in comment_imgs must name a file that exists under the server's directory.
        for (String key : imgs) assertTrue(key, new File(net.server.dir, key).isFile());

        // The detail learns of the comment only when the result intent is handed back to it, as on
        // a return from EvaluateActivity.
        shadowOf(d).receiveResult(toEvaluate, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        TestServer.await(() -> text(d, R.id.tv_order_style).equals("已完成"));
        assertEquals(View.GONE, d.findViewById(R.id.m_ll_to_evaluate).getVisibility());
    }
}
