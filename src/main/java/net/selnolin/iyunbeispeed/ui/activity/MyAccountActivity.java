/*
 * Shows the user's account balance and opens the balance history and recharge screens. initData
 * asks MyAccountPresenter for the balance with a fresh TokenMap, then wires the title bar's left
 * image to close the screen and the two rows to start other activities. The balance text is filled
 * by getBlanceSuccess, and onMsgError handles a failure message. The view fields are assigned by
 * MyAccountActivity_ViewBinding, and initData dereferences every one of them, so they must be
 * bound before it runs.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.MyAccountPresenter;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MyAccountView;

public class MyAccountActivity extends BaseActivity<MyAccountView, MyAccountPresenter> implements MyAccountView {

    MyLayoutView mvMyAccount;
    TextView tvAccountMoney;
    RelativeLayout rlWatherBalance;
    RelativeLayout rlToRechange;
    @Override
    protected MyAccountPresenter createPresenter() {
        return new MyAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initData() {
        // Sends the balance request first; tvAccountMoney keeps whatever text the layout gives it
        // until getBlanceSuccess replaces it.
        mPresenter.getBlance(new TokenMap<>());
        mvMyAccount.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        rlWatherBalance.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(MyAccountActivity.this,WaterBalanceActivity.class);
                // This screen is not finished, so Back from the started screen returns here.
                startActivity(intent);
            }
        });
        rlToRechange.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(MyAccountActivity.this,BalanceRechargeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Nothing is restored from savedInstanceState; all setup lives in initData.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void getBlanceSuccess(BalanceBean blanceBean) {
        // Displays the bean's cash_money value exactly as returned, with no formatting or currency
        // handling.
        tvAccountMoney.setText(blanceBean.getCash_money());
    }

    @Override
    public void onMsgError(String msg) {
        // Uses the application context rather than the activity, so the message does not depend on
        // this screen staying alive.
        T.showShort(getApplicationContext(),msg);
    }
}
