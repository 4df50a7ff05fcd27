/*
 * Runs the home screen's network calls. Each public method calls the matching request on one
 * MainHome model, which is built from the API map given to the constructor, and subscribes to the
 * result. Success goes to a view method for that call, and error text goes to onMsgError. The
 * payment-style calls also fire onPayFail after the message. onCompleted is empty everywhere. The
 * only state kept between calls is the coupon list that getCoupon rebuilds. The methods do not
 * depend on each other, so they can be called in any order.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.bean.AdBean;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.CanSelectCouponBean;
import net.selnolin.iyunbeispeed.bean.CouponBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.GetAddressBean;
import net.selnolin.iyunbeispeed.bean.GetMoneyStandardBean;
import net.selnolin.iyunbeispeed.bean.MoneyAndDistanceBean;
import net.selnolin.iyunbeispeed.bean.OrderIdBean;
import net.selnolin.iyunbeispeed.bean.PeopleWefareBean;
import net.selnolin.iyunbeispeed.bean.PriceIncreaseData;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.bean.ToEvaluate;
import net.selnolin.iyunbeispeed.bean.UnfiniishNum;
import net.selnolin.iyunbeispeed.bean.UserInfoBean;
import net.selnolin.iyunbeispeed.bean.Version;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.observable.MainHome;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MainHomeView;

/**
 * getView() is read inside each callback rather than when the request starts, so the view attached
 * at the moment a reply arrives is the one that gets notified.
 */
public class MainHomePresenter extends BasePresenter<MainHomeView> {
    /**
     * Created once in the constructor; every request method in this class goes through this single
     * instance.
     */
    private MainHome mMainHome;
    /**
     * Reused across getCoupon calls and handed to the view by reference, so a later successful
     * getCoupon clears and refills the same list object the view received before.
     */
    private List<CanSelectCouponBean> mCanSelectCouponBeans = new ArrayList<>();

    /**
     * The api map is passed straight to MainHome; this presenter never reads it itself.
     */
    public MainHomePresenter(Map<String, Object> api) {
        mMainHome = new MainHome(api);
    }

//    检查App升级
    public void upApp() {
        // This call and getPriceIncrease are the only requests that take no request map; the
        // Version reply goes to onSuccessUpApp unchanged.
        mMainHome.upApp()
                .subscribe(new MvpBaseObserver<Version>() {
                    @Override
                    public void onSuccess(Version version) {
                        getView().onSuccessUpApp(version);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    福利派
    public void peopleWefare(TokenMap<String, Object> map) {
        // The list is forwarded exactly as received, with no null or empty check, unlike the
        // handling in getCoupon.
        mMainHome.peopleWelfare(map)
                .subscribe(new MvpBaseObserver<List<PeopleWefareBean>>() {
                    @Override
                    public void onSuccess(List<PeopleWefareBean> peopleWefareBeanList) {

                        getView().showPeoplewefare(peopleWefareBeanList);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    退出登录:
    public void logouts(TokenMap<String, Object> map) {
        // Only the fact of success reaches the view; the EmptyBean body is ignored, and a failure
        // leaves the user logged in from the view's point of view.
        mMainHome.logouts(map)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean baseBean) {
                        getView().logOutSuccess();
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    获取未完成订单数:
    public void unFinishNum(TokenMap<String, Object> map) {
        // The count object is forwarded whole, so the view decides how to read or show the number.
        mMainHome.unFinishNum(map)
                .subscribe(new MvpBaseObserver<UnfiniishNum>() {
                    @Override
                    public void onSuccess(UnfiniishNum baseBean) {
                        getView().unFinishNum(baseBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    取消订单:
    public void cancleOrder(TokenMap<String, Object> map) {
        // The presenter's cancleOrder delegates to the model's cancelOrder; success carries no
        // data to the view, only the onSuccessorderCance signal.
        mMainHome.cancelOrder(map)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean baseBean) {
                        getView().onSuccessorderCance();
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

//    获取空间图片的上传地址:
    public void getQiNiuToken(TokenMap<String, Object> map) {
        // The token bean is passed on untouched; any later upload that needs it has to wait for
        // onSuccessQiNiuToken.
        mMainHome.getQiNiuToken(map)
                .subscribe(new MvpBaseObserver<QiNiuTokenBean>() {
                    @Override
                    public void onSuccess(QiNiuTokenBean baseBean) {
                        getView().onSuccessQiNiuToken(baseBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

//     获取加价金额
    public void getPriceIncrease() {
        // No request map is sent; the PriceIncreaseData reply goes to onSuccessPriceIncreaseData
        // as is.
        mMainHome.getPriceIncrease()
                .subscribe(new MvpBaseObserver<PriceIncreaseData>() {
                    @Override
                    public void onSuccess(PriceIncreaseData baseBean) {
                        getView().onSuccessPriceIncreaseData(baseBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

//    获取距离和金额:
    public void getMoneyDistance(TokenMap<String, Object> map) {
        // Makes the same model call as getDecountMoneyDistance; only the view callback differs, so
        // the caller chooses which view method is updated by choosing which presenter method to
        // call.
        mMainHome.getMAndDistance(map)
                .subscribe(new MvpBaseObserver<MoneyAndDistanceBean>() {
                    @Override
                    public void onSuccess(MoneyAndDistanceBean baseBean) {
                        getView().onSuccessMoneyAndDistance(baseBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
    //    获取距离和金额:发布单
    public void getDecountMoneyDistance(TokenMap<String, Object> map) {
        // Same getMAndDistance request as getMoneyDistance, but the reply goes to
        // onSuccessDiscountMoneyAndDistance. If both are in flight, each reply lands in its own
        // callback in whatever order they return.
        mMainHome.getMAndDistance(map)
                .subscribe(new MvpBaseObserver<MoneyAndDistanceBean>() {
                    @Override
                    public void onSuccess(MoneyAndDistanceBean baseBean) {
                        getView().onSuccessDiscountMoneyAndDistance(baseBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    获取用户可用的优惠券
    public void getCoupon(TokenMap<String, Object> map) {
        mMainHome.getCoupon(map)
                .subscribe(new MvpBaseObserver<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> couponBeanList) {
                        // Clearing first makes each successful reply replace the previous list
                        // instead of appending to it.
                        mCanSelectCouponBeans.clear();
                        // A null reply leaves the list empty, and the view is still called with
                        // it, so the view sees zero entries rather than a stale list.
                        if (couponBeanList != null) {
                            for (int i = 0; i < couponBeanList.size(); i++) {
                                // Every server coupon is wrapped with the same two flags, false
                                // then true, and the original order is kept.
                                mCanSelectCouponBeans.add(new CanSelectCouponBean(couponBeanList.get(i), false,true));
                            }
                            // After the real coupons, one extra entry is appended: a fresh
                            // CouponBean whose only field set here is limit_money "0.00". For a
                            // reply of 2 coupons the view gets 3 entries, the last being this one.
                            // For an empty but non-null reply it gets only this one.
                            CouponBean couponBean = new CouponBean();
                            couponBean.setLimit_money("0.00");
                            mCanSelectCouponBeans.add(new CanSelectCouponBean(couponBean,false,true));
                        }
                        // The field itself is passed, not a copy, so the view and the presenter
                        // share one list object.
                        getView().onSuccessGetCoupon(mCanSelectCouponBeans);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    发布单:
    public void postOrder(TokenMap<String, Object> map) {
        // The OrderIdBean returned by the server is handed to the view unchanged.
        mMainHome.postOrder(map)
                .subscribe(new MvpBaseObserver<OrderIdBean>() {
                    @Override
                    public void onSuccess(OrderIdBean orderIdBean) {
                        getView().onSuccessPostOrder(orderIdBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //  主页面获取广告地址
    public void getAds(TokenMap<String, Object> map) {
        mMainHome.getAds(map)
                .subscribe(new MvpBaseObserver<AdBean>() {
                    @Override
                    public void onSuccess(AdBean adBean) {
                        // TextUtils.isEmpty is true for both null and "", so a missing or blank
                        // ads value shows no dialog at all.
                        if (adBean != null && !TextUtils.isEmpty(adBean.getAds())) {
                            getView().showAdDialog(adBean.getAds());
                        }
                    }

                    // Failures are dropped here: onMsgError is not called, so a failed ad fetch
                    // leaves the screen unchanged.
                    @Override
                    public void onErrod(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

//    获取城市 地图运费模版
    public void getMoneyStandard(TokenMap<String, Object> map) {
        // The template list is forwarded without any null or size check.
        mMainHome.getMoneyStandard(map)
                .subscribe(new MvpBaseObserver<List<GetMoneyStandardBean>>() {
                    @Override
                    public void onSuccess(List<GetMoneyStandardBean> getMoneyStandardBeanList) {
                        getView().onSuccessMoneyStandard(getMoneyStandardBeanList);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    获取默认的运费标准
    public void getDefaultStandard(TokenMap<String, Object> map) {
        // Same result type as getMoneyStandard, but routed to onSuccessDefalutStandard, so the
        // view can keep the default template apart from the city-specific one.
        mMainHome.getDefaultStandard(map)
                .subscribe(new MvpBaseObserver<List<GetMoneyStandardBean>>() {
                    @Override
                    public void onSuccess(List<GetMoneyStandardBean> getMoneyStandardBeanList) {
                        getView().onSuccessDefalutStandard(getMoneyStandardBeanList);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    微信充值接口
    public void wxPay(TokenMap<String, Object> map) {
        // On failure the view gets the message first and then onPayFail, in that order.
        mMainHome.wxPay(map)
                .subscribe(new MvpBaseObserver<WxPayBean>() {
                    @Override
                    public void onSuccess(WxPayBean wxPayBean) {
                        getView().wxPaySuccess(wxPayBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                        getView().onPayFail();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

//  逆地址解析
    public void getAddressInfo(String address) {
        // Unlike the other methods, this one builds its own TokenMap from a plain string, and the
        // only key it puts is "text".
        TokenMap<String, Object> map = new TokenMap<>();
        map.put("text", address);
        mMainHome.getAddressInfo(map)
                .subscribe(new MvpBaseObserver<GetAddressBean>() {
                    @Override
                    public void onSuccess(GetAddressBean getAddressBean) {
                        getView().getAddressSuccess(getAddressBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                        getView().onPayFail();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    充值接口 阿里
    public void aliPay(TokenMap<String, Object> map) {
        // Same flow as wxPay: the AliPayBean goes to aliPaySuccess, and a failure sends the
        // message and then onPayFail.
        mMainHome.aliPay(map)
                .subscribe(new MvpBaseObserver<AliPayBean>() {
                    @Override
                    public void onSuccess(AliPayBean payBean) {
                        getView().aliPaySuccess(payBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                        getView().onPayFail();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    到付确认
    public void daofu(TokenMap<String, Object> map) {
        // Success is reported through blacnePaySuccess, the same callback blacnePay uses, so the
        // view cannot tell these two apart by callback.
        mMainHome.daofu(map)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean baseBean) {
                        getView().blacnePaySuccess();
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                        getView().onPayFail();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    //    余额支付
    public void blacnePay(TokenMap<String, Object> map) {
        // A failure sends the message and then onPayFail; success carries no data beyond the
        // signal.
        mMainHome.blacnePay(map)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean baseBean) {
                        getView().blacnePaySuccess();
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                        getView().onPayFail();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Uses the same view callback name as MyAccountPresenter.getBlance, but the request goes
     * through this presenter's MainHome model.
     */
    public void getBlance(TokenMap<String, Object> map) {
        mMainHome.getBlanceMoney(map)
                .subscribe(new MvpBaseObserver<BalanceBean>() {
                    @Override
                    public void onSuccess(BalanceBean balanceBean) {
                        getView().getBlanceSuccess(balanceBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    是否给所有的评价,有未评价弹出评论框
    public void checkComment(TokenMap<String, Object> map) {
        // Both checkComment and unPayOrder deliver a ToEvaluate; they are kept apart only by the
        // view callback each one calls.
        mMainHome.checkComment(map)
                .subscribe(new MvpBaseObserver<ToEvaluate>() {

                    @Override
                    public void onSuccess(ToEvaluate baseBean) {
                        getView().onSuccessCheckComment(baseBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    获取用户信息!
    public void userInfo(TokenMap<String, Object> map) {
        // The UserInfoBean is forwarded as is to onSuccessUserInfo.
        mMainHome.userInfo(map)
                .subscribe(new MvpBaseObserver<UserInfoBean>() {

                    @Override
                    public void onSuccess(UserInfoBean baseBean) {
                        getView().onSuccessUserInfo(baseBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //    检查是否有订单等待确认支付
    public void unPayOrder(TokenMap<String, Object> map) {
        // Same reply type as checkComment, but delivered to unPayOrderShow.
        mMainHome.unPayOrder(map)
                .subscribe(new MvpBaseObserver<ToEvaluate>() {

                    @Override
                    public void onSuccess(ToEvaluate baseBean) {
                        getView().unPayOrderShow(baseBean);
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
