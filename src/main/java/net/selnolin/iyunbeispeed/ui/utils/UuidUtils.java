/*
 * Hands out one app-wide id. It is generated at random the first time it is asked for and then
 * read back from saved preferences, so it stays the same until the app data is cleared.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识：首次生成 UUID 并保存
 */
public class UuidUtils {
    private static final UuidUtils instance = new UuidUtils();

    public static UuidUtils getInstance() {
        return instance;
    }

    public String getUniqueId(Context context) {
        String uuid = (String) SPUtils.get(context, "uuid", "");
        // A new UUID is made only when the saved value is missing or empty, and it is stored at
        // once so later calls return the same id.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put(context, "uuid", uuid);
        }
        return uuid;
    }
}
