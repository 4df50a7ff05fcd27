/*
 * Fetches the account balance through a MyAccount model and passes the BalanceBean to
 * getBlanceSuccess, or the error text to onMsgError; no other state is kept.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.observable.MyAccount;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MyAccountView;

public class MyAccountPresenter extends BasePresenter<MyAccountView> {
    private MyAccount mMyAccount = new MyAccount();

    /**
     * Same flow as MainHomePresenter.getBlance, but the model here is created with no arguments.
     */
    public void getBlance(TokenMap<String, Object> map) {
        mMyAccount.getBlanceMoney(map)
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
}
