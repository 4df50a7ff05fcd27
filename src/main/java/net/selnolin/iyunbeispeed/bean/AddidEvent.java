/*
 * A mutable holder for one address id string, set by the constructor and replaceable through the
 * setter.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：选择地址之后给地址对象的id
 */

public class AddidEvent {
    private String myAddid;

    public AddidEvent(String myAddid) {
        this.myAddid = myAddid;
    }

    public String getMyAddid() {
        return myAddid;
    }

    public void setMyAddid(String myAddid) {
        this.myAddid = myAddid;
    }
}
