/*
 * Reads the app's own version name from the package manager and passes any lookup failure on to
 * the caller.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.content.Context;

/**
 * 当前版本名
 */
public class VersionUtils {
    public static String getVersionName(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
