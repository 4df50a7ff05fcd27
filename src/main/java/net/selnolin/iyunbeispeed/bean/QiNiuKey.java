/*
 * Immutable pair of an upload key and a long stamp, both fixed by the constructor; key is not
 * checked for null.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 上传到七牛后的文件名和上传时间 (用来排序)
 */
public class QiNiuKey {

    private String key;
    private long stamp;

    public QiNiuKey(String key, long stamp) {
        this.key = key;
        this.stamp = stamp;
    }

    public String getKey() {
        return key;
    }

    public long getStamp() {
        return stamp;
    }
}
