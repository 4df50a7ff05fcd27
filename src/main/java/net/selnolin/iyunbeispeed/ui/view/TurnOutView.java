/*
 * Adds one bare confirmation callback, turnOutSuccess, to the shared BaseView callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

public interface TurnOutView extends BaseView {
    void turnOutSuccess();
}
