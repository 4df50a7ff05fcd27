/*
 * Collects the app's server addresses and one WeChat app id as string constants; fields declared
 * in an interface are implicitly public, static and final. Most endpoints are built by appending a
 * path such as order/SubOrder to MAINAPI, which ends in a slash, so an appended path must not
 * start with one. The agreement, help, update and charge-rule pages are full addresses of their
 * own and do not use MAINAPI. Every value is a compile-time constant, so the compiler copies it
 * into each class that reads it, and a changed value only takes effect in classes recompiled
 * against it. AppRegist reads appid when registering with WeChat.
 */
package net.selnolin.iyunbeispeed.api;

/**
 * 说明：接口
 */
public interface Urls {

    /**
     * 微信AppId
     */
    String appid = "WX_APP_ID_PLACEHOLDER";


    /**
     * 数据接口地址
     */
    String MAINAPI = "https://www.courier.example/api/";
    /**
     * 语音图片地址
     */
    String VOICEHEAD = "https://media.courier.example/";
    /**
     * php图片地址
     */
    String PICHEADURL = "https://media.courier.example/";
    /**
     * 充值界面拓展费用详情
     */
    String PAYMONEYSTYLE = "https://www.courier.example/static/app/web/charge-rule-ybsd.html?";
    /**
     * 登录
     */
    String LOGIN_IN = MAINAPI + "Login";
    /**
     * 退出登录
     */
    String LOGOUT = MAINAPI + "logout";
    /**
     * 注册
     */
    String RIGISTER = MAINAPI + "Register";
    /**
     * 获取验证码
     */
    String GETYZ_CODE = MAINAPI + "sendRegCode";
    /**
     * 协议内容
     */
    String REGISTER_ = "https://www.courier.example/static/app/web/agreement-wm.html";
    /**
     * 修改密码获取验证码
     */
    String CHANGE_PWCODE = MAINAPI + "sendRepwdCode";
    /**
     * 校验验证码
     */
    String CHECK_PWCODE_YZ = MAINAPI + "checkpwdCode";
    /**
     * 提交修改密码
     */
    String CHANGEPW_LOGIN = MAINAPI + "Backpwd";
    /**
     * 人的信息
     */
    String PEOPLEINFO = MAINAPI + "memcenter/CenterIndex";
    /**
     * 获取广告
     */
    String GET_ADS = MAINAPI + "memcenter/getAds";
    /**
     * 优惠券列表
     */
    String MEMBERCOUPON = MAINAPI + "memcenter/MemberCoupon";
    /**
     * 个人账户收支
     */
    String MEMBERLOGS = MAINAPI + "memcenter/MemberLogs";
    /**
     *  未支付列表
     */
    String UNPAY_ORDERS = MAINAPI + "memcenter/UnpayOrder";
    /**
     *  取消订单
     */
    String CANCEL_ORDER = MAINAPI + "memcenter/CancelOrder";

    /**
     * 进行中的订单
     */
    String UNFINISHORDER = MAINAPI + "memcenter/UnfinishOrder";
    /**
     * 未完成数
     */
    String ORDERUNFINISHNUM = MAINAPI + "order/unfinish";
    /**
     * 已接单
     */
    String TAKE_ORDER = MAINAPI + "memcenter/TakeOrder";
    /**
     * 结束的订单
     */
    String FINISHORDER = MAINAPI + "memcenter/FinishOrder";
    /**
     * 删除订单
     */
    String DELETORDER = MAINAPI + "memcenter/DelOrder";
    /**
     * 订单详情
     */
    String ORDERINDFO = MAINAPI + "order/OrderInfo";
    /**
     * 去评价获取各种标签
     */
    String ORDERTAG = MAINAPI + "order/GetTag";
    /**
     * 订单行程
     */
    String ORDERTRACE = MAINAPI + "order/GetTrace";
    /**
     * 取消订单
     */
    String CANCLEORDER = MAINAPI + "order/CancelOrder";
    /**
     * 取消订单日志
     */
    String CANCLEORDER_DETIAL = MAINAPI + "payment/refund";
    /**
     * 是否有订单未完成
     */
    String UNPAYORDER = MAINAPI+"order/CheckUnpayOrder\n";
    /**
     * 获取抢单追单金额
     */
    String ORDERGETMONEYSTANDARD = MAINAPI+"order/GetMoneyStandard";
    /**
     * 检测是否有优惠券
     */
    String GETCOUPON = MAINAPI+"order/GetCoupon";
    /**
     * 提交订单
     */
    String POSTORDER = MAINAPI+"order/SubOrder";
    /**
     * 七牛token
     */
    String GETQINIUTOKEN = MAINAPI+"order/GetQiniuToken";
    /**
     * 获取城市
     */
    String GETCITYFENCE = MAINAPI+"order/GetCityFence";
    /**
     * 获取金额预估
     */
    String GETMONEY = MAINAPI+"order/GetMoney";
    /**
     * 签到
     */
    String SURESITE = MAINAPI+"order/SureSite";
    /**
     *  配送时间表
     */
    String SENDTIMELIST = MAINAPI+"order/SendTimeList";
    /**
     * 获取骑手评论
     */
    String GETCOMMENTRIDE = MAINAPI+"order/GetCommentRide";
    /**
     * 检测是否有评价
     */
    String CHECKCOMMENT=MAINAPI+"order/CheckComment";
    /**
     * 评价订单
     */
    String COMMENTORDER=MAINAPI+"order/CommentOrder";
    /**
     * 查询城市是否有站点
     */
    String ISHASSITE=MAINAPI+"order/IsHasSite";
    /**
     * 获取城市
     */
    String GETOPENCITY=MAINAPI+"order/GetOpenCity";
    /**
     * 获取退款比例
     */
    String GET_REFUNDRATE=MAINAPI+"payment/geTrefundRate";
    /**
     * 帮助与反馈
     */
    String ABOUTUS=MAINAPI+"xieyilist";
    /**
     * 新人专享
     */
    String PEOPLEWELFARE=MAINAPI+"order/getnewcoupon";
    /**
     * 获取用户默认城市
     */
    String GETDEFAULTCITY=MAINAPI+"memcenter/GetDefaultCity";
    /**
     * 获取骑手接单开关状态
     */
    String DEDUCTED=MAINAPI+"memcenter/Deducted";
    /**
     * 设置骑手接单状态
     */
    String SETDEDUCTED=MAINAPI+"memcenter/SetDeducted";
    /**
     * 获取常用地址
     */
    String COMMONLYADDRESS=MAINAPI+"addr/GetAddrList";
    /**
     * 增加常用地址
     */
    String ADDCOMMONLYADDRESS=MAINAPI+"addr/SaveAddr";
    /**
     * 用户支付宝支付
     */
    String ALIPAY = MAINAPI + "payment/AliPay";
    /**
     * Its path, payment/AliPayRecharge, sits beside ALIPAY's payment/AliPay, so the two differ
     * only in the last segment. MAINAPI ends with a slash and this path has none at its start, so
     * the join gives api/payment/AliPayRecharge with exactly one separator. The whole expression
     * is a constant, so the concatenation happens once at compile time and no string is built at
     * run time.
     */
    String ALIPAYRECHANGE = MAINAPI + "payment/AliPayRecharge";
    /**
     * 用户微信支付
     */
    String WXPAY = MAINAPI + "payment/WxPay";
    /**
     * The name reads like WXPAY plus a suffix, but the path is payment/WxRecharge, not
     * payment/WxPayRecharge, so the path cannot be derived from the constant name. Anything that
     * builds or matches these paths by rule must read the literal. Renaming the constant leaves
     * the request path unchanged, and the path resolves to api/payment/WxRecharge under the main
     * host like the other MAINAPI entries.
     */
    String WXPAYRECHANGE = MAINAPI + "payment/WxRecharge";
    /**
     * 余额支付
     */
    String BLANCEPAY = MAINAPI + "payment/BalancePay";
    /**
     * 查询订单
     */
    String QUERYORDER = MAINAPI + "payment/QueryOrder";
    /**
     * 获取余额
     */
    String GETbBALANCE = MAINAPI + "payment/GetBalance";
    /**
     * 获取充值条目
     */
    String BLANCERECHANGE = MAINAPI + "memcenter/GetRecharge";
    /**
     * 获取配送费
     */
    String GetPriceIncrease = MAINAPI + "order/GetPriceIncrease";
    /**
     * 查询充值状态
     */
    String RECHANGE = MAINAPI + "payment/RechargeQueryOrder";
    /**
     * 个人信息修改
     */
    String CHANGEPEOPLEMSG = MAINAPI + "memcenter/UpdateMemInfo";
    /**
     * 设置开发票
     */
    String InvoiceAdd = MAINAPI + "memcenter/InvoiceAdd";
    /**
     *  更新地址
     */
    String getAddressInfo = MAINAPI + "memcenter/getAddressInfo";
    /**
     *  充值协议
     */
    String RECHARGEPROTOCOL="http://www.courier.example/static/view/agreement/rechargeprotocol.html";
    /**
     * The name and the path disagree: the request goes to order/GetDefaultStandard, next to
     * ORDERGETMONEYSTANDARD's order/GetMoneyStandard, and the two differ only by Default versus
     * Money in the last segment. Callers are compiled with the literal copied in, so after the
     * path is edited here those callers must be rebuilt before they use the new address.
     */
    String DISCOUNT_DEFULT_MONEY =MAINAPI + "order/GetDefaultStandard";
    /**
     *  常用地址删除地址
     */
    String DELET_COMMONLY_ADDRES =MAINAPI + "addr/DelAddr";
    /**
     *  派单通知
     */
    String PRESSRIDER =MAINAPI + "order/PressRider";
    /**
     *  货到付款
     */
    String DAOFU =MAINAPI + "payment/cashPay";
    /**
     * 检测更新
     */
    String UPAPP="https://www.courier.example/android-ybsd.json";


    /**
     * 协议
     */
    String DKXU="https://www.courier.example/static/app/web/dkxy-ybsd.html";
    /**
     * 发单说明
     */
    String SENDINSTRUCTIONS="https://www.courier.example/static/app/web/send-explain-ybsd.html";



    /**
     * 以下5个接口是关于云贝
     */

    /**
     * 云贝基本信息
     */
    String YUNBIMSG = MAINAPI + "yb/index";
    /**
     * 云备获取日志
     */
    String YUNBI_LOG = MAINAPI + "yb/yblog";
    /**
     * 计算云备收益
     */
    String GETINTEREST = MAINAPI + "yb/getinterest";
    /**
     * 转出云备
     */
    String TURO_OUT_YUNBI = MAINAPI + "yb/outinterest";
    /**
     * 云备收益日志
     */
    String INTEREST_LOG = MAINAPI + "yb/interestlog";
}
