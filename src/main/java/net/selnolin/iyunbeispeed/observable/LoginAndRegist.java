/*
 * Exposes login, registration and password-reset requests as Observables. Unlike the map-based
 * classes, each method takes individual strings and passes them to the matching RetrofitService
 * call. It then composes RxResultHelper.handleResult() typed to CurrencyBean or EmptyBean.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.utils.Encryptutils;

public class LoginAndRegist extends BaseObservable {
    /**
     * Static, so each constructor replaces the service shared by all instances with a fresh one
     * from create().
     */
    static RetrofitService mService;

    public LoginAndRegist() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    /**
     * Account, password and device are sent exactly as given, with no encryption here.
     */
    public Observable<CurrencyBean> login(String acount, String pw, String device) {
        return observeable(mService.login(acount, pw, device)).compose(RxResultHelper.<CurrencyBean>handleResult());
    }

    /**
     * The phone number goes through Encryptutils.encryptAES before sending. regist, resetPw and
     * checkChangePwCode send the phone number as given.
     */
    public Observable<EmptyBean> getCode(String phone) {
        phone = Encryptutils.encryptAES(phone);
        return observeable(mService.getcode(phone)).compose(RxResultHelper.<EmptyBean>handleResult());
    }

    public Observable<CurrencyBean> regist(String phone, String code, String pw, String inviteCode, String imei, String lat, String lng) {
        return observeable(mService.regist(phone, code, pw, inviteCode, imei, lat, lng)).compose(RxResultHelper.<CurrencyBean>handleResult());
    }

    public Observable<EmptyBean> resetPw(String phone, String pw) {
        return observeable(mService.changepw(phone, pw)).compose(RxResultHelper.<EmptyBean>handleResult());
    }
    /**
     * Encrypts the phone number like getCode, while checkChangePwCode, its likely follow-up, sends
     * it unencrypted.
     */
    public Observable<EmptyBean> getChangePwCode(String phone){
        phone=Encryptutils.encryptAES(phone);
        return observeable(mService.getChangePwCode(phone)).compose(RxResultHelper.<EmptyBean>handleResult());
    }
    public Observable<EmptyBean> checkChangePwCode(String phone,String code){
        return observeable(mService.checkPwCode(phone,code)).compose(RxResultHelper.<EmptyBean>handleResult());
    }
}
