/*
 * Holds a recorder type, target directory and file name through setters; the constructor ignores
 * the activity, and nothing here reads the stored values.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.app.Activity;

import java.io.File;

/**
 * 录音参数（录音类型、保存目录、文件名），目前只保存不录音
 */
public class MediaUtils {
    private int recorderType;
    private File targetDir;
    private String targetName;

    public MediaUtils(Activity activity) {
    }

    public void setRecorderType(int recorderType) {
        this.recorderType = recorderType;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
