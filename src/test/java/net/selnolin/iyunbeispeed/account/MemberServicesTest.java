/*
 * Checks three member screens against the test server: the coupon list, the invoice request and
 * the auto-deduction switch. The coupons are put straight into the server's store, and the results
 * are read back from the server's records and from the member map that signIn returned.
 */
package net.selnolin.iyunbeispeed.account;

import android.widget.ImageView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.DeductingFeeActivity;
import net.selnolin.iyunbeispeed.ui.activity.GetInvoiceActivity;
import net.selnolin.iyunbeispeed.ui.activity.MemberCouponActivity;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static courier.server.Store.map;
import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, invoice request, auto-deduction switch. */
@RunWith(RobolectricTestRunner.class)
public class MemberServicesTest {
    @Rule
    public TestServer net = new TestServer();

    /**
     * This returns the resource id the switch's background drawable was created from, which
     * identifies the switch state without comparing bitmaps.
     */
    private static int icon(DeductingFeeActivity a) {
        return shadowOf(a.<ImageView>findViewById(R.id.img_deductiong).getBackground()).getCreatedFromResId();
    }

    @Test
    public void couponsInvoiceAndDeduction() throws Exception {
        Map<String, Object> m = net.signIn("13800000051");
        Object id = m.get("member_id");
        // Coupon 1 (type 1, discount "5", limit "20.00", start and end times 0) has to show "5",
        // "满20可用" and "永久有效".
        net.server.store.coupons.add(map("coupon_id", 1, "member_id", id, "coupon_name", "新人立减券", "coupon_type", 1, "discount", "5",
                "limit_money", "20.00", "start_time", 0, "end_time", 0, "status", 0));
        // Coupon 2 is type 2 with discount "0.85", which has to show as "8.5折" with "满50可用".
        net.server.store.coupons.add(map("coupon_id", 2, "member_id", id, "coupon_name", "周末折扣券", "coupon_type", 2, "discount", "0.85",
                "limit_money", "50.00", "start_time", 1700000000L, "end_time", 1800000000L, "status", 0));
        // Coupon 3 has status 1, and the assertion below requires that it is left out of the list.
        net.server.store.coupons.add(map("coupon_id", 3, "member_id", id, "coupon_name", "已用券", "coupon_type", 1, "discount", "3",
                "limit_money", "0.00", "start_time", 0, "end_time", 0, "status", 1));
        MemberCouponActivity coupons = open(MemberCouponActivity.class, null);
        // The list fills in only after the response arrives, so the test waits for the last row's
        // name before reading all the texts.
        TestServer.await(() -> shown(coupons).contains("周末折扣券"));
        List<String> texts = shown(coupons);
        assertTrue(texts.containsAll(Arrays.asList("新人立减券", "5", "满20可用", "永久有效", "8.5折", "满50可用")));
        assertFalse(texts.contains("已用券"));

        // The invoice screen sends this saved site_id, as the record asserted below shows.
        SPUtils.put(RuntimeEnvironment.getApplication(), "site_id", "1");
        GetInvoiceActivity invoice = open(GetInvoiceActivity.class, null);
        type(invoice, R.id.edit_money, "120.50");
        tap(invoice, R.id.m_btn_ok);
        // Without a company name, submitting shows this toast before any invoice is recorded.
        assertEquals("请输入公司名字", toast());
        type(invoice, R.id.edit_name, "星河商贸有限公司");
        type(invoice, R.id.edit_code, "91350200MA00000000");
        tap(invoice, R.id.m_btn_ok);
        // The screen finishing is the sign that the submit request came back successful.
        TestServer.await(invoice::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(map("member_id", id, "site_id", "1", "invoice_title", "星河商贸有限公司", "invoice_number", "91350200MA00000000",
                "invoice_money", "120.50"), net.server.account.invoices.get(0));

        DeductingFeeActivity deduct = open(DeductingFeeActivity.class, null);
        // The background stays null until the screen has loaded the current state, so the icon
        // cannot be read before then.
        TestServer.await(() -> deduct.<ImageView>findViewById(R.id.img_deductiong).getBackground() != null);
        // The asserts pair R.mipmap.gb with deducted 0 and R.mipmap.dk with deducted 1.
        assertEquals(R.mipmap.gb, icon(deduct));
        tap(deduct, R.id.img_deductiong);
        TestServer.await(() -> icon(deduct) == R.mipmap.dk);
        // m is the server's live record for the member, so it shows the change made by the
        // request.
        assertEquals(1, m.get("deducted"));
        tap(deduct, R.id.img_deductiong);
        TestServer.await(() -> icon(deduct) == R.mipmap.gb);
        assertEquals(0, m.get("deducted"));
    }
}
