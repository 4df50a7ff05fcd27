/*
 * Turns route seconds and meters into Chinese text: 3725 seconds gives 1小时2分钟, 45 seconds stays
 * 45秒, and 1500 meters gives 1.5公里.
 */
package net.selnolin.iyunbeispeed.map;

/**
 * 路线的时间和距离转成文字
 */
public class AMapUtil {

    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            return String.format("%.1f公里", lenMeter / 1000f);
        }
        return lenMeter + "米";
    }
}
