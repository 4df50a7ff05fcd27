/*
 * Shows the times at which an order was created, received, shipped and completed. initData sends
 * the "orderid" intent extra to the presenter as "order_id" and makes the header's left image
 * close the screen. The presenter answers through onSuccess, which writes each time into its text
 * view. The step labels and point images are held in fields but never changed here.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.SendTimeListBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.SendListPresenter;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.SendListView;

public class SendListActivity extends BaseActivity<SendListView, SendListPresenter> implements SendListView {


    MyLayoutView mvSendList;
    ImageView point1;
    TextView tvCread;
    TextView tvCreadTimie;
    ImageView point2;
    TextView tvReceive;
    TextView tvReceiveTimie;
    ImageView point3;
    TextView tvShipping;
    TextView tvShippingTime;
    ImageView point4;
    TextView tvOk;
    TextView tvOkTime;

    @Override
    protected SendListPresenter createPresenter() {
        return new SendListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_list;
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent, and that null is what goes into the
        // map.
        String orderid = getIntent().getStringExtra("orderid");
        TokenMap<String, Object> map = new TokenMap<>();
        map.put("order_id", orderid);
        mPresenter.sendList(map);

        mvSendList.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onSuccess(SendTimeListBean sendTimeListBean) {

        // Appending "" turns each getter result into text before stampToDate formats it; for
        // example, a value 1500000000 is passed on as "1500000000".
        tvCreadTimie.setText(TimeToDtamp.stampToDate(sendTimeListBean.getCreate_time() + ""));
        tvReceiveTimie.setText(TimeToDtamp.stampToDate(sendTimeListBean.getReceive_time() + ""));
        tvShippingTime.setText(TimeToDtamp.stampToDate(sendTimeListBean.getShipping_time() + ""));
        tvOkTime.setText(TimeToDtamp.stampToDate(sendTimeListBean.getOk_time() + ""));
    }

    @Override
    public void onMsgError(String message) {

    }
}
