/*
 * Shows the coin and interest summary and links to the detail screens. Balance data is requested
 * through yunBiFi and residue in initData and again in every onResume, so the values refresh when
 * the user returns from another screen. Results arrive in onProfitMsg, which fills the text views
 * and keeps the interest string for the turn-out screen. The coin-detail row opens
 * YunBIInfoDetialActivity with type "1", the interest row opens InterestActivity with type "2",
 * and the turn-out button passes the stored interest under "interest".
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;

import java.text.NumberFormat;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.YunBiBean;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.YunBiPresenter;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.YunBiView;

public class YunBiActivity extends BaseActivity<YunBiView,YunBiPresenter> implements YunBiView {

    ImageView imgBack;
    LinearLayout llSpeace;
    TextView tvProfitMsg;
    TextView tvProfitMoney;
    LinearLayout llCumulative;
    LinearLayout llInterest;
    LinearLayout llSevenDay;
    TextView textCumulative;
    TextView textInterest;
    TextView textSevenDay;
    Button btnTurnOut;
    TextView tvAllYunbi;
    RelativeLayout llYunbieDetila;
    View profitLine1;
    View profitLine2;
    RelativeLayout llInterestDetila;
    ImageView mImgTimeRight;
    CoordinatorLayout coordinator;
    Toolbar toolbar;
    RelativeLayout rlAppbar;
    TextView tvYunbiDeitla;

    /**
     * Interest from the latest onProfitMsg; it is null until the first response, and the turn-out
     * screen receives that null if the button is tapped earlier.
     */
    private String interest;

    @Override
    protected YunBiPresenter createPresenter() {
        return new YunBiPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yun_bi;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected void initData() {
        TokenMap<String, Object> tokenMap = new TokenMap();
        mPresenter.yunBiFi(tokenMap);
        mPresenter.residue(tokenMap);
        btnTurnOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //转出
                Intent intent = new Intent(YunBiActivity.this, TurnOutYunBiActivity.class);
                intent.putExtra("interest", interest);
                startActivity(intent);
            }
        });

        llYunbieDetila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(YunBiActivity.this, YunBIInfoDetialActivity.class);
                intent.putExtra("yunbi_type", "1");
                startActivity(intent);

            }
        });

        llInterestDetila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳本地
                Intent intent = new Intent(YunBiActivity.this, InterestActivity.class);
                intent.putExtra("yunbi_type", "2");
                startActivity(intent);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onProfitMsg(YunBiBean yunBiFiBean) {
        // Locale number format with at least two decimals and at most the default three, so a
        // yesterday-interest of "1.5" shows as "1.50"; a non-numeric string makes
        // Double.parseDouble throw.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        tvProfitMoney.setText(numberFormat.format(Double.parseDouble(yunBiFiBean.getYestday_interest())));
        tvAllYunbi.setText("总猫币:" + String.valueOf(yunBiFiBean.getYb_total()));
        textCumulative.setText(yunBiFiBean.getTotal_income());
        textInterest.setText(yunBiFiBean.getInterest()); //存在的利息 元
        NumberFormat numberFormat2 = NumberFormat.getNumberInstance();
        // Raising the minimum to four also raises the maximum to four, so a rate of "0.03" shows
        // as "0.0300".
        numberFormat2.setMinimumFractionDigits(4);
        textSevenDay.setText(numberFormat2.format(Double.parseDouble(yunBiFiBean.getRate())));
        interest = yunBiFiBean.getInterest();
        tvYunbiDeitla.setText(String.valueOf(yunBiFiBean.getYb_total())); // 要显示的猫币

    }
    @Override
    public void onMsgError(String msg) {

    }
    @Override
    public void onProgressShow() {

    }
    @Override
    public void onprogressHint() {

    }
    @Override
    public void surplusYunbiInterest(double surplus) {
    }
    @Override
    protected void onResume() {
        super.onResume();
        TokenMap<String, Object> tokenMap = new TokenMap();
        // Repeats the initData requests so the summary is current each time the screen returns to
        // the front.
        mPresenter.yunBiFi(tokenMap);
        mPresenter.residue(tokenMap);
    }

}
