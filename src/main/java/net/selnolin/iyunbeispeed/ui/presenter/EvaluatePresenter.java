/*
 * Presenter that drives four independent requests through one EvaluateOrder instance for an
 * EvaluateView: an upload token, submitting an evaluation, fetching a GetCommentRideBean, and
 * fetching tags. Each request subscribes an MvpBaseObserver; a success calls a view method
 * specific to that request, and an error calls onMsgError. The tag request is the only one that
 * reshapes data, wrapping each tag before the list reaches the view. The presenter holds no state
 * apart from the shared EvaluateOrder.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import java.util.ArrayList;
import java.util.List;

import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.EvaluateSelectBean;
import net.selnolin.iyunbeispeed.bean.EvaluateTagBean;
import net.selnolin.iyunbeispeed.bean.GetCommentRideBean;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.observable.EvaluateOrder;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.EvaluateView;

@SuppressWarnings("unused")
public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    private EvaluateOrder mEvaluateOrder = new EvaluateOrder();

    /**
     * Same request shape as in ChangePeopleMsgPresenter but routed through EvaluateOrder; the
     * token bean reaches this view unchanged.
     */
    public void qiNiuToke(TokenMap<String ,Object> map){
        mEvaluateOrder.getQiNiuToken(map).subscribe(new MvpBaseObserver<QiNiuTokenBean>() {
            @Override
            public void onSuccess(QiNiuTokenBean bean) {
                getView().onSuccessQiNiuToken(bean);
            }

            @Override
            public void onErrod(String error) {
                getView().onMsgError(error);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void evaluateOrder(TokenMap<String ,Object> map){
        mEvaluateOrder.evluateOrder(map).subscribe(new MvpBaseObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                // The EmptyBean body is ignored, so only the fact of success reaches the view.
                getView().onEvaluateSuccess();
            }

            @Override
            public void onErrod(String error) {
                getView().onMsgError(error);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public  void getCommnetRide(TokenMap<String ,Object> map){
        mEvaluateOrder.getCommentRide(map).subscribe(new MvpBaseObserver<GetCommentRideBean>() {
            @Override
            public void onSuccess(GetCommentRideBean bean) {
                // The bean is forwarded as is; what is shown from it is decided by the view.
                getView().onSuccessGetCommentRide(bean);
            }

            @Override
            public void onErrod(String error) {
                getView().onMsgError(error);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void evaluateTag(TokenMap<String ,Object> map){
        mEvaluateOrder.evluateTag(map).subscribe(new MvpBaseObserver<List<EvaluateTagBean>>() {
            @Override
            public void onSuccess(List<EvaluateTagBean> bean) {
                // Order is preserved and each tag gets a false first argument, so a response of
                // four tags becomes four EvaluateSelectBean entries at the same indices.
                List<EvaluateSelectBean> list = new ArrayList<>();
                for (int i = 0; i < bean.size(); i++) {
                    list.add(new EvaluateSelectBean(false,bean.get(i)));
                }
                getView().onSuccessTag(list);
            }

            @Override
            public void onErrod(String error) {
                getView().onMsgError(error);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
