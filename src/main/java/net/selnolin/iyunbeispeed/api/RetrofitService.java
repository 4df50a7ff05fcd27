/*
 * Declares the Retrofit HTTP endpoints that the app uses to talk to its backend: sign-in and
 * registration, pricing, placing and tracking orders, order lists, payments by WeChat, Alipay,
 * balance or cash, refunds, coupons, coin and interest records, saved addresses, ads and the
 * version check. Retrofit generates the implementation from these annotations, and each call
 * yields an Observable that emits one BaseRespons wrapping the bean type named in its signature.
 * Every annotation carries a full https URL, so Retrofit uses that URL as it stands instead of
 * joining a path onto the base URL.
 */
package net.selnolin.iyunbeispeed.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.bean.AdBean;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.BalanceRechangeBean;
import net.selnolin.iyunbeispeed.bean.CancelAlterInfo;
import net.selnolin.iyunbeispeed.bean.ChangePeopleBean;
import net.selnolin.iyunbeispeed.bean.CityBean;
import net.selnolin.iyunbeispeed.bean.CityFenceBean;
import net.selnolin.iyunbeispeed.bean.CommonlyAddressBean;
import net.selnolin.iyunbeispeed.bean.CouponBean;
import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.bean.DeductedBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.EvaluateTagBean;
import net.selnolin.iyunbeispeed.bean.GetAddressBean;
import net.selnolin.iyunbeispeed.bean.GetCommentRideBean;
import net.selnolin.iyunbeispeed.bean.GetMoneyStandardBean;
import net.selnolin.iyunbeispeed.bean.InterestBean;
import net.selnolin.iyunbeispeed.bean.IsHassIte;
import net.selnolin.iyunbeispeed.bean.MapTrackBean;
import net.selnolin.iyunbeispeed.bean.MemBerCenterBean;
import net.selnolin.iyunbeispeed.bean.MemberLogsBean;
import net.selnolin.iyunbeispeed.bean.MoneyAndDistanceBean;
import net.selnolin.iyunbeispeed.bean.OpenCityBean;
import net.selnolin.iyunbeispeed.bean.OrderIdBean;
import net.selnolin.iyunbeispeed.bean.OrderInfoBean;
import net.selnolin.iyunbeispeed.bean.PeopleWefareBean;
import net.selnolin.iyunbeispeed.bean.PriceIncreaseData;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.bean.SendTimeListBean;
import net.selnolin.iyunbeispeed.bean.ToEvaluate;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.bean.UnfiniishNum;
import net.selnolin.iyunbeispeed.bean.UserInfoBean;
import net.selnolin.iyunbeispeed.bean.Version;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.bean.YunBiBean;
import net.selnolin.iyunbeispeed.bean.YunBiInfoDetialBean;
import net.selnolin.iyunbeispeed.model.BaseRespons;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RetrofitService {
    /**
     * 登录
     * 手机号  密码  设备号
     */
    @POST("https://www.courier.example/api/Login")
    @FormUrlEncoded
    Observable<BaseRespons<CurrencyBean>> login(@Field("mobile") String mobile, @Field("password") String password, @Field("imei") String imei);

    /**
     * 注册
     * 手机号 信息码 密码 推荐人 设备号 经纬度
     */
    @POST("https://www.courier.example/api/Register")
    @FormUrlEncoded
    Observable<BaseRespons<CurrencyBean>> regist(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password, @Field("yqcode") String yqcode, @Field("imei") String imei,@Field("lat") String lat,@Field("lng") String lng);

    /**
     * 获取验证码
     * mobile
     */
    @POST("https://www.courier.example/api/sendRegCode")
    @FormUrlEncoded
    Observable<BaseRespons<EmptyBean>> getcode(@Field("mobile") String mobile);

    /**
     * 修改密码 获取短信验证码
     * mobile
     */
    @POST("https://www.courier.example/api/sendRepwdCode")
    @FormUrlEncoded
    Observable<BaseRespons<EmptyBean>> getChangePwCode(@Field("mobile") String mobile);

    /**
     * 修改密码 检查验证码
     * param code mobile
     */
    @POST("https://www.courier.example/api/checkpwdCode")
    @FormUrlEncoded
    Observable<BaseRespons<EmptyBean>> checkPwCode(@Field("code") String code, @Field("mobile") String mobile);

    /**
     * 修改密码  最后一步
     * params mobile password
     */
    @POST("https://www.courier.example/api/Backpwd")
    @FormUrlEncoded
    Observable<BaseRespons<EmptyBean>> changepw(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 获取计价规则
     */
    @POST("https://www.courier.example/api/order/GetMoneyStandard")
    Observable<BaseRespons<List<GetMoneyStandardBean>>> getMoneyStandard(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取金额和距离
     */
    @POST("https://www.courier.example/api/order/GetMoney")
    Observable<BaseRespons<MoneyAndDistanceBean>> getMoneyAndDictance(@QueryMap TokenMap<String, Object> params);

    /**
     * 催促骑手
     */
    @POST("https://www.courier.example/api/order/PressRider")
    Observable<BaseRespons<EmptyBean>> pressRider(@QueryMap TokenMap<String, Object> params);

    /**
     * 取消订单 调取的接口
     */
    @POST("https://www.courier.example/api/order/CancelOrder")
    Observable<BaseRespons<EmptyBean>> cancleOrder(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取订单信息
     */
    @POST("https://www.courier.example/api/order/OrderInfo")
    Observable<BaseRespons<OrderInfoBean>> orderInfo(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取地图路线
     */
    @POST("https://www.courier.example/api/order/GetTrace")
    Observable<BaseRespons<MapTrackBean>> getTrack(@QueryMap TokenMap<String, Object> params);

    /**
     * 普通下单
     */
    @POST("https://www.courier.example/api/order/SubOrder")
    Observable<BaseRespons<OrderIdBean>> postOrder(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取送达时间列表
     */
    @POST("https://www.courier.example/api/order/SendTimeList")
    Observable<BaseRespons<SendTimeListBean>> sendTimeList(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取退款比例
     */
    @POST("https://www.courier.example/api/payment/geTrefundRate")
    Observable<BaseRespons<CancelAlterInfo>> get_refundrate(@QueryMap TokenMap<String, Object> params);

    /**
     * Reads the deduction setting from the member-centre endpoint. The server's answer comes back
     * as a DeductedBean inside the BaseRespons envelope. Any query entries the caller puts in the
     * TokenMap are sent unchanged. No request leaves until the Observable is subscribed to,
     * because Retrofit defers the call until then.
     */
    @POST("https://www.courier.example/api/memcenter/Deducted")
    Observable<BaseRespons<DeductedBean>> deducting(@QueryMap TokenMap<String, Object> params);

    /**
     * Sends a change to the deduction setting. The response carries only an EmptyBean, so the
     * caller learns success or failure only from the envelope. To show the setting as it stands
     * after the change, a caller has to call deducting again. The new values travel as query
     * entries in the TokenMap, in the same way as the read call above.
     */
    @POST("https://www.courier.example/api/memcenter/SetDeducted")
    Observable<BaseRespons<EmptyBean>> setDeducting(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取七牛token
     */
    @POST("https://www.courier.example/api/order/GetQiniuToken")
    Observable<BaseRespons<QiNiuTokenBean>> getQiNiuToken(@QueryMap TokenMap<String, Object> params);

    /**
     * 登出接口
     */
    @POST("https://www.courier.example/api/logout")
    Observable<BaseRespons<EmptyBean>> logouts(@QueryMap TokenMap<String, Object> params);

    /**
     * 新人优惠券
     */
    @POST("https://www.courier.example/api/order/getnewcoupon")
    Observable<BaseRespons<List<PeopleWefareBean>>> peoplewelfare(@QueryMap TokenMap<String, Object> params);

    /**
     * 用户数据接口
     */
    @POST("https://www.courier.example/api/memcenter/CenterIndex")
    Observable<BaseRespons<UserInfoBean>> userInfo(@QueryMap TokenMap<String, Object> params);


    /**
     * 获取所有的未完成的订单
     */
    @POST("https://www.courier.example/api/memcenter/UnfinishOrder")
    Observable<BaseRespons<List<UnFinishOrederBean>>> unFinishOreder(@QueryMap TokenMap<String, Object> params);

    /**
     * 金额充值列表
     */
    @POST("https://www.courier.example/api/memcenter/GetRecharge")
    Observable<BaseRespons<List<BalanceRechangeBean>>> blanceRechange(@QueryMap TokenMap<String, Object> params);

    /**
     * 未支付订单列表
     */
    @POST("https://www.courier.example/api/memcenter/UnpayOrder")
    Observable<BaseRespons<List<UnFinishOrederBean>>> unPayOrders(@QueryMap TokenMap<String, Object> params);

    /**
     * 已接单订单列表
     */
    @POST("https://www.courier.example/api/memcenter/TakeOrder")
    Observable<BaseRespons<List<UnFinishOrederBean>>> takeOrder(@QueryMap TokenMap<String, Object> params);

    /**
     * 订单已取消
     */
    @POST("https://www.courier.example/api/memcenter/CancelOrder")
    Observable<BaseRespons<List<UnFinishOrederBean>>> cancelOrder(@QueryMap TokenMap<String, Object> params);

    /**
     * 已完成订单
     */
    @POST("https://www.courier.example/api/memcenter/FinishOrder")
    Observable<BaseRespons<List<UnFinishOrederBean>>> finishOrder(@QueryMap TokenMap<String, Object> params);

    /**
     * 删除订单
     */
    @POST("https://www.courier.example/api/memcenter/DelOrder")
    Observable<BaseRespons<EmptyBean>> deletOrder(@QueryMap TokenMap<String, Object> params);

    /**
     * 修改个人信息
     */
    @POST("https://www.courier.example/api/memcenter/UpdateMemInfo")
    Observable<BaseRespons<ChangePeopleBean>> changPeopleMsg(@QueryMap TokenMap<String, Object> params);


    /**
     * 获得优惠码列表
     */
    @POST("https://www.courier.example/api/memcenter/MemberCoupon")
    Observable<BaseRespons<List<MemBerCenterBean>>> memberCoupon(@QueryMap TokenMap<String, Object> params);


    /**
     * 获得余额
     */
    @POST("https://www.courier.example/api/payment/GetBalance")
    Observable<BaseRespons<BalanceBean>> getBlance(@QueryMap TokenMap<String, Object> params);


    /**
     * 获得金额记录
     */
    @POST("https://www.courier.example/api/memcenter/MemberLogs")
    Observable<BaseRespons<List<MemberLogsBean>>> memberLog(@QueryMap TokenMap<String, Object> params);


    /**
     * 获得未完成数量
     */
    @POST("https://www.courier.example/api/order/unfinish")
    Observable<BaseRespons<UnfiniishNum>> unfinishNum(@QueryMap TokenMap<String, Object> params);

    /**
     * 现金付款
     */
    @POST("https://www.courier.example/api/payment/cashPay")
    Observable<BaseRespons<EmptyBean>> daofu(@QueryMap TokenMap<String, Object> params);


    /**
     * 用户充值的微信支付接口
     */
    @POST("https://www.courier.example/api/payment/WxRecharge")
    Observable<BaseRespons<WxPayBean>> wxPayRechange(@QueryMap TokenMap<String, Object> params);


    /**
     * 获取城市列表
     */
    @POST("https://www.courier.example/api/order/GetOpenCity")
    Observable<BaseRespons<List<OpenCityBean>>> openCityList(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取默认城市列表
     */
    @POST("https://www.courier.example/api/memcenter/GetDefaultCity")
    Observable<BaseRespons<List<OpenCityBean>>> getDefaultCity(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取默认计价规则
     */
    @POST("https://www.courier.example/api/order/GetDefaultStandard")
    Observable<BaseRespons<List<GetMoneyStandardBean>>> getDefaultStandard(@QueryMap TokenMap<String, Object> params);


    /**
     * 用户微信支付的接口
     */
    @POST("https://www.courier.example/api/payment/WxPay")
    Observable<BaseRespons<WxPayBean>> wxPay(@QueryMap TokenMap<String, Object> params);

    /**
     * 支付宝支付接口
     */
    @POST("https://www.courier.example/api/payment/AliPay")
    Observable<BaseRespons<AliPayBean>> aliPay(@QueryMap TokenMap<String, Object> params);


    /**
     * @return 获取版本更新
     */
    @GET("https://www.courier.example/android-ybsd.json")
    Observable<BaseRespons<Version>> upApp();


    /**
     * 退款
     */
    @POST("https://www.courier.example/api/payment/refund")
    Observable<BaseRespons<EmptyBean>> canclerOrder(@QueryMap TokenMap<String, Object> params);

    /**
     * 支付宝充值
     */
    @POST("https://www.courier.example/api/payment/AliPayRecharge")
    Observable<BaseRespons<AliPayBean>> aliPayRechange(@QueryMap TokenMap<String, Object> params);

    /*
    * 余额支付接口
    * */
    @POST("https://www.courier.example/api/payment/BalancePay")
    Observable<BaseRespons<EmptyBean>> balancePay(@QueryMap TokenMap<String, Object> params);

    /**
     * 用户开发票
     */
    @POST("https://www.courier.example/api/memcenter/InvoiceAdd")
    Observable<BaseRespons<BalanceBean>> invoiceAdd(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取评论列表
     */
    @POST("https://www.courier.example/api/order/GetCommentRide")
    Observable<BaseRespons<GetCommentRideBean>> getCommentRide(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取优惠卷列表
     */
    @POST("https://www.courier.example/api/order/GetCoupon")
    Observable<BaseRespons<List<CouponBean>>> getCoupon(@QueryMap TokenMap<String, Object> params);

    /**
     * 评论订单接口
     */
    @POST("https://www.courier.example/api/order/CommentOrder")
    Observable<BaseRespons<EmptyBean>> evaluate(@QueryMap TokenMap<String, Object> params);


    /**
     * 获取评论标签
     */
    @POST("https://www.courier.example/api/order/GetTag")
    Observable<BaseRespons<List<EvaluateTagBean>>> evalutateTag(@QueryMap TokenMap<String, Object> params);


    /**
     * 获取云币
     */
    @POST("https://www.courier.example/api/yb/index")
    Observable<BaseRespons<YunBiBean>> yunbiProfit(@QueryMap TokenMap<String, Object> params);


    /**
     * 获取云币记录
     */
    @POST("https://www.courier.example/api/yb/yblog")
    Observable<BaseRespons<List<YunBiInfoDetialBean>>> yunbiLog(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取利息
     */
    @POST("https://www.courier.example/api/yb/getinterest")
    Observable<BaseRespons<Double>> getinterest(@QueryMap TokenMap<String, Object> params);


    /**
     * 利息记录
     */
    @POST("https://www.courier.example/api/yb/interestlog")
    Observable<BaseRespons<List<InterestBean>>> interestLog(@QueryMap TokenMap<String, Object> params);

    /**
     * 利息转出
     */
    @POST("https://www.courier.example/api/yb/outinterest")
    Observable<BaseRespons<EmptyBean>> turnOutInterest(@QueryMap TokenMap<String, Object> params);

    /**
     * 获取涨价信息
     */
    @POST("https://www.courier.example/api/order/GetPriceIncrease")
    Observable<BaseRespons<PriceIncreaseData>> getPriceIncrease(@QueryMap TokenMap<String, Object> params);

    /**
     * 判断起点是否有站点
     */
    @POST("https://www.courier.example/api/order/IsHasSite")
    Observable<BaseRespons<IsHassIte>> ishassite(@QueryMap TokenMap<String, Object> params);


    /**
     * 确认站点
     */
    @POST("https://www.courier.example/api/order/SureSite")
    Observable<BaseRespons<EmptyBean>> suresite(@QueryMap TokenMap<String, Object> params);

    /**
     * Fetches the city fences as a list of CityFenceBean. The filter, such as a city or position,
     * is whatever entries the caller puts in the TokenMap. Those entries are sent as query
     * parameters on a POST whose body is empty. The list arrives inside the usual BaseRespons
     * envelope, like every other list-returning endpoint here.
     */
    @POST("https://www.courier.example/api/order/GetCityFence")
    Observable<BaseRespons<List<CityFenceBean>>> cityFence(@QueryMap TokenMap<String, Object> params);

    /**
     * 检查未支付订单
     */
    @POST("https://www.courier.example/api/order/CheckUnpayOrder\n")
    Observable<BaseRespons<ToEvaluate>> unPayOrder(@QueryMap TokenMap<String, Object> params);

    /**
     * 常用地址接口
     */
    @POST("https://www.courier.example/api/addr/SaveAddr")
    Observable<BaseRespons<CityBean>> addAddress(@QueryMap Map<String, Object> params);

    /**
     * Lists the saved addresses as CommonlyAddressBean entries. This call takes a TokenMap, while
     * addAddress just above takes a plain Map, so a caller adding and then reloading addresses
     * builds its parameters as two different map types. After addAddress or addrsdelet, call this
     * again to get the current list, since neither of those returns it.
     */
    @POST("https://www.courier.example/api/addr/GetAddrList")
    Observable<BaseRespons<List<CommonlyAddressBean>>> addrsList(@QueryMap TokenMap<String, Object> params);

    /**
     * Deletes a saved address chosen by the query entries in the TokenMap. The response holds only
     * an EmptyBean, so the result is known only from the envelope. The address list shown on
     * screen is not updated by this call; it stays stale until addrsList is requested again.
     */
    @POST("https://www.courier.example/api/addr/DelAddr")
    Observable<BaseRespons<EmptyBean>> addrsdelet(@QueryMap TokenMap<String, Object> params);

    /**
     * 轮播图接口
     */
    @POST("https://www.courier.example/api/memcenter/getAds")
    Observable<BaseRespons<AdBean>> getAds(@QueryMap TokenMap<String, Object> params);


    /**
     * 检查评论接口
     */
    @POST("https://www.courier.example/api/order/CheckComment")
    Observable<BaseRespons<ToEvaluate>> checkCommont(@QueryMap TokenMap<String, Object> params);

    /**
     * 获得地址的经纬度和基本地址信息
     */
    @POST("https://www.courier.example/api/memcenter/getAddressInfo")
    Observable<BaseRespons<GetAddressBean>> getAddressInfo(@QueryMap TokenMap<String, Object> params);
}
