/*
 * Seeds three unused coupons for a signed-in member and fills an order through the PlaceOrderTest
 * helpers. It checks the price breakdown dialog, the order of the coupon list and the choice made
 * in it. It also checks that cancelling the dialog or changing the price drops a chosen coupon. It
 * ends by rejecting a malformed rider phone, then checks that the stored order carries the coupon
 * id, rider phone and discounted amount and that the coupon is marked used.
 */
package net.selnolin.iyunbeispeed.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import static courier.server.Store.map;
import static net.selnolin.iyunbeispeed.home.PlaceOrderTest.*;
import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;

/** Job 4: the price breakdown, a coupon on the order, a rider assigned by phone. */
@RunWith(RobolectricTestRunner.class)
public class PriceAndCouponTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    @Test
    public void breakdownCouponAndRider() throws Exception {
        Map<String, Object> me = net.signIn("13900000004");
        // Type 1 coupons take money off (5 from 20.00 up), as the title 满20元减5元 shows; type 2
        // multiply, 0.8 from 30.00 up; all have times 0 and status 0.
        net.server.store.coupons.add(map("coupon_id", 9100, "member_id", me.get("member_id"), "coupon_name", "满减券", "coupon_type", 1,
                "discount", "5", "limit_money", "20.00", "start_time", 0, "end_time", 0, "status", 0));
        net.server.store.coupons.add(map("coupon_id", 9101, "member_id", me.get("member_id"), "coupon_name", "折扣券", "coupon_type", 2,
                "discount", "0.8", "limit_money", "30.00", "start_time", 0, "end_time", 0, "status", 0));
        net.server.store.coupons.add(map("coupon_id", 9102, "member_id", me.get("member_id"), "coupon_name", "周末券", "coupon_type", 2,
                "discount", "0.85", "limit_money", "25.00", "start_time", 0, "end_time", 0, "status", 0));
        MainActivity home = open(MainActivity.class, null);
        sender(net, me, home);
        type(home, R.id.item_m_edit_send_name, "李雷");
        type(home, R.id.item_m_edit_send_phone, "13812345678");
        type(home, R.id.item_m_edit_address_detial, "3单元502");
        mapPick(home, home.findViewById(R.id.item_m_rl_choice_addres), "橘子大厦", "30.2598", "120.1765");
        goods(home, 0);
        // Transport item 1 adds 10.00, shown as 10.0元 ×1 in the breakdown, and tip item 2 adds
        // another 10.
        wheel(home, R.id.my_transport_type, 1);
        wheel(home, R.id.my_xiaofei, 2);
        // 8 base for 2.6 km + 10 transport + 10 tip = 28.00.
        assertEquals("¥28.00", text(home, R.id.m_need_pay_money));

        tap(home, R.id.m_tv_pay_standard);
        View sheet = dialog().getWindow().getDecorView();
        assertEquals("2.6km|8.00元|10.0元 ×1|10.0元 |28.00元|0元", text(sheet, R.id.tv_order_discount_num) + "|" + text(sheet, R.id.tv_discount_money)
                + "|" + text(sheet, R.id.tv_transport_money) + "|" + text(sheet, R.id.tv_xiaofei_money) + "|" + text(sheet, R.id.tv_order_money)
                + "|" + text(sheet, R.id.tv_coupon_money));
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_weather_money).getVisibility());
        tap(dialog(), R.id.m_tv_confirm);

        tap(home, R.id.my_discount);
        RecyclerView list = dialog().findViewById(R.id.mrec_coupon);
        // The 30.00 coupon comes last, below the no-coupon row, because 28.00 does not reach its
        // limit.
        assertEquals(Arrays.asList("满25元打8.5折", "满20元减5元", "不使用优惠券", "满30元打8折"), rows(list, R.id.m_tv_coupon_title));
        // Row 3, the out-of-reach coupon, is tapped first and row 1 chosen after it; the result is
        // 28 − 5 = 23.00.
        tap(rows(list).get(3).findViewById(R.id.rl_checi_coupon));
        tap(rows(list).get(1).findViewById(R.id.rl_checi_coupon));
        tap(dialog(), R.id.m_tv_confirm);
        assertEquals("¥23.00", text(home, R.id.m_need_pay_money));
        assertEquals("满20减5元", text(home, R.id.tv_goods_coupon));
        tap(home, R.id.m_tv_pay_standard);
        assertEquals("5.00元", text(dialog(), R.id.tv_coupon_money));
        tap(dialog(), R.id.m_tv_confirm);

        // the coupon dialog's cancel, and a new price, drop the coupon from the label, price and order
        chooseCoupon(home, 0);
        // 28 × 0.85 = 23.80; this label uses the fullwidth ￥ sign, unlike the other price labels.
        assertEquals("￥23.80|满25打8.5折", text(home, R.id.m_need_pay_money) + "|" + text(home, R.id.tv_goods_coupon));
        tap(home, R.id.my_discount);
        tap(dialog(), R.id.m_tv_cancle);
        // Cancelling drops the coupon: the price is back to 28.00, the label is empty and the
        // breakdown's coupon line reads 0元.
        assertCouponDropped(home, "¥28.00");
        chooseCoupon(home, 1);
        // The 5 tip brings the price down to 23.00, and the 5-off coupon chosen just before is
        // dropped.
        wheel(home, R.id.my_xiaofei, 1);
        assertCouponDropped(home, "¥23.00");
        // At 23.00 the 25.00 coupon no longer applies, so row 0 is now the 5-off coupon: 23 − 5 =
        // 18.00.
        chooseCoupon(home, 0);
        assertEquals("¥18.00|满20减5元", text(home, R.id.m_need_pay_money) + "|" + text(home, R.id.tv_goods_coupon));

        // Ten digits are refused with a toast before any order is stored.
        type(home, R.id.tv_assign, "1390000111");
        tap(home, R.id.m_btn_call_main);
        assertEquals("指定骑士手机号格式错误", toast());
        assertEquals(0, net.server.store.orders.size());
        type(home, R.id.tv_assign, "13900001111");
        tap(home, R.id.m_btn_call_main);
        assertEquals("¥18.00", text(dialog(), R.id.m_yve));
        assertEquals(map("member_coupon_id", "9100", "rider_phone", "13900001111", "order_amount", "18.00"),
                pick(net.server.store.orders.get(0), "member_coupon_id", "rider_phone", "order_amount"));
        // The store's first coupon, 9100, is the one used and now has status 1.
        assertEquals(1, net.server.store.coupons.get(0).get("status"));
    }

    private static void chooseCoupon(MainActivity home, int row) throws Exception {
        tap(home, R.id.my_discount);
        tap(rows(dialog().findViewById(R.id.mrec_coupon)).get(row).findViewById(R.id.rl_checi_coupon));
        tap(dialog(), R.id.m_tv_confirm);
    }

    private static void assertCouponDropped(MainActivity home, String price) throws Exception {
        assertEquals(price + "|", text(home, R.id.m_need_pay_money) + "|" + text(home, R.id.tv_goods_coupon));
        tap(home, R.id.m_tv_pay_standard);
        assertEquals("0元", text(dialog(), R.id.tv_coupon_money));
        tap(dialog(), R.id.m_tv_confirm);
    }
}
