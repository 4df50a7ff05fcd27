/*
 * Starts the given activity class from the given activity through one shared instance, using a
 * plain explicit Intent with no extras or flags.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class IntentUtils {
    private static final IntentUtils instance = new IntentUtils();

    public static IntentUtils getInstance() {
        return instance;
    }

    public void initent(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
