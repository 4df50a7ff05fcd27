package net.selnolin.iyunbeispeed.jputh;

/**
 * EventBus event posted when a push says an order changed.
 */
public class JOrderChange {
}
