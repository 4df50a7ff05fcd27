/*
 * One rating tag: a numeric tag_id paired with its display text.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 评价标签
 */
public class EvaluateTagBean {

    private int tag_id;
    private String tag;

    public int getTag_id() {
        return tag_id;
    }

    public String getTag() {
        return tag;
    }
}
