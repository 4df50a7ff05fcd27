/*
 * Shows the amount from the turn_money extra on a success page; both the back arrow and the back
 * button just finish the activity. It has no presenter and does its setup in initData.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;

/**
 * 猫币利息转出成功页：显示转出金额
 */
public class TurnSuccessActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvTitleName;
    RelativeLayout rlAppbar;
    ImageView imgTjcg;
    TextView tvTurnMoney;
    Button btnBack;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The extra is shown exactly as given, with no formatting; a missing extra leaves the text
        // empty.
        tvTurnMoney.setText(getIntent().getStringExtra("turn_money"));
        // One listener instance serves both controls, so they always behave the same.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        imgBack.setOnClickListener(back);
        btnBack.setOnClickListener(back);
    }
}
