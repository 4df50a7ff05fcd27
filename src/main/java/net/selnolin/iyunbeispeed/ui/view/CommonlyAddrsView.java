/*
 * Screen contract for saved addresses: it receives the loaded list, an add result as a String, and
 * a delete confirmation.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.CommonlyAddressBean;

public interface CommonlyAddrsView extends BaseView {
    void onSuccess(List<CommonlyAddressBean> result);

    void onAddSuccess(String s);

    void deletSuccess();
}
