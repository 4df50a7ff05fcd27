/*
 * Widest screen contract in the package. The home screen receives account data: user info, balance
 * and the unfinished count. It receives fare data: the default and current GetMoneyStandardBean
 * lists, plain and discounted MoneyAndDistanceBean estimates, price increases and coupons. It also
 * receives order results (posted order id, cancellation, and unpaid or unrated ToEvaluate data)
 * and payment outcomes by three routes, with onPayFail for failure. Because it extends BaseView,
 * an implementer must also handle errors and progress.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.CanSelectCouponBean;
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

public interface MainHomeView extends BaseView {
    void logOutSuccess();
    /**
     * This has the same element type as onSuccessMoneyStandard, so the method called is the only
     * thing that separates default standards from current ones.
     */
    void onSuccessDefalutStandard(List<GetMoneyStandardBean> result);
    void onSuccessMoneyStandard(List<GetMoneyStandardBean> result);
    void unFinishNum(UnfiniishNum result);
    void onSuccessUserInfo(UserInfoBean result);
    void getBlanceSuccess(BalanceBean content);
    void aliPaySuccess(AliPayBean aliPay);
    void wxPaySuccess(WxPayBean wxPay);
    void blacnePaySuccess();
    void showPeoplewefare(List<PeopleWefareBean> result);
    void unPayOrderShow(ToEvaluate result);
    void onSuccessMoneyAndDistance(MoneyAndDistanceBean result);
    void onSuccessPostOrder(OrderIdBean result);
    void onSuccessUpApp(Version result);
    void showAdDialog(String imgUrl);
    /**
     * This carries the same MoneyAndDistanceBean type as onSuccessMoneyAndDistance, so the method,
     * not the payload type, tells a discounted estimate apart.
     */
    void onSuccessDiscountMoneyAndDistance(MoneyAndDistanceBean result);
    void getAddressSuccess(GetAddressBean content);

    void onSuccessQiNiuToken(QiNiuTokenBean content);

    void onSuccessGetCoupon(List<CanSelectCouponBean> result);

    void onSuccessPriceIncreaseData(PriceIncreaseData result);

    void onSuccessCheckComment(ToEvaluate result);

    void onSuccessorderCance();

    void onPayFail();
}
