/*
 * Receives two separate log lists, YunBiInfoDetialBean entries and InterestBean entries, each
 * through its own callback, along with the BaseView callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.InterestBean;
import net.selnolin.iyunbeispeed.bean.YunBiInfoDetialBean;

public interface YunBiInfoDetialView extends BaseView {
    void onYunBiLog(List<YunBiInfoDetialBean> content);

    void onInterestlog(List<InterestBean> result);
}
