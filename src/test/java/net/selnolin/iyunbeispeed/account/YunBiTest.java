package net.selnolin.iyunbeispeed.account;

import android.content.Intent;
import android.widget.DatePicker;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.InterestActivity;
import net.selnolin.iyunbeispeed.ui.activity.TurnOutYunBiActivity;
import net.selnolin.iyunbeispeed.ui.activity.TurnSuccessActivity;
import net.selnolin.iyunbeispeed.ui.activity.YunBIInfoDetialActivity;
import net.selnolin.iyunbeispeed.ui.activity.YunBiActivity;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static net.selnolin.iyunbeispeed.account.Screens.shown;
import static net.selnolin.iyunbeispeed.account.Screens.started;
import static net.selnolin.iyunbeispeed.account.Screens.tap;
import static net.selnolin.iyunbeispeed.account.Screens.text;
import static net.selnolin.iyunbeispeed.account.Screens.toast;
import static net.selnolin.iyunbeispeed.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** YunBi: summary, coin log, interest log by month, turning interest out. */
@RunWith(RobolectricTestRunner.class)
public class YunBiTest {
    @Rule
    public TestServer net = new TestServer();

    @Test
    public void summaryLogsAndTurnOut() throws Exception {
        Map<String, Object> m = net.signIn("13800000041");
        String id = (String) m.get("member_id");
        net.server.account.rechargePaid(net.server.account.recharge(id, "3", "wx"));
        net.server.account.rechargePaid(net.server.account.recharge(id, "3", "ali"));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        net.server.account.settleInterest(m, last.getTimeInMillis() / 1000);
        net.server.account.settleInterest(m, System.currentTimeMillis() / 1000);
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(last.getTime());

        YunBiActivity yb = Robolectric.buildActivity(YunBiActivity.class).setup().get();
        TestServer.await(() -> "总猫币:100".equals(text(yb, R.id.tv_all_yunbi)));
        assertEquals("0.02", text(yb, R.id.tv_profit_money));
        assertEquals("0.04", text(yb, R.id.text_interest));
        assertEquals("0.04", text(yb, R.id.text_cumulative));
        assertEquals("0.0730", text(yb, R.id.text_seven_day));

        yb.findViewById(R.id.ll_yunbie_detila).performClick();
        YunBIInfoDetialActivity coins = Robolectric.buildActivity(YunBIInfoDetialActivity.class, started(yb, YunBIInfoDetialActivity.class)).setup().get();
        TestServer.await(() -> shown(coins).contains("充值赠送"));
        assertTrue(shown(coins).containsAll(Arrays.asList("猫币明细", thisMonth, "+50", "100")));

        yb.findViewById(R.id.ll_interest_detila).performClick();
        InterestActivity interest = Robolectric.buildActivity(InterestActivity.class, started(yb, InterestActivity.class)).setup().get();
        TestServer.await(() -> shown(interest).contains(lastMonth));
        List<String> both = shown(interest);
        assertTrue(both.containsAll(Arrays.asList("利息明细", "每日利息", "+0.02")));
        assertTrue(both.indexOf(thisMonth) < both.indexOf(lastMonth));
        interest.findViewById(R.id.img_choice_data).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        pick.<DatePicker>getView(R.id.acut_datapick).updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        pick.getView(R.id.m_tv_confirm).performClick();
        TestServer.await(() -> !shown(interest).contains(thisMonth));
        assertTrue(shown(interest).contains(lastMonth));

        yb.findViewById(R.id.btn_turn_out).performClick();
        TurnOutYunBiActivity out = Robolectric.buildActivity(TurnOutYunBiActivity.class, started(yb, TurnOutYunBiActivity.class)).setup().get();
        assertEquals("0.04", text(out, R.id.tv_yunbi_interest));
        out.findViewById(R.id.btn_suer_turn_out).performClick();
        assertEquals("请输入体现金额", toast());
        type(out, R.id.m_edit_yunbi_num, "0.03");
        out.findViewById(R.id.btn_suer_turn_out).performClick();
        Intent[] done = new Intent[1];
        TestServer.await(() -> (done[0] = started(out, TurnSuccessActivity.class)) != null);
        assertEquals("转出成功", toast());
        TurnSuccessActivity success = Robolectric.buildActivity(TurnSuccessActivity.class, done[0]).setup().get();
        assertEquals("0.03", text(success, R.id.tv_turn_money));
        assertEquals("0.01", m.get("interest"));
        assertEquals("1000.03", m.get("cash_money"));
    }
}
