/*
 * Shows a paged list of unpaid orders for one address and lets the user open an order's detail or
 * map, play its voice clip, or pay for it from a bottom dialog. List, balance and payment requests
 * go through the presenter, and results come back through the OrderView callbacks below. The
 * shared `page` field decides whether a result replaces or extends `allUnFinish`. EventBus events
 * for address change, refresh and payment each reset `page` to 1 and reload. The subscription
 * starts in onFirstUserVisible and ends in DetoryViewAndThing, and the balance loaded by getBlance
 * feeds the payment dialog.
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
 * Implements OrderView so that the presenter created in createPresenter reports back through the
 * callback methods of this class.
 */
public class UnPayOrderFragment extends BaseFragment<OrderView, OrderPresenter> implements OrderView {


    @BindView(R.id.m_rec_unfinish)
    RecyclerView mRecUnfinish;
    @BindView(R.id.smart_refresh_unfinish)
    SmartRefreshLayout smartRefreshUnfinish;
    /**
     * A value of 1 makes the next list result replace the rows, and any higher value makes it
     * append, so every request sets this first.
     */
    private int page = 1;
    private UnFinishOrderAdapter mUnFinishOrderAdapter;
    private UnFinishOrederBean unFinishOrederBean;
    private BalanceBean mBalanceBean;
    /**
     * Starts as "0" and is set back to "0" when the server answers with error 1003.
     */
    private String addrId = "0";
    /**
     * Kept for the order query that runs when the aliPay dialog closes.
     */
    private String payOrderId;
    /**
     * Parsed from the tapped row's order_amount and compared with cashMoney when paying by
     * balance.
     */
    private double needPayMnoey;
    /**
     * Updated only when showpay finds a loaded balance, so until then it stays at 0.0.
     */
    private double cashMoney;
    /**
     * Null until the first payment dialog is shown; each showpay call replaces it with a new
     * dialog.
     */
    AlertDialog pay_money;
    /**
     * Row whose clip was last started or -1 once it is stopped.
     */
    private int isPlayIndex = -1;
    /**
     * One drawable is shared by every row, so starting a clip on one row takes the animation away
     * from the row that played before.
     */
    private AnimationDrawable animation;

    @Override
    public void init() {
        super.init();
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
     * initRec must run before initListener, because the listeners attach to the adapter it
     * creates. Registration comes after both because sticky events are delivered during register
     * and their handlers reload through the adapter.
     */
    @Override
    protected void onFirstUserVisible() {
        initRec();
        initListener();
        EventBus.getDefault().register(this);
        TokenMap<String, Object> param = new TokenMap<>();
        // Loaded early so that showpay can show the balance; the result arrives in
        // getBlanceSuccess.
        mPresenter.getBlance(param);
        // The animation has four frames of 300 ms each, so one cycle takes 1.2 s.
        animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin01), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin02), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin2), 300);
    }

    /**
     * The one list behind the adapter: every change is made here and followed by
     * notifyDataSetChanged, so the adapter must hold this same instance.
     */
    List<UnFinishOrederBean> allUnFinish = new ArrayList<>();

    /**
     * Requests page pageNum, 15 orders a page. It does not touch `page`, so callers set it first
     * to choose replace or append.
     */
    private void getOrderList(int pageNum) {
        TokenMap<String, Object> params = new TokenMap<>();
        params.put("addr_id", addrId);
        params.put("page", pageNum);
        params.put("length", 15);
        mPresenter.unPayOrder(params);
    }

    @Override
    protected void onUserInvisible() {
        Log.e("OrderLog", "UnPayOrderFragment------onUserInvisible");
    }

    @Override
    protected void onUserVisible() {
        Log.e("OrderLog", "UnPayOrderFragment------onUserVisible");
        // Reset before the request so that the result replaces the rows instead of appending to
        // them.
        page=1;
        getOrderList(1);
    }

    private void initRec() {
        // A fresh list is created and handed to setNewData, so the fragment and the adapter share
        // it from this point on.
        allUnFinish = new ArrayList<>();
        mUnFinishOrderAdapter = new UnFinishOrderAdapter(R.layout.item_uncomplete);
        mRecUnfinish.setLayoutManager(new LinearLayoutManager(getContext()));
        mUnFinishOrderAdapter.setNewData(allUnFinish);
        mRecUnfinish.setAdapter(mUnFinishOrderAdapter);
        mUnFinishOrderAdapter.notifyDataSetChanged();
        // Next pages load only when the user pulls, and content is disabled during refresh or
        // loading so that taps can't hit positions that are about to change.
        smartRefreshUnfinish.setEnableAutoLoadMore(false);
        smartRefreshUnfinish.setEnableFooterTranslationContent(true);
        smartRefreshUnfinish.setDisableContentWhenRefresh(true);
        smartRefreshUnfinish.setDisableContentWhenLoading(true);

    }

    private void initListener() {
        smartRefreshUnfinish.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so the result is appended; at 15 per page, page 2
                // brings rows 16 to 30.
                page++;
                getOrderList(page);
                // The footer closes after 1.5 s whether or not the response has arrived.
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
                    case R.id.m_knight_location: {
                        Intent intent = new Intent(getContext(), MapTrackActivity.class);
                        intent.putExtra("orderid", "" + allUnFinish.get(position).getOrder_id());
                        intent.putExtra("status", "" + allUnFinish.get(position).getOrder_status());
                        startActivity(intent);
                        break;
                    }
                    case R.id.m_to_pay: {
                        // The tapped row's id and amount are captured before the dialog opens,
                        // because the pay button and the aliPay dismissal read them later.
                        unFinishOrederBean = allUnFinish.get(position);
                        needPayMnoey = Double.parseDouble(allUnFinish.get(position).getOrder_amount());
                        payOrderId = "" + allUnFinish.get(position).getOrder_id();
                        showpay("" + allUnFinish.get(position).getOrder_id());
                        break;
                    }
                    case R.id.rl_voice:
                        /**
                         * 播放音频
                         */
                        final ImageView voic_anim = (ImageView) view.findViewById(R.id.m_voice_anim);
                        // Rebinds the shared animation to this row's image before deciding what to
                        // play.
                        voic_anim.setBackground(animation);

                        // Three cases: another row playing starts this clip, this row playing
                        // stops it, and nothing playing starts it. For example, with row 2
                        // playing, a tap on row 5 sets isPlayIndex to 5 and plays; a second tap on
                        // row 5 stops playback and sets -1.
                        if (MediaManager.getInstance().isPlaying()) {
                            if (isPlayIndex != position) {
                                animation.start();
                                isPlayIndex = position;
                                MediaManager.getInstance().playSound("https://media.courier.example/" + allUnFinish.get(position).getVoice_addr(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        animation.stop();
                                        // The index stays at this row after completion, but
                                        // MediaManager no longer reports playing, so the next tap
                                        // takes the start branch.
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
                            MediaManager.getInstance().playSound("https://media.courier.example/" + allUnFinish.get(position).getVoice_addr(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animation.stop();
                                    isPlayIndex = position;
                                    voic_anim.setBackgroundResource(R.mipmap.yuyin);
                                }
                            });
                        }

                        break;
                }
            }
        });


        // The position passed here comes back later in EventPayNotif, which checks it against the
        // current list size.
        mUnFinishOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetialActivity.class);
                intent.putExtra("order_id", "" + allUnFinish.get(position).getOrder_id());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new bottom dialog on each call. Its three checkboxes act as one choice, and the pay
     * button sends the request that matches the checked box.
     */
    private void showpay(final String orderid) {
        pay_money = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialo_topay)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        //余额支付
        final CheckBox yve = pay_money.getView(R.id.m_cb_yve);
        //微信支付
        final CheckBox weixin = pay_money.getView(R.id.m_cb_weixin);
        //支付宝支付
        final CheckBox zhifubao = pay_money.getView(R.id.m_cb_zhifubao);
        pay_money.setOnClicklistener(R.id.m_img_close, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                pay_money.dismiss();
            }
        });
        // The balance label and cashMoney are refreshed only when a balance has loaded.
        if (mBalanceBean != null) {
            pay_money.setText(R.id.m_tv_yve, getString(R.string.account_balance) + mBalanceBean.getCash_money());
            cashMoney = Double.parseDouble(mBalanceBean.getCash_money());
        }

        pay_money.setText(R.id.m_yve, getString(R.string.symbol_china) + needPayMnoey);
        // Tapping a row toggles its box and checking one clears the other two, so at most one
        // method is selected.
        pay_money.setOnClicklistener(R.id.m_rl_yve, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yve.isChecked() == false) {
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
                if (weixin.isChecked() == false) {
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
                if (zhifubao.isChecked() == false) {
                    zhifubao.setChecked(true);
                    yve.setChecked(false);
                    weixin.setChecked(false);
                } else {
                    zhifubao.setChecked(false);
                }
            }
        });
        pay_money.setOnClicklistener(R.id.m_btn_paymoney, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Boxes are tested in the order balance, wx, ali; with none checked the user is
                // asked to pick a method.
                if (yve.isChecked()) {
                    // A balance that covers the amount pays; otherwise only a loaded balance that
                    // allows credit does.
                    if (cashMoney >= needPayMnoey) {
                        TokenMap<String, Object> balanceParams = new TokenMap<>();
                        balanceParams.put("order_id", orderid);
                        mPresenter.blancePay(balanceParams);
                    } else {
                        if (mBalanceBean != null && mBalanceBean.getAllow_credit() == 1) {
                            TokenMap<String, Object> balanceParams = new TokenMap<>();
                            balanceParams.put("order_id", orderid);
                            mPresenter.blancePay(balanceParams);
                        } else {
                            T.showShort(getContext(), getString(R.string.money_Dissatisfaction));
                        }
                    }


                } else if (weixin.isChecked()) {
                    // Posted as sticky with the order id before the request, so it is still there
                    // for a subscriber that registers after the payment app returns.
                    EventBus.getDefault().postSticky(new EventWXPaySuccess(null, true, orderid));
                    TokenMap<String, Object> wxPara = new TokenMap<>();
                    wxPara.put("body", getString(R.string.yunbei_fei));
                    wxPara.put("detail", getString(R.string.knight_free));
                    wxPara.put("order_id", orderid);
                    mPresenter.wxPay(wxPara);
                } else if (zhifubao.isChecked()) {
                    TokenMap<String, Object> paraAli = new TokenMap<>();
                    paraAli.put("body", getString(R.string.yunbei_fei));
                    paraAli.put("detail", getString(R.string.knight_free));
                    paraAli.put("subject", getString(R.string.knight_free));
                    paraAli.put("order_id", orderid);
                    mPresenter.aliPay(paraAli);

                } else {
                    T.showShort(getContext(), getString(R.string.pay_style));
                }
            }
        });
    }

    @Override
    protected void DetoryViewAndThing() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onProgressShow() {

    }

    /**
     * Clears the list when the first page has no data; a later page leaves the rows shown.
     */
    @Override
    public void onDataIsNull() {
        Log.e("OrderLog", "unpayorder----->onDataIsNull");
        if (page == 1) {
            allUnFinish.clear();
        }
        mUnFinishOrderAdapter.notifyDataSetChanged();
    }


    @Override
    public void onMsgError(String msg) {
        if (msg.equals("1003")) {
            addrId = "0";
            page = 1;
            getOrderList(1);
            T.showShort(getContext(), "改地址已被删除");
        } else {
            T.showShort(getContext(), msg);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThered(AddidEvent addidEvent) {
        addrId = addidEvent.getMyAddid();
        Log.e("OrderLog", "这是addid" + addidEvent.getMyAddid());
        allUnFinish.clear();
        mUnFinishOrderAdapter.notifyDataSetChanged();
        page = 1;
        getOrderList(1);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTheredFresh(RefreshEvent event) {
        allUnFinish.clear();
        mUnFinishOrderAdapter.notifyDataSetChanged();
        page = 1;
        getOrderList(1);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPay(EventPaySuccess eventPaySuccess) {
        // The pay_money check keeps a pay event with no dialog yet built from dismissing a null
        // dialog; on success the balance is reloaded.
        if (eventPaySuccess.isPaySuccess() && pay_money != null) {
            Log.e("OrderLog", "UnPayOrderFragment-0--------onEventPay支付成功");
            TokenMap<String, Object> param = new TokenMap<>();
            mPresenter.getBlance(param);
            pay_money.dismiss();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPayNotif(EventPayNotif eventPayNotif) {
        // -1 means no row. The position is of the list the detail was opened from, so its row is
        // read only while this list still holds it.
        if (eventPayNotif.getPosition() != -1) {
            UnFinishOrederBean unFinishOrederBean = eventPayNotif.getPosition() < allUnFinish.size() ? allUnFinish.get(eventPayNotif.getPosition()) : null;
            page = 1;
            getOrderList(1);
            Log.e("OrderLog", "UnPayOrderFragment---------rec里的支付更新");
            TokenMap<String, Object> param = new TokenMap<>();
            mPresenter.getBlance(param);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.getInstance().resume();
        if (mUnFinishOrderAdapter != null) {
            page = 1;
            getOrderList(1);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep clip playback tied to the fragment's
        // visibility.
        MediaManager.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the fragment is destroyed.
        MediaManager.getInstance().release();
    }

    @Override
    public void onSuccessUnFinishOrder(List<UnFinishOrederBean> unFinishOrederBeans) {

    }

    @Override
    public void onSuccessFinishOreder(List<UnFinishOrederBean> finishOrederBeans) {
        if (page != 1) {
            allUnFinish.addAll(finishOrederBeans);
        } else {
            allUnFinish.clear();
            allUnFinish.addAll(finishOrederBeans);
        }
        mUnFinishOrderAdapter.notifyDataSetChanged();

    }

    @Override
    public void wxPaySuccess(WxPayBean wxPayBean) {
        // Passes the server's wx order data to PayHelper, which starts the payment in the client.
        PayHelper.getInstance().wxPay(wxPayBean, getContext());

    }

    @Override
    public void aliPaySuccess(AliPayBean aliPayBean) {
        // The listener is set before aliPay starts so that closing the payment dialog is handled.
        PayHelper.getInstance().setPayListener(new PayHelper.PayListener() {
            @Override
            public void onPayDialogDismiss() {
                if (pay_money != null) {
                    // The order status query for payOrderId runs on its own thread so the network
                    // call stays off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //进行查询
                            DownloadUtil.getInstance().queryOrder("https://www.courier.example/api/payment/QueryOrder", payOrderId, "3");
                        }
                    }).start();
                    TokenMap<String, Object> param = new TokenMap<>();
                    mPresenter.getBlance(param);
                    pay_money.dismiss();

                }

            }
        });
        PayHelper.getInstance().aliPay(aliPayBean, getContext());
    }

    @Override
    public void onSucessDeletOrder() {

    }

    @Override
    public void blacnePaySuccess() {

        TokenMap<String, Object> param = new TokenMap<>();
        page = 1;
        getOrderList(1);

        Log.e("OrderLog", "UnPayOrderFragment ------blacnePaySuccess");
        mPresenter.getBlance(param);

        pay_money.dismiss();

    }

    @Override
    public void getBlanceSuccess(BalanceBean balanceBean) {
        // Stored for the next showpay; a dialog that is already open keeps the values it showed.
        mBalanceBean = balanceBean;

    }

    @Override
    public void onprogressHint() {

    }
}
