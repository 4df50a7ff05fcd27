/*
 * Checks a push tag or alias against one pattern: "ab12" passes, while "" and "a_b" fail.
 */
package net.selnolin.iyunbeispeed.jputh;

import java.util.regex.Pattern;

/**
 * 推送别名、标签校验
 */
public class ExampleUtil {
    /**
     * 只能是数字、英文字母和中文
     */
    public static boolean isValidTagAndAlias(String s) {
        return Pattern.matches("^[\\u4E00-\\u9FA50-9a-zA-Z]+$", s);
    }
}
