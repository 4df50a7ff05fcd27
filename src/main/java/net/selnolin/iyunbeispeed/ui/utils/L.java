/*
 * Logs at error level, under the fixed iyunbeispeed tag or a tag the caller gives.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "iyunbeispeed";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
