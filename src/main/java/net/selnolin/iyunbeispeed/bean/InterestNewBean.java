/*
 * Groups a time label with a list of InterestBean entries, as in the sample, where one time holds
 * two entries.
 */
package net.selnolin.iyunbeispeed.bean;

import java.util.List;

public class InterestNewBean {

    /**
     * time : 2016.1
     * interesDetialbeans : [{"total_price":1.23,"order_sn":"32143232","order_time":122312521315,"refund_time":1},{"total_price":1.23,"order_sn":"32143232","order_time":122312521315,"refund_time":1}]
     */

    private String time;
    /**
     * Stored and returned as the same list reference. toString prints the list by calling each
     * element's toString, and a null list prints as null.
     */
    private List<InterestBean> interesDetialbeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<InterestBean> getInteresDetialbeans() {
        return interesDetialbeans;
    }

    public void setInteresDetialbeans(List<InterestBean> interesDetialbeans) {
        this.interesDetialbeans = interesDetialbeans;
    }

    @Override
    public String toString() {
        return "InterestNewBean{" +
                "time='" + time + '\'' +
                ", interesDetialbeans=" + interesDetialbeans +
                '}';
    }
}
