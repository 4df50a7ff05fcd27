/*
 * isNumber needs exactly 11 digits starting with 1, so 12345678901 passes and a number with a
 * leading +86 fails; isLetter rejects any character in the common CJK range.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import java.util.regex.Pattern;

/**
 * 手机号、密码字符校验
 */
public class NumBerUtils {
    /**
     * 是否为 11 位手机号
     */
    public static boolean isNumber(String phone) {
        return Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 不含汉字时为 true
     */
    public static boolean isLetter(String text) {
        return !Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }
}
