/*
 * Presenter that submits an invoice request through a MyAccount instance for a GetInvoiceView. It
 * passes the returned BalanceBean to getSuccess, or passes the error string to onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.observable.MyAccount;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.GetInvoiceView;

@SuppressWarnings("unused")
public class GetInvoicePresenter  extends BasePresenter<GetInvoiceView> {

    private MyAccount mMyAccount = new MyAccount();

    public void invoiceAdd(TokenMap<String,Object> map){
        mMyAccount.invoiceAdd(map).subscribe(new MvpBaseObserver<BalanceBean>() {
            @Override
            public void onSuccess(BalanceBean bean) {
                // The response is typed as BalanceBean and forwarded untouched; the view decides
                // which fields to read.
                getView().getSuccess(bean);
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
