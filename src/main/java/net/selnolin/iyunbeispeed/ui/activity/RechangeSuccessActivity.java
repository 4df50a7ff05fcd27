/*
 * Shows a payment-success screen with the amount passed under "money", prefixed by the
 * currency-symbol string resource. The finish button and the title bar's left image both just
 * close the activity. The extra "orderAchangId" is written only to the log.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.utils.L;

public class RechangeSuccessActivity extends BaseActivity {

    @BindView(R.id.mv_pay_success)
    MyLayoutView mvPaySuccess;
    @BindView(R.id.tv_change_money)
    TextView tvChangeMoney;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rechange_success;
    }

    @Override
    protected void initData() {

        Intent intent= getIntent();
        String money=intent.getStringExtra("money");
        intent.getStringExtra("paytype");
        // The order id extra is logged here and is not shown on screen.
        L.e("这是idRechangeSuccessActivity"+intent.getStringExtra("orderAchangId"));

        // If the "money" extra is missing, the string concatenation shows the symbol followed by
        // the text "null".
        tvChangeMoney.setText(getString(R.string.symbol_china)+money);

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The left image of the title bar acts the same as the finish button and only closes this
        // screen.
        mvPaySuccess.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
