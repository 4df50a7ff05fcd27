/*
 * Receives the member log list as MemberLogsBean items, along with the shared BaseView callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.MemberLogsBean;

public interface WaterBalanceView extends BaseView {
    void onSuccessMemberLogs(List<MemberLogsBean> result);
}
