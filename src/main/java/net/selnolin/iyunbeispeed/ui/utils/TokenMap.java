/*
 * Builds a HashMap of request parameters that starts with the saved token and member_id. Putting a
 * null value removes the key, so the map never holds null values.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import java.util.HashMap;

import net.selnolin.iyunbeispeed.app.App;

/**
 * 请求参数：自动带上登录保存的 token 和 member_id，空值不放入
 */
public class TokenMap<K, V> extends HashMap<K, V> {
    @SuppressWarnings("unchecked")
    public TokenMap() {
        // The values are read once, when the map is built, so a login saved later is not seen by
        // maps that already exist.
        put((K) "token", (V) SPUtils.get(App.getmContext(), "token", ""));
        put((K) "member_id", (V) SPUtils.get(App.getmContext(), "member_id", ""));
    }

    @Override
    public V put(K key, V value) {
        // A null value removes the key and returns its previous value, as HashMap.put would.
        return value == null ? remove(key) : super.put(key, value);
    }
}
