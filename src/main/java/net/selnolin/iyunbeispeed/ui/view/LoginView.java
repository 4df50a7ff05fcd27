/*
 * Receives the token, the member and site ids, and an int first-login flag after logging in.
 */
package net.selnolin.iyunbeispeed.ui.view;

public interface LoginView extends BaseView {
    void loginSuccess(String token,String member_id,String site_id,int isfirst_login);
}
