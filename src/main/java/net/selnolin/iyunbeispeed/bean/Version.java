/*
 * Update check result: an int status, the version string, the detail text and the download url,
 * all read-only.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 版本更新
 */
public class Version {

    private int status;
    private String version;
    private String detail;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }
}
