/*
 * Response holder with a single field, data, which getData returns unchanged.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 加密的响应: data = 密文 + 32位尾巴
 */
public class AESBean {

    private String data;

    public String getData() {
        return data;
    }
}
