/*
 * Fetches account log entries: memBerLogs passes its TokenMap to the memberlogs request of a
 * shared WaterBalance object. It hands the resulting list of MemberLogsBean entries to the view,
 * or the error string to onMsgError.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.MemberLogsBean;
import net.selnolin.iyunbeispeed.observable.WaterBalance;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.WaterBalanceView;

/**
 * 流水查询
 */

public class WaterBalancePresenter extends BasePresenter<WaterBalanceView> {
    /**
     * Created with the presenter and used for every log request.
     */
    private WaterBalance mWaterBalance = new WaterBalance();

    /**
     * The log list goes to onSuccessMemberLogs without a null check, so null or empty handling is
     * up to the view.
     */
    public void memBerLogs(TokenMap<String, Object> maps){
        mWaterBalance.memberlogs(maps).subscribe(new MvpBaseObserver<List<MemberLogsBean>>() {
            @Override
            public void onSuccess(List<MemberLogsBean> memberLogsBeans) {
                getView().onSuccessMemberLogs(memberLogsBeans);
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
