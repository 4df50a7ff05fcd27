/*
 * Screen contract for rating: it receives the selectable tags, a QiNiuTokenBean, a
 * GetCommentRideBean, and confirmation that the evaluation was sent, along with the BaseView
 * callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.EvaluateSelectBean;
import net.selnolin.iyunbeispeed.bean.GetCommentRideBean;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;

public interface EvaluateView extends BaseView {
    //获得标签
    void onSuccessTag(List<EvaluateSelectBean> content);
    void onSuccessQiNiuToken(QiNiuTokenBean content);
    void onEvaluateSuccess();

    void onSuccessGetCommentRide(GetCommentRideBean result);
}
