/*
 * Runs the main ordering screen: it fills a sender address, one to five destination rows and a set
 * of order options, gets prices, places the order and opens a payment dialog. The sender comes
 * from the address stored as selected in the local database; with none, a one-time location fix is
 * reverse-geocoded into it. Changes to a destination, an option or the pickup time go through
 * isSameCity, which asks the presenter for two prices: the plain one and the one that coupons are
 * checked against. The call button first uploads the remark voice and compressed pictures one at a
 * time, chaining each upload from the previous completion, and then posts the order. The
 * presenter's callbacks, such as the price, balance and payment results, read and write the shared
 * fee, coupon and option fields that the dialogs also set. The side drawer holds account pages and
 * logout, and an update check can download a new package and install it only when its signatures
 * match the installed app.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.zxing.common.BitmapUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.app.App;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.CanSelectCouponBean;
import net.selnolin.iyunbeispeed.bean.GetAddressBean;
import net.selnolin.iyunbeispeed.bean.GetMoneyStandardBean;
import net.selnolin.iyunbeispeed.bean.Goods;
import net.selnolin.iyunbeispeed.bean.MoneyAndDistanceBean;
import net.selnolin.iyunbeispeed.bean.OrderIdBean;
import net.selnolin.iyunbeispeed.bean.PeopleWefareBean;
import net.selnolin.iyunbeispeed.bean.PriceIncreaseData;
import net.selnolin.iyunbeispeed.bean.QiNiuKey;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.bean.RemakePicBean;
import net.selnolin.iyunbeispeed.bean.ToEvaluate;
import net.selnolin.iyunbeispeed.bean.UnfiniishNum;
import net.selnolin.iyunbeispeed.bean.UserInfoBean;
import net.selnolin.iyunbeispeed.bean.Version;
import net.selnolin.iyunbeispeed.bean.WriteAddressItem;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.customview.MenuItmeView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;
import net.selnolin.iyunbeispeed.customview.badgeview.QBadgeView;
import net.selnolin.iyunbeispeed.customview.voiceview.ImageVoiceView;
import net.selnolin.iyunbeispeed.event.EventClearMsg;
import net.selnolin.iyunbeispeed.event.EventPaySuccess;
import net.selnolin.iyunbeispeed.event.EventWXPaySuccess;
import net.selnolin.iyunbeispeed.helper.PayHelper;
import net.selnolin.iyunbeispeed.helper.TimeSelectHelper;
import net.selnolin.iyunbeispeed.jputh.JOrderChange;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.netutils.ServerSetting;
import net.selnolin.iyunbeispeed.romlite.BaseDao;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.romlite.ReceiveAddressinfo;
import net.selnolin.iyunbeispeed.sortlist.CouponComparator;
import net.selnolin.iyunbeispeed.ui.adapter.ArrayWheelAdapter;
import net.selnolin.iyunbeispeed.ui.adapter.CouponAdapter;
import net.selnolin.iyunbeispeed.ui.adapter.GoodsAdapter;
import net.selnolin.iyunbeispeed.ui.adapter.PeopleWeflareAdapter;
import net.selnolin.iyunbeispeed.ui.adapter.RemakePickAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.MainHomePresenter;
import net.selnolin.iyunbeispeed.ui.utils.DensityUtils;
import net.selnolin.iyunbeispeed.ui.utils.DownloadUtil;
import net.selnolin.iyunbeispeed.ui.utils.IntentUtils;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.MediaUtils;
import net.selnolin.iyunbeispeed.ui.utils.PhotoUtils;
import net.selnolin.iyunbeispeed.ui.utils.StatusBarUtil;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.utils.VersionUtils;
import net.selnolin.iyunbeispeed.ui.view.MainHomeView;
import net.selnolin.iyunbeispeed.utils.MeidaPlayerManager;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter makes the network requests, and the MainHomeView methods overridden below receive
 * their results. Most of those callbacks read fields that the dialogs set earlier, such as the
 * option indices, coupon ids and fee values, so the order in which the user acts decides which
 * values a request carries.
 */
public class MainActivity extends BaseActivity<MainHomeView, MainHomePresenter> implements MainHomeView {
    /**
     * Request code for CommonlyAddressActivity. Both the sender's button and each destination
     * row's button can start it, and onActivityResult uses currentSelectAddressBtn to tell which
     * one did.
     */
    public static final int COMMON_REQUEST_CODE = 1011;
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    public static final String MESSAGE_RECEIVED_ACTION = "net.selnolin.iyunbeispeed";
    /**
     * Request code for the profile screen. A RESULT_OK return reloads the user info, so a changed
     * head image or name shows in the drawer.
     */
    public static final int RECOD_HEADIMG_CHANGE = 1017;
    public static final String UNUSE_DISCOUNT = "1";
    public static final String USE_DISCOUNT = "2";
    //定位需要的声明
    private AMapLocationClient mLocationClient = null;
    //定位参数
    private AMapLocationClientOption mLocationOption = null;
    LinearLayout llContent;
    LinearLayout llMenu;
    //等于数据为0时，没有优惠劵
    private String coupon_id = null;
    //等于0时为立即取件
    private String sendTimeStamp = "0";
    //0  立即下单   1  预约单
    private String callType = "0";
    /**
     * Sent unchanged as order_source with every order built in normalOrder.
     */
    private String ORDERSOURCE = "1";
    EditText tv_assign;
    public static boolean isForeground = false;
    /**
     * The payment dialog built by showpay. onEventPay and the aliPay listener check it for null
     * before they store the destinations and close it, so they act only after this activity has
     * shown a payment dialog.
     */
    AlertDialog pay_money;
    /**
     * Starts true and becomes false once a discount coupon is applied. showpay hides the balance
     * option only when this and yueCanUseCoupon are both false.
     */
    private boolean useyve = true;
    /**
     * Taken from the discounted price response (canUserCoupon). It lets the balance option stay
     * available even after a coupon has been applied.
     */
    private boolean yueCanUseCoupon;
    // 接收地址选择结果的本地广播
    private MyLocalReceiver mMyLocalReceiver;
    // Local Broadcast
    private LocalBroadcastManager localBroadcastManager;
    ImageView mImgOrder;
    ImageView mImgLxkf;
    // 下单时需要支付的费用
    private double toPayMoney;
    // 未使用任何优惠时的总费用
    private double unUseDistanceMoney;
    // 未使用优惠券时的距离
    private double unUseDistance;
    // 使用优惠券时的距离
    private double useDistance;
    // 选中优惠劵之后的费用
    private double useDistanceMoney;
    RelativeLayout rlPepleMessage;
    TextView mTvPayStandard;
    //抽屉菜单
    MenuItmeView mMvAbout;
    MenuItmeView mMvCenterPssm;
    MenuItmeView mMvCenterSetDeductions;
    MenuItmeView mMvSyfp;
    MenuItmeView mMvLogout;
    MenuItmeView mMvOrderManager;
    MenuItmeView mMvTjqs;
    MenuItmeView mMvTjsj;
    MenuItmeView mMvSafe;
    MenuItmeView mMvSfgz;
    MenuItmeView mMvYunbi;
    TextView mTvUserPhone;
    TextView mTvUserName;
    LinearLayout llCashCoupon;
    TextView mTvCouponNum;
    LinearLayout llBalance;
    TextView mCashMoney;
    LinearLayout llRechange;
    //需支付的金额
    TextView mNeedPayMoney;
    //呼叫按钮
    Button mBtnCallMain;
    //编辑发件地址
    LinearLayout mLlEditSendAddres;
    //常用地址
    Button btnCommonUsed;
    /**
     * Remembers which common-address button started the last address screen. btnCommonUsed means
     * the sender. A row button carries its WriteAddressItem in tag1, and onActivityResult and
     * MyLocalReceiver use that item to send the result to the right row.
     */
    private Button currentSelectAddressBtn;
    // 发货地址的经纬度
    private String sendLat, sendLng;
    LinearLayout llCallSet;
    ImageView img_urgent_right;
    RelativeLayout myRemake;
    TextView tvGoodsRemake;
    RelativeLayout myCode;
    TextView tvGoodsCode;
    RelativeLayout myGoods;
    TextView tvGoodsType;
    RelativeLayout myDiscount;
    TextView tvGoodsCoupon;
    RelativeLayout mySendTime;
    TextView tvSendtime;
    RelativeLayout my_transport_type;
    RelativeLayout my_xiaofei;
    RelativeLayout my_baojia;
    RelativeLayout my_zhongliang;
    TextView mTvDistacne;
    TextView mTvStartFee;
    TextView tv_transport;
    TextView tv_xiaofei;
    TextView tv_baojia;
    TextView tv_zhongliang;
    private List<String> mStrings;
    private String nowTimeStamp;
    //发货城市id
    private int send_cityId;
    /**
     * Slash-joined goods names shown on the form, saved under "showGoods" and restored by
     * initGoods.
     */
    private String showGoodsText;
    LinearLayout llyt_address_same_way;
    private AlertDialog logout;
    AlertDialog discernDialog;

    /**
     * Path of the newest remark picture, set in the PhotoUtils callback.
     */
    private String UpToQiNiuPath;
    /**
     * Id of the chosen sender address. When it is empty, the call button asks for a saved address
     * and the coupon dialog will not open.
     */
    private String addId;
    private BaseDao<CommonlyAddressinfo, Integer> addresDao;
    Button btn_same_way;
    private List<CommonlyAddressinfo> commonlyAddressinfos;
    /**
     * The map-choice row view whose tag1 holds the WriteAddressItem that a request-1012 result
     * updates. The recognise button sets it too, through its tag2.
     */
    private View current_item_choice_addres;
    private ImageView deletRemakePick;
    private String disMoney;
    /**
     * Written by both price responses. The discounted response runs last and so decides the value
     * sent as distance and shown in the fee dialog.
     */
    private double distance;
    DrawerLayout drLayout;
    /**
     * festival, peak and weather are per-destination surcharges taken from the discounted price
     * response. In the fee breakdown a zero hides that row.
     */
    private double festival;
    /**
     * The default fee rule for discounted pricing, set by onSuccessDefalutStandard. Applying a
     * coupon switches standardBean to this rule.
     */
    private GetMoneyStandardBean getDeflutStandardBean;
    /**
     * The fee rule that applies without a coupon, set by onSuccessMoneyStandard. Dropping a coupon
     * makes standardBean point back to it.
     */
    private GetMoneyStandardBean getMoneyStandardBean;
    private int hourSelect;
    ImageView imgMyself;
    ImageView imgSend;
    ImageView imgTel;
    RoundImageView imgUser;
    private String img_note;
    /**
     * True once loadSendAddress finds an address stored as selected. While it stays false, the
     * device location is used to fill the sender.
     */
    private boolean isDefultSelect;
    LinearLayout llAddresCall;
    private CommonlyAddressinfo mCommonlyAddressinfo;
    /**
     * Coupons from the server. It is reordered in place so that usable coupons come before
     * unusable ones, and it is shared with mCouponAdapter.
     */
    private List<CanSelectCouponBean> mCouponList;
    private GoodsAdapter mGoodsAdapter;
    ImageView mImgCouponRight;
    ImageView mImgGoodsRight;
    ImageView mImgMarkRight;
    ImageView mImgTimeRight;
    /**
     * Set when an immediate order is posted. getBlanceSuccess and cancleOrder read the first order
     * id from it.
     */
    private OrderIdBean mOrderIdBean;
    private QBadgeView mQBadgeView;
    private EditText mRemakeEditText;
    private List<RemakePicBean> mRemakePicBeans;
    private RemakePickAdapter mRemakePickAdapter;
    TextView mTvAddresDetial;
    TextView mTvAddresName;
    TextView mTvChange;
    private MediaUtils mediaUtils;
    private int minuteSelect;
    private String memberCouponId;
    private String order_amount;
    private String payOrderid;
    private double peak;
    private RecyclerView recyRemake;
    private String remakeNotes;
    private String remakePath;
    private RelativeLayout rl_voice;
    /**
     * Index into priceIncreaseData.getCheliang(), the vehicle type. It starts at 0 and is sent as
     * che_id in price and order requests.
     */
    int selectCheliangIndex;
    private String sendTime;
    private double standardMoney;
    private TextView time;
    private TextView tips;
    View viewLine;
    private ImageView voiceAnim;
    private String voiceOderPath;
    private String voiceTime;
    private double weather;
    private List<WriteAddressItem> writeAddressItemList = new ArrayList<>();
    private List<Goods> mGoodslist = new ArrayList<>();
    private List<QiNiuKey> noteImagList = new ArrayList<>();
    private int selectBaoJiaIndex = 0;
    private int selectZhongLiangIndex = 0;
    private int selectXiaofeiIndex = 0;
    /**
     * Index 0–3 into getCodeTypeList, sent as verify_class index + 1, so 1–4. The default 3 means
     * no code, and initView restores the saved choice.
     */
    private int selectCodeIndex = 3;
    private int transportTypeIndex = 0;
    /**
     * selectHour and selectMinute are the earliest wheel positions allowed today, computed by
     * timeJudgment from the current time plus 41 minutes.
     */
    private int selectHour = -1;
    private int selectMinute = -1;
    private int selectDay = 0;
    /**
     * Day wheel position: 0 is today, 1 is tomorrow, any other value is the day after. It picks
     * the date used when a booked time is confirmed.
     */
    private int daySelect = 0;
    /**
     * True only when the chosen hour today is later than the earliest hour, so any minute may be
     * picked.
     */
    private boolean canSelectMinute = false;
    /**
     * Key of the uploaded remark voice, sent as note_voice. It is empty when there is no voice.
     */
    private String noteVoiceS = "";
    /**
     * Position of the rule marked default in the last standard list. Matching of non-default rules
     * falls back to it.
     */
    private int defaultRuleIndex = -1;
    /**
     * Queue for the next upload run. A voice entry has type "1" and is added first; compressed
     * pictures have type "0" and are added as compression finishes.
     */
    private List<RemakePicBean> mUploadList = new ArrayList<>();
    private String moreNum = "1";

    /**
     * Lets the drawer layout fit the system window so the status bar tint in onDrawerSlide covers
     * the bar.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setDrawerLayoutFitSystemWindow(this);
    }

    @Override
    protected MainHomePresenter createPresenter() {
        HashMap<String, Object> params = new HashMap<>();
        return new MainHomePresenter(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        // Created here because initPermission, called from initData, uses it.
        rxPermissions = new RxPermissions(this);
        tvSendtime.setText(R.string.send_goods_now);
        // Underlines the pay-standard link and smooths its text. Tapping it opens the fee
        // breakdown.
        mTvPayStandard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvPayStandard.getPaint().setAntiAlias(true);
        initTimeAndRemakePick();
        // Asks for the newest version. onSuccessUpApp shows the update dialog when the version
        // string differs.
        mPresenter.upApp();
        // Sets up the recorder helper: recorder type 0, public Music folder, and a file name from
        // the current milliseconds with an .m4a extension.
        mediaUtils = new MediaUtils(this);
        mediaUtils.setRecorderType(0);
        mediaUtils.setTargetDir(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC));
        mediaUtils.setTargetName(System.currentTimeMillis() + ".m4a");
        //添加同路
        addSameWay(true);


        // Loads the option lists (vehicles, tips, weights, insurance, urgent fee). Until
        // onSuccessPriceIncreaseData stores them, getMoneyAndDistance returns without a request.
        mPresenter.getPriceIncrease();

        // The urgent switch keeps its on/off state as a Boolean in tag1. isJiajia unboxes that
        // tag, so the tag must be set before any price or order call.
        img_urgent_right.setImageResource(R.mipmap.gb);
        img_urgent_right.setTag(R.string.tag1, false);
        img_urgent_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageView = (ImageView) v;
                boolean tag = !(boolean) imageView.getTag(R.string.tag1);
                imageView.setTag(R.string.tag1, tag);
                if (tag) {
                    imageView.setImageResource(R.mipmap.dk);
                } else {
                    imageView.setImageResource(R.mipmap.gb);
                }
                // Urgent changes the fee, so the route is priced again against the first
                // destination.
                isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
            }
        });

        tv_assign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Designated rider phone: the text must start with "1", so for example typing "5"
                // clears the field at once.
                if (!s.toString().startsWith("1")) {
                    s.clear();
                    return;
                }
                if (s != null && s.length() >= 1) {
                    // 第二位不能是1或2
                    if (s.toString().startsWith("1")) {
                        // A second digit of 1 or 2 is cut back, so "12" becomes "1".
                        if (s.toString().startsWith("12") || s.toString().startsWith("11")) {
                            s.delete(1, s.length());
                        }
                    } else {
                        s.clear();
                    }
                }
            }
        });

        // Reads the saved verification choice from the library SPUtils under "select_code_index",
        // which showCodeDialog writes. The default is 3, no code.
        selectCodeIndex = SPUtils.getInstance().getInt("select_code_index", 3);
        tvGoodsCode.setText(getCodeTypeList().get(selectCodeIndex));
    }

    /**
     * Appends one destination row, both as a WriteAddressItem in writeAddressItemList and as an
     * inflated view in the same-way container. Each button in the row stores the item in tag1, so
     * one set of handlers serves every row. ishide hides the delete button.
     */
    private void addSameWay(boolean ishide) {
        // At most five destinations; a sixth call does nothing.
        if (writeAddressItemList.size() == 5) return;
        // A new destination changes the price, so a member coupon chosen earlier is reset to "0"
        // and the coupon list is fetched again.
        if (writeAddressItemList.size() > 0) {
            if (!TextUtils.isEmpty(memberCouponId) && !memberCouponId.equals("0")) {
                memberCouponId = "0";
                getCoupon();
            }
        }

        final WriteAddressItem item = new WriteAddressItem();
        writeAddressItemList.add(item);

        View parent = LayoutInflater.from(this).inflate(R.layout.item_write_addres, null);

        // 创建布局参数对象
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 指定视图间距
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        llyt_address_same_way.addView(parent, layoutParams);
        // The item keeps its own view, so the delete handler can remove exactly this row from the
        // container.
        item.setLayoutView(parent);



        // initView and ClearData pass true for the first row, so the first destination has no
        // delete button. Many handlers read writeAddressItemList.get(0) and rely on that row being
        // there.
        if(ishide){
            View viewDelete = parent.findViewById(R.id.item_btn_common_delete);
            viewDelete.setVisibility(View.GONE);
        }
        View viewDelete = parent.findViewById(R.id.item_btn_common_delete);
        viewDelete.setTag(R.string.tag1, item);
        viewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除当前的地址
                WriteAddressItem tag = (WriteAddressItem) v.getTag(R.string.tag1);
                writeAddressItemList.remove(tag);
                llyt_address_same_way.removeView(tag.getLayoutView());
                // After a row is deleted, the price is requested again using the new first row's
                // city.
                isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
            }
        });

        EditText edit_send_phone = (EditText) parent.findViewById(R.id.item_m_edit_send_phone);
        edit_send_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Destination phone: an empty field or one starting with "0" is kept, as in "010".
                // A number starting with "1" followed by 1 or 2 is cut to "1", and anything else,
                // such as "5", is cleared.
                if (s != null) {
                    if (s.length() < 1) {
                        return;
                    }
                    if (s.toString().startsWith("0")) {
                        return;
                    }
                    // 第二位不能是1或2
                    if (s.toString().startsWith("1")) {
                        if (s.toString().startsWith("12") || s.toString().startsWith("11")) {
                            s.delete(1, s.length());
                        }
                        return;
                    }
                    s.clear();
                }
            }
        });

        View btnCommonUsed = parent.findViewById(R.id.item_btn_common_used);
        btnCommonUsed.setTag(R.string.tag1, item);
        // Opens the saved receiver list with request 1015. An empty ReceiveAddressinfo is created
        // first so that screen always receives an object under "receiveaddr".
        btnCommonUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectAddressBtn = (Button) v;
                WriteAddressItem writeAddressItem = (WriteAddressItem) currentSelectAddressBtn.getTag(R.string.tag1);
                Intent intent = new Intent(MainActivity.this, ReceiveAddresActivity.class);
                Bundle bundle = new Bundle();
                if (writeAddressItem.getReceiveAddressinfo() != null) {
                    bundle.putSerializable("receiveaddr", writeAddressItem.getReceiveAddressinfo());
                } else {
                    writeAddressItem.setReceiveAddressinfo(new ReceiveAddressinfo());
                    bundle.putSerializable("receiveaddr", writeAddressItem.getReceiveAddressinfo());
                }

                intent.putExtras(bundle);
                startActivityForResult(intent, 1015);
            }
        });

        View rl_choice_addres = parent.findViewById(R.id.item_m_rl_choice_addres);
        rl_choice_addres.setTag(R.string.tag1, item);
        // Opens MapActivity with request 1012. When the row already has a city, that city id is
        // passed so the map starts there.
        rl_choice_addres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_item_choice_addres = v;
                WriteAddressItem writeAddressItem = (WriteAddressItem) current_item_choice_addres.getTag(R.string.tag1);
                Intent intent = new Intent(MainActivity.this, MapActivity.class);
                // 如果已经选中信息，默认显示当前的地址
                if (writeAddressItem != null && writeAddressItem.getCity_id() != 0) {
                    // haveDefault tells the map screen to use defaultCID.
                    intent.putExtra("haveDefault", true);
                    intent.putExtra("defaultCID", writeAddressItem.getCity_id());
                }
                startActivityForResult(intent, 1012);
            }
        });

        View btn_discern = parent.findViewById(R.id.btn_discern);
        btn_discern.setTag(R.string.tag1, item);
        btn_discern.setTag(R.string.tag2, rl_choice_addres);
        // The recognise button stores the row item in tag1 and the map row in tag2. Setting
        // current_item_choice_addres here means the later 1012 result fills this row.
        btn_discern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDiscernBtn = v;
                current_item_choice_addres = (View) v.getTag(R.string.tag2);
                showDiscernDialog();
            }
        });
    }

    private void showDiscernDialog() {
        // Only one recognise dialog at a time; a dialog still showing is closed first.
        if (discernDialog != null) {
            discernDialog.dismiss();
            discernDialog = null;
        }
        discernDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_discern)
                .setCancelable(true)
                .fullWidth()
                .show();
        final EditText editText = (EditText) discernDialog.findViewById(R.id.edit_content);
        discernDialog.setOnClicklistener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discernDialog.dismiss();
            }
        });
        discernDialog.setOnClicklistener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text shorter than 10 characters after trimming is refused with a toast, and the
                // dialog stays open.
                if(editText.getText().toString().trim().length()<10){
                    Toast.makeText(MainActivity.this, "请粘贴正确的信息",Toast.LENGTH_SHORT ).show();
                    return;
                }
                discernDialog.dismiss();
                // The presenter parses the pasted text, and getAddressSuccess receives the result.
                mPresenter.getAddressInfo(editText.getText().toString().trim());
            }
        });
    }

    private View currentDiscernBtn;

    @Override
    public void getAddressSuccess(GetAddressBean getAddressBean) {
        // Fills the row that started the recognition, then opens the map with request 1012 so the
        // user confirms a point. When a city was recognised, its city id and map address become
        // the map's defaults.
        WriteAddressItem writeAddressItem = (WriteAddressItem) currentDiscernBtn.getTag(R.string.tag1);
        writeAddressItem.setGetAddressBean(getAddressBean);

        Intent intent = new Intent(MainActivity.this, MapActivity.class);
        // 如果已经选中信息，默认显示当前的地址
        if (getAddressBean != null && getAddressBean.getCity_id() != 0) {
            intent.putExtra("haveDefault", true);
            intent.putExtra("defaultCID", getAddressBean.getCity_id());
            intent.putExtra("defaultMapAddress", getAddressBean.getS_map_addr());

        }
        startActivityForResult(intent, 1012);
    }

    private RxPermissions rxPermissions;

    private void initPermission() {
        // Asks for all listed permissions in one request. requestEach sends one Permission result
        // for each name.
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 已授权
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 被拒绝，但没有勾选“以后不再询问”
                        } else {
                            // 被拒绝，并勾选了“以后不再询问”
                        }
                    }
                });
    }

    private void initTimeAndRemakePick() {
        // The pickup-time option lists and the remark picture adapter must exist before either
        // dialog can open.
        initSeletTime();
        mRemakePickAdapter = new RemakePickAdapter(R.layout.item_remake_pick);
    }

    @Override
    public void initData() {
        // Builds the voice playback animation used by the remark dialog.
        animVoice();
        initPermission();
        // Empty lists so the remark and coupon code paths can run before any server result
        // arrives.
        mCouponList = new ArrayList<>();
        mRemakePicBeans = new ArrayList<>();
        // Both DAOs must be ready before loadSendAddress reads saved addresses and before any payment
        // stores destinations.
        addresDao = new BaseDaoImpl<>(this, CommonlyAddressinfo.class);
        receiveDao = new BaseDaoImpl<>(this, ReceiveAddressinfo.class);

        // The badge on the order icon shows the unfinished order count that unFinishNum delivers.
        mQBadgeView = new QBadgeView(this);
        mQBadgeView.bindTarget(mImgOrder);
        // The upload manager must exist before the first upload run.
        initQiNiu();
        // Sets nowTimeStamp, which onSuccessMoneyStandard joins to the rule times, so it must run
        // before any standard response arrives.
        suiji();
        registBroadcast();
        initGoods();
        initRemakePhoto();
        // initLocation must run before loadSendAddress, which can call
        // mLocationClient.startLocation().
        initLocation();
        // 判断是否有数据进行显示
        loadSendAddress();
        userInfo();
        // The coupon adapter has to exist before clickListener attaches its child-click handler.
        mCouponAdapter = new CouponAdapter(R.layout.item_dialog_coupon);
        getCoupon();
        clickListener();
        // Loads the fee rules; onSuccessMoneyStandard shows the starting price.
        mPresenter.getMoneyStandard(new TokenMap<String, Object>());

        int isfirst_login = getIntent().getIntExtra("isfirst_login", 0);
        TokenMap<String, Object> objectTokenMap = new TokenMap<>();
        mPresenter.unFinishNum(objectTokenMap);
        // On a first login (extra value 1), the welfare list is requested and shown through
        // showPeoplewefare.
        if (isfirst_login == 1) {
            mPresenter.peopleWefare(objectTokenMap);

        }
        // Rows added with this button get a delete button, unlike the first row.
        btn_same_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSameWay(false);
            }
        });

        mPresenter.getAds(new TokenMap<String, Object>());
    }


    private String stamp;

    private void suiji() {
        // nowTimeStamp has no zero padding, so the fifth of March ends in "-3-5". stamp is that
        // day's midnight, as returned by TimeToDtamp.dateToStamp for the date followed by "
        // 00:00:00".
        Calendar calendar = Calendar.getInstance();
        nowTimeStamp = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DATE));
        try {
            stamp = TimeToDtamp.dateToStamp(nowTimeStamp + "   00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Math.random() × 9000 lies in [0, 9000), so randomNum runs from 1000 to 9999 and always has
        // four digits.
        int randomNum = (int) (Math.random() * 9000) + 1000;
        // Upload key: date text, then midnight stamp, then four random digits. suiji runs again
        // for every upload token, so each file gets a new random part.
        qiNiuKey = nowTimeStamp + stamp + randomNum;
    }

    private String upFilePath;
    private String upFileType;
    //上传文件名
    private String qiNiuKey;
    private UploadManager uploadManager;

    private void initQiNiu() {
        // Upload configuration comes from ServerSetting.uploadConfig.
        uploadManager = new UploadManager(ServerSetting.uploadConfig());
    }

    /**
     * 获取优惠券
     */

    private void getCoupon() {
        // The result arrives in onSuccessGetCoupon.
        TokenMap<String, Object> map = new TokenMap<>();
        mPresenter.getCoupon(map);
    }

    /**
     * 获取用户信息
     */
    private void userInfo() {
        // The result arrives in onSuccessUserInfo.
        TokenMap<String, Object> map = new TokenMap<>();
        mPresenter.userInfo(map);
    }

    /**
     * 读取已保存的发货地址，没有选中的地址时开始定位
     */
    private void loadSendAddress() {
        // Looks for the address stored as selected and copies it into the sender fields and
        // labels, then checks that address for unrated and unpaid orders. If several entries are
        // marked selected, each one overwrites the previous, so the last one found wins.
        try {
            // If the query fails, commonlyAddressinfos stays null and the code continues as if
            // nothing were saved.
            commonlyAddressinfos = addresDao.queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (commonlyAddressinfos != null && commonlyAddressinfos.size() != 0) {
            for (int i = 0; i < commonlyAddressinfos.size(); i++) {
                if (commonlyAddressinfos.get(i).isIsselect()) {
                    //被选中的地址
                    isDefultSelect = commonlyAddressinfos.get(i).isIsselect();
                    // A fresh copy is filled field by field, so later edits to the sender do not
                    // touch the list read from the database.
                    mCommonlyAddressinfo = new CommonlyAddressinfo();
                    mCommonlyAddressinfo.setAddrId(commonlyAddressinfos.get(i).getAddrId());
                    mCommonlyAddressinfo.setSendMapAddrs(commonlyAddressinfos.get(i).getSendMapAddrs());
                    mCommonlyAddressinfo.setSendAddressdetial(commonlyAddressinfos.get(i).getSendAddressdetial());
                    mCommonlyAddressinfo.setSendLatitude(commonlyAddressinfos.get(i).getSendLatitude());
                    mCommonlyAddressinfo.setSendLongitude(commonlyAddressinfos.get(i).getSendLongitude());
                    mCommonlyAddressinfo.setSendMobile(commonlyAddressinfos.get(i).getSendMobile());
                    mCommonlyAddressinfo.setUserName(commonlyAddressinfos.get(i).getUserName());
                    mCommonlyAddressinfo.setCityid(commonlyAddressinfos.get(i).getCityid());
                    addId = commonlyAddressinfos.get(i).getAddrId() + "";
                    send_cityId = commonlyAddressinfos.get(i).getCityid();
                    sendLng = commonlyAddressinfos.get(i).getSendLongitude();
                    sendLat = commonlyAddressinfos.get(i).getSendLatitude();
                    mTvAddresName.setText(commonlyAddressinfos.get(i).getSendMapAddrs());
                    mTvAddresDetial.setText(commonlyAddressinfos.get(i).getSendAddressdetial());
                    checkCommnetOrder(mCommonlyAddressinfo.getAddrId() + "");
                }

            }
            // No selected entry among the saved ones: the location fix fills the sender, and the
            // order checks run with addr_id "0".
            if (!isDefultSelect) {
                mCommonlyAddressinfo = new CommonlyAddressinfo();
                mLocationClient.startLocation();
                checkCommnetOrder("0");
            }
        } else {
            //没有保存的地址
            mCommonlyAddressinfo = new CommonlyAddressinfo();
            mLocationClient.startLocation();
            // With no saved or no selected address, the checks run with addr_id "0".
            checkCommnetOrder("0");

        }


    }

    /**
     * 查询选中地址未评论和未支付的订单
     *
     * @param addred_id
     */
    private void checkCommnetOrder(String addred_id) {
        // One map carries addr_id for both requests. onSuccessCheckComment and unPayOrderShow
        // receive the two results.
        TokenMap<String, Object> map = new TokenMap<>();
        map.put("addr_id", addred_id);
        mPresenter.checkComment(map);
        mPresenter.unPayOrder(map);
    }

    /**
     * 初始化备注图片的选择
     */
    private void initRemakePhoto() {
        // Each picture that PhotoUtils returns goes into mRemakePicBeans with the current time and
        // type "0". It then shows the delete icon and sorts the list newest first, so the remark
        // strip shows the latest picture first.
        mPhoto = new PhotoUtils(MainActivity.this, new PhotoUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File file, Uri outUri) {
                if (file != null) {
                    UpToQiNiuPath = file.getAbsolutePath();
                    mRemakePicBeans.add(new RemakePicBean(file.getAbsolutePath(), System.currentTimeMillis(), "0"));
                    deletRemakePick.setVisibility(View.VISIBLE);
                    if (mRemakePicBeans.size() > 1) {
                        //按时间降序排列
                        Collections.sort(mRemakePicBeans, new Comparator<RemakePicBean>() {
                            // Descending by stamp: stamps 100 and 200 sort as 200 then 100.
                            @Override
                            public int compare(RemakePicBean lhs, RemakePicBean rhs) {
                                if (lhs.getStamp() > rhs.getStamp()) {
                                    return -1;
                                } else if (lhs.getStamp() < rhs.getStamp()) {
                                    return 1;
                                } else {
                                    return 0;
                                }

                            }
                        });
                    }

                    if (noteImagList.size() > 1) {
                        // Upload keys are ordered newest first in the same way.
                        Collections.sort(noteImagList, new Comparator<QiNiuKey>() {
                            @Override
                            public int compare(QiNiuKey lhs, QiNiuKey rhs) {
                                if (lhs.getStamp() > rhs.getStamp()) {
                                    return -1;
                                } else if (lhs.getStamp() < rhs.getStamp()) {
                                    return 1;
                                } else {
                                    return 0;
                                }

                            }
                        });
                    }
                    mRemakePickAdapter.notifyDataSetChanged();

                }
            }
        }, false);
    }

    private void registBroadcast() {
        // 注册广播接收者
        mMyLocalReceiver = new MyLocalReceiver();
        // Listens for the local action that delivers a chosen common address. onDestroy
        // unregisters it.
        localBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.selnolin.iyunbeispeed.MyLocalReceiver");
        localBroadcastManager.registerReceiver(mMyLocalReceiver, intentFilter);
    }

    private void initGoods() {
        // Fifteen fixed goods names from string resources. getGoodName text is also what is saved
        // and sent as goods_type.
        mGoodsAdapter = new GoodsAdapter(R.layout.item_goods);
        mGoodslist.add(new Goods(getString(R.string.DeliciousFood), false));
        mGoodslist.add(new Goods(getString(R.string.File), false));
        mGoodslist.add(new Goods(getString(R.string.Goods), false));
        mGoodslist.add(new Goods(getString(R.string.Digital), false));
        mGoodslist.add(new Goods(getString(R.string.other_1), false));
        mGoodslist.add(new Goods(getString(R.string.other_2), false));
        mGoodslist.add(new Goods(getString(R.string.other_3), false));
        mGoodslist.add(new Goods(getString(R.string.other_10), false));
        mGoodslist.add(new Goods(getString(R.string.other_4), false));
        mGoodslist.add(new Goods(getString(R.string.other_5), false));
        mGoodslist.add(new Goods(getString(R.string.other_6), false));
        mGoodslist.add(new Goods(getString(R.string.other_7), false));
        mGoodslist.add(new Goods(getString(R.string.other_8), false));
        mGoodslist.add(new Goods(getString(R.string.other_9), false));
        mGoodslist.add(new Goods(getString(R.string.other), false));

        // This is the app's own SPUtils (ui.utils), a different class from the library SPUtils
        // used for the verification choice.
        goodsType = (String) net.selnolin.iyunbeispeed.ui.utils.SPUtils.get(getApplicationContext(), "goodsType", "");
        showGoodsText = (String) net.selnolin.iyunbeispeed.ui.utils.SPUtils.get(getApplicationContext(), "showGoods", "");
        if (!TextUtils.isEmpty(showGoodsText)) {
            tvGoodsType.setText(showGoodsText);
        }
        if (!TextUtils.isEmpty(goodsType)) {
            // The saved goodsType is a comma list. Each saved name that matches a goods name marks
            // that item selected, and names not in the list are ignored.
            String[] split = goodsType.split(",");
            List asList = Arrays.asList(split);
            for (int i = 0; i < asList.size(); i++) {
                for (int j = 0; j < mGoodslist.size(); j++) {
                    if (((String) asList.get(i)).equals(mGoodslist.get(j).getGoodName())) {
                        mGoodslist.get(j).setSelect(true);
                    }
                }
            }

        }
        mGoodsAdapter.addData(mGoodslist);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked tile's background is switched at once, then every other item is
                // cleared, so after any click at most one goods type stays selected.
                TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goodsname);
                if (mGoodslist.get(position).isSelect()) {
                    mGoodslist.get(position).setSelect(false);
                    tvGoodsName.setBackgroundResource(R.drawable.shap_good_text_n);
                } else {
                    mGoodslist.get(position).setSelect(true);
                    tvGoodsName.setBackgroundResource(R.drawable.shap_goods_text_s);
                }
                for (int i = 0; i < mGoodslist.size(); i++) {
                    if (i != position) {
                        mGoodslist.get(i).setSelect(false);
                    }
                }
                mGoodsAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * event bus 注册
     * 微信支付成功
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPay(EventPaySuccess event) {
        // The event is sticky, so EventBus also delivers a success posted before this subscriber
        // registered. A non-null pay_money shows the dialog came from this screen; the
        // destinations are saved and the dialog closes.
        if (event.isPaySuccess()) {
            if (pay_money != null) {
                putReceiveToDb();
                pay_money.dismiss();
            }

        }
    }

    /**
     * 监听当有新的订单的时候
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JOrderChange event) {
        // A new order change plays the order sound and refreshes the unfinished count on the
        // badge.
        MeidaPlayerManager.getInstance().playRaw(R.raw.order_rev);
        TokenMap<String, Object> objectTokenMap = new TokenMap<>();
        mPresenter.unFinishNum(objectTokenMap);
    }

    /**
     * The fee rule shown by the breakdown dialog. It follows the coupon choice: the default
     * discounted rule with a coupon, getMoneyStandardBean without one.
     */
    private GetMoneyStandardBean standardBean;

    /**
     * 新版获取派送标准的
     */
    private void showGetMoneyStandard() {
        // Shows the fee breakdown. standardBean must be set, and order_amount must hold a number,
        // by the time this is called. Per-destination fees are shown as a unit price × the number
        // of destinations.
        Log.e("Peng", standardBean.toString());
        AlertDialog dialog_standard = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_get_money_standard)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        dialog_standard.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_standard.dismiss();
            }
        });


        dialog_standard.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_standard.dismiss();
            }
        });


        dialog_standard.setText(R.id.tv_order_discount_num, distance + "km");

        double urgent_money = 0;
        if (isJiajia()) {
            // The urgent fee is charged per destination: 5 with two destinations gives 10.
            urgent_money = priceIncreaseData.getJiaji() * writeAddressItemList.size();
        }

        dialog_standard.setText(R.id.tv_urgent_money, urgent_money != 0 ? priceIncreaseData.getJiaji() + "元 ×" + writeAddressItemList.size() : (0 + "元"));

        dialog_standard.setText(R.id.tv_transport_money, priceIncreaseData.getCheliang().get(selectCheliangIndex).getJiajia() + "元 ×" + writeAddressItemList.size());
        dialog_standard.setText(R.id.tv_xiaofei_money, priceIncreaseData.getGratuity().get(selectXiaofeiIndex).getGratuity_money() + "元 ");
        dialog_standard.setText(R.id.tv_zhongliang_money, priceIncreaseData.getWeight().get(selectZhongLiangIndex).getWeight_money() + "元 ");
        dialog_standard.setText(R.id.tv_baojia_money, priceIncreaseData.getInsured().get(selectBaoJiaIndex).getInsured_money() + "元 ");

        final TextView tv_weather_money = (TextView) dialog_standard.getView(R.id.tv_weather_money);
        final TextView tv_weather_price = (TextView) dialog_standard.getView(R.id.tv_weather_price);
        final TextView tv_peak_money = (TextView) dialog_standard.getView(R.id.tv_peak_money);
        final TextView tv_peak_price = (TextView) dialog_standard.getView(R.id.tv_peak_price);
        final TextView tv_festival_money = (TextView) dialog_standard.getView(R.id.tv_festival_money);
        final TextView tv_festival_price = (TextView) dialog_standard.getView(R.id.tv_festival_price);
        // order_amount is set by the plain price response or by a coupon choice; parseDouble
        // throws if it has not been set yet.
        final double totalMoney = Double.parseDouble(order_amount);

        // A surcharge of zero hides both its price label and its value.
        if (weather == 0) {
            tv_weather_money.setVisibility(View.GONE);
            tv_weather_price.setVisibility(View.GONE);
        } else {
            tv_weather_money.setText(weather + "元 ×" + writeAddressItemList.size());
        }
        if (festival == 0) {
            tv_festival_money.setVisibility(View.GONE);
            tv_festival_price.setVisibility(View.GONE);
        } else {
            tv_festival_money.setText(festival + "元 ×" + writeAddressItemList.size());
        }
        if (peak == 0) {
            tv_peak_money.setVisibility(View.GONE);
            tv_peak_price.setVisibility(View.GONE);
        } else {
            tv_peak_money.setText(peak + "元 ×" + writeAddressItemList.size());
        }

        // Base fee = total − urgent − tip − (weight + vehicle + insurance + peak + festival +
        // weather) × destinations. Example: total 40, urgent 10, tip 2 gives 28; weight 1 and
        // vehicle 3 over two destinations take off 8, so 20 is shown.
        double actualExprenses = (totalMoney - urgent_money - priceIncreaseData.getGratuity().get(selectXiaofeiIndex).getGratuity_money());
        double otherExprenses = (priceIncreaseData.getWeight().get(selectZhongLiangIndex).getWeight_money() +
                priceIncreaseData.getCheliang().get(selectCheliangIndex).getJiajia() + priceIncreaseData.getInsured().get(selectBaoJiaIndex).getInsured_money() + peak + festival + weather) * writeAddressItemList.size();

        dialog_standard.setText(R.id.tv_discount_money, TimeToDtamp.doubleToString(actualExprenses - otherExprenses) + "元");

        // What the user pays after any coupon, as opposed to the total order_amount.
        dialog_standard.setText(R.id.tv_order_money, TimeToDtamp.doubleToString(toPayMoney)
                + "元");

        // A null, empty or "0" coupon id counts as no coupon.
        if (TextUtils.isEmpty(coupon_id) || coupon_id.equals("0")) {
            dialog_standard.setText(R.id.tv_coupon_money, "0元");
        } else {
            dialog_standard.setText(R.id.tv_coupon_money, disMoney
                    + "元");
        }
    }


    private PriceIncreaseData.CheliangBean getCurrentTransport() {
        // Casts tag1 of the vehicle label to the vehicle entry stored there.
        return (PriceIncreaseData.CheliangBean) tv_transport.getTag(R.string.tag1);
    }

    private boolean isJiajia() {
        // Unboxes the Boolean tag set in initView; an unset tag would throw here.
        return (boolean) img_urgent_right.getTag(R.string.tag1);
    }


    private void logoutUser(boolean isCheckAddrid) {

        // One confirmation dialog with two uses. With isCheckAddrid true it shows the
        // address-check notice and OK only closes it. With false it asks to log out, and OK sends
        // logouts with the saved imei, answered by logOutSuccess.
        logout = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_delet_and_exit)
                .setCancelable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .show();

        Button cancle = (Button) logout.getView(R.id.m_btn_cancle);
        Button sure = (Button) logout.getView(R.id.m_btn_sure);
        TextView mTitle = (TextView) logout.getView(R.id.m_tv_title_delet);
        if (isCheckAddrid) {
            mTitle.setText(R.string.check_addr_isexistence);
        } else {
            mTitle.setText(R.string.exit_app);
        }
        cancle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                logout.dismiss();
            }
        });
        sure.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isCheckAddrid) {
                    logout.dismiss();
                } else {
                    String imei = (String) net.selnolin.iyunbeispeed.ui.utils.SPUtils.get(getApplicationContext(), "imei", "");
                    TokenMap<String, Object> objectTokenMap = new TokenMap<>();
                    objectTokenMap.put("imei", imei);
                    mPresenter.logouts(objectTokenMap);
                }
            }
        });


    }

    private void intenWeb(String type) {
        // SendInstructionsActivity reads webtype to pick the page: "1", "2" or "3" from the drawer
        // entries.
        Intent intent = new Intent(MainActivity.this, SendInstructionsActivity.class);
        intent.putExtra("webtype", type);
        startActivity(intent);
    }

    /**
     * 逆地理编码回调
     */
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // A failed search (any code but 1000, e.g. offline) has no result: the sender stays unchanged.
            if (i != 1000) return;
            // Only the first point of interest is used. Its title and coordinates go into
            // mCommonlyAddressinfo, while sendLat, sendLng and addId keep their values.
            List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
            if (poiItems != null && poiItems.size() > 0) {
                PoiItem poiItem = poiItems.get(0);
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                mTvAddresName.setText(poiItem.getTitle());
                mCommonlyAddressinfo.setSendLongitude(latLonPoint.getLongitude() + "");
                mCommonlyAddressinfo.setSendLatitude(latLonPoint.getLatitude() + "");
                mCommonlyAddressinfo.setSendMapAddrs(poiItem.getTitle());

            }

        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };

    private void clickListener() {
        mMvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intenWeb("2");
            }
        });
        mMvSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password page opens only after user info has loaded with a mobile number,
                // which is passed along as phone.
                if (mUserInforBean != null) {
                    if (!TextUtils.isEmpty(mUserInforBean.getMobile())) {
                        Intent intent = new Intent(MainActivity.this, ForgetPassWordActivity.class);
                        intent.putExtra("modify", true);
                        intent.putExtra("phone", mUserInforBean.getMobile());
                        startActivity(intent);
                    }
                }
            }
        });

        mMvCenterPssm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intenWeb("1");
            }
        });

        mMvSfgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intenWeb("3");
            }
        });


        mMvSyfp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GetInvoiceActivity.class);
                startActivity(intent);
            }
        });

        mMvTjqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same QR dialog serves both drawer entries: true builds the rider link, false
                // the other one.
                showRCodeDialog(true);
            }
        });

        mMvTjsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRCodeDialog(false);
            }
        });

        mMvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser(false);

            }
        });

        mMvCenterSetDeductions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, DeductingFeeActivity.class);
                startActivity(intent);
            }
        });

        llBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MyAccountActivity.class);
                startActivity(intent);

            }
        });
        llCashCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MemberCouponActivity.class);
                startActivity(intent);

            }
        });

        llRechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BalanceRechargeActivity.class);
                startActivity(intent);
            }
        });

        mTvPayStandard.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                showGetMoneyStandard();
            }
        });

        mMvYunbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, YunBiActivity.class);
                startActivity(intent);
            }
        });

        rlPepleMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PeopelMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userinfo", mUserInforBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, RECOD_HEADIMG_CHANGE);
            }
        });
        mImgLxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The dial only goes ahead once user info has loaded; before that, a toast says no
                // service number is set.
                if (!(mUserInforBean != null && !TextUtils.isEmpty("000-12345678"))) {
                    Toast.makeText(MainActivity.this, "未设置客服电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri data = Uri.parse("tel:" + "000-12345678");
                intent.setData(data);
                // The intent starts from the application context, so it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);

            }
        });

        drLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View content = drLayout.getChildAt(0);
                // 侧滑菜单的宽度 * 滑动的百分比
                float offset = drawerView.getWidth() * slideOffset;
                // The drawer opens from the end edge, so the content moves left by drawer width ×
                // offset: a 300 px drawer half open moves it −150 px. The status bar tint alpha
                // follows, from 0 to 154.
                float rightOffset = -offset;
                // 设置平移
                content.setTranslationX(rightOffset);
                StatusBarUtil.setColor(MainActivity.this,
                        getResources().getColor(R.color.mainColor),
                        (int) (slideOffset * 154.0F));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer reloads user info, so balance and coupon counts are current.
                TokenMap<String, Object> mapMsg = new TokenMap<>();
                mPresenter.userInfo(mapMsg);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // isExit is set by logOutSuccess; the login screen opens only after the drawer has
                // finished closing.
                if (isExit) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        myRemake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemakeDialog();
            }
        });

        myCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCodeDialog();
            }
        });

        myGoods.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showGoodDialog();
            }
        });

        myDiscount.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Coupons can be chosen only once the first destination has coordinates and a
                // sender address id is set; each missing part has its own toast.
                if (writeAddressItemList.get(0).getS_lat() != null && writeAddressItemList.get(0).getS_lng() != null) {
                    if (!TextUtils.isEmpty(addId)) {
                        showDiscountDialog();
                    } else {
                        T.showShort(getApplicationContext(), getString(R.string.fix_send_msg));
                    }
                } else {
                    T.showShort(getApplicationContext(), getString(R.string.choice_receive_addrs));
                }

            }


        });

        mySendTime.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showSendTimeDialog();
            }
        });


        my_transport_type.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showTransportDialog();
            }
        });
        my_xiaofei.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showXiaofeiDialog();
            }
        });
        my_zhongliang.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showZhongliangDialog();
            }
        });
        my_baojia.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showBaojiaDialog();
            }
        });


        btnCommonUsed.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Marks the sender as the target, so the result or broadcast goes to setTextMsg
                // rather than to a row.
                currentSelectAddressBtn = btnCommonUsed;
                Intent intent = new Intent(MainActivity.this, CommonlyAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("isdelet", mCommonlyAddressinfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, COMMON_REQUEST_CODE);
            }
        });

        mImgOrder.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opening the order list hides the unfinished badge until the next count arrives.
                mQBadgeView.hide(true);
                IntentUtils.getInstance().initent(MainActivity.this, OrderManagerActivity.class);
            }
        });
        mLlEditSendAddres.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(MainActivity.this, SendMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("commonlyaddress", mCommonlyAddressinfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        imgMyself.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                drLayout.openDrawer(Gravity.END);
            }
        });

        mBtnCallMain.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Checks before ordering, in this order: a rider phone, if given, has 11 digits; a
                // sender id is set; every destination passes checkAddress; a goods type is set; a
                // pickup time is set. A booked time must still be in the future.
                String phone = tv_assign.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() < 11) {
                        T.showShort(getApplicationContext(), "指定骑士手机号格式错误");
                        return;
                    }
                }
                if (TextUtils.isEmpty(addId)) {
                    T.showShort(getApplicationContext(), getString(R.string.choice_commonly_addrs));
                    return;
                }
                if (!checkWriteAddressList()) return;
                if (TextUtils.isEmpty(goodsType)) {
                    T.showShort(getApplicationContext(), getString(R.string.choice_goods));
                    return;
                }
                if (TextUtils.isEmpty(sendTimeStamp)) {
                    T.showShort(getApplicationContext(), getString(R.string.choice_time));
                    return;
                }
                if (sendTimeStamp.equals("0")) {
                    // The loading dialog is shown non-cancelable while uploads and the order
                    // request run.
                    loadIngDialog(false);
                    if (mUploadList.size() != 0) {
                        // uploadPic does nothing while uploadIndex is -1, so each run starts from
                        // 0 here.
                        uploadIndex = 0;
                        uploadPic(uploadIndex);
                    } else {
                        normalOrder();
                    }

                } else {
                    long cur_stamp = System.currentTimeMillis() / 1000;
                    // sendTimeStamp is in seconds: a booked time that has already passed gets the
                    // choose-time toast and no order.
                    if (cur_stamp < Long.parseLong(sendTimeStamp)) {
                        loadIngDialog(false);
                        if (mUploadList.size() != 0) {
                            uploadIndex = 0;
                            uploadPic(uploadIndex);
                        } else {
                            normalOrder();
                        }
                    } else {
                        T.showShort(getApplicationContext(), getString(R.string.choice_send_time));
                    }
                }
            }
        });

        mMvOrderManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQBadgeView.hide(true);
                IntentUtils.getInstance().initent(MainActivity.this, OrderManagerActivity.class);
            }
        });

        mCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_checi_coupon:
                        // Greyed coupons, those whose limit is above the current price, ignore
                        // taps.
                        if (mCouponList.get(position).isCanClikc() == false) {
                            break;
                        }
                        // A tap toggles that coupon and clears every other one, so at most one
                        // coupon is selected at a time.
                        for (int i = 0; i < mCouponList.size(); i++) {
                            CanSelectCouponBean coupon = mCouponList.get(i);
                            if (i != position) {
                                coupon.setSelect(false);
                            } else {
                                coupon.setSelect(!coupon.isSelect());
                            }
                            mCouponList.set(i, coupon);
                        }

                        mCouponAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void showBaojiaDialog() {
        // Needs priceIncreaseData to be loaded. The wheel opens at the current index, and a pick
        // stores it and refreshes the label and the price.
        List<PriceIncreaseData.Baojia> insured = priceIncreaseData.getInsured();
        List<String> strings = new ArrayList<>();
        for (PriceIncreaseData.Baojia baojia : insured) {
            strings.add(baojia.getInsured_name());
        }
        MainWheelViewSelect wheelSelect = new MainWheelViewSelect(strings, selectBaoJiaIndex, MainActivity.this, "物品保价", new MainWheelViewSelect.SelectItemListener() {
            @Override
            public void select(int position) {
                selectBaoJiaIndex = position;
                notifyBaojiaSelect();
            }

            @Override
            public void cancel() {

            }
        });
        wheelSelect.showSelectDialog();
    }

    private void showZhongliangDialog() {
        // Weight picker, built the same way as the insurance one.
        List<PriceIncreaseData.Zhongliang> weight = priceIncreaseData.getWeight();
        List<String> strings = new ArrayList<>();
        for (PriceIncreaseData.Zhongliang zhongliang : weight) {
            strings.add(zhongliang.getWeight_name());
        }
        MainWheelViewSelect wheelSelect = new MainWheelViewSelect(strings, selectZhongLiangIndex, MainActivity.this, "物品重量", new MainWheelViewSelect.SelectItemListener() {
            @Override
            public void select(int position) {
                selectZhongLiangIndex = position;
                notifyZhongLiangSelect();
            }

            @Override
            public void cancel() {

            }
        });
        wheelSelect.showSelectDialog();
    }


    private void showXiaofeiDialog() {
        // Tip picker, built the same way as the insurance one.
        List<PriceIncreaseData.XiaoFei> gratuity = priceIncreaseData.getGratuity();
        final List<String> strings = new ArrayList<>();
        for (PriceIncreaseData.XiaoFei xiaofei : gratuity) {
            strings.add(xiaofei.getGratuity_name());
        }
        MainWheelViewSelect wheelSelect = new MainWheelViewSelect(strings, selectXiaofeiIndex, MainActivity.this, "小费", new MainWheelViewSelect.SelectItemListener() {
            @Override
            public void select(int position) {
                selectXiaofeiIndex = position;
                notifyXiaoFeiSelect();
            }

            @Override
            public void cancel() {

            }
        });
        wheelSelect.showSelectDialog();
    }

    private void showRCodeDialog(boolean isRider) {
        // The link carries site_id and member_id from preferences and type 1 for rider, 0
        // otherwise. It is drawn as a 2D code bitmap; if this fails, only a stack trace is printed
        // and no dialog opens.
        String url = "https://www.courier.example/api/salesman?"
                + "site_id=" + (String) net.selnolin.iyunbeispeed.ui.utils.SPUtils.get(getApplicationContext(), "site_id", "")
                + "&member_id=" + (String) net.selnolin.iyunbeispeed.ui.utils.SPUtils.get(App.getmContext(), "member_id", "")
                + "&type=" + (isRider ? 1 : 0);
        try {
            Bitmap bitmap =   BitmapUtils.create2DCode(url);
            AlertDialog showQrCode = new AlertDialog.Builder(this)
                    .setContentView(R.layout.dialog_code)
                    .setCancelable(true)
                    .show();
            ImageView iv_qr = (ImageView) showQrCode.findViewById(R.id.iv_qr);
            iv_qr.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void notifyXiaoFeiSelect() {
        // Entry 0 is the default and leaves the label blank; any other entry shows its name. The
        // route is then priced again.
        if (selectXiaofeiIndex == 0) {
            tv_xiaofei.setText("");
        } else {
            tv_xiaofei.setText(priceIncreaseData.getGratuity().get(selectXiaofeiIndex).getGratuity_name());
        }
        isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
    }

    public void notifyBaojiaSelect() {
        if (selectBaoJiaIndex == 0) {
            tv_baojia.setText("");
        } else {
            tv_baojia.setText(priceIncreaseData.getInsured().get(selectBaoJiaIndex).getInsured_name());
        }
        isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
    }

    public void notifyZhongLiangSelect() {
        if (selectZhongLiangIndex == 0) {
            tv_zhongliang.setText("");
        } else {
            tv_zhongliang.setText(priceIncreaseData.getWeight().get(selectZhongLiangIndex).getWeight_name());
        }

        isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
    }

    private boolean checkWriteAddressList() {
        // Stops at the first destination whose checkAddress fails and returns false.
        for (WriteAddressItem writeAddressItem : writeAddressItemList) {
            boolean testSuccess = writeAddressItem.checkAddress(this);
            if (!testSuccess) {
                return false;
            }
        }
        return true;
    }

    /**
     * 发送普通订单
     */
    private void normalOrder() {
        // Builds the order request from the current fields. fillEmptyOrderFields runs first so
        // note, img_note and the coupon ids are never null. Sender details come from
        // mCommonlyAddressinfo, and the options use the same ids as the price request. The reply
        // arrives in onSuccessPostOrder.
        TokenMap<String, Object> mapRemake = new TokenMap<>();
        fillEmptyOrderFields();
        mapRemake.put("addr_id", addId);
        mapRemake.put("order_type", callType);
        mapRemake.put("goods_type", goodsType);
        mapRemake.put("order_amount", order_amount);
        mapRemake.put("distance", distance);
        mapRemake.put("note_img", img_note);
        mapRemake.put("note", remakeNotes);
        mapRemake.put("meet_time", sendTimeStamp);
        mapRemake.put("member_coupon_id", memberCouponId);
        mapRemake.put("coupon_id", coupon_id);
        mapRemake.put("order_source", ORDERSOURCE);
        mapRemake.put("note_voice", noteVoiceS);
        // verify_class is the wheel index plus one, so "no code" at index 3 is sent as 4.
        mapRemake.put("verify_class", selectCodeIndex + 1);
        mapRemake.put("f_address", mCommonlyAddressinfo.getSendAddressdetial());
        mapRemake.put("f_mobile", mCommonlyAddressinfo.getSendMobile());
        mapRemake.put("f_map_addr", mCommonlyAddressinfo.getSendMapAddrs());
        mapRemake.put("f_lng", mCommonlyAddressinfo.getSendLongitude());
        mapRemake.put("f_lat", mCommonlyAddressinfo.getSendLatitude());
        mapRemake.put("f_name", mCommonlyAddressinfo.getUserName());
        mapRemake.put("jiaji", isJiajia() ? 1 : 0);
        mapRemake.put("weight_id", priceIncreaseData.getWeight().get(selectZhongLiangIndex).getWeight_id());
        mapRemake.put("gratuity_id", priceIncreaseData.getGratuity().get(selectXiaofeiIndex).getGratuity_id());
        mapRemake.put("insured_id", priceIncreaseData.getInsured().get(selectBaoJiaIndex).getInsured_id());
        // All destinations are sent as one JSON text built from writeAddressItemList.
        mapRemake.put("positions", WriteAddressItem.listToJson(writeAddressItemList));
        mapRemake.put("che_id", priceIncreaseData.getCheliang().get(selectCheliangIndex).getChe_id());


        String phone = tv_assign.getText().toString().trim();
        // rider_phone is added only when a designated rider phone was typed.
        if (!TextUtils.isEmpty(phone)) {
            mapRemake.put("rider_phone", phone);
        }

        mPresenter.postOrder(mapRemake);
    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    /**
     * One loading dialog shared by every request. It is built once, and its cancelable flag comes
     * from that first call: loadIngDialog(false) first means it can never be cancelled later.
     */
    volatile AlertDialog loading;

    @Override
    public void showAdDialog(String imgUrl) {
        // Image width = screen width − 60 dp, height = width / 6 × 9 in integer maths: 900 px
        // gives 150 × 9 = 1350 px. It is not cancelable; only the close icon dismisses it.
        Point point = DensityUtils.getDisplay(this);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_ad)
                .setCancelable(false)
                .fullWidth()
                .show();
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_ad);
        ViewGroup.LayoutParams ivLp = iv.getLayoutParams();
        ivLp.width = point.x - DensityUtils.dp2px(this, 60);
        ivLp.height = (point.x - DensityUtils.dp2px(this, 60)) / 6 * 9;
        // No disk cache, so each ad image is downloaded again.
        RequestOptions options = new RequestOptions().error(R.mipmap.nopic).placeholder(R.mipmap.nopic).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(imgUrl).apply(options).into(iv);

        dialog.setOnClicklistener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void loadIngDialog() {
        loadIngDialog(true);
    }

    synchronized private void loadIngDialog(boolean canCancle) {
        // Builds the dialog only the first time; later calls just show it again.
        if (loading == null) {
            loading = new AlertDialog.Builder(this)
                    .setContentView(R.layout.dialog_loading)
                    .setCancelable(canCancle)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(R.id.tv_loading, getString(R.string.waitinng))
                    .show();
            loading.setCanceledOnTouchOutside(false);
        }
        loading.show();
    }


    @Override
    public void onMsgError(String msg) {
        // Any error first closes the loading dialog so the form becomes usable again.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }

        // Code "1006" is shown to the user as "coupon already used": the coupon is dropped, and
        // the fee rules and coupon list are loaded again.
        if (msg.equals("1006")) {
            tvGoodsCoupon.setText(null);
            memberCouponId = null;
            coupon_id = null;
            mPresenter.getMoneyStandard(new TokenMap<String, Object>());
            //重新查找优惠卷
            getCoupon();
            T.showShort(getApplicationContext(), "优惠券被使用");
        } else {
            T.showShort(getApplicationContext(), msg);
        }
    }

    private void fillEmptyOrderFields() {
        // Ensures note and picture keys are non-null strings before they go into the request map.
        if (TextUtils.isEmpty(remakeNotes)) {
            remakeNotes = "";
        }
        if (TextUtils.isEmpty(img_note)) {
            img_note = "";
        }

        // An empty coupon id becomes "0", and the member coupon id follows, meaning no coupon.
        if (TextUtils.isEmpty(coupon_id)) {
            coupon_id = "0";
            memberCouponId = "0";
        }
        // The first branch tests remakeNotes again, so the later branches run only when a note
        // text exists; only the first matching branch runs.
        if (TextUtils.isEmpty(remakeNotes)) {
            remakeNotes = "";
        } else if (TextUtils.isEmpty(remakePath)) {
            remakePath = "";
        } else if (TextUtils.isEmpty(voiceTime)) {
            voiceTime = "";
        } else if (TextUtils.isEmpty(img_note)) {
            img_note = "";
        }
    }

    private void toEvaluate(final ToEvaluate toEvaluate) {
        // "evaluate" holds the last unrated order id already seen. For example, with "12" saved
        // and order 15 reported, 15 is saved and the rating prompt appears; order 15 again shows
        // nothing.
        String evaluate = (String) net.selnolin.iyunbeispeed.ui.utils.SPUtils.get(getApplicationContext(), "evaluate", "");
        if (toEvaluate.getCheck_comment() == 1) {
            // 当前未评论
            String newEvalute = toEvaluate.getOrder_id() + "";
            // With nothing saved yet, the id is only recorded and no prompt is shown.
            if (TextUtils.isEmpty(evaluate)) {
                //为空，只记录订单号
                net.selnolin.iyunbeispeed.ui.utils.SPUtils.put(getApplicationContext(), "evaluate", toEvaluate.getOrder_id() + "");
            } else {
                if (!evaluate.equals(newEvalute)) {
                    //不相等说明不是同一单
                    net.selnolin.iyunbeispeed.ui.utils.SPUtils.put(getApplicationContext(), "evaluate", toEvaluate.getOrder_id() + "");
                    //添加评论
                    AlertDialog to_evaluate = new AlertDialog.Builder(this)
                            .setContentView(R.layout.dialog_to_evaluate)
                            .setCancelable(true)
                            .fullWidth()
                            .formBottom(true)
                            .show();

                    //添加评论监听

                    to_evaluate.setOnClicklistener(R.id.btn_cancle_evaluate, new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            to_evaluate.dismiss();
                        }
                    });

                    to_evaluate.setOnClicklistener(R.id.btn_sure_evaluate, new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            Intent intent = new Intent(MainActivity.this, EvaluateActivity.class);
                            intent.putExtra("orderid", toEvaluate.getOrder_id() + "");
                            startActivity(intent);
                            to_evaluate.dismiss();
                        }
                    });
                }
            }

        }

    }

    private void showpay(String orderid, BalanceBean mBlanceBean) {
        // The payment dialog cannot be closed by back. The close icon cancels the order first, and
        // the four methods behave as a single choice.
        pay_money = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialo_topay)
                .setCancelable(false)
                .fullWidth()
                .formBottom(true)
                .show();

        CheckBox yve = (CheckBox) pay_money.getView(R.id.m_cb_yve);
        CheckBox deliver = (CheckBox) pay_money.getView(R.id.m_cb_daofu);
        CheckBox wexin = (CheckBox) pay_money.getView(R.id.m_cb_weixin);
        CheckBox zhifubao = (CheckBox) pay_money.getView(R.id.m_cb_zhifubao);
        TextView mTvUseNot = (TextView) pay_money.getView(R.id.tv_not_use);


        // Balance payment is hidden only when a coupon is applied and the server also says balance
        // cannot combine with a coupon.
        if (!useyve && !yueCanUseCoupon) {
            mTvUseNot.setVisibility(View.VISIBLE);
            yve.setVisibility(View.GONE);
        } else {
            mTvUseNot.setVisibility(View.GONE);
            yve.setVisibility(View.VISIBLE);

        }


        // 关闭

        pay_money.setOnClicklistener(R.id.m_img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleOrder();
                pay_money.dismiss();
            }
        });
        if (mBlanceBean != null) {
            pay_money.setText(R.id.m_tv_yve, getString(R.string.account_balance) + mBlanceBean.getCash_money());
        }
        pay_money.setText(R.id.m_yve, getString(R.string.symbol_china) + TimeToDtamp.doubleToString(toPayMoney));
        // getCash_money is parsed here, so this needs a balance bean.
        final double cashMoney = Double.parseDouble(mBlanceBean.getCash_money());
        // The amount due is parsed back from its formatted text, so the balance is compared with
        // the figure the user sees.
        final double needPayMoney = Double.parseDouble(TimeToDtamp.doubleToString(toPayMoney));
        pay_money.setOnClicklistener(R.id.m_rl_yve, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When balance is not allowed, tapping its row leaves every box unchanged.
                if (!(useyve || yueCanUseCoupon)) {
                    //  不能使用
                } else {
                    //  可以使用
                    if (yve.isChecked() == false) {
                        // Checking one method unchecks the other three; tapping a checked method
                        // unchecks it.
                        yve.setChecked(true);
                        wexin.setChecked(false);
                        zhifubao.setChecked(false);
                        deliver.setChecked(false);
                    } else {
                        yve.setChecked(false);
                    }
                }
            }
        });
        pay_money.setOnClicklistener(R.id.m_rl_weixn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wexin.isChecked() == false) {
                    wexin.setChecked(true);
                    yve.setChecked(false);
                    zhifubao.setChecked(false);
                    deliver.setChecked(false);
                } else {
                    wexin.setChecked(false);
                }
            }
        });
        pay_money.setOnClicklistener(R.id.m_rl_zhifubao, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zhifubao.isChecked() == false) {
                    zhifubao.setChecked(true);
                    yve.setChecked(false);
                    wexin.setChecked(false);
                    deliver.setChecked(false);
                } else {
                    zhifubao.setChecked(false);
                }
            }
        });
        pay_money.setOnClicklistener(R.id.m_rl_daofu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deliver.isChecked() == false) {
                    zhifubao.setChecked(false);
                    deliver.setChecked(true);
                    yve.setChecked(false);
                    wexin.setChecked(false);
                } else {
                    deliver.setChecked(false);
                }
            }
        });

        pay_money.setOnClicklistener(R.id.m_btn_paymoney, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadIngDialog(false);
                // Balance pays when it covers the amount, or on credit when allow_credit is 1: a
                // balance of 10 against 12.5 due still goes ahead with credit. Otherwise the
                // loading closes and the user is told the balance is too low.
                if (yve.isChecked()) {
                    // 余额支付判断余额是否足够
                    if (cashMoney >= needPayMoney) {
                        TokenMap<String, Object> bmap = new TokenMap<>();
                        bmap.put("order_id", orderid);
                        mPresenter.blacnePay(bmap);
                    } else {
                        if (mBlanceBean.getAllow_credit() == 1) {
                            TokenMap<String, Object> bmap = new TokenMap<>();
                            bmap.put("order_id", orderid);
                            mPresenter.blacnePay(bmap);
                        } else {
                            loading.dismiss();
                            T.showShort(getApplicationContext(), "余额不足");
                        }
                    }

                } else if (wexin.isChecked()) {
                    // A sticky event carrying the order id is posted before the wxPay request, so
                    // whatever subscribes to it later can still receive it.
                    EventBus.getDefault().postSticky(new EventWXPaySuccess(null, true, orderid));
                    // 微信支付
                    TokenMap<String, Object> tokenMap = new TokenMap<>();
                    tokenMap.put("body", getString(R.string.yunbei_fei));
                    tokenMap.put("detail", getString(R.string.knight_free));
                    tokenMap.put("order_id", orderid);

                    mPresenter.wxPay(tokenMap);
                } else if (zhifubao.isChecked()) {
                    //支付宝支付
                    TokenMap<String, Object> tokenMap = new TokenMap<>();
                    tokenMap.put("body", getString(R.string.yunbei_fei));
                    tokenMap.put("detail", getString(R.string.knight_free));
                    tokenMap.put("subject", getString(R.string.knight_free));
                    tokenMap.put("order_id", orderid);
                    mPresenter.aliPay(tokenMap);
                } else if (deliver.isChecked()) {
                    TokenMap<String, Object> daofuMap = new TokenMap<>();
                    daofuMap.put("body", getString(R.string.yunbei_fei));
                    daofuMap.put("detail", getString(R.string.knight_free));
                    daofuMap.put("subject", getString(R.string.knight_free));
                    daofuMap.put("order_id", orderid);
                    mPresenter.daofu(daofuMap);
                } else {
                    loading.dismiss();
                    T.showShort(getApplicationContext(), getString(R.string.pay_style));
                }

            }
        });


    }

    private void cancleOrder() {
        // Cancels the first order id from the post response, along with the member coupon id.
        // onSuccessorderCance answers.
        TokenMap map = new TokenMap();
        map.put("order_id", mOrderIdBean.getOrder_id().get(0));
        map.put("member_coupon_id", memberCouponId);
        mPresenter.cancleOrder(map);
    }

    private void showChoesPhotoStyl() {
        final AlertDialog choeseStyl = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_get_photo)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        choeseStyl.setOnClicklistener(R.id.takePhotoBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture comes back through onActivityResult and then the PhotoUtils callback
                // set in initRemakePhoto.
                mPhoto.takePhoto();
                choeseStyl.dismiss();
            }
        });

        choeseStyl.setOnClicklistener(R.id.pickPhotoBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoto.selectPhoto();
                choeseStyl.dismiss();
            }
        });
        choeseStyl.setOnClicklistener(R.id.cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choeseStyl.dismiss();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first goes to PhotoUtils, which handles its own request codes; the checks
        // below then route address, profile, install and map results.
        super.onActivityResult(requestCode, resultCode, data);
        mPhoto.attachToActivityForResult(requestCode, resultCode, data);

        if (requestCode == COMMON_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //successfuly return from CommonAddress Activity
            CommonlyAddressinfo resultAddr = null;
            WriteAddressItem writeAddressItem = null;
            if (currentSelectAddressBtn != null) {
                try {
                    // A tag that is missing or of another type leaves writeAddressItem null, and
                    // the result is then treated as the sender's.
                    writeAddressItem = (WriteAddressItem) currentSelectAddressBtn.getTag(R.string.tag1);
                } catch (Exception ignore) {

                }
            }
            // 如果当前是发件人信息
            if (currentSelectAddressBtn == btnCommonUsed || currentSelectAddressBtn == null || writeAddressItem == null) {
                //设置textview信息
                setTextMsg(data);
            } else {
                // A row's common-address pick fills that row, and the route is then priced again.
                resultAddr = (CommonlyAddressinfo) data.getSerializableExtra("commonlyaddress");
                writeAddressItem.setCommonlyAddressinfo(resultAddr);
                isSameCity(resultAddr.getCityid(), writeAddressItemList.get(0).getCity_id());
            }

        } else if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // The receiver screen returns its pick under "receiveaddrs", which goes into the row
            // whose button started it.
            ReceiveAddressinfo receiveAddressinfo = (ReceiveAddressinfo) data.getSerializableExtra("receiveaddrs");
            WriteAddressItem writeAddressItem = null;
            if (currentSelectAddressBtn != null) {
                try {
                    writeAddressItem = (WriteAddressItem) currentSelectAddressBtn.getTag(R.string.tag1);
                } catch (Exception ignore) {
                }
            }
            writeAddressItem.setReceiveAddressinfo(receiveAddressinfo);
            int receiveCid = receiveAddressinfo.getCityid();
            isSameCity(send_cityId, receiveCid);
        } else if (requestCode == RECOD_HEADIMG_CHANGE && resultCode == Activity.RESULT_OK) {
            //重新获取用户信息
            TokenMap<String, Object> stringObjectTokenMap = new TokenMap<>();
            mPresenter.userInfo(stringObjectTokenMap);
        } else if (requestCode == REQUESTCODE_INSTALL) {
            // 从安装权限设置页返回，不做处理
        } else if (requestCode == 1012 && resultCode == Activity.RESULT_OK) {
            WriteAddressItem writeAddressItem = (WriteAddressItem) current_item_choice_addres.getTag(R.string.tag1);
            // The map returns city_id as text; a non-number throws NumberFormatException here.
            int cityID = Integer.parseInt(data.getStringExtra("city_id"));
            String mapaddr = data.getStringExtra("mapaddr");
            String cordx = data.getStringExtra("lat");
            String cordy = data.getStringExtra("lng");
            // Stores the picked city, map address and coordinates in the row that started the map,
            // then prices the route again against the sender's city.
            writeAddressItem.setAddressMapInfo(cityID, mapaddr, cordx, cordy);

            isSameCity(send_cityId, cityID);
        }


    }

    private void showDiscountDialog() {
        // Shows the coupon list and applies the choice on confirm. Cancel or back restores the
        // plain price and drops the coupon. The adapter instance is shared across openings, so
        // selections stay between them.
        AlertDialog mDialogDisCoupon = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_coupon)
                .setCancelable(true)
                .fullWidth()
                .setText(R.id.m_tv_title, getString(R.string.shwo_discount))
                .formBottom(true)
                .show();

        mRecCoupon = (RecyclerView) mDialogDisCoupon.getView(R.id.mrec_coupon);
        mRecCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRecCoupon.setAdapter(mCouponAdapter);

        mDialogDisCoupon.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanSelectCouponBean canSelectCouponBean = null;
                // Picks the selected coupon; at most one is selected, as enforced by the
                // child-click handler.
                for (int i = 0; i < mCouponList.size(); i++) {
                    CanSelectCouponBean coupon = mCouponList.get(i);
                    if (coupon.isSelect()) {
                        canSelectCouponBean = mCouponList.get(i);
                    }
                }
                // No selection: the plain price, no coupon ids and the no-coupon fee rule, with
                // the route priced again.
                if (canSelectCouponBean == null || !canSelectCouponBean.isSelect()) {
                    useyve = true;
                    memberCouponId = null;
                    coupon_id = null;
                    disMoney = null;
                    toPayMoney = unUseDistanceMoney;
                    order_amount = String.valueOf(unUseDistanceMoney);
                    standardBean = getMoneyStandardBean;
                    mNeedPayMoney.setText("\uffe5" + TimeToDtamp.doubleToString(unUseDistanceMoney) + "");
                    tvGoodsCoupon.setText("不使用优惠券");
                    isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
                    mDialogDisCoupon.dismiss();
                    return;
                }
                // coupon_type 0 is handled the same as no coupon; type 1 is a fixed amount off,
                // and any other type is a rate.
                if (canSelectCouponBean.getCouponBean().getCoupon_type() != 0) {
                    //选中优惠券
                    memberCouponId = canSelectCouponBean.getCouponBean().getMember_coupon_id() + "";
                    coupon_id = canSelectCouponBean.getCouponBean().getCoupon_id() + "";
                    // head and dis are cut to whole numbers for the label, so a limit of 19.9
                    // shows as 19.
                    int head = (int) Double.parseDouble(canSelectCouponBean.getCouponBean().getLimit_money());
                    int dis = (int) Double.parseDouble(canSelectCouponBean.getCouponBean().getDiscount());
                    double discount = Double.parseDouble(canSelectCouponBean.getCouponBean().getDiscount());
                    // Fixed amount: price 30 with a discount of 5 gives 25 to pay, disMoney "5",
                    // and a label built from the limit and the amount.
                    if (canSelectCouponBean.getCouponBean().getCoupon_type() == 1) {
                        useyve = false;
                        toPayMoney = useDistanceMoney;
                        if (getDeflutStandardBean != null) {
                            standardBean = getDeflutStandardBean;
                        }
                        order_amount = String.valueOf(useDistanceMoney);
                        toPayMoney = toPayMoney - discount;
                        disMoney = TimeToDtamp.doubleToString(discount);
                        mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(toPayMoney));
                        tvGoodsCoupon.setText("满" + head + "减" + dis + "元");
                    } else {
                        useyve = false;
                        toPayMoney = useDistanceMoney;
                        if (getDeflutStandardBean != null) {
                            standardBean = getDeflutStandardBean;
                        }
                        order_amount = String.valueOf(useDistanceMoney);
                        // Multiplying by 0.1 and then by 10 cancels out, so this is toPayMoney ×
                        // discount. discount is a rate such as 0.85 and is shown as 8.5 in the label.
                        // A price of 25 becomes 20 to pay, with disMoney 5.
                        toPayMoney = toPayMoney * (0.1 * discount) * 10;
                        // The reduction is the discounted price minus what is left to pay.
                        disMoney = TimeToDtamp.doubleToString(useDistanceMoney - toPayMoney);
                        mNeedPayMoney.setText("\uffe5" + TimeToDtamp.doubleToString(toPayMoney) + "");
                        tvGoodsCoupon.setText("满" + head + "打" + new DecimalFormat("0.#").format(discount * 10) + "折");
                    }
                } else {
                    //不使用优惠券
                    useyve = true;
                    memberCouponId = null;
                    coupon_id = null;
                    disMoney = null;
                    toPayMoney = unUseDistanceMoney;
                    order_amount = String.valueOf(unUseDistanceMoney);
                    standardBean = getMoneyStandardBean;
                    mNeedPayMoney.setText("\uffe5" + TimeToDtamp.doubleToString(unUseDistanceMoney) + "");
                    tvGoodsCoupon.setText("不使用优惠券");
                    isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
                }
                mDialogDisCoupon.dismiss();
            }
        });
        mDialogDisCoupon.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without confirming goes back to the plain price and clears every
                // selection.
                toPayMoney = unUseDistanceMoney;
                order_amount = String.valueOf(unUseDistanceMoney);
                dropCoupon();
                mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(toPayMoney));
                mDialogDisCoupon.dismiss();
            }
        });
        mDialogDisCoupon.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                toPayMoney = unUseDistanceMoney;
                order_amount = String.valueOf(unUseDistanceMoney);
                dropCoupon();
                mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(toPayMoney));
            }
        });

    }

    /** Drops the chosen coupon: its ids, the no-coupon standard, every selection and the label. */
    private void dropCoupon() {
        // The balance option becomes available again, and the fee breakdown returns to the
        // no-coupon rule.
        useyve = true;
        standardBean = getMoneyStandardBean;
        memberCouponId = null;
        coupon_id = null;
        // 清除选中
        for (int i = 0; i < mCouponList.size(); i++) {
            CanSelectCouponBean canSelectCouponBean = mCouponList.get(i);
            canSelectCouponBean.setSelect(false);
        }
        // The coupon label is cleared, so its hint shows again.
        tvGoodsCoupon.setText(null);
    }

    private void showGoodDialog() {
        // Starts a new name list on each opening, so setSeletGoodsName builds from the current
        // selection only.
        mStrings = new ArrayList<>();
        AlertDialog booking_send = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_goods)
                .setCancelable(true)
                .fullWidth()
                .setText(R.id.m_tv_title, "物品信息")
                .formBottom(true)
                .show();
        RecyclerView goodsView = (RecyclerView) booking_send.getView(R.id.m_rec_goods);
        // Goods tiles are shown five per row in a vertical staggered grid.
        goodsView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        goodsView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.notifyDataSetChanged();
        //确定监听
        booking_send.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm and back both save the selection; only the cancel button clears it.
                setSeletGoodsName();
                booking_send.dismiss();
            }
        });

        //取消监听
        booking_send.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goodsType makes the call button ask for a goods type again.
                tvGoodsType.setText(null);
                goodsType = null;
                for (int i = 0; i < mGoodslist.size(); i++) {
                    Goods goods = mGoodslist.get(i);
                    goods.setSelect(false);

                }
                booking_send.dismiss();
            }
        });
        booking_send.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setSeletGoodsName();
            }
        });
    }

    /**
     * Comma-joined goods names sent as goods_type; it must not be empty when ordering.
     */
    private String goodsType;

    public void notifyCheLiangSelect() {
        // Unlike the other options, the vehicle label always shows a name, including for entry 0.
        tv_transport.setText(priceIncreaseData.getCheliang().get(selectCheliangIndex).getChename());
        isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
    }


    private List<String> getCodeTypeList() {
        // Labels in index order: pickup and write-off codes, pickup code only, write-off code
        // only, no code. With index + 1 these become verify_class 1–4.
        List<String> codeList = new ArrayList<>();
        codeList.add("取货码和核销码");
        codeList.add("仅需取货码");
        codeList.add("仅需核销码");
        codeList.add("无需任何验证码");
        return codeList;
    }

    private void showCodeDialog() {
        List<String> codeList = getCodeTypeList();
        MainWheelViewSelect wheelSelect = new MainWheelViewSelect(codeList,
                selectCodeIndex, MainActivity.this, "验证方式", new MainWheelViewSelect.SelectItemListener() {
            @Override
            public void select(int position) {
                // The choice is saved under "select_code_index" so initView restores it on the
                // next start.
                selectCodeIndex = position;
                tvGoodsCode.setText(codeList.get(selectCodeIndex));
                SPUtils.getInstance().put("select_code_index", selectCodeIndex);
            }

            @Override
            public void cancel() {

            }
        });
        wheelSelect.showSelectDialog();
    }

    private void showTransportDialog() {
        List<PriceIncreaseData.CheliangBean> cheliang = priceIncreaseData.getCheliang();

        final List<String> strings = new ArrayList<>();
        for (PriceIncreaseData.CheliangBean cheliangBean : cheliang) {
            strings.add(cheliangBean.getChename());
        }
        MainWheelViewSelect wheelSelect = new MainWheelViewSelect(strings, selectCheliangIndex, MainActivity.this, "交通工具", new MainWheelViewSelect.SelectItemListener() {
            @Override
            public void select(int position) {
                // Stores the vehicle index, then notifyCheLiangSelect updates the label and prices
                // again.
                selectCheliangIndex = position;
                notifyCheLiangSelect();
            }

            @Override
            public void cancel() {

            }
        });
        wheelSelect.showSelectDialog();
    }

    //设置选中物品列表
    private void setSeletGoodsName() {
        // Selected A and B give the label "A/B" and goodsType "A,B"; with nothing selected, both
        // are empty strings. Both are saved to preferences.
        StringBuffer sb = new StringBuffer();
        StringBuffer useName = new StringBuffer();
        for (int i = 0; i < mGoodslist.size(); i++) {
            if (mGoodslist.get(i).isSelect()) {
                mStrings.add(mGoodslist.get(i).getGoodName());
            }
        }
        for (int i = 0; i < mStrings.size(); i++) {
            if (i != mStrings.size() - 1) {
                sb.append(mStrings.get(i) + "/");
                useName.append(mStrings.get(i) + ",");
            } else {
                sb.append(mStrings.get(i));
                useName.append(mStrings.get(i));
            }
        }
        goodsType = useName.toString();
        showGoodsText = sb.toString();
        net.selnolin.iyunbeispeed.ui.utils.SPUtils.put(getApplicationContext(), "goodsType", goodsType);
        net.selnolin.iyunbeispeed.ui.utils.SPUtils.put(getApplicationContext(), "showGoods", showGoodsText);
        tvGoodsType.setText(sb.toString());
    }

    private List<String> mOptionsMinutes;
    private List<String> mOptionsHours;
    private List<String> mOptionDays;
    private ArrayWheelAdapter mArrayWheelAdapterDays;
    private ArrayWheelAdapter mArrayWheelAdapterminutes;
    private ArrayWheelAdapter mArrayWheelAdapterHours;


    /**
     * The day options are fixed here; timeJudgment fills the hour and minute lists each time the
     * time dialog opens.
     */
    private void initSeletTime() {
        mOptionsMinutes = new ArrayList<>();
        mOptionsHours = new ArrayList<>();
        mOptionDays = new ArrayList<>();
        mArrayWheelAdapterDays = new ArrayWheelAdapter();
        mArrayWheelAdapterHours = new ArrayWheelAdapter();
        mArrayWheelAdapterminutes = new ArrayWheelAdapter();
        mOptionDays = TimeSelectHelper.getInstance().getDay();
    }

    private String stampToDate(Long s) {
        // Turns seconds into a yyyy-MM-dd date in the device time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(s * 1000);
        return simpleDateFormat.format(date);
    }

    private void showSendTimeDialog() {
        // The cancel button is relabelled "send now": it books an immediate pickup with
        // sendTimeStamp "0". Confirm books the wheels' date and time if it is at least 40 minutes
        // away.
        AlertDialog getTime = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_select_time)
                .setCancelable(true)
                .fullWidth()
                .setText(R.id.m_tv_title, "取件时间")
                .formBottom(true)
                .show();
        wheelViewDay = (WheelView) getTime.getView(R.id.whellview_day);
        wheelViewHour = (WheelView) getTime.getView(R.id.whellview_hours);
        wheelViewMinute = (WheelView) getTime.getView(R.id.whellview_minutes);
        TextView tvCancle = (TextView) getTime.getView(R.id.m_tv_cancle);
        tvCancle.setText(R.string.send_goods_now);
        tvCancle.setTextColor(getResources().getColor(R.color.shadeStart));
        getTime.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // What is booked is what the wheels show, whether or not one was scrolled.
                    hourSelect = wheelViewHour.getCurrentItem();
                    minuteSelect = wheelViewMinute.getCurrentItem();
                    String realReserve = "";
                    long realStamp = 0;
                    long currentTime = System.currentTimeMillis();
                    // Date for the chosen day: today, or today plus 86400 or 172800 seconds,
                    // followed by the wheel hour and minute and ":00".
                    if (daySelect == 0) {
                        realReserve = stampToDate(currentTime / 1000) + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect) + ":" + "00";
                    } else if (daySelect == 1) {
                        realReserve = stampToDate(currentTime / 1000 + 60 * 60 * 24) + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect) + ":" + "00";
                    } else {
                        realReserve = stampToDate(currentTime / 1000 + 60 * 60 * 48) + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect) + ":" + "00";
                    }
                    realStamp = Long.parseLong(TimeToDtamp.dateToStamp(realReserve));
                    // Gap in milliseconds between the booked time and now.
                    long difference = realStamp * 1000 - currentTime;
                    // 取件时间距现在不足40分钟
                    boolean tooSoon = difference < 40 * 60 * 1000;
                    // At 14:05, booking 14:30 leaves 25 minutes, so a toast gives the earliest
                    // time, 14:45, and the dialog stays open.
                    if (tooSoon) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MINUTE, 40);
                        Toast.makeText(MainActivity.this, "取件时间最快为:" + TimeToDtamp.stampToDate2(calendar.getTimeInMillis()), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Stores the booking as a seconds string and the text shown on the form.
                    if (daySelect == 0) {
                        String yue = stampToDate(currentTime / 1000);
                        sendTimeStamp = TimeToDtamp.dateToStamp(yue + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect) + ":" + "00");
                        sendTime = yue + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect);
                        tvSendtime.setText(sendTime);
                    } else if (daySelect == 1) {
                        String yue = stampToDate(currentTime / 1000 + 60 * 60 * 24);
                        sendTimeStamp = TimeToDtamp.dateToStamp(yue + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect) + ":" + "00");
                        sendTime = yue + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect);
                        tvSendtime.setText(sendTime);
                    } else {
                        String yue = stampToDate(currentTime / 1000 + 60 * 60 * 24 * 2);
                        sendTimeStamp = TimeToDtamp.dateToStamp(yue + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect) + ":" + "00");
                        sendTime = yue + " " + mOptionsHours.get(hourSelect) + ":" + mOptionsMinutes.get(minuteSelect);
                        tvSendtime.setText(sendTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Pickup time can change the price, so the route is priced again.
                if (writeAddressItemList != null && writeAddressItemList.size() > 0) {
                    isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
                }
                getTime.dismiss();
            }
        });

        getTime.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTimeStamp = "0";
                tvSendtime.setText(R.string.send_goods_now);
                getTime.dismiss();
                if (writeAddressItemList != null && writeAddressItemList.size() > 0) {
                    isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
                }

            }
        });
        // timeJudgment must fill the hour and minute lists before setDataAndAdpater gives them to
        // the wheels.
        initWheelView();
        timeJudgment();
        setDataAndAdpater();

    }

    WheelView wheelViewDay;
    WheelView wheelViewMinute;
    WheelView wheelViewHour;

    private void initWheelView() {

        // Wheels do not wrap around, use 18 sp text and have invisible dividers.
        wheelViewDay.setCyclic(false);
        wheelViewDay.setTextSize(18f);
        wheelViewDay.setDividerColor(getResources().getColor(R.color.colorAllTransparent));
        wheelViewDay.smoothScroll(WheelView.ACTION.CLICK);
        wheelViewMinute.setCyclic(false);
        wheelViewMinute.setTextSize(18f);
        wheelViewMinute.setDividerColor(getResources().getColor(R.color.colorAllTransparent));
        wheelViewMinute.smoothScroll(WheelView.ACTION.CLICK);

        wheelViewHour.setCyclic(false);
        wheelViewHour.setTextSize(18f);
        wheelViewHour.setDividerColor(getResources().getColor(R.color.colorAllTransparent));
        wheelViewHour.smoothScroll(WheelView.ACTION.CLICK);

    }

    String hour;
    String minute;

    private void timeJudgment() {
        Date date = new Date(System.currentTimeMillis());
        hour = "" + date.getHours();
        // Rounds up to the next ten-minute mark: 14:23 gives "14" and "30", and 14:55 gives "15"
        // and "00".
        if (date.getHours() < 10) {
            hour = "0" + date.getHours();
        }

        if (date.getMinutes() < 10) {
            minute = "10";
        } else if (date.getMinutes() < 20) {
            minute = "20";
        } else if (date.getMinutes() < 30) {
            minute = "30";
        } else if (date.getMinutes() < 40) {
            minute = "40";
        } else if (date.getMinutes() < 50) {
            minute = "50";
        } else if (date.getMinutes() < 60) {
            hour = date.getHours() + 1 + "";
            minute = "00";
            // When rounding up reaches "23", the day wheel moves forward one step and the hour and
            // minute wheels go back to the start.
            if (hour.equals("23")) {
                selectDay += 1;
                wheelViewDay.setCurrentItem(selectDay);
                wheelViewHour.setCurrentItem(0);
                wheelViewMinute.setCurrentItem(0);
            }
        }
        // The option lists come from TimeSelectHelper, and indexHours and indexMinutes look up the
        // rounded values.
        mOptionsMinutes = TimeSelectHelper.getInstance().getMinutes();
        selectMinute = TimeSelectHelper.getInstance().indexMinutes(minute);
        mOptionsHours = TimeSelectHelper.getInstance().getHours();
        selectHour = TimeSelectHelper.getInstance().indexHours(hour);
        Calendar calendar = Calendar.getInstance();
        // From 23:19 on, the earliest slot 41 minutes ahead falls on the next day, so the day
        // wheel starts on tomorrow.
        if (calendar.get(Calendar.HOUR_OF_DAY) == 23 && calendar.get(Calendar.MINUTE) >= 19) {
            daySelect = 1;
        }

        // The earliest positions then become now plus 41 minutes, replacing the lookups: 14:23
        // gives hour 15, minute 4.
        calendar.add(Calendar.MINUTE, 41);
        selectHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectMinute = calendar.get(Calendar.MINUTE);

    }

    private void setDataAndAdpater() {
        // Sets each wheel to its start position before its adapter and listener are attached.
        wheelViewDay.setCurrentItem(daySelect);
        wheelViewHour.setCurrentItem(selectHour);
        wheelViewMinute.setCurrentItem(selectMinute);

        mArrayWheelAdapterDays.setStrings(mOptionDays);
        wheelViewDay.setAdapter(mArrayWheelAdapterDays);
        mArrayWheelAdapterminutes.setStrings(mOptionsMinutes);
        wheelViewDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                daySelect = index;
                canSelectMinute = false;
                // Today starts at the earliest allowed time; any later day starts at the first
                // hour and minute.
                if (daySelect == 0) {
                    wheelViewHour.setCurrentItem(selectHour);
                    wheelViewMinute.setCurrentItem(selectMinute);
                } else {
                    wheelViewHour.setCurrentItem(0);
                    wheelViewMinute.setCurrentItem(0);
                }
            }
        });
        mArrayWheelAdapterHours.setStrings(mOptionsHours);
        wheelViewHour.setAdapter(mArrayWheelAdapterHours);
        wheelViewHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hourSelect = index;
                // Today only: scrolling before the earliest hour snaps back to it; at that hour
                // the minute goes back to the earliest; a later hour frees the minute wheel.
                if (daySelect == 0) {
                    if (hourSelect < selectHour) {
                        canSelectMinute = false;
                        wheelViewHour.setCurrentItem(selectHour);
                    } else if (hourSelect == selectHour) {
                        canSelectMinute = false;
                        wheelViewMinute.setCurrentItem(selectMinute);
                    } else {
                        canSelectMinute = true;
                    }
                }

            }

        });
        mArrayWheelAdapterminutes.setStrings(mOptionsMinutes);
        wheelViewMinute.setAdapter(mArrayWheelAdapterminutes);
        wheelViewMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minuteSelect = index;
                // 当天不能选择早于最早可选时间的分钟
                if (daySelect == 0 && !canSelectMinute && minuteSelect < selectMinute) {
                    // A minute before the earliest allowed one is snapped forward.
                    wheelViewMinute.setCurrentItem(selectMinute);
                }
            }

        });


    }

    private AnimationDrawable animation;

    private void animVoice() {
        Resources res = getResources();
        animation = new AnimationDrawable();
        // Four frames of 300 ms each make the speaking icon cycle while a voice note plays.
        animation.addFrame(res.getDrawable(R.mipmap.yuyin), 300);
        animation.addFrame(res.getDrawable(R.mipmap.yuyin01), 300);
        animation.addFrame(res.getDrawable(R.mipmap.yuyin02), 300);
        animation.addFrame(res.getDrawable(R.mipmap.yuyin2), 300);
    }

    private ImageVoiceView voiceView;

    //备注
    private void showRemakeDialog() {
        // Shows the remark text, voice note and pictures, restored from the fields. It binds tips,
        // time, rl_voice and the delete icon to fields that ClearData later resets. Confirm and
        // back apply the remark; the cancel button clears everything first.
        final AlertDialog remake = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_remake)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .setText(R.id.m_tv_title, getString(R.string.remake))
                .show();

        recyRemake = (RecyclerView) remake.getView(R.id.rec_remake);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        recyRemake.setLayoutManager(linearLayoutManager);
        // The adapter is given mRemakePicBeans itself, so the photo callback's
        // notifyDataSetChanged shows new pictures.
        mRemakePickAdapter.setNewData(mRemakePicBeans);
        recyRemake.setAdapter(mRemakePickAdapter);

        voiceView = (ImageVoiceView) remake.getView(R.id.m_img_dialog_voice);
        tips = (TextView) remake.getView(R.id.m_tv_dialog_tips);
        time = (TextView) remake.getView(R.id.m_voic_time);
        voiceAnim = (ImageView) remake.getView(R.id.m_voice_anim);
        rl_voice = (RelativeLayout) remake.getView(R.id.m_rl_voice);
        deletRemakePick = (ImageView) remake.getView(R.id.m_img_delet_pick);
        voiceView.setAudioFinishRecorderListener(new ImageVoiceView.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float second, String filePath) {
                remakePath = filePath;
                // The duration is cut to whole seconds: 7.8 becomes "7s".
                voiceTime = (int) second + "s";
                time.setText(voiceTime);
                tips.setVisibility(View.GONE);
                rl_voice.setVisibility(View.VISIBLE);
            }
        });
        // A voice note recorded earlier shows its play row instead of the hint.
        if (!TextUtils.isEmpty(remakePath)) {
            tips.setVisibility(View.GONE);
            rl_voice.setVisibility(View.VISIBLE);
        }

        if (mRemakePicBeans.size() != 0) {
            deletRemakePick.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(voiceTime)) {
            time.setText(voiceTime);
        }
        mRemakeEditText = (EditText) remake.getView(R.id.m_edit_send_phone);
        if (!TextUtils.isEmpty(remakeNotes)) {
            mRemakeEditText.setText(remakeNotes);
        }

        remake.setOnClicklistener(R.id.m_img_add_pick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoesPhotoStyl();
            }
        });

        remake.setOnClicklistener(R.id.m_rl_voice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceAnim.setBackground(animation);
                animation.start();
                // Plays the recorded file. On completion the animation stops and the still icon
                // returns.
                MediaManager.getInstance().playSound(remakePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animation.stop();
                        MediaManager.getInstance().pause();
                        voiceAnim.setBackgroundResource(R.mipmap.yuyin);
                    }
                });
            }
        });

        remake.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRemake();
                remake.dismiss();
            }
        });

        remake.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                applyRemake();
            }
        });

        remake.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the text, voice and pictures, then applyRemake empties the upload
                // queue and the label.
                remakeNotes = null;
                mRemakeEditText.setText(null);
                remakePath = null;
                voiceTime = null;
                mRemakePicBeans.clear();
                applyRemake();
                remake.dismiss();
            }
        });

    }

    private void applyRemake() {

        // This runs on confirm, cancel and back. The dialog's current voice and pictures replace
        // the upload queue in mUploadList, pictures only after compression.
        mUploadList.clear();
        // The voice note goes into the queue first, with type "1", so it uploads before the
        // pictures.
        if (!TextUtils.isEmpty(remakePath)) {
            mUploadList.add(new RemakePicBean(remakePath, System.currentTimeMillis(), "1"));
        }
        if (mRemakePicBeans.size() != 0) {
            for (int i = 0; i < mRemakePicBeans.size(); i++) {
                luban(mRemakePicBeans.get(i).getPathFiel());
            }
        }
        // The label shows the text when there is any. With no text, voice or picture, everything
        // is cleared; otherwise a "tap to view" label is shown.
        if (!TextUtils.isEmpty(mRemakeEditText.getText().toString())) {
            remakeNotes = mRemakeEditText.getText().toString();
            tvGoodsRemake.setText(remakeNotes);
        } else if (TextUtils.isEmpty(remakePath) && mRemakePicBeans.size() == 0) {
            remakeNotes = null;
            remakePath = null;
            tvGoodsRemake.setText(null);
        } else {
            tvGoodsRemake.setText("点击查看备注信息");
        }
    }

    private void luban(String path) {
        // Compresses one picture into the folder from getPath. ignoreBy(100) sets Luban's 100 KB
        // threshold below which it does not compress.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are left out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Compression finishes asynchronously, so a picture joins mUploadList only
                        // when this callback runs.
                        mUploadList.add(new RemakePicBean(file.getAbsolutePath(), System.currentTimeMillis(), "0"));

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. While the loading dialog is visible, back does
        // nothing, so an order or payment request is not left behind.
        if (drLayout.isDrawerOpen(Gravity.END)) {
            drLayout.closeDrawer(Gravity.END);
        } else {
            if (loading != null && loading.isShowing()) {
                return;
            }
            super.onBackPressed();
        }
    }

    private long firstTime;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Exit needs two back presses within 2000 ms: the first shows a toast and is consumed, and
        // one at 1500 ms passes through. An open drawer is closed instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // 获取系统当前时间
            long secondTime = System.currentTimeMillis();
            if (drLayout.isDrawerOpen(Gravity.END)) {
                drLayout.closeDrawer(Gravity.END);
                return super.onKeyUp(keyCode, event);
            }
            if (secondTime - firstTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    //判断是否同城

    private boolean isSameCity(int send_city_id, int receive_city_id) {
        // Runs only when both city ids are known (non-zero). Different cities get a mismatch toast
        // and no price; the same city requests the plain price ("1") and the price coupons are
        // checked against ("2").
        if (send_city_id != 0 && receive_city_id != 0) {
            if (send_city_id != receive_city_id) {
                T.showShort(getApplicationContext(), "发货地址和收货地址不匹配");
                return false;
            } else {
                getMoneyAndDistance("1");
                getMoneyAndDistance("2");
            }
        }
        return true;
    }

    /**
     * 查询定价和距离
     */
    private void getMoneyAndDistance(String type) {
        // No request until the option lists have loaded and every destination has coordinates.
        if (priceIncreaseData == null) {
            return;
        }
        for (WriteAddressItem item : writeAddressItemList) {
            if (TextUtils.isEmpty(item.getS_lng()) || TextUtils.isEmpty(item.getS_lat())) {
                return;
            }
        }
        TokenMap<String, Object> map = new TokenMap<>();
        // meet_time is sent only for a booking still in the future; otherwise the price is for an
        // immediate pickup.
        if (!sendTimeStamp.equals("0")) {
            long cur_stamp = System.currentTimeMillis() / 1000;
            if (cur_stamp < Long.parseLong(sendTimeStamp)) {
                map.put("meet_time", sendTimeStamp);
            }
        }
        // The sender position comes from sendLat and sendLng, while the option ids are the same
        // ones normalOrder sends.
        map.put("f_lng", sendLng);
        map.put("f_lat", sendLat);
        map.put("jiaji", isJiajia() ? 1 : 0);
        map.put("weight_id", priceIncreaseData.getWeight().get(selectZhongLiangIndex).getWeight_id());
        map.put("gratuity_id", priceIncreaseData.getGratuity().get(selectXiaofeiIndex).getGratuity_id());
        map.put("insured_id", priceIncreaseData.getInsured().get(selectBaoJiaIndex).getInsured_id());
        map.put("positions", WriteAddressItem.listToJson(writeAddressItemList));
        map.put("che_id", priceIncreaseData.getCheliang().get(selectCheliangIndex).getChe_id());
        if (type.equals("1")) {
            //查询预估价格
            mPresenter.getMoneyDistance(map);
        } else {
            //最后需要支付的价格
            mPresenter.getDecountMoneyDistance(map);
        }

    }

    private List<CanSelectCouponBean> mCanUse;
    private List<CanSelectCouponBean> mCanNotUse;

    @Override
    public void onSuccessMoneyAndDistance(MoneyAndDistanceBean moneyAndDistanceBean) {
        // The plain price resets toPayMoney to the no-coupon figure and drops a coupon chosen
        // earlier, so the user picks again against the new price.
        if (!TextUtils.isEmpty(coupon_id) && !coupon_id.equals("0")) {
            // Drops the coupon before showing the new price.
            dropCoupon();
        }
        unUseDistanceMoney = Double.parseDouble(moneyAndDistanceBean.getMoney());
        order_amount = moneyAndDistanceBean.getMoney();
        mTvStartFee.setText("派送费:");
        mTvPayStandard.setVisibility(View.VISIBLE);
        mTvDistacne.setVisibility(View.VISIBLE);
        // The server's amount text is shown as it is, and distance comes from the same response.
        mNeedPayMoney.setText(getString(R.string.symbol_china) + moneyAndDistanceBean.getMoney());
        //需要支付的距离
        distance = unUseDistance = moneyAndDistanceBean.getDistance();
        toPayMoney = unUseDistanceMoney;
        mTvDistacne.setText("(" + moneyAndDistanceBean.getDistance() + "km)");
    }

    private double discountStandarMoney;

    @Override
    public void onSuccessDiscountMoneyAndDistance(MoneyAndDistanceBean moneyAndDistanceBean) {
        // Stores the price that coupons are checked against and the surcharges. It then sorts the
        // coupons again: usable when the price reaches the limit or the limit is 0. A price of 18
        // with limits 0, 10 and 20 leaves the 20 coupon greyed.
        useDistanceMoney = Double.parseDouble(moneyAndDistanceBean.getMoney());
        weather = moneyAndDistanceBean.getWeather();
        peak = moneyAndDistanceBean.getPeak();
        festival = moneyAndDistanceBean.getFestival();
        useDistance = moneyAndDistanceBean.getDistance();
        yueCanUseCoupon = moneyAndDistanceBean.canUserCoupon();
        distance = useDistance;
        mCanUse = new ArrayList<>();
        mCanNotUse = new ArrayList<>();
        mCanUse.clear();
        mCanNotUse.clear();
        // A price of zero leaves the coupon list as it was.
        if (useDistanceMoney != 0) {
            for (int i = 0; i < mCouponList.size(); i++) {
                double head = Double.parseDouble(mCouponList.get(i).getCouponBean().getLimit_money());
                if (useDistanceMoney >= head || head == 0) {
                    mCanUse.add(mCouponList.get(i));
                    mCouponList.get(i).setCanClikc(true);
                } else {
                    CanSelectCouponBean canSelectCouponBean = mCouponList.get(i);
                    canSelectCouponBean.setCanClikc(false);
                    mCanNotUse.add(canSelectCouponBean);
                }
            }
            // Each group is sorted by CouponComparator, and usable coupons come first.
            Collections.sort(mCanUse, new CouponComparator());
            Collections.sort(mCanNotUse, new CouponComparator());
            if (mCouponList.size() > 0) {
                // The shared list is refilled in place, so the adapter and the dialog keep the
                // same list object.
                mCouponList.clear();
            }
            mCouponList.addAll(mCanUse);
            mCouponList.addAll(mCanNotUse);
            mCouponAdapter.setNewData(mCouponList);
            mCouponAdapter.notifyDataSetChanged();
        }
    }

    private AlertDialog upDialog;

    @Override
    public void onSuccessPostOrder(OrderIdBean mOrderIdBean) {
        // The loading stays up while the balance is fetched for an immediate order; other order
        // types go straight to the success page.
        loadIngDialog(false);
        loading.show();
        if (callType.equals("0")) {// 下单后直接支付
            this.mOrderIdBean = mOrderIdBean;
            mPresenter.getBlance(new TokenMap<String, Object>());
        } else {//预约下单
            loading.dismiss();
            Intent intent = new Intent(MainActivity.this, PaySuccessActivity.class);
            intent.putExtra("isVoice", true);
            startActivity(intent);
        }

        // When check_addr is not 1, the loading closes and the address-check notice from
        // logoutUser(true) appears.
        if (mOrderIdBean.getCheck_addr() != 1) {
            loading.dismiss();
            logoutUser(true);
        }


    }

    @Override
    public void onSuccessUserInfo(UserInfoBean mUserInforBean) {
        userMsage(mUserInforBean);
    }

    private RecyclerView mRecCoupon;
    private CouponAdapter mCouponAdapter;


    @Override
    public void onSuccessGetCoupon(List<CanSelectCouponBean> list) {
        // Takes the server's list and sorts it. The adapter receives it in the next discounted
        // price response; more than one coupon shows a hint.
        mCouponList = list;
        Collections.sort(mCouponList, new CouponComparator());
        if (mCouponList.size() > 1) {
            tvGoodsCoupon.setHint(R.string.have_discont);
        }

    }

    @Override
    public void onSuccessCheckComment(ToEvaluate toEvaluate) {
        toEvaluate(toEvaluate);
    }


    @Override
    public void onSuccessMoneyStandard(List<GetMoneyStandardBean> mData) {

        // Rule times "HH:mm" are joined to today's date and turned into seconds. An end before its
        // start moves to the next day: 22:00–06:00 adds 86400 to the end.
        long currentStamp = System.currentTimeMillis() / 1000;
        Long start_stamp = null, end_stamp = null;
        for (int i = 0; i < mData.size(); i++) {
            String start_time = mData.get(i).getStart_time();
            String end_time = mData.get(i).getEnd_time();
            start_time = nowTimeStamp + " " + start_time + ":00";
            end_time = nowTimeStamp + " " + end_time + ":00";
            try {
                start_stamp = Long.parseLong(TimeToDtamp.dateToStamp(start_time));
                end_stamp = Long.parseLong(TimeToDtamp.dateToStamp(end_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both stamps must have parsed; an unboxed null here would throw.
            if (start_stamp > end_stamp) {
                end_stamp = end_stamp + 60 * 60 * 24;
            }
            // The default rule sets the fallback price. defaultRuleIndex must already point at it before
            // any non-default rule is checked, because a rule that does not match reads
            // mData.get(defaultRuleIndex), and index -1 throws.
            if (mData.get(i).getIs_default().equals("1")) {
                defaultRuleIndex = i;
                // Price = first fee1 value, plus fee3 when has_bad_weather is "1": fee1 of 8 and
                // fee3 of 2 show 10.
                double baseMoney = Double.parseDouble(mData.get(i).getFee1().get(0));
                double nomalMoney = baseMoney + Double.parseDouble(mData.get(defaultRuleIndex).getFee3());
                getMoneyStandardBean = mData.get(defaultRuleIndex);
                standardBean = mData.get(defaultRuleIndex);
                if (mData.get(defaultRuleIndex).getHas_bad_weather().equals("1")) {
                    standardMoney = nomalMoney;
                    mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(nomalMoney));
                } else {
                    standardMoney = baseMoney;
                    mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(baseMoney));
                }
            } else { // 非默认规则
                // The window is strict at both ends. Outside it, the default rule's price is
                // applied again; inside it, this rule's price is used and the scan stops.
                if (!(currentStamp > start_stamp && currentStamp < end_stamp)) { // 如果不满足当前时间
                    double baseMoney = Double.parseDouble(mData.get(defaultRuleIndex).getFee1().get(0));
                    double nomalMoney = baseMoney + Double.parseDouble(mData.get(defaultRuleIndex).getFee3());
                    getMoneyStandardBean = mData.get(defaultRuleIndex);
                    standardBean = mData.get(defaultRuleIndex);
                    if (mData.get(defaultRuleIndex).getHas_bad_weather().equals("1")) {
                        standardMoney = nomalMoney;
                        mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(nomalMoney));
                    } else {
                        standardMoney = baseMoney;
                        mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(baseMoney));
                    }
                } else {
                    double baseMoney = Double.parseDouble(mData.get(i).getFee1().get(0));
                    double nomalMoney = baseMoney + Double.parseDouble(mData.get(i).getFee3());
                    getMoneyStandardBean = mData.get(i);
                    standardBean = mData.get(i);
                    if (mData.get(i).getHas_bad_weather().equals("1")) {
                        standardMoney = nomalMoney;
                        mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(nomalMoney));
                    } else {
                        standardMoney = baseMoney;
                        mNeedPayMoney.setText(getString(R.string.symbol_china) + TimeToDtamp.doubleToString(baseMoney));
                    }
                    return;
                }
            }
        }
    }

    private int discountDefaultRuleIndex = -1;

    @Override
    public void onSuccessDefalutStandard(List<GetMoneyStandardBean> data) {
        // Same rule selection as onSuccessMoneyStandard for the discounted fee rule, without
        // touching the screen. Its result is what a coupon choice switches standardBean to.
        long currentStamp = System.currentTimeMillis() / 1000;
        Long start_stamp = null, end_stamp = null;
        for (int i = 0; i < data.size(); i++) {
            String start_time = data.get(i).getStart_time();
            String end_time = data.get(i).getEnd_time();
            start_time = nowTimeStamp + " " + start_time + ":00";
            end_time = nowTimeStamp + " " + end_time + ":00";
            try {
                start_stamp = Long.parseLong(TimeToDtamp.dateToStamp(start_time));
                end_stamp = Long.parseLong(TimeToDtamp.dateToStamp(end_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (start_stamp > end_stamp) {
                end_stamp = end_stamp + 60 * 60 * 24;
            }

            if (data.get(i).getIs_default().equals("1")) {
                discountDefaultRuleIndex = i;
                double baseMoney = Double.parseDouble(data.get(i).getFee1().get(0));
                double nomalMoney = baseMoney + Double.parseDouble(data.get(discountDefaultRuleIndex).getFee3());
                getDeflutStandardBean = data.get(discountDefaultRuleIndex);
                if (data.get(discountDefaultRuleIndex).getHas_bad_weather().equals("1")) {
                    discountStandarMoney = nomalMoney;
                } else {
                    discountStandarMoney = baseMoney;
                }
            } else { // 非默认规则
                if (!(currentStamp > start_stamp && currentStamp < end_stamp)) { // 如果不满足当前时间
                    double baseMoney = Double.parseDouble(data.get(discountDefaultRuleIndex).getFee1().get(0));
                    double nomalMoney = baseMoney + Double.parseDouble(data.get(discountDefaultRuleIndex).getFee3());
                    getDeflutStandardBean = data.get(discountDefaultRuleIndex);
                    if (data.get(discountDefaultRuleIndex).getHas_bad_weather().equals("1")) {
                        discountStandarMoney = nomalMoney;
                    } else {
                        discountStandarMoney = baseMoney;
                    }
                } else {
                    double baseMoney = Double.parseDouble(data.get(i).getFee1().get(0));
                    double nomalMoney = baseMoney + Double.parseDouble(data.get(i).getFee3());
                    getDeflutStandardBean = data.get(i);
                    if (data.get(i).getHas_bad_weather().equals("1")) {
                        discountStandarMoney = nomalMoney;
                    } else {
                        discountStandarMoney = baseMoney;
                    }
                    return;
                }
            }
        }
    }

    /**
     * -1 means no upload run is active; the call button resets it to 0.
     */
    private int uploadIndex = -1;

    /**
     * 批量上传
     *
     * @param index 上传第几个文件
     */
    private void uploadPic(final int index) {
        // Uploads the entry at the index through a new token, so the file path and type are stored
        // first. The token arrives in onSuccessQiNiuToken.
        if (uploadIndex == -1) {
            return;
        }
        if (uploadIndex >= mUploadList.size() || uploadIndex < 0) {
            return;
        }
        // A run starts with no picture keys, so one sent again after a failure repeats none.
        if (index == 0) noteImagList.clear();
        upFilePath = mUploadList.get(index).getPathFiel();
        upFileType = mUploadList.get(index).getFileType();
        TokenMap<String, Object> map = new TokenMap<>();
        mPresenter.getQiNiuToken(map);
    }

    @Override
    public void onSuccessQiNiuToken(QiNiuTokenBean qiNiuTokenBean) {
        // Makes a new key for this file. Pictures (type "0") get .png and the voice gets .wav.
        String imgtoken = qiNiuTokenBean.getImgtoken();
        suiji();
        if (upFileType.equals("0")) {
            moreFileUp(upFilePath, qiNiuKey + ".png", imgtoken);
        } else {
            moreFileUp(upFilePath, qiNiuKey + ".wav", imgtoken);
        }
    }

    /**
     * 批量上传
     *
     * @param path
     * @param key
     * @param token
     */
    private void moreFileUp(String path, String key, String token) {
        // Sends one file with the given key and token. The completion handler either starts the
        // next file or, after the last one, builds img_note and posts the order.
        uploadManager.put(path, key, token,
                new UpCompletionHandler() {
                    //上传完成回调
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // The index advances only on success. On failure no further file or
                            // order request follows: the loading closes and the user is told, and
                            // the next tap on the call button uploads every file again.
                            uploadIndex++;
                            switch (upFileType) {
                                case "0":
                                    // Picture keys go to img_note; the voice key becomes note_voice.
                                    noteImagList.add(new QiNiuKey(key, System.currentTimeMillis()));
                                    break;
                                case "1":
                                    noteVoiceS = key;
                                    break;

                            }
                            // After the last file, picture keys are joined with commas, so keys a
                            // and b give "a,b" for img_note.
                            if (uploadIndex == mUploadList.size()) {
                                // 如果上传完提交订单
                                StringBuffer sb = new StringBuffer();
                                for (int j = 0; j < noteImagList.size(); j++) {
                                    if (j != noteImagList.size() - 1) {
                                        sb.append(noteImagList.get(j).getKey() + ",");
                                    } else {
                                        sb.append(noteImagList.get(j).getKey());
                                    }
                                }
                                img_note = sb.toString();
                                // Only the first matching branch runs, the same chain as in
                                // fillEmptyOrderFields.
                                if (TextUtils.isEmpty(remakeNotes)) {
                                    remakeNotes = "";
                                } else if (TextUtils.isEmpty(remakePath)) {
                                    remakePath = "";
                                } else if (TextUtils.isEmpty(voiceTime)) {
                                    voiceTime = "";
                                } else if (TextUtils.isEmpty(img_note)) {
                                    img_note = "";
                                }
                                // The order is posted only for an immediate order; the loading is
                                // closed just before.
                                if (callType.equals("0")) {
                                    loading.dismiss();
                                    normalOrder();
                                }

                            } else {
                                // The next file starts from this completion callback, so files
                                // upload one at a time in queue order.
                                uploadPic(uploadIndex);
                            }
                        } else {
                            L.e("上传失败");
                            loading.dismiss();
                            T.showShort(getApplicationContext(), "上传失败");
                        }
                    }
                }, null);
    }

    @Override
    public void wxPaySuccess(WxPayBean wxPayBean) {
        // Hands the payment data to PayHelper with this activity. The payment result comes back
        // outside this method.
        loading.dismiss();
        PayHelper.getInstance().wxPay(wxPayBean, this);
    }



    private ReceiveAddressinfo mReceiveAddressinfo;

    private BaseDao<ReceiveAddressinfo, Integer> receiveDao;

    /**
     * 支付成功之后存入收货地址
     */
    private void putReceiveToDb() {
        // Saves each destination as a receiver address unless an entry with the same id and all
        // the same fields is already stored. Two destinations that match saved entries add
        // nothing, and a failed query saves nothing.
        try {
            List<ReceiveAddressinfo> receiveAddressinfos = receiveDao.queryAll();
            for (WriteAddressItem item : writeAddressItemList) {
                mReceiveAddressinfo = new ReceiveAddressinfo();
                mReceiveAddressinfo.setCityid(item.getCity_id());
                mReceiveAddressinfo.setReceiveAddressdetial(item.getS_address());
                mReceiveAddressinfo.setReceiveMapAddrs(item.getS_map_addr());
                mReceiveAddressinfo.setReceiveMobile(item.getS_mobile());
                mReceiveAddressinfo.setReceiveUserName(item.getS_name());
                mReceiveAddressinfo.setReceiveLatitude(item.getS_lat());
                mReceiveAddressinfo.setReceiveLongitude(item.getS_lng());
                boolean isExistence = false;
                for (ReceiveAddressinfo receiveAddressinfo : receiveAddressinfos) {
                    if (receiveAddressinfo.getAddrId() == mReceiveAddressinfo.getAddrId() &&
                            mReceiveAddressinfo.getReceiveAddressdetial().equals(receiveAddressinfo.getReceiveAddressdetial()) &&
                            mReceiveAddressinfo.getReceiveMapAddrs().equals(receiveAddressinfo.getReceiveMapAddrs()) &&
                            mReceiveAddressinfo.getReceiveMobile().equals(receiveAddressinfo.getReceiveMobile()) &&
                            mReceiveAddressinfo.getReceiveUserName().equals(receiveAddressinfo.getReceiveUserName()) &&
                            mReceiveAddressinfo.getReceiveLatitude().equals(receiveAddressinfo.getReceiveLatitude()) &&
                            mReceiveAddressinfo.getReceiveLongitude().equals(receiveAddressinfo.getReceiveLongitude())) {
                        isExistence = true;
                    }
                }
                if (isExistence == false) {
                    try {
                        receiveDao.save(mReceiveAddressinfo);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void aliPaySuccess(AliPayBean aliPayBean) {

        // The listener must be set before aliPay starts. When the pay dialog closes, it saves the
        // destinations, sends the order id with type "3" to the recharge query on a background
        // thread and opens the success page.
        loading.dismiss();
        PayHelper.getInstance().setPayListener(new PayHelper.PayListener() {
            @Override
            public void onPayDialogDismiss() {
                if (pay_money != null) {
                    pay_money.dismiss();
                    putReceiveToDb();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtil.getInstance().rechangeCall("https://www.courier.example/api/payment/RechargeQueryOrder", payOrderid + "", "3");
                    }
                }).start();
                Toast.makeText(App.getmContext(), "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(MainActivity.this, PaySuccessActivity.class);
                intent.putExtra("paytype", "3");
                intent.putExtra("orderAchangId", payOrderid);
                startActivity(intent);
            }
        });
        PayHelper.getInstance().aliPay(aliPayBean, MainActivity.this);


    }

    @Override
    public void onPayFail() {
        // A failed or abandoned payment only closes the loading; the payment dialog stays open.
        loading.dismiss();
    }




    @Override
    public void blacnePaySuccess() {
        // Balance payment finished: it closes the dialogs, saves the destinations and opens the
        // success page.
        loading.dismiss();
        if (pay_money != null) {
            pay_money.dismiss();
        }
        putReceiveToDb();
        startActivity(new Intent(MainActivity.this, PaySuccessActivity.class));
    }

    @Override
    public void getBlanceSuccess(BalanceBean mBlanceBean) {
        // Records the first order id for the aliPay result path, then opens the payment dialog
        // with the balance.
        payOrderid = mOrderIdBean.getOrder_id().get(0)+"";
        loading.dismiss();
        showpay(mOrderIdBean.getOrder_id().get(0) + "", mBlanceBean);
    }

    @Override
    public void unFinishNum(UnfiniishNum unfiniishNum) {
        // Shows the server's unfinished order count on the order icon, with 10-size text.
        mQBadgeView.setBadgeNumber(unfiniishNum.getUnfinish()).setBadgeTextSize(10, true);
    }

    private boolean isExit = false;

    @Override
    public void logOutSuccess() {
        // Sets isExit before closing the drawer, so onDrawerClosed opens the login screen. Both
        // address tables are emptied, and member_id and token are blanked.
        isExit = true;
        logout.dismiss();
        try {
            List<ReceiveAddressinfo> receiveAddressList = receiveDao.queryAll();
            receiveDao.delete(receiveAddressList);
            List<CommonlyAddressinfo> commonlyAddressList = addresDao.queryAll();
            addresDao.delete(commonlyAddressList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        net.selnolin.iyunbeispeed.ui.utils.SPUtils.put(getApplicationContext(), "member_id", "");
        net.selnolin.iyunbeispeed.ui.utils.SPUtils.put(getApplicationContext(), "token", "");

        if (drLayout.isDrawerOpen(Gravity.END)) {
            drLayout.closeDrawer(Gravity.END);
        }

    }



    @Override
    public void onSuccessorderCance() {
        // Shown after the close icon of the payment dialog cancels the order.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        T.showShort(getApplicationContext(), getString(R.string.order_cancle));
    }


    @Override
    public void onSuccessUpApp(Version version) {
        // The update dialog shows for any difference in version text, not only a newer one; a
        // version name that cannot be read is null and so also differs.
        String versionName = null;
        try {
            versionName = VersionUtils.getVersionName(MainActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int status = version.getStatus();
        if (!version.getVersion().equals(versionName)) {
            upAppDialog(status, version.getDetail(), version.getUrl(), version.getVersion());
        }

    }

    @Override
    public void unPayOrderShow(ToEvaluate toEvaluate) {
        // check_comment equal to 1 here means the chosen address has an unpaid order.
        if (toEvaluate.getCheck_comment() == 1) {
            showUnPayOrder();
        }

    }

    @Override
    public void showPeoplewefare(List<PeopleWefareBean> peopleWefareBeans) {
        PeopleWelfare(peopleWefareBeans);

    }

    private PriceIncreaseData priceIncreaseData;

    @Override
    public void onSuccessPriceIncreaseData(PriceIncreaseData priceIncreaseData) {
        // Stores the option lists; option indices keep their values. Each non-empty list refreshes
        // its label, and tip, insurance and weight also price again.
        this.priceIncreaseData = priceIncreaseData;

        if (priceIncreaseData != null && priceIncreaseData.getCheliang() != null && priceIncreaseData.getCheliang().size() > 0) {
            this.tv_transport.setText(priceIncreaseData.getCheliang().get(0).getChename());
        }
        if (priceIncreaseData != null && priceIncreaseData.getGratuity() != null && priceIncreaseData.getGratuity().size() > 0) {
            notifyXiaoFeiSelect();
        }
        if (priceIncreaseData != null && priceIncreaseData.getInsured() != null && priceIncreaseData.getInsured().size() > 0) {
            notifyBaojiaSelect();
        }
        if (priceIncreaseData != null && priceIncreaseData.getWeight() != null && priceIncreaseData.getWeight().size() > 0) {
            notifyZhongLiangSelect();
        }


    }

    //未支付的订单
    private void showUnPayOrder() {
        // Offers a jump to the order list, where the unpaid order can be handled.
        final AlertDialog mUnpaidOrder = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_show_unpayorder)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        mUnpaidOrder.setOnClicklistener(R.id.btn_cancle_unpaid, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mUnpaidOrder.dismiss();
            }
        });

        mUnpaidOrder.setOnClicklistener(R.id.btn_sure_unpaid, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                Intent intent = new Intent(MainActivity.this, OrderManagerActivity.class);
                startActivity(intent);
                mUnpaidOrder.dismiss();
            }
        });

    }

    //弹出提示用户更新弹框
    private void upAppDialog(int status, String detial, String upPath, String version) {
        // Status 1 is a forced update, which cannot be dismissed and shows the forced layout.
        // Otherwise the user can skip it. One button keeps the dialog open with progress text; the
        // other needs the install permission on Android O and later and closes the dialog before
        // downloading.
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_upapp);
        if (status == 1) {
            //强制更新
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
        }

        upDialog = builder.fullWidth()
                .formBottom(true)
                .show();

        TextView mTvDetial = (TextView) upDialog.getView(R.id.tv_content);
        mTvDetial.setText(detial);


        TextView mTvClickUp = (TextView) upDialog.getView(R.id.tv_up_now);

        TextView mTvProgress = (TextView) upDialog.getView(R.id.tv_progress);

        TextView mTvConfrim = (TextView) upDialog.getView(R.id.tv_up);
        TextView mTvnext = (TextView) upDialog.getView(R.id.tv_next);

        TextView version_code = (TextView) upDialog.getView(R.id.tv_version_dis);
        version_code.setText("ZZ跑腿" + version);

        LinearLayout ll_unForce = (LinearLayout) upDialog.getView(R.id.ll_unForce);
        LinearLayout ll_force = (LinearLayout) upDialog.getView(R.id.ll_force);
        if (status == 1) {
            //强制更新
            ll_force.setVisibility(View.VISIBLE);
            ll_unForce.setVisibility(View.GONE);

        } else {
            ll_force.setVisibility(View.GONE);
            ll_unForce.setVisibility(View.VISIBLE);
        }


        mTvnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upDialog.dismiss();
            }
        });

        mTvClickUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the button for progress text inside the dialog.
                mTvClickUp.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.VISIBLE);
                downLoadApp(upPath, mTvProgress);

            }
        });

        mTvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android O on, installing needs the unknown-sources permission; without it,
                // the settings page opens and the user taps again on return.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        upDialog.dismiss();
                        downLoadApp(upPath, mTvProgress);
                    } else {//引导用户跳转至开启页面
                        startInstallPermissionSettingActivity();
                    }
                } else {
                    upDialog.dismiss();
                    downLoadApp(upPath, mTvProgress);
                }

            }
        });

    }


    public static final int REQUESTCODE_INSTALL = 5734;

    /**
     * 跳转到开启"允许安装来自此来源"页面
     */
    private void startInstallPermissionSettingActivity() {
        // Opens this package's "allow from this source" setting. onActivityResult ignores the
        // return for this request code.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUESTCODE_INSTALL);
    }

    private void downLoadApp(String url, final TextView mTvProgress) {

        //通知下载
        T.showShort(getApplicationContext(), "后台更新中，请到通知栏查看进度");
        // Notification id 1 is reused, so each progress update replaces the same notification. On
        // Android O and later, a low-importance channel is created first.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("suda001", "yunbeisuda",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(this, "suda001")
                    .setChannelId("suda001")
                    .setContentTitle("正在下载")
                    .setProgress(100, 50, false)

                    .setSmallIcon(R.mipmap.logo);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle("正在下载")
                    .setSmallIcon(R.mipmap.logo)
                    .setOngoing(true)
                    .setChannelId("suda001");

        }
        notification = notificationBuilder.build();
        notificationManager.notify(1, notification);
        // Any previous zz.apk in the external storage root is deleted, and the download is forced
        // again to that path.
        File apkFile = new File(Environment.getExternalStorageDirectory(), "zz.apk");
        if (apkFile.exists()) {
            apkFile.delete();
        }

        FileDownloader.setup(getApplicationContext());
        FileDownloader.getImpl().create(url)
                .setForceReDownload(true)
                .setPath(new File(Environment.getExternalStorageDirectory(),
                        "zz.apk").getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    //等待，已经进入下载队列
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    //下载进度回调
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("Peng", "progress" + soFarBytes);
                        // Float division gives the percentage, rounded up: 512 of 2048 bytes shows
                        // 25%.
                        int progress = (int) Math.ceil(soFarBytes / (float) totalBytes * 100);
                        Log.e("Peng", "下载进度" + soFarBytes);
                        mTvProgress.setText(progress + "%");
                        notificationBuilder.setContentText(progress + "%");
                        // The notification bar uses raw byte counts as its maximum and position.
                        notificationBuilder.setProgress(totalBytes, soFarBytes, false);
                        notificationManager.notify(1, notificationBuilder.build());

                    }

                    //完成整个文件下载
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        notificationBuilder.setContentTitle("下载完成").setContentText("100%");
                        notificationBuilder.setProgress(100, 100, false);

                        notificationManager.notify(1, notificationBuilder.build());
                        //安装apk
                        mTvProgress.setText("立即安装");
                        mTvProgress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installApk(new File(task.getPath()));
                            }
                        });
                        installApk(new File(task.getPath()));
                    }

                    //暂停
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    //下载出现错误
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A download error only shows its message in a toast.
                        Toast.makeText(MainActivity.this.getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }

                    //已经存在相同下载
                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                }).start();

    }

    private void installApk(File file) {
        // A package whose signature does not match is deleted and never offered for install.
        if (!isSignedAsThisApp(file)) {
            file.delete();
            T.showShort(getApplicationContext(), "安装包校验失败");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 执行动作
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Before Android N a file URI is used. From N on, a FileProvider URI with the package name
        // as authority is used and read permission is granted to the installer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        } else {
            Uri apkUri =
                    FileProvider.getUriForFile(this, getPackageName(), file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        getBaseContext().startActivity(intent);
    }

    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive must parse, carry signatures and have this app's package name.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Both signature arrays must be equal element by element, in order.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Notification notification = null;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases playback, unregisters the local receiver and destroys the location client,
        // which were set up in initData.
        MediaManager.getInstance().release();
        localBroadcastManager.unregisterReceiver(mMyLocalReceiver);
        mLocationClient.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses any remark voice that is playing.
        MediaManager.getInstance().pause();

    }

    private UserInfoBean mUserInforBean;

    private void userMsage(UserInfoBean userInforBean) {
        // Kept for the drawer pages that pass it on. The head image loads as its key with a
        // "-750x750" suffix, with no disk cache, so a new picture shows.
        mUserInforBean = userInforBean;
        mTvUserPhone.setText(userInforBean.getMobile());
        mTvUserName.setText(userInforBean.getMember_name());
        mTvCouponNum.setText(userInforBean.getCoupon_num() + "");
        mCashMoney.setText(getString(R.string.symbol_china) + userInforBean.getCash_money());
        if (!TextUtils.isEmpty(userInforBean.getHead_img())) {
            RequestOptions options = new RequestOptions().error(R.mipmap.grtx).placeholder(R.mipmap.grtx).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load("https://media.courier.example/" + userInforBean.getHead_img() + "-750x750").apply(options).into(imgUser);
        }

    }

    private void setTextMsg(Intent data) {
        // The sender changes only when the returned address has both coordinates; isSameCity then
        // runs with the new city before addId and the labels are set. A null return resets the
        // placeholders and addId, which blocks ordering.
        mCommonlyAddressinfo = (CommonlyAddressinfo) data.getSerializableExtra("commonlyaddress");
        if (mCommonlyAddressinfo != null) {
            if (!TextUtils.isEmpty(mCommonlyAddressinfo.getSendLatitude()) && !TextUtils.isEmpty(mCommonlyAddressinfo.getSendLongitude())) {
                sendLat = mCommonlyAddressinfo.getSendLatitude();
                sendLng = mCommonlyAddressinfo.getSendLongitude();
                send_cityId = mCommonlyAddressinfo.getCityid();
                isSameCity(send_cityId, writeAddressItemList.get(0).getCity_id());
                addId = mCommonlyAddressinfo.getAddrId() + "";
                mTvAddresName.setText(mCommonlyAddressinfo.getSendMapAddrs());
                mTvAddresDetial.setText(mCommonlyAddressinfo.getSendAddressdetial());
            }
        } else {
            mCommonlyAddressinfo = new CommonlyAddressinfo();
            addId = null;
            mTvAddresName.setText(R.string.choice_commonly_addr);
            mTvAddresDetial.setText(R.string.choice_commonly_addr_detial);
        }
    }

    private void initLocation() {

        // The geocoder must exist before the first location fix arrives. The location client is
        // set for one high-accuracy fix, the best within about 3 s, with address, mock locations
        // allowed and a 20 s timeout.
        mGeocoderSearch = new GeocodeSearch(this);
        mGeocoderSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(true);
        // 设置定位请求超时时间，默认为30秒
        mLocationOption.setHttpTimeOut(20 * 1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

    }

    private GeocodeSearch mGeocoderSearch;

    /**
     * 逆地址编码
     *
     * @param lat
     * @param lng
     */
    private void antiCoding(double lat, double lng) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // Searches within 5000 m of the point in AMap coordinates. The result arrives
        // asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5000, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // The fix is reverse-geocoded before its error code is checked; a non-zero error
                // code is only logged.
                antiCoding(location.getLatitude(), location.getLongitude());
                if (location.getErrorCode() != 0) {
                    L.e("location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }

            }
        }
    };


    private PhotoUtils mPhoto;

    private class MyLocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Routes a broadcast address the same way as a COMMON_REQUEST_CODE result: to the
            // sender through setTextMsg, or to the row held in the button's tag.
            WriteAddressItem writeAddressItem = null;
            if (currentSelectAddressBtn != null) {
                try {
                    writeAddressItem = (WriteAddressItem) currentSelectAddressBtn.getTag(R.string.tag1);
                } catch (Exception ignore) {

                }
            }
            CommonlyAddressinfo commonlyAddressinfo = null;
            // 如果当前是发件人信息
            if (currentSelectAddressBtn == btnCommonUsed || currentSelectAddressBtn == null || writeAddressItem == null) {
                //设置textview信息
                setTextMsg(intent);
            } else {
                commonlyAddressinfo = (CommonlyAddressinfo) intent.getSerializableExtra("commonlyaddress");
                writeAddressItem.setCommonlyAddressinfo(commonlyAddressinfo);
                isSameCity(send_cityId, commonlyAddressinfo.getCityid());
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * The event is sticky, so a clear posted while this screen was hidden still runs once it is
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventClear(EventClearMsg eventClearMsg) {
        Log.e(TAG, "eventclear");
        if (null != eventClearMsg && eventClearMsg.isClear()) {
            ClearData();
        }

    }

    private void ClearData() {
        // Removes every destination row and adds back one with no delete button, hides the price
        // labels and loads the fee rules and coupons again.
        llyt_address_same_way.removeAllViews();
        writeAddressItemList.clear();
        //清除下单后的数据
        addSameWay(true);
        mTvPayStandard.setVisibility(View.GONE);
        mTvDistacne.setVisibility(View.GONE);
        mPresenter.getMoneyStandard(new TokenMap<String, Object>());
        getCoupon();
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        tv_assign.setText("");
        mUploadList.clear();
        img_note = null;
        remakeNotes = null;
        sendTimeStamp = "0";
        // The member coupon id is reset to "0", and coupon_id to null; both mean no coupon.
        memberCouponId = "0";
        coupon_id = null;
        noteVoiceS = "";
        tvSendtime.setText(R.string.send_goods_now);
        remakePath = null;
        tvGoodsCoupon.setText(null);
        tvGoodsRemake.setText(null);
        voiceOderPath = null;
        mRemakePicBeans.clear();
        noteImagList.clear();
        mRemakePickAdapter.notifyDataSetChanged();
        if (mRemakeEditText != null) {
            mRemakeEditText.setText(null);
        }
        // The remark dialog's views exist only once that dialog has been opened.
        if (tips != null) tips.setVisibility(View.VISIBLE);
        // Options go back to their first entries, and the four notify calls refresh their labels
        // and the price.
        selectXiaofeiIndex = 0;
        selectBaoJiaIndex = 0;
        selectCheliangIndex = 0;
        selectZhongLiangIndex = 0;

        notifyXiaoFeiSelect();
        notifyBaojiaSelect();
        notifyCheLiangSelect();
        notifyZhongLiangSelect();

        // The voice row exists only once the remark dialog has been opened.
        if (rl_voice != null) rl_voice.setVisibility(View.GONE);
    }

    /**
     * 取压缩的图片存放的地址
     *
     * @return 图片存放的地址
     */
    private String getPath() {
        // Folder for compressed pictures under the external storage root; mkdirs creates it when
        // it is missing.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        file.mkdirs();
        return path;
    }


    private void PeopleWelfare(List<PeopleWefareBean> peopleWefareBeans) {
        // Lists the first-login welfare items in a vertical list; only the close icon has an
        // action.
        final AlertDialog dialogWelfare = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_peoplewelfare)
                .setCancelable(true)
                .fullWidth()
                .show();
        RecyclerView mRecPeopleWelfare = (RecyclerView) dialogWelfare.getView(R.id.rec_people_welfare);
        mRecPeopleWelfare.setLayoutManager(new LinearLayoutManager(this));
        PeopleWeflareAdapter peopleWeflareAdapter = new PeopleWeflareAdapter(R.layout.item_people_welfare);
        mRecPeopleWelfare.setAdapter(peopleWeflareAdapter);
        peopleWeflareAdapter.setNewData(peopleWefareBeans);

        ImageView img_close = (ImageView) dialogWelfare.getView(R.id.img_close_people_welfare);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogWelfare.dismiss();
            }
        });

    }

    //云币的dialog
    private void showYunBiDialog() {
        // Shows a fixed dialog that can be cancelled and has no click handlers.
        new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_yunbi)
                .setCancelable(true)
                .fullWidth()
                .show();
    }
}
