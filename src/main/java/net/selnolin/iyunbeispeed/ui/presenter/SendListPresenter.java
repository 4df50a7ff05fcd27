/*
 * Loads the list of expected delivery times: sendList passes its TokenMap to a shared SendList
 * object and hands the SendTimeListBean to the view's onSuccess, or the error string to
 * onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.SendTimeListBean;
import net.selnolin.iyunbeispeed.observable.SendList;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.SendListView;

/**
 * 期望送达列表
 */

public class SendListPresenter extends BasePresenter<SendListView> {
    private SendList mSendList = new SendList();

    public void sendList(TokenMap<String, Object> maps){
        // The bean goes to the view without a null check, and completion does nothing.
        mSendList.sendTimeList(maps).subscribe(new MvpBaseObserver<SendTimeListBean>() {
            @Override
            public void onSuccess(SendTimeListBean sendTimeListBean) {
                getView().onSuccess(sendTimeListBean);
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
