/*
 * Presenter that runs two requests through one DeductingFee instance for a DeductingView.
 * deductingFee forwards the returned DeductedBean to the view. setDeductingFee reports only that
 * it succeeded, because its response is an EmptyBean. Both requests send their error strings to
 * onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.DeductedBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.observable.DeductingFee;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.DeductingView;

@SuppressWarnings("unused")
public class DeductingFeePresenter extends BasePresenter<DeductingView> {

    private DeductingFee mDeductingFee = new DeductingFee();

    public void deductingFee(TokenMap<String,Object> map){
        mDeductingFee.deducting(map).subscribe(new MvpBaseObserver<DeductedBean>() {
            @Override
            public void onSuccess(DeductedBean bean) {
                // The bean is passed through unchanged; this presenter does not inspect it.
                getView().onSuccessDeducte(bean);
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

    public void setDeductingFee(TokenMap<String,Object> map){
        // The caller builds the whole parameter map, and the EmptyBean response is ignored, so the
        // view gets a bare success signal.
        mDeductingFee.setDeducting(map).subscribe(new MvpBaseObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                getView().onSuccessSetDeducte();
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
