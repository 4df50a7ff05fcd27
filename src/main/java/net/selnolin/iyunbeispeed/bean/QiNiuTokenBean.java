/*
 * Holds a single string, imgtoken, with a getter, a setter and a toString that prints it inside
 * single quotes; the value is null until set.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * ================================================
 * Describe: 七牛请求图片的imgToken的返回值
 */

public class QiNiuTokenBean {
    private String imgtoken;

    public String getImgtoken() {
        return imgtoken;
    }

    public void setImgtoken(String imgtoken) {
        this.imgtoken = imgtoken;
    }

    @Override
    public String toString() {
        return "QiNiuTokenBean{" +
                "imgtoken='" + imgtoken + '\'' +
                '}';
    }
}
