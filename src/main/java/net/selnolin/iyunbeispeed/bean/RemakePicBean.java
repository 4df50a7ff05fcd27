/*
 * Immutable record of one local note file. fileType is a string, so checks must compare "0" or "1"
 * as text, not as ints. stamp lets callers order files by when they were added.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 备注里的本地文件: 路径, 加入时间, 类型 ("0" 图片, "1" 语音)
 */
public class RemakePicBean {

    private String pathFiel;
    private long stamp;
    private String fileType;

    public RemakePicBean(String pathFiel, long stamp, String fileType) {
        this.pathFiel = pathFiel;
        this.stamp = stamp;
        this.fileType = fileType;
    }

    public String getPathFiel() {
        return pathFiel;
    }

    public long getStamp() {
        return stamp;
    }

    public String getFileType() {
        return fileType;
    }
}
