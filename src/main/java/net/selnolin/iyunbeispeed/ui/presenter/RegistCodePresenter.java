/*
 * Drives the registration and password-reset screens: each method passes plain strings to one call
 * on a shared LoginAndRegist object and relays the outcome to the attached RegistCodeView, with
 * failures going to onMsgError. Requesting a registration code, requesting a password-change code
 * and resetting the password all succeed through the same onSuceeses callback, so the view must
 * remember which of them it started. Checking a code and registering have callbacks of their own.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.observable.LoginAndRegist;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.view.RegistCodeView;

/**
 * 注册界面逻辑交互层
 */


public class RegistCodePresenter extends BasePresenter<RegistCodeView> {
    /**
     * Created with the presenter and shared by every request.
     */
    private LoginAndRegist mLoginAndRegist = new LoginAndRegist();


    /**
     * Sends the phone number as given, with no format check here.
     */
    public void getYzCode(String phoneNumber){
        mLoginAndRegist.getCode(phoneNumber)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        getView().onSuceeses();
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Same flow as getYzCode, but through the password-change code request.
     */
    public void getChangePwCode(String phone){
        mLoginAndRegist.getChangePwCode(phone)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        getView().onSuceeses();
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void checkChangePwcode(String phone, String captcha){
        // Both the phone and the captcha are passed through, and success is signalled by
        // checkCodeSuccess without data.
        mLoginAndRegist.checkChangePwCode(phone,captcha)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        getView().checkCodeSuccess();
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    public void regist(String mobile, String captcha, String pw, String invide_code, String imei, String lat, String lng){
        // Forwards all seven strings in the order received, so a caller that swaps lat and lng or
        // pw and captcha is not caught here; the CurrencyBean from the server reaches
        // registSuccess unchecked.
        mLoginAndRegist.regist(mobile,captcha,pw,invide_code,imei,lat,lng)
                .subscribe(new MvpBaseObserver<CurrencyBean>() {
                    @Override
                    public void onSuccess(CurrencyBean currencyBean) {
                        getView().registSuccess(currencyBean);
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    /**
     * Success carries no data and shares onSuceeses with the code requests.
     */
    public void resetPW(String mobile, String new_password){
        mLoginAndRegist.resetPw(mobile,new_password)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        getView().onSuceeses();
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
