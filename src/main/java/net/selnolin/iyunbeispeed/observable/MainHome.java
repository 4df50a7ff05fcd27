/*
 * Exposes the home screen's requests as Observables: pricing, ordering, ads, user info, coupons,
 * payments, order status, address lookup and app updates. The constructor's params map becomes the
 * common headers on every request this instance sends, through createWithCommon. Each method
 * passes its TokenMap to the matching RetrofitService call and wraps it with observeable(...). It
 * then composes RxResultHelper.handleResult() typed to the expected bean.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.AdBean;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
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
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class MainHome extends BaseObservable {
    /**
     * Not static, unlike the sibling classes, so each instance keeps its own service and thus its
     * own header values.
     */
    RetrofitService mService;

    /**
     * The second assignment wins, so every request from this instance goes through a client that
     * adds params as headers. params must hold only String values and is read at request time, so
     * later edits to it reach later requests. Each construction also swaps the singleton's common
     * interceptor, but clients built for earlier instances keep theirs.
     */
    public MainHome(Map<String, Object> params) {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
        mService = RetrofitServiceManager.getInstance().createWithCommon(RetrofitService.class, params);
    }

    public Observable<MoneyAndDistanceBean> getMAndDistance(TokenMap<String, Object> params) {
        return observeable(mService.getMoneyAndDictance(params)).compose(RxResultHelper.<MoneyAndDistanceBean>handleResult());
    }

    public Observable<OrderIdBean> postOrder(TokenMap<String, Object> params) {
        return observeable(mService.postOrder(params)).compose(RxResultHelper.<OrderIdBean>handleResult());
    }

    public Observable<AdBean> getAds(TokenMap<String, Object> params) {
        return observeable(mService.getAds(params)).compose(RxResultHelper.<AdBean>handleResult());
    }

    public Observable<UserInfoBean> userInfo(TokenMap<String, Object> params) {
        return observeable(mService.userInfo(params)).compose(RxResultHelper.<UserInfoBean>handleResult());
    }

    public Observable<List<CouponBean>> getCoupon(TokenMap<String, Object> params) {
        return observeable(mService.getCoupon(params)).compose(RxResultHelper.<List<CouponBean>>handleResult());
    }

    public Observable<ToEvaluate> checkComment(TokenMap<String, Object> params) {
        return observeable(mService.checkCommont(params)).compose(RxResultHelper.<ToEvaluate>handleResult());
    }

    /**
     * Typed to ToEvaluate, the same bean checkComment uses.
     */
    public Observable<ToEvaluate> unPayOrder(TokenMap<String, Object> params) {
        return observeable(mService.unPayOrder(params)).compose(RxResultHelper.<ToEvaluate>handleResult());
    }

    public Observable<List<GetMoneyStandardBean>> getMoneyStandard(TokenMap<String, Object> params) {
        return observeable(mService.getMoneyStandard(params)).compose(RxResultHelper.<List<GetMoneyStandardBean>>handleResult());
    }

    /**
     * Returns the same list type as getMoneyStandard but from the getDefaultStandard request.
     */
    public Observable<List<GetMoneyStandardBean>> getDefaultStandard(TokenMap<String, Object> params) {
        return observeable(mService.getDefaultStandard(params)).compose(RxResultHelper.<List<GetMoneyStandardBean>>handleResult());
    }

    public Observable<BalanceBean> getBlanceMoney(TokenMap<String, Object> params) {
        return observeable(mService.getBlance(params)).compose(RxResultHelper.<BalanceBean>handleResult());
    }

    /**
     * The same balancePay request as BalanceRechange.blacnePay, but sent through this instance's
     * header-carrying client.
     */
    public Observable<EmptyBean> blacnePay(TokenMap<String, Object> params) {
        return observeable(mService.balancePay(params)).compose(RxResultHelper.<EmptyBean>handleResult());
    }

    public Observable<AliPayBean> aliPay(TokenMap<String, Object> params) {
        return observeable(mService.aliPay(params)).compose(RxResultHelper.<AliPayBean>handleResult());
    }

    public Observable<EmptyBean> daofu(TokenMap<String, Object> params) {
        return observeable(mService.daofu(params)).compose(RxResultHelper.<EmptyBean>handleResult());
    }

    public Observable<WxPayBean> wxPay(TokenMap<String, Object> params) {
        return observeable(mService.wxPay(params)).compose(RxResultHelper.<WxPayBean>handleResult());
    }

    public Observable<QiNiuTokenBean> getQiNiuToken(TokenMap<String, Object> params) {
        return observeable(mService.getQiNiuToken(params)).compose(RxResultHelper.<QiNiuTokenBean>handleResult());
    }

    /**
     * Takes no arguments and sends a TokenMap built here, to which this method adds no entries.
     */
    public Observable<PriceIncreaseData> getPriceIncrease() {
        TokenMap<String, Object> tokenMap = new TokenMap<>();
        return observeable(mService.getPriceIncrease(tokenMap)).compose(RxResultHelper.<PriceIncreaseData>handleResult());
    }

    public Observable<UnfiniishNum> unFinishNum(TokenMap<String, Object> params) {
        return observeable(mService.unfinishNum(params)).compose(RxResultHelper.<UnfiniishNum>handleResult());
    }

    public Observable<EmptyBean> logouts(TokenMap<String, Object> params) {
        return observeable(mService.logouts(params)).compose(RxResultHelper.<EmptyBean>handleResult());
    }

    public Observable<EmptyBean> cancelOrder(TokenMap<String, Object> params) {
        return observeable(mService.cancleOrder(params)).compose(RxResultHelper.<EmptyBean>handleResult());
    }

    public Observable<GetAddressBean> getAddressInfo(TokenMap<String, Object> params) {
        return observeable(mService.getAddressInfo(params)).compose(RxResultHelper.<GetAddressBean>handleResult());
    }
    /**
     * Takes no arguments, so the only caller data sent with it are the common headers from the
     * constructor.
     */
    public Observable<Version> upApp(){
        return observeable(mService.upApp()).compose(RxResultHelper.<Version>handleResult());
    }
    public Observable<List<PeopleWefareBean>> peopleWelfare(TokenMap<String, Object> params) {
        return observeable(mService.peoplewelfare(params)).compose(RxResultHelper.<List<PeopleWefareBean>>handleResult());
    }
}
