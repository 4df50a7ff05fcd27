/*
 * Presenter that lists, adds and deletes saved addresses through one CommondlyAddrs instance and
 * reports results to a CommonlyAddrsView. Only the listing request builds its own parameter map,
 * from the imei argument; the add and delete requests take a map prepared by the caller. Each
 * success triggers its own view callback, and every error string goes to onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.bean.CityBean;
import net.selnolin.iyunbeispeed.bean.CommonlyAddressBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.observable.CommondlyAddrs;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.CommonlyAddrsView;

@SuppressWarnings("unused")
public class CommonlyAddPresenter extends BasePresenter<CommonlyAddrsView> {

    private CommondlyAddrs mCommondlyAddrs = new CommondlyAddrs();

    public void addresLis(String imei) {
        // A fresh map is built on each call, with imei as the only entry this method adds.
        TokenMap<String,Object> map = new TokenMap<>();
        map.put("imei",imei);
        mCommondlyAddrs.addrdList(map).subscribe(new MvpBaseObserver<List<CommonlyAddressBean>>() {


            @Override
            public void onSuccess(List<CommonlyAddressBean> bean) {
                // A null list is dropped silently, so the view gets neither onSuccess nor an
                // error; callers should not expect a callback in that case.
                if (bean!=null){
                    getView().onSuccess(bean);
                }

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

    /**
     * Takes a plain Map rather than a TokenMap, unlike the other two requests in this presenter.
     */
    public void addAddres(Map<String,Object> map){
        mCommondlyAddrs.addAddresss(map).subscribe(new MvpBaseObserver<CityBean>() {
            @Override
            public void onSuccess(CityBean cityBean) {
                // Only addr_id from the returned CityBean is handed on, so the view can refer to
                // the new address by that id.
                getView().onAddSuccess(cityBean.getAddr_id());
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

    public void deletAddres(TokenMap<String,Object> map){
        mCommondlyAddrs.deletAddres(map).subscribe(new MvpBaseObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                // The EmptyBean response carries nothing that is used here, so the view is only
                // told that the deletion succeeded.
                getView().deletSuccess();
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
