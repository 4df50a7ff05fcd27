/*
 * Shows a short Toast for either a text or a string resource id.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class T {
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Here the int is read as a string resource id, not as a number to print.
     */
    public static void showShort(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
