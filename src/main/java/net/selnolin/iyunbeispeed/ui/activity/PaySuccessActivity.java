/*
 * Shows the payment-success screen. initData reads isVoice, paytype and orderAchangId from the
 * launching intent. When isVoice is false it shows a scratch card, with bg as the upper layer over
 * thank, together with a covering panel. The back icon, the again button, the watch-order button
 * and the back key each post a sticky EventClearMsg(true) through clearMsg. The icon and the
 * buttons then finish the activity, and the watch-order button first opens OrderManagerActivity.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.ScratchCardView;
import net.selnolin.iyunbeispeed.event.EventClearMsg;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.mv_pay_success)
    MyLayoutView mvPaySuccess;
    @BindView(R.id.btn_watch_order)
    Button btnWatchOrder;
    @BindView(R.id.btn_again)
    Button btnAgain;
    @BindView(R.id.m_btn_scrach)
    Button mBtnScrach;
    @BindView(R.id.rl_checkme)
    LinearLayout rlCheckme;
    @BindView(R.id.scratch_card)
    ScratchCardView scratchCard;
    private boolean isVoice;
    private String paytype;
    private String orderid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Both layers are set even when the card is hidden below.
        scratchCard.setUpLayer(R.mipmap.bg);
        scratchCard.setDownLayer(R.mipmap.thank);

        Intent intent = getIntent();
        // The default false means a launch without this extra shows the scratch card and panel.
        isVoice = intent.getBooleanExtra("isVoice", false);
        paytype = intent.getStringExtra("paytype");
        orderid = intent.getStringExtra("orderAchangId");
        if (isVoice){
            scratchCard.setVisibility(View.GONE);
            rlCheckme.setVisibility(View.GONE);
        }else {
            scratchCard.setVisibility(View.VISIBLE);
            rlCheckme.setVisibility(View.VISIBLE);
            TextUtils.isEmpty(paytype);
        }

        mvPaySuccess.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMsg();
                finish();
            }
        });
        mBtnScrach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the panel is hidden; the scratch card's visibility is left unchanged.
                rlCheckme.setVisibility(View.GONE);
            }
        });
        rlCheckme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes clicks so they do not reach the views below
            }
        });

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMsg();
                finish();
            }
        });
        btnWatchOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMsg();
                // Finishing right after starting the order screen takes this activity off the back
                // stack, so back from the orders does not return here.
                Intent intent = new Intent(PaySuccessActivity.this, OrderManagerActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
    private void clearMsg(){
        // Sticky posting keeps the event available to subscribers that register after it is sent.
        EventBus.getDefault().postSticky(new EventClearMsg(true));
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Posts the clear event on release of the back key, then leaves the default key handling
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {//表示按返回键 时的操作

            clearMsg();
        }

        return super.onKeyUp(keyCode, event);
    }
}
