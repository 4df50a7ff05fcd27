/*
 * Carries no data; receivers react only to its type.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * EventBus event: reload the order lists (the int is not read).
 */
public class RefreshEvent {

    public RefreshEvent(int type) {
    }
}
