/*
 * Shows a paged list of unfinished orders for one order type and sender address, and lets the user
 * play an order's voice clip, open its detail or tracking screen, and pay for it. Requests go
 * through OrderPresenter, and results come back through the OrderView callbacks.
 * onSuccessUnFinishOrder and onDataIsNull merge results into allUnFinish, which the adapter shows
 * directly, and page decides whether a result replaces the list or extends it. Becoming visible,
 * resuming, pull-to-refresh, bus events and payment results each reset page to 1 and reload. The
 * pay dialog reads fields that item taps and getBlanceSuccess fill in.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.AddidEvent;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.RefreshEvent;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.event.EventPayNotif;
import net.selnolin.iyunbeispeed.event.EventPaySuccess;
import net.selnolin.iyunbeispeed.event.EventWXPaySuccess;
import net.selnolin.iyunbeispeed.helper.PayHelper;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.ui.activity.MapTrackActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderDetialActivity;
import net.selnolin.iyunbeispeed.ui.adapter.UnFinishOrderAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseFragment;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.OrderPresenter;
import net.selnolin.iyunbeispeed.ui.utils.DownloadUtil;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.OrderView;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未完成
 *
 */
public class UnCompleteFragment extends BaseFragment<OrderView, OrderPresenter> implements OrderView {
    /**
     * Set by UnCompleteFragment_ViewBinding from the inflated layout and set back to null on
     * unbind.
     */
    @BindView(R.id.m_rec_unfinish)
    RecyclerView mRecUnfinish;

    @BindView(R.id.smart_refresh_unfinish)
    SmartRefreshLayout smartRefreshUnfinish;
    /**
     * Null until onFirstUserVisible runs initRec; onResume checks this to skip reloading before
     * then.
     */
    private UnFinishOrderAdapter mUnFinishOrderAdapter;
    /**
     * Last page number requested, starting at 1. Response handlers compare it with 1, so every
     * caller sets it before calling getOrderList.
     */
    private int page = 1;
    /**
     * Read by every getOrderList call, so setType must run before the first load.
     */
    private int type;
    private String addrId = "0";
    /**
     * Null until the first pay tap. Each tap builds a new dialog and replaces this one, and the
     * payment callbacks dismiss the current one.
     */
    AlertDialog pay_money;
    /**
     * Given to the adapter in initRec and afterwards only cleared and refilled in place, so the
     * adapter keeps showing this same list.
     */
    List<UnFinishOrederBean> allUnFinish = new ArrayList<>();
    /**
     * Parsed from the tapped order's order_amount, and compared with cashMoney when paying from
     * balance.
     */
    private double needPayMnoey;    //需要支付的金额
    private BalanceBean mBalanceBean;
    /**
     * Updated only when showpay opens while a balance is loaded; otherwise it keeps its last
     * value, or 0.0 if never set.
     */
    private double cashMoney;       //账户的金额
    /**
     * Used by the aliPay dismissal callback to query the order after the payment sheet closes.
     */
    private String payOrderId;      //订单id
    private UnFinishOrederBean unFinishOrederBean;
    /**
     * One animation shared by all rows; whichever row's icon was tapped last gets it as its
     * background.
     */
    private AnimationDrawable animation;
    private int isPlayIndex = -1;


    /**
     * Must be called before the fragment first becomes visible, because the first load already
     * sends type.
     */
    public void setType(int type) {
        this.type = type;

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.uncomplete_fragment;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * initRec has to run before registering with EventBus. A sticky AddidEvent is delivered on
     * register and its handler uses the adapter. The balance is fetched up front so the pay dialog
     * can show it.
     */
    @Override
    protected void onFirstUserVisible() {
        initRec();
        initListener();
        EventBus.getDefault().register(this);
        mPresenter.getBlance(new TokenMap<String, Object>());


        // Four frames of 300 ms each, so one cycle lasts 1200 ms; the drawable keeps looping until
        // stop is called.
        animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin01), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin02), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin2), 300);
    }

    /**
     * The result arrives later in onSuccessUnFinishOrder or onDataIsNull, which read the page
     * field rather than pageNum.
     */
    private void getOrderList(int pageNum) {
        TokenMap<String, Object> map = new TokenMap<>();
        map.put("addr_id", addrId);
        // Pages of 15 items. type selects which list the presenter requests, and addr_id is the
        // chosen sender address ("0" = all).
        map.put("page", pageNum);
        map.put("length", 15);
        mPresenter.unFinishOrder(type, map);
    }

    @Override
    protected void onUserInvisible() {
        Log.e("Tomas", "UnCompleteFragment ------onUserInvisible");
    }

    /**
     * Becoming visible always reloads from the first page, so a list revisited later replaces what
     * it held.
     */
    @Override
    protected void onUserVisible() {
        Log.e("Tomas", "UnCompleteFragment------onUserVisible");

        page = 1;
        getOrderList(1);
    }


    /**
     * Load-more runs only on an explicit pull-up. Content is disabled while refreshing or loading,
     * so rows can't be tapped while the list behind them is being replaced.
     */
    private void initRec() {
        allUnFinish = new ArrayList<>();
        mUnFinishOrderAdapter = new UnFinishOrderAdapter(R.layout.item_uncomplete);

        mRecUnfinish.setLayoutManager(new LinearLayoutManager(getContext()));
        mUnFinishOrderAdapter.setNewData(allUnFinish);
        mRecUnfinish.setAdapter(mUnFinishOrderAdapter);
        mUnFinishOrderAdapter.notifyDataSetChanged();
        smartRefreshUnfinish.setEnableAutoLoadMore(false);
        smartRefreshUnfinish.setEnableFooterTranslationContent(true);
        smartRefreshUnfinish.setDisableContentWhenRefresh(true);
        smartRefreshUnfinish.setDisableContentWhenLoading(true);
    }

    private void initListener() {
        // On load-more, page is incremented before the request, so the response appends. Both
        // indicators are closed after 1.5 s whether or not the response has arrived.
        smartRefreshUnfinish.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getOrderList(++page);
                smartRefreshUnfinish.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getOrderList(page);
                smartRefreshUnfinish.finishRefresh(1500);
            }
        });

        mUnFinishOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Rows share the one animation, so starting a clip for a new row moves the
                    // animation off the previous row's icon.
                    case R.id.rl_voice:
                        final ImageView voic_anim = view.findViewById(R.id.m_voice_anim);
                        voic_anim.setBackground(animation);
                        if (MediaManager.getInstance().isPlaying()) {
                            // isPlayIndex is the row whose clip was last started, or -1 once a clip
                            // is stopped. Tapping the row in isPlayIndex while audio plays stops
                            // it, and tapping any other row starts that row's clip.
                            if (isPlayIndex != position) {
                                animation.start();
                                isPlayIndex = position;
                                // The clip URL is the fixed media prefix plus the order's
                                // voice_addr. On completion the icon is reset, but isPlayIndex
                                // keeps the row, so the next tap starts the clip again.
                                MediaManager.getInstance().playSound("https://media.delivery.example/" + allUnFinish.get(position).getVoice_addr(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        animation.stop();
                                        isPlayIndex = position;

                                        voic_anim.setBackgroundResource(R.mipmap.yuyin);
                                    }
                                });
                            } else {
                                isPlayIndex = -1;
                                animation.stop();
                                voic_anim.setBackgroundResource(R.mipmap.yuyin);
                                MediaManager.getInstance().stop();
                            }
                        } else {
                            animation.start();
                            isPlayIndex = position;
                            MediaManager.getInstance().playSound("https://media.delivery.example/" + allUnFinish.get(position).getVoice_addr(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    animation.stop();
                                    isPlayIndex = position;

                                    voic_anim.setBackgroundResource(R.mipmap.yuyin);
                                }

                            });
                        }


                        break;
                    // Stores the amount and id the dialog and the aliPay callback read later.
                    // Double.parseDouble throws NumberFormatException if order_amount isn't
                    // numeric.
                    case R.id.m_to_pay:
                        unFinishOrederBean = allUnFinish.get(position);
                        needPayMnoey = Double.parseDouble(allUnFinish.get(position).getOrder_amount());
                        payOrderId = allUnFinish.get(position).getOrder_id() + "";
                        showpay(allUnFinish.get(position).getOrder_id() + "");
                        break;
                    // The tracking screen gets the order id and status as strings under the keys
                    // "orderid" and "status".
                    case R.id.m_knight_location:
                        Intent intent = new Intent(getContext(), MapTrackActivity.class);
                        intent.putExtra("orderid", allUnFinish.get(position).getOrder_id() + "");
                        intent.putExtra("status", allUnFinish.get(position).getOrder_status() + "");
                        startActivity(intent);
                        break;
                }
            }
        });
        // The row's position travels to the detail screen, and an EventPayNotif later carries it
        // back.
        mUnFinishOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetialActivity.class);
                intent.putExtra("order_id", allUnFinish.get(position).getOrder_id() + "");
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new bottom dialog on each call. The three payment boxes act like radio buttons:
     * tapping one selects it and clears the others, and tapping a selected one clears it, so none
     * may be selected.
     */
    private void showpay(final String orderid) {
        pay_money = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialo_topay)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        final CheckBox yve = pay_money.getView(R.id.m_cb_yve);
        final CheckBox weixin = pay_money.getView(R.id.m_cb_weixin);
        final CheckBox zhifubao = pay_money.getView(R.id.m_cb_zhifubao);
        pay_money.setOnClicklistener(R.id.m_img_close, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                pay_money.dismiss();
            }
        });
        // The balance line and cashMoney are filled only when a balance has already loaded;
        // otherwise the label stays as in the layout.
        if (mBalanceBean != null) {
            pay_money.setText(R.id.m_tv_yve, getString(R.string.account_balance) + mBalanceBean.getCash_money() + "");
            cashMoney = Double.parseDouble(mBalanceBean.getCash_money());
        }

        // Shows the symbol followed by Java's double text, so an amount of 12.5 shows as the
        // symbol then "12.5", and 12 shows as "12.0".
        pay_money.setText(R.id.m_yve, getString(R.string.symbol_china) + needPayMnoey);

        pay_money.setOnClicklistener(R.id.m_rl_yve, new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!yve.isChecked()) {
                    yve.setChecked(true);
                    weixin.setChecked(false);
                    zhifubao.setChecked(false);
                } else {
                    yve.setChecked(false);
                }
            }
        });
        pay_money.setOnClicklistener(R.id.m_rl_weixn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!weixin.isChecked()) {
                    weixin.setChecked(true);
                    yve.setChecked(false);
                    zhifubao.setChecked(false);
                } else {
                    weixin.setChecked(false);
                }
            }
        });
        pay_money.setOnClicklistener(R.id.m_rl_zhifubao, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!zhifubao.isChecked()) {
                    zhifubao.setChecked(true);
                    yve.setChecked(false);
                    weixin.setChecked(false);
                } else {
                    zhifubao.setChecked(false);
                }
            }
        });

        // Each payment route sends the orderid captured when the dialog opened, not payOrderId.
        // With no box selected, only the prompt at the end runs.
        pay_money.setOnClicklistener(R.id.m_btn_paymoney, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (yve.isChecked()) {

                    // A balance that covers the amount pays; below it, the credit branch pays only
                    // when allow_credit is 1 and otherwise shows the insufficient-balance message.
                    if (cashMoney >= needPayMnoey) {
                        // Example: cashMoney 20 and needPayMnoey 12.5 request a balance payment
                        // here; cashMoney 10 falls through to the credit check below.
                        TokenMap<String, Object> map = new TokenMap<>();
                        map.put("order_id", orderid);
                        mPresenter.blancePay(map);
                    } else {
                        if (mBalanceBean != null && mBalanceBean.getAllow_credit() == 1) {
                            TokenMap<String, Object> map = new TokenMap<>();
                            map.put("order_id", orderid);
                            mPresenter.blancePay(map);
                        } else {
                            T.showShort(getContext(), getString(R.string.money_Dissatisfaction));
                        }
                    }
                } else if (weixin.isChecked()) {


                    // Posted sticky before the wxPay request, so a subscriber that registers
                    // afterwards still gets this order id.
                    EventBus.getDefault().postSticky(new EventWXPaySuccess(null, true, orderid));
                    TokenMap<String, Object> map = new TokenMap<>();
                    map.put("body", getString(R.string.yunbei_fei));
                    map.put("detail", getString(R.string.knight_free));
                    map.put("order_id", orderid);
                    mPresenter.wxPay(map);

                } else if (zhifubao.isChecked()) {
                    // aliPay also sends a subject, which the wxPay request doesn't include.
                    TokenMap<String, Object> map = new TokenMap<>();
                    map.put("body", getString(R.string.yunbei_fei));
                    map.put("detail", getString(R.string.knight_free)); //骑士服务费
                    map.put("subject", getString(R.string.knight_free));
                    map.put("order_id", orderid);
                    mPresenter.aliPay(map);
                } else {
                    T.showShort(getContext(), getString(R.string.pay_style));
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void DetoryViewAndThing() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onMsgError(String msg) {
        // The message "1003" is treated as the chosen address being gone: the filter falls back to
        // "0" and page 1 is reloaded.
        if (msg.equals("1003")) {
            addrId = "0";
            page = 1;
            getOrderList(page);
            //刷新一下列表
            T.showShort(getContext(), "改地址已被删除");
        } else {
            T.showShort(getContext(), msg);
        }
    }

    /**
     * Page 1 replaces the list and later pages append. For example, a 15-row first page followed
     * by a 15-row page 2 leaves 30 rows.
     */
    @Override
    public void onSuccessUnFinishOrder(List<UnFinishOrederBean> unFinishOrderBeans) {
        if (page != 1) {
            allUnFinish.addAll(unFinishOrderBeans);
        } else {
            allUnFinish.clear();
            allUnFinish.addAll(unFinishOrderBeans);
        }


        mUnFinishOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessFinishOreder(List<UnFinishOrederBean> finishOrederBeans) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThered(AddidEvent addidEvent) {
        addrId = addidEvent.getMyAddid();
        // The list is cleared first, so the page-1 response fills an empty list.
        allUnFinish.clear();
        mUnFinishOrderAdapter.notifyDataSetChanged();
        page = 1;
        getOrderList(page);

    }


    @Override
    public void onSucessDeletOrder() {

    }

    @Override
    public void onDataIsNull() {
        // Only a first page with no data empties the list; a later one leaves the rows shown.
        if (page == 1) {
            allUnFinish.clear();
        }
        mUnFinishOrderAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTheredFresh(RefreshEvent event) {
        allUnFinish.clear();
        mUnFinishOrderAdapter.notifyDataSetChanged();
        page = 1;
        getOrderList(page);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPay(EventPaySuccess event) {

        if (event.isPaySuccess()) {
            if (pay_money != null) {
                mPresenter.getBlance(new TokenMap<String, Object>());
                pay_money.dismiss();
            }
        }


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPayNotif(EventPayNotif event) {

        // -1 means no row. The position is of the list the detail was opened from, so its row is
        // read only while this list still holds it.
        if (event.getPosition() != -1) {
            UnFinishOrederBean canclebean = event.getPosition() < allUnFinish.size() ? allUnFinish.get(event.getPosition()) : null;
            // Reloads the first page and the balance rather than changing only the affected row.
            page = 1;
            getOrderList(1);
            mPresenter.getBlance(new TokenMap<String, Object>());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.getInstance().resume();
        if (mUnFinishOrderAdapter != null) {
            page = 1;
            getOrderList(page);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().release();
    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onProgressShow() {

    }

    /**
     * Hands the returned payment parameters to PayHelper, which starts the wxPay flow.
     */
    @Override
    public void wxPaySuccess(WxPayBean wxPayBean) {
        PayHelper.getInstance().wxPay(wxPayBean, getContext());
    }

    /**
     * The listener is set before aliPay starts, so it is in place when the payment sheet closes.
     * The order query runs on a separate thread, and the balance refresh and dismissal happen on
     * the calling thread.
     */
    @Override
    public void aliPaySuccess(AliPayBean aliPayBean) {
        PayHelper.getInstance().setPayListener(new PayHelper.PayListener() {
            @Override
            public void onPayDialogDismiss() {

                if (pay_money != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DownloadUtil.getInstance().queryOrder("https://www.delivery.example/api/payment/QueryOrder", payOrderId, "3");
                        }
                    }).start();
                    mPresenter.getBlance(new TokenMap<String, Object>());
                    pay_money.dismiss();
                }
            }
        });
        PayHelper.getInstance().aliPay(aliPayBean, getContext());
    }

    /**
     * blancePay is sent only from the dialog's pay button, so pay_money has been built by the time
     * this runs.
     */
    @Override
    public void blacnePaySuccess() {

        page = 1;
        getOrderList(1);
        mPresenter.getBlance(new TokenMap<String, Object>());
        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
        pay_money.dismiss();
        Log.e("Tomas", "UnCompleteFragment ------blacnePaySuccess");
    }

    /**
     * Stored for the next showpay, which shows it and copies cash_money into cashMoney, and for
     * the allow_credit check.
     */
    @Override
    public void getBlanceSuccess(BalanceBean balanceBean) {
        this.mBalanceBean = balanceBean;
    }
}
