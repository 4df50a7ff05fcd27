/*
 * Relative path strings for stored voice recordings; RECORD_PATH is ROOT_PATH with "record/"
 * appended, while RECORD_DIR is "record/" alone.
 */
package net.selnolin.iyunbeispeed.customview.voiceview;

/**
 * 常量：文件路径
 */

public class Constant {

    public static class FilePath {
        /** 录音根目录 */
        public static final String ROOT_PATH = "wxr/";

        /** 储存录音(语音) */
        public static final String RECORD_PATH = ROOT_PATH + "record/";
        /** 录音保存根目录 */
        public static final String RECORD_DIR  = "record/";
    }

}
