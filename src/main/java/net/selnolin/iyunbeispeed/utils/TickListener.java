/*
 * Counts timer ticks and calls onTick once every intervalCounts ticks; with 10, onTick fires on
 * the 10th, 20th and later calls of onSecondCall, and reset starts the count again.
 */
package net.selnolin.iyunbeispeed.utils;

public abstract class  TickListener {

    /**
     * 间隔次数
     */
    private int intervalCounts;
    /**
     * 计次
     */
    private int count;
    /**
     * 是否在创建时先执行一次
     */
    boolean beforehandExcute;
    public TickListener(int counts) {
        intervalCounts = counts;
        beforehandExcute=false;

    }
    public TickListener(int counts,boolean beforehand) {
        intervalCounts = counts;
        beforehandExcute=beforehand;
        // onTick runs inside this constructor, before a subclass's own fields are initialized.
        if(beforehand){
            onTick();
        }

    }

    protected void onSecondCall() {
        count++;
        // A count of 0 or 1 makes onTick fire on every tick.
        if (count >= intervalCounts) {
            count = 0;
            onTick();
        }
    }

    public abstract void onTick();

    public void reset() {
        count = 0;
    }
}
