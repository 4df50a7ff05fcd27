/*
 * Presenter that runs two independent requests through one ChangePeople instance for a
 * ChangePeopleView: it submits changed details, and it fetches a QiNiuTokenBean. Each success
 * calls its own view method, and errors from both requests go to onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.ChangePeopleBean;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.observable.ChangePeople;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.ChangePeopleView;

@SuppressWarnings("unused")
public class ChangePeopleMsgPresenter extends BasePresenter<ChangePeopleView> {

    private ChangePeople mChangePeople = new ChangePeople();

    public void changPeopleMsg(TokenMap<String ,Object> map){
        mChangePeople.changePeoplemsg(map).subscribe(new MvpBaseObserver<ChangePeopleBean>() {
            @Override
            public void onSuccess(ChangePeopleBean bean) {
                // The returned ChangePeopleBean is discarded, so the view learns only that the
                // change succeeded and gets none of the response data.
                getView().onSuccessChangPeople();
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
     * Runs independently of changPeopleMsg, and the token bean reaches the view unchanged. Any
     * ordering between the two requests is left to the caller.
     */
    public void qiNiuToke(TokenMap<String ,Object> map){
        mChangePeople.getQiNiuToken(map).subscribe(new MvpBaseObserver<QiNiuTokenBean>() {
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
}
