/*
 * Shows one delivery order's details and lets the user act on it: pay, cancel, evaluate, call the
 * rider, open tracking, and play recorded voice notes. initData takes the order id from the
 * launching intent, or from push-notification extras when they carry one, and shows a loading
 * dialog. It then asks the presenter for the order and for the account balance. The presenter
 * answers through the OrderDetialView callbacks. onSuccessOrderDetial fills the views and sets the
 * fields the click handlers read later (order_status, orderpay_id, needPayMoney, knightNum, the
 * voice URLs). Payment and cancel results reload the order or close the screen and post EventBus
 * events for other screens.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.CancelAlterInfo;
import net.selnolin.iyunbeispeed.bean.OrderInfoBean;
import net.selnolin.iyunbeispeed.bean.RefreshEvent;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;
import net.selnolin.iyunbeispeed.event.EventPayNotif;
import net.selnolin.iyunbeispeed.event.EventWXPaySuccess;
import net.selnolin.iyunbeispeed.helper.PayHelper;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.ui.adapter.DetialRemakePickAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.OrderDetialPersenter;
import net.selnolin.iyunbeispeed.ui.utils.DownloadUtil;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.OrderDetialView;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the screen and as the view interface its presenter calls back into; createPresenter
 * supplies the presenter that BaseActivity exposes as mPresenter.
 */
public class OrderDetialActivity extends BaseActivity<OrderDetialView, OrderDetialPersenter> implements OrderDetialView {

    /**
     * Request code passed with the evaluate screen's intent; onActivityResult reloads the order
     * only when this code comes back with RESULT_OK.
     */
    public static final int EVALUATE_CODE = 1020;

    @Override
    protected OrderDetialPersenter createPresenter() {
        return new OrderDetialPersenter();
    }

    @BindView(R.id.img_shou)
    ImageView imgShou;
    @BindView(R.id.img_fa)
    ImageView imgFa;
    @BindView(R.id.mvOrderDetial)
    MyLayoutView mvOrderDetial;
    @BindView(R.id.order_style)
    TextView orderStyle;
    @BindView(R.id.send_time)
    TextView sendTime;
    @BindView(R.id.tv_creadTime)
    TextView tvCreadTime;
    @BindView(R.id.img_knight)
    RoundImageView imgKnight;
    @BindView(R.id.tv_knight_name)
    TextView tvKnightName;
    @BindView(R.id.tv_knight_phone)
    TextView tvKnightPhone;
    @BindView(R.id.amount_money)
    TextView amountMoney;
    @BindView(R.id.tv_amout_Money)
    TextView tvAmountMoney;
    @BindView(R.id.creadTime)
    TextView creadTime;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.pay_style)
    TextView payStyle;
    @BindView(R.id.goodsType)
    TextView goodsType;
    @BindView(R.id.remakeMsg)
    TextView remakeMsg;
    @BindView(R.id.tv_chargeStandard)
    TextView tvChargeStandard;
    @BindView(R.id.tv_sendtime)
    TextView tvSendtime;
    @BindView(R.id.tv_goodsType)
    TextView tvGoodsType;
    @BindView(R.id.rl_knight_msg)
    RelativeLayout rlKnightMsg;
    @BindView(R.id.rl_toMapTrack)
    RelativeLayout rlToMapTrack;
    @BindView(R.id.tv_pay_style)
    TextView tvPayStyle;
    @BindView(R.id.tv_remakeMsg)
    TextView tvRemakeMsg;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_style)
    TextView tvOrderStyle;

    @BindView(R.id.ll_call_knoght)
    LinearLayout llCallKnoght;

    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_cancleOrder)
    TextView tvCancleOrder;
    @BindView(R.id.tv_order_status_detial)
    TextView tvOrderStatusDetial;
    @BindView(R.id.tv_fhAddress)
    TextView tvFhAddress;
    @BindView(R.id.tv_fhName_phone)
    TextView tvFhNamePhone;
    @BindView(R.id.tv_shAddress)
    TextView tvShAddress;
    @BindView(R.id.tv_shName_phone)
    TextView tvShNamePhone;

    @BindView(R.id.rc_remakePick)
    RecyclerView rcRemakeImg;
    /**
     * Feeds the horizontal list of note images; created in initRec before any data arrives and
     * filled by setNewData once the order loads.
     */
    DetialRemakePickAdapter mRemakePickAdapter;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.rl_remke_voice)
    RelativeLayout rlRemkeVoice;
    @BindView(R.id.view_bg)
    View mViewBg;
    @BindView(R.id.tv_knight_fnish_detial)
    TextView tvKnightFnishDetial;
    @BindView(R.id.ll_to_pay)
    LinearLayout mLlToPay;
    @BindView(R.id.ll_to_evaluate)
    LinearLayout mLlToEvaluate;
    @BindView(R.id.voice_anim)
    ImageView mVoiceAnim;

    @BindView(R.id.tv_voice_time_remk)
    TextView tvVoiceTimeRemk;
    @BindView(R.id.view_bg_remk)
    View mViewBgRemk;
    @BindView(R.id.voice_anim_rm)
    ImageView mVoiceAnimRm;
    /**
     * Rider's phone number, copied from the order's mobile field on each load; while it is empty,
     * the call button only shows a toast.
     */
    private String knightNum;
    /**
     * Set asynchronously by getBlanceSuccess; it can still be null when the pay dialog opens, and
     * the balance then counts as 0.
     */
    private BalanceBean mBalanceBean;
    String title = null;
    String content = null;
    /**
     * Raw extras string from the notification bundle; expected to be JSON holding an order_id.
     */
    String extras;
    /**
     * Taken from the intent's "order_id" extra and replaced by the push extras' order_id when that
     * parses; used for the detail request, the evaluate screen and the alipay status query.
     */
    private String orderid;//订单编号
    /**
     * Payment dialog; null until showpay first runs, and replaced by a new dialog on each pay tap.
     */
    AlertDialog pay_money;
    /**
     * Holds only order_id; built once in initData and reused for every reload, the refund-rate
     * request and the cancel request.
     */
    TokenMap<String, Object> tokenMap;
    /**
     * Parsed again from order_amount on every load, so a reload after paying replaces it.
     */
    private double needPayMoney;//需要支付的钱
    /**
     * List position passed by the caller, or -1 when the intent has none; sendEvent posts only
     * when it is not -1.
     */
    private int payPosition;
    /**
     * URL of the receiver's spoken address, set only when the order has no typed receiver address.
     */
    private String voiceAdrr;
    /**
     * Shown at the start of initData and dismissed by onSuccessOrderDetial or onMsgError.
     */
    AlertDialog loading;
    /**
     * String form of the order id from the loaded detail; null until the first load, and used for
     * payment, tracking and the delivery list.
     */
    private String orderpay_id;//订单号
    /**
     * URL of the voice note attached to the remark, set only when the order has one.
     */
    private String voiceRemake;
    /**
     * Last loaded order; the cancel button reads its status, so it relies on a load having
     * finished.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Copy of the loaded status, read by the tracking click handler.
     */
    int order_status;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The dialog is created before the request so it is on screen while the request runs; both
        // result callbacks dismiss it through this field.
        loadIngDialog();
        Intent intent = getIntent();
        orderid = intent.getStringExtra("order_id");
        // -1 marks that no list position was passed.
        payPosition = intent.getIntExtra("position", -1);

        //极光推送通知的数据获取
        Bundle data = getIntent().getExtras();
        // The adapter is attached before any data exists so setNewData has a list to fill.
        initRec();
        if (data != null) {
            //标题
            title = data.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            //内容
            content = data.getString("cn.jpush.android.ALERT");
            //拓展内容
            extras = data.getString("cn.jpush.android.EXTRA");
            //extras是一个JSONObject，放的是key-value格式的数据，需要先转换成JSONObject才能取出数据
            if (!TextUtils.isEmpty(extras)) {
                // If extras is not valid JSON or lacks order_id, the stack trace is printed and
                // orderid keeps the intent value, which may be null.
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    orderid = jsonObject.getString("order_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Must run before any voice tap, because playVoice uses the animation field this sets.
        initVoiceAnimation();
        tokenMap = new TokenMap<>();
        tokenMap.put("order_id", orderid);

        // Asynchronous; the answer arrives in onSuccessOrderDetial or onMsgError.
        mPresenter.ordeDetial(tokenMap);
        clickListener();
    }

    private void loadIngDialog() {
        // setCancelable(true) lets the user back out of the dialog while the request continues.
        loading = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_loading)
                .setCancelable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.tv_loading, "请稍等....")
                .show();

    }

    private void clickListener() {
        mLlToEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no order id the tap does nothing.
                if (!TextUtils.isEmpty(orderid)) {
                    Intent intent = new Intent(OrderDetialActivity.this, EvaluateActivity.class);
                    intent.putExtra("orderid", "" + orderid);
                    intent.putExtra("from", "2");
                    startActivityForResult(intent, EVALUATE_CODE);
                }
            }
        });
        // The balance request starts here, alongside listener setup; the pay dialog reads the
        // result stored by getBlanceSuccess.
        mPresenter.getBlance(new TokenMap<>());
        // Tapping this header view closes the screen.
        mvOrderDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        llCallKnoght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(knightNum)) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + knightNum));
                    // 通过ApplicationContext启动Activity需要FLAG_ACTIVITY_NEW_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } else {
                    T.showShort(getApplicationContext(), getString(R.string.knight_phone_isEmpty));
                }
            }
        });
        // Both voice controls go through playVoice and share one animation drawable.
        mViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(mVoiceAnim, voiceAdrr);
            }
        });
        mViewBgRemk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(mVoiceAnimRm, voiceRemake);
            }
        });
        mLlToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orderpay_id is null until the order has loaded.
                showpay(orderpay_id);
            }
        });

        rlToMapTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statuses 3 and 4 open the delivery list; every other status opens the map, with
                // the status passed as a string, e.g. 2 becomes "2".
                if (order_status == 4 || order_status == 3) {
                    Intent intent = new Intent(OrderDetialActivity.this, SendListActivity.class);
                    intent.putExtra("orderid", orderpay_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OrderDetialActivity.this, MapTrackActivity.class);
                    intent.putExtra("orderid", orderpay_id);
                    intent.putExtra("status", order_status + "");
                    startActivity(intent);
                }

            }
        });

        tvCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For statuses 1 and 7 the refund rate is fetched first, and
                // get_refundrate_success shows a confirm dialog that performs the cancel; any
                // other status cancels at once without confirmation.
                if (orderInfoBean.getOrder_status()==1||orderInfoBean.getOrder_status()==7){
                    mPresenter.get_refundrate(tokenMap);
                }else {
                    mPresenter.cancleOrder(tokenMap);
                }

            }
        });
    }

    private void showCancelDialog(String content) {
        // A new dialog is built on each call; its text is the alert string from the refund-rate
        // reply.
        AlertDialog cancelDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_to_common)
                .setCancelable(true)
                .fullWidth()
                .show();
        TextView mTvContent = cancelDialog.findViewById(R.id.tv_content);
        mTvContent.setText(content);
        cancelDialog.setOnClicklistener(R.id.btn_cancle_evaluate, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                cancelDialog.dismiss();
            }
        });
        Button btnSure = cancelDialog.findViewById(R.id.btn_sure_evaluate);
        btnSure.setText("确认");
        cancelDialog.setOnClicklistener(R.id.btn_sure_evaluate, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Uses the shared tokenMap; success arrives in cancleOrder, which closes this
                // screen.
                mPresenter.cancleOrder(tokenMap);
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * The playing check is global to MediaManager, not per clip, so while either clip plays, a tap
     * on either control stops playback instead of starting the other. The tapped image first takes
     * the animated background, and it falls back to the static icon on stop or on completion.
     */
    private void playVoice(ImageView image, String voiceAdrr) {
        image.setBackground(animation);
        if (MediaManager.getInstance().isPlaying()) {
            MediaManager.getInstance().stop();
            animation.stop();
            image.setBackgroundResource(R.mipmap.yuyin);
        } else {
            animation.start();
            MediaManager.getInstance().playSound(voiceAdrr, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animation.stop();
                    image.setBackgroundResource(R.mipmap.yuyin);
                }
            });
        }
    }

    private void initRec() {
        // Each image cell uses item_remake_pick.
        mRemakePickAdapter = new DetialRemakePickAdapter(R.layout.item_remake_pick);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation makes the note images scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcRemakeImg.setLayoutManager(manager);
        rcRemakeImg.setAdapter(mRemakePickAdapter);
    }


    private AnimationDrawable animation;

    /**
     * Four frames at 300 ms each give a 1200 ms cycle, repeated until stop is called.
     */
    private void initVoiceAnimation() {
        animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin01), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin02), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin2), 300);
    }

    /**
     * The parameter receives orderpay_id from the loaded detail and shadows the orderid field
     * inside this method.
     */
    private void showpay(final String orderid) {
        pay_money = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialo_topay)
                .setCancelable(true)
                .fullWidth().formBottom(true)
                .show();
        // Balance, WeChat and Alipay choices, read by the pay button handler below.
        CheckBox yve = pay_money.getView(R.id.m_cb_yve);
        CheckBox weixin = pay_money.getView(R.id.m_cb_weixin);
        CheckBox zhifubao = pay_money.getView(R.id.m_cb_zhifubao);
        pay_money.setOnClicklistener(R.id.m_img_close, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                pay_money.dismiss();
            }
        });
        if (mBalanceBean != null) {
            pay_money.setText(R.id.m_tv_yve, getString(R.string.account_balance) + mBalanceBean.getCash_money());
        }
        pay_money.setText(R.id.m_yve, getString(R.string.symbol_china) + needPayMoney);
        // Read once when the dialog opens, so a balance that arrives later is not seen by this
        // dialog; parseDouble throws NumberFormatException if cash_money is not a number.
        double cashMoney = mBalanceBean != null ? Double.parseDouble(mBalanceBean.getCash_money()) : 0;
        // Each row click makes its box the only checked one, or unchecks it if it was already
        // checked, so at most one method is chosen and none is possible.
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
        pay_money.setOnClicklistener(R.id.m_rl_weixn, new View.OnClickListener()

        {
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
        pay_money.setOnClicklistener(R.id.m_rl_zhifubao, new View.OnClickListener()

        {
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
        pay_money.setOnClicklistener(R.id.m_btn_paymoney, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Checked in the order balance, WeChat, Alipay; only one can be checked because of
                // the row handlers.
                if (yve.isChecked()) {
                    // A balance equal to the amount counts as enough: with a balance of 10.00 and
                    // an amount of 10.00, balance payment goes ahead.
                    if (cashMoney >= needPayMoney) {
                        //余额支付
                        TokenMap<String, Object> tokenMap = new TokenMap<String, Object>();
                        tokenMap.put("order_id", orderid);

                        mPresenter.blancePay(tokenMap);
                    } else {
                        // Credit lets a short balance through: with cash 5.00, amount 8.00 and
                        // allow_credit 1, blancePay is still sent; with allow_credit 0, only a
                        // toast appears.
                        if (mBalanceBean != null && mBalanceBean.getAllow_credit() == 1) {
                            TokenMap<String, Object> tokenMap = new TokenMap<String, Object>();
                            tokenMap.put("order_id", orderid);
                            mPresenter.blancePay(tokenMap);
                        } else {
                            T.showShort(getApplicationContext(),getString(R.string.money_Dissatisfaction));
                        }
                    }
                } else if (weixin.isChecked()) {
                    // Posted sticky before the request, so the order id stays available to
                    // subscribers that register after the WeChat payment starts.
                    EventBus.getDefault().postSticky(new EventWXPaySuccess(null, true, orderid));
                    TokenMap<String, Object> tokenMap = new TokenMap<String, Object>();
                    tokenMap.put("body", getString(R.string.yunbei_fei));
                    tokenMap.put("detail", getString(R.string.knight_free));
                    tokenMap.put("order_id", orderid);
                    mPresenter.wxPay(tokenMap);
                } else if (zhifubao.isChecked()) {
                    TokenMap<String, Object> tokenMap = new TokenMap<String, Object>();
                    tokenMap.put("body", getString(R.string.yunbei_fei));
                    tokenMap.put("detail", getString(R.string.knight_free));
                    // Only the Alipay request carries a subject.
                    tokenMap.put("subject", getString(R.string.knight_free));
                    tokenMap.put("order_id", orderid);
                    mPresenter.aliPay(tokenMap);
                } else {
                    // No method chosen: only a toast appears.
                    T.showShort(getApplicationContext(),getString(R.string.pay_style));
                }
            }
        });
    }

    /**
     * Left empty; progress is shown by the loading dialog that initData creates.
     */
    @Override
    public void onProgressShow() {
    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onSuccessOrderDetial(OrderInfoBean data) {
        // Stored even when null; in that case every view update is skipped, but loading is still
        // dismissed.
        orderInfoBean = data;

        if (data != null) {
            String note_img = data.getNote_img();
            if (!TextUtils.isEmpty(note_img)) {
                // note_img is a comma-separated list: "a.jpg,b.jpg" gives two items; when it is
                // empty, the adapter keeps whatever it held.
                List<String> stringList = Arrays.asList(note_img.split(","));
                mRemakePickAdapter.setNewData(stringList);
            }
            if (!TextUtils.isEmpty(data.getNote_voice())) {
                // The media host prefix is added to the stored relative path.
                voiceRemake = "https://media.courier-app.example/" + data.getNote_voice();
                rlRemkeVoice.setVisibility(View.VISIBLE);
                MediaManager.getInstance().getLength("https://media.courier-app.example/" + data.getNote_voice(), new MediaManager.VoiceTimeCallBack() {
                    @Override
                    public void voiceTime(int time) {
                        // Integer division runs before abs: 2500 ms gives 2 and shows "2s", and
                        // anything under 1000 ms shows "0s".
                        tvVoiceTimeRemk.setText(Math.abs(time / 1000) + "s");
                    }
                });
            }
            tvCreadTime.setText(TimeToDtamp.stampToDate("" + data.getCreate_time()));
            if (!TextUtils.isEmpty(data.getRid_head())) {
                // Disk caching is off for the rider photo; the same image serves as placeholder
                // and error image.
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.grtx)
                        .placeholder(R.mipmap.grtx)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this)
                        .load("https://media.courier-app.example/" + data.getRid_head())
                        .apply(options)
                        .into(imgKnight);
            } else {
                // A fixed default face is used when the order has no rider photo.
                Glide.with(this)
                        .load("https://www.courier-app.example/static/res/images/xcx/knight-face.jpg")
                        .into(imgKnight);
            }

            tvKnightName.setText(data.getRid_nickname());
            tvKnightPhone.setText(data.getMobile());

            // Throws NumberFormatException if order_amount is not numeric.
            needPayMoney = Double.parseDouble(data.getOrder_amount());

            // Amount and distance share one line, e.g. the currency symbol, "12.5", the distance
            // label, "3.2" and the km label.
            tvAmountMoney.setText(getString(R.string.symbol_china) + data.getOrder_amount() + getString(R.string.distance)
                    + data.getDistance() + getString(R.string.km));

            if (!TextUtils.isEmpty(data.getNote())) {

                // The size span is 18 dip, because of the true argument. A note shorter than 6
                // characters gets zero-length spans; a note of length 8 gets 6–8 highlighted and
                // an empty second range.
                SpannableString text = new SpannableString(data.getNote());
                // The highlighted ranges are character offsets 6–10 and 18–22, cut to where the
                // note reaches.
                int n = text.length(), s1 = Math.min(6, n), e1 = Math.min(10, n), s2 = Math.min(18, n), e2 = Math.min(22, n);
                text.setSpan(new ForegroundColorSpan(Color.RED), s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new AbsoluteSizeSpan(18, true), s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(Color.RED), s2, e2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new AbsoluteSizeSpan(18, true), s2, e2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), s2, e2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvRemakeMsg.setText(text);
                tvRemakeMsg.setVisibility(View.VISIBLE);
            }
            int payment_status = data.getPayment_status();
            // Exact match against the fixed unpaid label; that case also changes the text color
            // and appends a suffix.
            if (data.getPayment_class_name().equals("未付款")) {
                tvPayStyle.setTextColor(getResources().getColor(R.color.shadeStart));
                tvPayStyle.setText(data.getPayment_class_name() + "\t\t " + "到付");
            } else {
                tvPayStyle.setText(data.getPayment_class_name());
            }
            //0为立即配送
            int meet_time = data.getMeet_time();
            if (meet_time == 0) {
                tvSendtime.setText(R.string.Immediate_Delivery);
            } else {
                // A non-zero meet_time is treated as a timestamp and formatted.
                tvSendtime.setText(TimeToDtamp.stampToDate("" + meet_time));
            }
            //订单id
            tvOrderId.setText("" + data.getOrder_id());
            knightNum=data.getMobile();
            // Joins the goods types with commas: ["A","B","C"] gives "A,B,C", and an empty list
            // gives "".
            StringBuffer sb = new StringBuffer();
            List<String> goods_type = data.getGoods_type();
            for (int i = 0; i < goods_type.size(); i++) {
                if (i != goods_type.size() - 1) {
                    sb.append(goods_type.get(i) + ",");
                } else {
                    sb.append(goods_type.get(i));
                }
            }
            String goods = sb.toString();
            //商品种类
            tvGoodsType.setText(goods);
            orderpay_id = "" + data.getOrder_id();
            int order_status = data.getOrder_status();
            this.order_status = order_status;
            // Only statuses 1, 2, 3, 4, 7 and 8 change views; any other value leaves the layout as
            // it was.
            switch (order_status) {
                //订单状态 1 等待取货 2 派送中 3 配送完成待评价 4 已完成 7 等待抢单 8 退款
                case 1:
                    rlToMapTrack.setVisibility(View.VISIBLE);
                    tvOrderStyle.setText(R.string.wait_pick_goods);
                    mLlToEvaluate.setVisibility(View.GONE);
                    tvOrderStatus.setText("等待骑士小哥取货");
                    tvCancleOrder.setVisibility(View.VISIBLE);
                    tvOrderStatusDetial.setText("骑士小哥正在赶往客官的路上，请客官耐心等待");
                    break;
                case 2:
                    tvOrderStyle.setText(R.string.Dispatch);
                    tvOrderStatus.setText("骑士小哥已经取货正在派送中");
                    tvOrderStatusDetial.setText("骑士小哥正在赶往客官的路上，请客官耐心等待");
                    // Both branches hide the pay and evaluate buttons, so payment status does not
                    // change what status 2 shows.
                    if (payment_status == 0) {
                        mLlToPay.setVisibility(View.GONE);
                        mLlToEvaluate.setVisibility(View.GONE);
                    } else {
                        mLlToPay.setVisibility(View.GONE);
                        mLlToEvaluate.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    tvOrderStatus.setText("订单配送完成");
                    tvOrderStatusDetial.setText("骑士小哥已将您的货物送至顾客手中，谢谢使用");
                    tvOrderStyle.setText(R.string.wait_for_evaluate);
                    // Payment status 0 shows the pay button; any other value shows the evaluate
                    // button instead.
                    if (data.getPayment_status() == 0) {
                        mLlToPay.setVisibility(View.VISIBLE);
                        mLlToEvaluate.setVisibility(View.GONE);
                    } else {
                        mLlToPay.setVisibility(View.GONE);
                        mLlToEvaluate.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    mLlToEvaluate.setVisibility(View.GONE);
                    mLlToPay.setVisibility(View.GONE);
                    tvOrderStyle.setText(R.string.Completed);
                    tvOrderStatus.setText(R.string.order_completed);
                    tvOrderStatusDetial.setText("骑士小哥已将您的货物送至顾客手中，谢谢使用");
                    break;
                case 8:
                    tvOrderStyle.setText(R.string.Refund);
                    rlToMapTrack.setVisibility(View.GONE);
                    rlKnightMsg.setVisibility(View.GONE);
                    break;
                case 7:
                    rlToMapTrack.setVisibility(View.GONE);
                    rlKnightMsg.setVisibility(View.GONE);
                    tvOrderStyle.setText(R.string.wait_tack_order);
                    tvCancleOrder.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("等待骑士小哥抢单");
                    tvOrderStatusDetial.setText("骑士小哥正在赶往客官的路上，请客官耐心等待");
                    mLlToPay.setVisibility(View.GONE);
                    mLlToEvaluate.setVisibility(View.GONE);

                    break;
            }
            tvFhAddress.setText(data.getF_map_addr() + "-" + data.getF_address());
            tvFhNamePhone.setText(data.getF_name() + data.getF_mobile());
            // The receiver is shown three ways: typed address when both parts are present, else
            // the voice address controls, else everything hidden and tvKnightFnishDetial shown.
            if (!TextUtils.isEmpty(data.getS_map_addr()) && !TextUtils.isEmpty(data.getS_address())) {
                tvShAddress.setText(data.getS_map_addr() + "-" + data.getS_address());
                tvShNamePhone.setText(data.getS_name() + data.getS_mobile());

            } else if (!TextUtils.isEmpty(data.getVoice_addr())) {
                tvShNamePhone.setVisibility(View.GONE);
                tvShAddress.setVisibility(View.GONE);
                mViewBg.setVisibility(View.VISIBLE);
                mVoiceAnim.setVisibility(View.VISIBLE);
                tvVoiceTime.setVisibility(View.VISIBLE);
                voiceAdrr = "https://media.courier-app.example/" + data.getVoice_addr();
                MediaManager.getInstance().getLength("https://media.courier-app.example/" + data.getVoice_addr(), new MediaManager.VoiceTimeCallBack() {
                    @Override
                    public void voiceTime(int time) {
                        tvVoiceTime.setText(Math.abs(time / 1000) + "s");
                    }
                });
            } else {
                tvShNamePhone.setVisibility(View.GONE);
                tvShAddress.setVisibility(View.GONE);
                mViewBg.setVisibility(View.GONE);
                mVoiceAnim.setVisibility(View.GONE);
                tvVoiceTime.setVisibility(View.GONE);
                tvKnightFnishDetial.setVisibility(View.VISIBLE);
            }
        }
        // Runs whether or not data was null, so the loading dialog never stays up after a reply.
        loading.dismiss();
    }

    @Override
    public void wxPaySuccess(WxPayBean result) {
        // Hands the server's WeChat payment data to PayHelper, which starts the payment.
        PayHelper.getInstance().wxPay(result, this);
    }

    @Override
    public void aliPaySuccess(AliPayBean result) {
        // The listener is set before aliPay starts. When the payment dialog closes and pay_money
        // exists, it runs queryOrder off the main thread with the orderid field and closes the pay
        // dialog.
        PayHelper.getInstance().setPayListener(new PayHelper.PayListener() {
            @Override
            public void onPayDialogDismiss() {
                if (pay_money != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DownloadUtil.getInstance().queryOrder("https://www.courier-app.example/api/payment/QueryOrder", orderid, "3");
                        }
                    }).start();
                    pay_money.dismiss();
                }
            }
        });
        PayHelper.getInstance().aliPay(result, this);
        // The list is notified right after the Alipay payment starts, without waiting for its
        // outcome.
        sendEvent();
    }

    @Override
    public void blacnePaySuccess() {
        T.showShort(getApplicationContext(),getString(R.string.pay_success));
        // Reloads through the shared tokenMap so the screen shows the paid state.
        mPresenter.ordeDetial(tokenMap);
        // pay_money is set here because balance payment only starts from the pay dialog.
        pay_money.dismiss();
        sendEvent();
    }

    @Override
    public void getBlanceSuccess(BalanceBean mBalanceBean) {
        // Later pay dialogs read this value; a dialog already open keeps the balance it read.
        this.mBalanceBean = mBalanceBean;
    }

    @Override
    public void get_refundrate_success(CancelAlterInfo cancelAlterInfo) {
        // Shows the server's alert text; its confirm button sends the actual cancel.
        showCancelDialog(cancelAlterInfo.getAlertstr());

    }

    @Override
    public void cancleOrder(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        // RefreshEvent(0) is posted non-sticky, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(new RefreshEvent(0));
        finish();

    }

    private void sendEvent() {
        // The list position is posted sticky, so a list screen that registers later still receives
        // which row was paid.
        if (payPosition != -1) {
            EventBus.getDefault().postSticky(new EventPayNotif(payPosition));
        }
    }

    @Override
    public void onMsgError(String msg) {
        // Also runs for payment errors, where the loading dialog may already be gone.
        loading.dismiss();
        T.showShort(getApplicationContext(),msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detial;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, or a cancelled evaluation, leave the screen as it is.
        if (resultCode == RESULT_OK && requestCode == EVALUATE_CODE) {
            mPresenter.ordeDetial(tokenMap);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 恢复播放
         */
        MediaManager.getInstance().resume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 暂停播放
         */
        MediaManager.getInstance().pause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 释放
         */
        MediaManager.getInstance().release();

    }
}
