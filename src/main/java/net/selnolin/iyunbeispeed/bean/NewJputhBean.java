/*
 * Immutable push message built by MyReceiver: title and msg come from the push itself, url and
 * pointTitle from its extras. The constructor sets all four once, and they are only read
 * afterwards.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 推送消息 (sticky 事件)
 */
public class NewJputhBean {

    private boolean pointTitle;
    private String title;
    private String msg;
    private String url;

    public NewJputhBean(String title, String msg, String url, boolean pointTitle) {
        this.title = title;
        this.msg = msg;
        this.url = url;
        this.pointTitle = pointTitle;
    }

    public boolean isPointTitle() {
        return pointTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
