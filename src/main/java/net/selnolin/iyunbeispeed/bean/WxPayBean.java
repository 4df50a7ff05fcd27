/*
 * WeChat Pay order result holding the values the client pays with: app id, partner id, prepay id,
 * package, nonce string, timestamp and signature, all strings. The JSON key "package" is a Java
 * keyword, so @SerializedName maps it to packageX.
 */
package net.selnolin.iyunbeispeed.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果
 */
public class WxPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String prepaid_id;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPrepaid_id() {
        return prepaid_id;
    }
}
