package net.selnolin.iyunbeispeed.ui.view;

public interface LoginView extends BaseView {
    void loginSuccess(String cookie,String account,String uid,int id);
}
