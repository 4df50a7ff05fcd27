/*
 * Carries one list position fixed at construction, read back through getPosition.
 */
package net.selnolin.iyunbeispeed.event;

/**
 * Sticky event: the order at this list position was paid (-1 = none).
 */
public class EventPayNotif {
    private int position;

    public EventPayNotif(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
