/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the bytes as single-line
 * Base64 (NO_WRAP).
 */
package net.selnolin.iyunbeispeed.utils;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

public class Encryptutils {
    /**
     * @param content 传入的字符串
     * @return 编码后的字符串
     */
    public static String encryptAES(String content) {

        // The key and IV are fixed literals, so the same input always gives the same output; a
        // null content throws NullPointerException here.
        byte[] encode = EncryptUtils.encryptAES(content.getBytes(),
                "YOUR_AES_KEY_16B".getBytes(),
                "AES/CBC/PKCS5Padding",
                "YOUR_AES_IV_16BY".getBytes());
        return Base64.encodeToString(encode, Base64.NO_WRAP);

    }
}
