/*
 * Pairs a time label string with a list of YunBiInfoDetialBean entries. Both start null, the
 * getter returns the stored list itself, and toString prints the list through the list's own
 * toString.
 */
package net.selnolin.iyunbeispeed.bean;

import java.util.List;

/**
 * 云币数据
 */
public class YunBiNewDataBean {
    private String time;
    private List<YunBiInfoDetialBean> yunbiDetialbeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<YunBiInfoDetialBean> getYunbiDetialbeans() {
        return yunbiDetialbeans;
    }

    public void setYunbiDetialbeans(List<YunBiInfoDetialBean> yunbiDetialbeans) {
        this.yunbiDetialbeans = yunbiDetialbeans;
    }

    @Override
    public String toString() {
        return "YunBiNewDataBean{" +
                "time='" + time + '\'' +
                ", yunbiDetialbeans=" + yunbiDetialbeans +
                '}';
    }
}
