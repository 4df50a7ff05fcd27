/*
 * Presenter that logs in through a LoginAndRegist instance. On success it unpacks the CurrencyBean
 * into four separate values for the LoginView; on error it passes the message to onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.observable.LoginAndRegist;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.view.LoginView;

@SuppressWarnings("unused")
public class LoginPresenter extends BasePresenter<LoginView> {

    private LoginAndRegist mLoginAndRegist = new LoginAndRegist();

    private String time;

    /**
     * Unlike the other presenters here, it takes three raw values rather than a prepared map and
     * hands them straight to login.
     */
    public void toLogin(String phone, String code, String siteId) {
        mLoginAndRegist.login(phone,code,siteId).subscribe(new MvpBaseObserver<CurrencyBean>() {
            @Override
            public void onSuccess(CurrencyBean bean) {
                // The arguments go in this order: token, member id, site id, then the first-login
                // flag. The view never receives the bean itself.
                getView().loginSuccess(bean.getToken(), bean.getMember_id(), bean.getSite_id(),bean.getIs_first_login());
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
