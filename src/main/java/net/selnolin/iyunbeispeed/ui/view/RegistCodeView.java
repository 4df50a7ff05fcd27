/*
 * Receives the CurrencyBean after registering or resetting a password, plus bare confirmations for
 * code checks and onSuceeses.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.CurrencyBean;

public interface RegistCodeView extends BaseView {
    void registSuccess(CurrencyBean content);

    void checkCodeSuccess();

    void resetPwSuccess(CurrencyBean content);


    void onSuceeses();
}
