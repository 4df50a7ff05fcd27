/*
 * Seeds two paid recharges, two interest settlements (last month and now), and 14 coin and 14
 * interest log entries in earlier months. It then checks the YunBi summary, both logs with their
 * paging and month headings, the interest log's month filter, and turning interest out into the
 * balance. Every date is relative to now, so the expected month labels are built with the same
 * "yyyy-MM" pattern the screens show.
 */
package net.selnolin.iyunbeispeed.account;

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
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static courier.server.Store.map;
import static net.selnolin.iyunbeispeed.Screen.*;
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
        // Two paid tier "3" recharges, one per payment type, add the recharge bonus entries (+50)
        // that the coin log is expected to show this month.
        net.server.account.rechargePaid(net.server.account.recharge(id, "3", "wx"));
        net.server.account.rechargePaid(net.server.account.recharge(id, "3", "ali"));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Settling interest at a time in last month and again now gives the interest log entries
        // in two months, so it has both thisMonth and lastMonth headings.
        net.server.account.settleInterest(m, last.getTimeInMillis() / 1000);
        net.server.account.settleInterest(m, System.currentTimeMillis() / 1000);
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(last.getTime());
        // earlier entries, 15 a page: the second page of each log opens a month of its own
        Calendar[] back = new Calendar[4];
        String[] month = new String[4];
        for (int k = 1; k < 4; k++) {
            back[k] = Calendar.getInstance();
            back[k].add(Calendar.MONTH, -k);
            // Setting day 15 keeps every seeded entry, even after subtracting up to 13 seconds,
            // inside the intended month, whatever today's date is.
            back[k].set(Calendar.DAY_OF_MONTH, 15);
            month[k] = new SimpleDateFormat("yyyy-MM").format(back[k].getTime());
        }
        // With 15 entries a page, i = 0 to 12 fill month[1] for coins and month[2] for interest,
        // and i = 13 falls one month further back, so the second page starts a month of its own.
        // Subtracting i seconds keeps the entries in a fixed order.
        for (int i = 0; i < 14; i++) {
            net.server.account.coinLogs.add(map("member_id", id, "note", "签到", "create_time", back[i < 13 ? 1 : 2].getTimeInMillis() / 1000 - i, "num", "+1", "total", "100"));
            net.server.account.interestLogs.add(map("member_id", id, "note", "每日利息", "create_time", back[i < 13 ? 2 : 3].getTimeInMillis() / 1000 - i, "num", "+0.01", "total", "0.04"));
        }

        YunBiActivity yb = open(YunBiActivity.class, null);
        // The summary loads from the server, so the test waits on the coin total before reading
        // the other figures.
        TestServer.await(() -> "总猫币:100".equals(text(yb, R.id.tv_all_yunbi)));
        assertEquals("0.02", text(yb, R.id.tv_profit_money));
        assertEquals("0.04", text(yb, R.id.text_interest));
        assertEquals("0.04", text(yb, R.id.text_cumulative));
        assertEquals("0.0730", text(yb, R.id.text_seven_day));

        tap(yb, R.id.ll_yunbie_detila);
        YunBIInfoDetialActivity coins = next(yb, YunBIInfoDetialActivity.class);
        TestServer.await(() -> shown(coins).contains("充值赠送"));
        assertTrue(shown(coins).containsAll(Arrays.asList("猫币明细", thisMonth, "+50", "100")));
        // Pulling up adds the second page, which brings the month[1] and month[2] headings under
        // the current month.
        pull(coins.findViewById(R.id.smart_refresh_unfinish), false);
        assertTrue(shown(coins).containsAll(Arrays.asList(thisMonth, month[1], month[2])));
        pull(coins.findViewById(R.id.smart_refresh_unfinish), false); // past the last page: all stays
        assertTrue(shown(coins).containsAll(Arrays.asList(thisMonth, month[1], month[2])));

        tap(yb, R.id.ll_interest_detila);
        InterestActivity interest = next(yb, InterestActivity.class);
        TestServer.await(() -> shown(interest).contains(lastMonth));
        List<String> both = shown(interest);
        assertTrue(both.containsAll(Arrays.asList("利息明细", "每日利息", "+0.02")));
        // Months are listed newest first.
        assertTrue(both.indexOf(thisMonth) < both.indexOf(lastMonth));
        pull(interest.findViewById(R.id.smart_refresh_unfinish), false);
        // As with coins, the second page brings the earlier months' headings: here month[2] and
        // month[3].
        assertTrue(shown(interest).containsAll(Arrays.asList(thisMonth, month[2], month[3])));
        pull(interest.findViewById(R.id.smart_refresh_unfinish), false);
        assertTrue(shown(interest).containsAll(Arrays.asList(thisMonth, month[2], month[3])));
        tap(interest, R.id.img_choice_data);
        AlertDialog pick = (AlertDialog) dialog();
        pick.<DatePicker>getView(R.id.acut_datapick).updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        tap(pick, R.id.m_tv_confirm);
        // After last month is picked, the current month's heading must go, showing the list was
        // reloaded for that month only.
        TestServer.await(() -> !shown(interest).contains(thisMonth));
        assertTrue(shown(interest).contains(lastMonth));

        tap(yb, R.id.btn_turn_out);
        TurnOutYunBiActivity out = next(yb, TurnOutYunBiActivity.class);
        // The turn-out screen shows the whole interest of 0.04 as the amount available.
        assertEquals("0.04", text(out, R.id.tv_yunbi_interest));
        tap(out, R.id.btn_suer_turn_out);
        // Both an empty field and a lone decimal point must be refused as no amount.
        assertEquals("请输入体现金额", toast());
        type(out, R.id.m_edit_yunbi_num, ".");
        tap(out, R.id.btn_suer_turn_out);
        assertEquals("请输入体现金额", toast());
        // Turning out 0.03 of the 0.04 leaves 0.01 interest and adds 0.03 to cash_money, which
        // ends at 1000.03.
        type(out, R.id.m_edit_yunbi_num, "0.03");
        tap(out, R.id.btn_suer_turn_out);
        TurnSuccessActivity success = next(out, TurnSuccessActivity.class);
        assertEquals("转出成功", toast());
        assertEquals("0.03", text(success, R.id.tv_turn_money));
        assertEquals("0.01", m.get("interest"));
        assertEquals("1000.03", m.get("cash_money"));
    }
}
