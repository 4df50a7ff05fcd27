/*
 * Submits a turn-out request through the turnOutInterest call of a shared TurnOut object and tells
 * the view either turnOutSuccess or onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.observable.TurnOut;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.TurnOutView;

/**
 * 转出云币获取利息
 */

public class TurnOutPresenter extends BasePresenter<TurnOutView> {
    private TurnOut mTurnOut = new TurnOut();

    public void turnYunBi(TokenMap<String, Object> maps){
        // The server's EmptyBean is dropped, so the view learns only that the request succeeded,
        // with no new figures.
        mTurnOut.turnOutInterest(maps).subscribe(new MvpBaseObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                getView().turnOutSuccess();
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
