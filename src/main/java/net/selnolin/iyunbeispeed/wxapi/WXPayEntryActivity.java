/*
 * Receives the payment result that WeChat sends back through this activity's intent. On success it
 * uses the sticky EventWXPaySuccess that was posted before payment began: an order payment posts a
 * sticky EventPaySuccess, and a balance top-up opens RechangeSuccessActivity with the amount and
 * order id. The activity always finishes after the response has been handled.
 */
package net.selnolin.iyunbeispeed.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.selnolin.iyunbeispeed.api.Urls;
import net.selnolin.iyunbeispeed.event.EventPaySuccess;
import net.selnolin.iyunbeispeed.event.EventWXPaySuccess;
import net.selnolin.iyunbeispeed.ui.activity.RechangeSuccessActivity;
import net.selnolin.iyunbeispeed.ui.utils.T;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：成功时按支付前发出的 EventWXPaySuccess 处理（订单支付 / 余额充值）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the result from the launching intent and calls onResp or onReq on
        // this handler.
        WXAPIFactory.createWXAPI(this, Urls.appid).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The sticky event is removed for every payment response, including failures, so a
            // result can never be applied to a later payment.
            EventWXPaySuccess paid = EventBus.getDefault().removeStickyEvent(EventWXPaySuccess.class);
            // A failed payment shows only a toast. A successful one with no prior
            // EventWXPaySuccess does nothing but finish.
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                T.showShort(getApplicationContext(), "支付失败");
            } else if (paid != null && paid.isOrder()) {
                // Being sticky, this event also reaches subscribers that register after this
                // activity has finished.
                EventBus.getDefault().postSticky(new EventPaySuccess(true));
            } else if (paid != null) {
                Intent intent = new Intent(this, RechangeSuccessActivity.class);
                intent.putExtra("money", paid.getMoney());
                intent.putExtra("orderAchangId", paid.getOrderid());
                startActivity(intent);
            }
        }
        // finish() runs for every response type, so this screen never stays on the back stack.
        finish();
    }
}
