/*
 * Requests the member coupon list through MemBerCouponList and hands it to the MemBerCouponView,
 * sending failures to onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.MemBerCenterBean;
import net.selnolin.iyunbeispeed.observable.MemBerCouponList;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MemBerCouponView;

public class MemberCouponPresenter extends BasePresenter<MemBerCouponView> {
    private MemBerCouponList mMemBerCouponList = new MemBerCouponList();



//    会员派券
    public void memberCoupon(TokenMap<String, Object> map) {
        mMemBerCouponList.memberCoupon(map)
                .subscribe(new MvpBaseObserver<List<MemBerCenterBean>>() {
                    @Override
                    public void onSuccess(List<MemBerCenterBean> list) {
                        // The view is called first and list.toString() runs afterwards, so a null
                        // list would throw only after the view has already received it.
                        getView().onCouponListSuccess(list);
                        L.e("又回去拿"+list.toString());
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
