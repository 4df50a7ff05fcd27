/*
 * Carries one flag fixed at construction, read back through isClear.
 */
package net.selnolin.iyunbeispeed.event;

/**
 * Sticky event: clear the order form after a payment.
 */
public class EventClearMsg {
    private boolean isClear;

    public EventClearMsg(boolean isClear) {
        this.isClear = isClear;
    }

    public boolean isClear() {
        return isClear;
    }
}
