/*
 * Screen for topping up the account balance. initData asks the presenter for the recharge options,
 * onSuccessBlanceRechang shows them in a three-column grid, and tapping a cell records its pay
 * amount, bonus amount and template id. The recharge button opens a bottom dialog for choosing
 * WeChat Pay or Alipay, and the pay button sends the choice to the presenter. Its success
 * callbacks pass the order to PayHelper. Alipay completion is handled here: the order is queried
 * in the background and the success screen opens. For WeChat, a sticky EventBus event is posted
 * before payment starts.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import butterknife.BindView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.app.App;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceSelectRechangeBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.event.EventWXPaySuccess;
import net.selnolin.iyunbeispeed.helper.PayHelper;
import net.selnolin.iyunbeispeed.ui.adapter.BalanceRechangeApater;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.BalanceRechangerPersenter;
import net.selnolin.iyunbeispeed.ui.utils.DownloadUtil;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.BalanceReChangeView;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;

//余额充值
public class BalanceRechargeActivity extends BaseActivity<BalanceReChangeView, BalanceRechangerPersenter>
        implements BalanceReChangeView {


    @BindView(R.id.my_layt_title)
    MyLayoutView myLaytTitle;
    @BindView(R.id.m_rec_recharge_money)
    RecyclerView mRecRechargeMoney;
    @BindView(R.id.m_tv_clause)
    TextView mTvClause;
    @BindView(R.id.m_btn_rechange_now)
    Button mBtnRechangeNow;
    private BalanceRechangeApater mBlanceRechangeApater;
    /**
     * The same list the adapter displays, so flipping select flags here changes what the grid
     * draws; it stays null until the options arrive.
     */
    List<BalanceSelectRechangeBean> blanceList;
    /**
     * money, send_money and temp_id hold the chosen option; their starting values (null, null, 0)
     * mean nothing has been picked yet.
     */
    private String money;
    private int temp_id;
    /**
     * Recreated on every showPayDialog call; the payment callbacks read it to close the dialog.
     */
    AlertDialog pay_money;
    private String send_money;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_recharge;
    }

    @Override
    protected BalanceRechangerPersenter createPresenter() {
        return new BalanceRechangerPersenter();
    }

    /**
     * initRec must run before initClickListener, which attaches a listener to the adapter that
     * initRec creates; onSuccessBlanceRechang also uses that adapter, so the reply has to arrive
     * after initRec.
     */
    @Override
    protected void initData() {
        TokenMap<String, Object> tokenMap = new TokenMap<>();
        mPresenter.blanceRechange(tokenMap);
        initRec();
        initClickListener();
    }

    private void initClickListener() {
        mTvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BalanceRechargeActivity.this, SendInstructionsActivity.class);
                intent.putExtra("webtype", "5");
                startActivity(intent);
            }
        });
        mBlanceRechangeApater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Walks the whole list so exactly one option stays selected: tapping position 2 of
                // 6 clears indexes 0, 1, 3, 4 and 5, sets index 2, and copies that entry's amounts
                // and template id.
                for (int i = 0; i < blanceList.size(); i++) {
                    if (i != position) {
                        blanceList.get(i).setSelect(false);
                    } else {
                        blanceList.get(position).setSelect(true);
                                    money = blanceList.get(i).getRechangeBean().getPay_money();
                                    send_money = blanceList.get(i).getRechangeBean().getYunbei_compensate_money();
                                    temp_id = blanceList.get(i).getRechangeBean().getTemplate_id();
                    }
                }
                // Redraws every cell because the old and the new selection both changed.
                mBlanceRechangeApater.notifyDataSetChanged();

            }
        });
        mBtnRechangeNow.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // An option counts as chosen only when all three values are set, so a template id
                // of 0 is treated as no choice.
                if (money != null&&send_money!=null&&temp_id!=0) {
                    showPayDialog();
                } else
                    T.showShort(getApplicationContext(), "请选择充值金额");
            }
        });
        myLaytTitle.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    private void initRec() {
        // Three options per row.
        mRecRechargeMoney.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mBlanceRechangeApater = new BalanceRechangeApater(R.layout.itme_blance_rechange);
        mRecRechargeMoney.setAdapter(mBlanceRechangeApater);


    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onSuccessBlanceRechang(List<BalanceSelectRechangeBean> blanceRechangeBeanList) {
        // Keeps the list so the item click handler changes the same objects the adapter shows.
        blanceList = blanceRechangeBeanList;
        mBlanceRechangeApater.setNewData(blanceRechangeBeanList);
        mRecRechargeMoney.setAdapter(mBlanceRechangeApater);

    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    /**
     * Builds a fresh full-width dialog anchored at the bottom each time, so its checkboxes always
     * start in the layout's default state.
     */
    private void showPayDialog() {
        pay_money = new AlertDialog.Builder(this).setContentView(R.layout.dialog_topay_rechange)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        CheckBox weixin = pay_money.getView(R.id.m_cb_weixin);
        CheckBox zhifubao = pay_money.getView(R.id.m_cb_zhifubao);
        //关闭  销毁当前dialog

        pay_money.setOnClicklistener(R.id.m_img_close, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                pay_money.dismiss();
            }
        });
        // The two row handlers work like a radio pair that also allows none: tapping an unchecked
        // row checks it and unchecks the other, and tapping a checked row unchecks it.
        pay_money.setOnClicklistener(R.id.m_rl_weixn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!weixin.isChecked()) {
                    weixin.setChecked(true);
                    zhifubao.setChecked(false);
                } else {
                    weixin.setChecked(false);
                }

            }
        });
        pay_money.setOnClicklistener(R.id.m_rl_zhifubao, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!zhifubao.isChecked()) {
                    zhifubao.setChecked(true);
                    weixin.setChecked(false);
                } else {
                    zhifubao.setChecked(false);
                }
            }
        });
        // Shows the chosen pay amount and bonus with a yuan sign, taken from the fields set by the
        // grid click.
        pay_money.setText(R.id.m_yve, "￥" + money);
        pay_money.setText(R.id.sends_money, "赠送￥"+send_money);
        pay_money.setOnClicklistener(R.id.m_btn_paymoney, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                // Both requests carry money, template_id and send_money, and only the Alipay
                // request adds a subject; with neither box checked, only a prompt is shown.
                if (weixin.isChecked()) {
                    TokenMap<String, Object> map = new TokenMap<>();
                    map.put("body", getString(R.string.yunbei_fei));
                    map.put("detail", getString(R.string.knight_free));
                    map.put("money", money);
                    map.put("template_id", temp_id);
                    map.put("send_money", send_money);
                    mPresenter.wxPayRechange(map);

                } else if (zhifubao.isChecked()) {

                    TokenMap<String, Object> map = new TokenMap<>();
                    map.put("body", getString(R.string.yunbei_fei));
                    map.put("detail", getString(R.string.knight_free));
                    map.put("subject",getString(R.string.knight_free));
                    map.put("money", money);
                    map.put("template_id", temp_id);
                    map.put("send_money", send_money);
                    mPresenter.aliPayRechange(map);

                } else {
                    T.showShort(getApplicationContext(), getString(R.string.pay_style));
                }
            }
        });
    }

    @Override
    public void onAliPaySuccess(AliPayBean data) {
        // The listener is registered before aliPay starts, so the completion callback is in place
        // when payment finishes.
        PayHelper.getInstance().setPayListener(new PayHelper.PayListener() {
            @Override
            public void onPayDialogDismiss() {
                if (pay_money != null) {
                    pay_money.dismiss();
                }
                // The order query runs on its own thread to keep network work off the main thread,
                // and the success screen opens without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //本地查询接口调用
                        DownloadUtil.getInstance().rechangeCall("https://api.example/api/payment/RechargeQueryOrder",
                                temp_id+"", "3");
                    }
                }).start();
                Toast.makeText(App.getmContext(), "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(BalanceRechargeActivity.this, RechangeSuccessActivity.class);
                intent.putExtra("money", money);
                // Pay type "3" matches the one sent in the order query above.
                intent.putExtra("paytype","3");
                intent.putExtra("orderAchangId",temp_id);
                startActivity(intent);
                finish();
            }
        });
        PayHelper.getInstance().aliPay(data, this);
    }

    @Override
    public void onWxPaySuccess(WxPayBean data) {
        // pay_money is set here because this callback follows only a press on the dialog's pay
        // button.
        pay_money.dismiss();
        // Posted as sticky before wxPay starts, so a subscriber that registers later still gets
        // the amount and prepaid id.
        EventBus.getDefault().postSticky(new EventWXPaySuccess(money,false,data.getPrepaid_id()+""));
        PayHelper.getInstance().wxPay(data, getApplicationContext());
    }

    @Override
    public void onMsgError(String msg) {

        // Server and request errors reach the user only as a short toast; the dialog stays open.
        T.showShort(getApplicationContext(), msg);
    }
}
