/*
 * Uses the key's UTF-8 bytes directly as the AES key, so the key must encode to 16, 24 or 32
 * bytes. A wrong key usually fails in doFinal with a padding error.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密：Base64 密文，AES/ECB/PKCS5Padding
 */
public class AES {
    public static String Decrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
