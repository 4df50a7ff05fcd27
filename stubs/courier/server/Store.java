/* Part of the stand-in server: the in-memory data that several areas share. */
package courier.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Store {
    /** member_id -> member (member_id, token, mobile, password, member_name, sex, birth, head_img, cash_money ...). */
    public final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    /** mobile -> the last SMS code issued. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Orders of all members; each holds at least order_id, member_id, status. */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Saved sender addresses of all members; each holds at least addr_id, member_id. */
    public final List<Map<String, Object>> addresses = new ArrayList<>();
    /** Coupons of all members: coupon_id, member_id, coupon_name, coupon_type, discount, limit_money, start_time, end_time, status. */
    public final List<Map<String, Object>> coupons = new ArrayList<>();
    /** Balance log of all members: member_id, log_type (0 order payment, 1 recharge), amount, create_time (seconds). */
    public final List<Map<String, Object>> balanceLogs = new ArrayList<>();
    public final Random random = new Random();
    private int nextId = 100;

    public synchronized int nextId() {
        return ++nextId;
    }

    public Map<String, Object> memberByMobile(String mobile) {
        for (Map<String, Object> m : members.values()) if (mobile.equals(m.get("mobile"))) return m;
        return null;
    }

    /** Issues a 6-digit SMS code for the phone; it is printed, as the SMS itself can't be sent. */
    public String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The app sends some phone numbers AES/CBC encrypted and Base64 encoded (utils.Encryptutils). */
    public static String phone(String value) {
        if (value.matches("\\d+")) return value;
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("YOUR_AES_IV_16BY".getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
