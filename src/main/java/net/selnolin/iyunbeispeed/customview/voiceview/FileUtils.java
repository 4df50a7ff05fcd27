/*
 * Returns the record directory inside the app's internal files directory, creating it and any
 * parents first; a repeat call is harmless when it already exists.
 */
package net.selnolin.iyunbeispeed.customview.voiceview;

import android.content.Context;

import java.io.File;

/**
 * Where voice recordings are kept.
 */
public class FileUtils {

    public static File getAppRecordDir(Context context) {
        File dir = new File(context.getFilesDir(), Constant.FilePath.RECORD_DIR);
        dir.mkdirs();
        return dir;
    }
}
