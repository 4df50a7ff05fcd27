/*
 * Carries one flag saying whether a payment succeeded, as an event object whose flag can be read
 * or changed after creation.
 */
package net.selnolin.iyunbeispeed.event;

public class EventPaySuccess {
    private boolean isPaySuccess;

    public EventPaySuccess(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }
}
