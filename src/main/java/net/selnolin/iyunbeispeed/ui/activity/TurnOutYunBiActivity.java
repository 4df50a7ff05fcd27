/*
 * Screen for moving an amount out of a balance that arrives in the "interest" extra. initData
 * shows that balance and wires two buttons: back closes the screen, and confirm checks the entered
 * amount and sends it as "money" through the presenter's turnYunBi. turnOutSuccess opens
 * TurnSuccessActivity with the amount under "turn_money" and closes this screen. onMsgError shows
 * the given message as a toast.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.TurnOutPresenter;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.TurnOutView;

public class TurnOutYunBiActivity extends BaseActivity<TurnOutView, TurnOutPresenter> implements TurnOutView {

    RelativeLayout rlAppbar;
    TextView tvYunbiInterest;
    EditText mEditYunbiNum;
    ImageView imgBack;
    Button btnSuerTurnOut;
    private String interest;

    @Override
    protected TurnOutPresenter createPresenter() {
        return new TurnOutPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_out_yun_bi;
    }

    @Override
    protected void initData() {
        interest = getIntent().getStringExtra("interest");
        // setText accepts null, so a missing extra shows an empty field; the failure appears only
        // when confirm is tapped.
        tvYunbiInterest.setText(interest);
        btnSuerTurnOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a plain decimal number counts as an amount: a lone point is asked for again.
                if (mEditYunbiNum.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
                    // interest is parsed on every tap. A missing extra makes parseDouble throw
                    // NullPointerException, and non-numeric text throws NumberFormatException.
                    double real_money = Double.parseDouble(interest);

                    // Sends only when the entered amount is at most interest and interest is not
                    // zero. For example, interest "50.5" allows "20" but not "60", and interest
                    // "0" rejects every amount.
                    if (real_money >= Double.parseDouble(mEditYunbiNum.getText().toString()) && real_money != 0) {
                        TokenMap<String, Object> map = new TokenMap<String, Object>();
                        // The amount is sent as typed, not as the parsed number, so "20." goes out
                        // as "20.".
                        map.put("money", mEditYunbiNum.getText().toString());
                        mPresenter.turnYunBi(map);
                    } else {
                        Toast.makeText(getApplicationContext(), "输入体现金额不能超过剩余金额", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请输入体现金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The progress callbacks are left empty, so no progress is shown.
     */
    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void turnOutSuccess() {
        Toast.makeText(getApplicationContext(), "转出成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(TurnOutYunBiActivity.this, TurnSuccessActivity.class);
        // The amount is read from the input when success arrives, so it is whatever the field
        // holds at that moment.
        intent.putExtra("turn_money", mEditYunbiNum.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void onMsgError(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
