/*
 * Its one callback hands back the phone, the message code, both password fields and the invite
 * value together.
 */
package net.selnolin.iyunbeispeed.ui.view;

public interface RegistView extends BaseView {
    void onSuccessR(String phone, String msgCode, String pw, String pw2, String invite);
}
