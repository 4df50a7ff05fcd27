/*
 * Callbacks that every screen contract here shares: an error message and two progress-state
 * notifications.
 */
package net.selnolin.iyunbeispeed.ui.view;

public interface BaseView {
    void onMsgError(String msg);
    void onProgressShow();
    void onprogressHint();

}
