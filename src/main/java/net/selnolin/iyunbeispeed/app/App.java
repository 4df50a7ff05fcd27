/*
 * Holds process-wide state. onCreate stores this instance and the application Context in static
 * fields, so both static getters return null until Android has created the Application. The
 * players map is one shared table of MediaPlayer objects keyed by Integer that any screen can read
 * or change through getPlayers.
 */
package net.selnolin.iyunbeispeed.app;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：保存全局 Context 和正在播放的语音
 */
public class App extends Application {
    private static App instance;
    private static Context mContext;
    private Map<Integer, MediaPlayer> players = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getmContext() {
        return mContext;
    }

    public Map<Integer, MediaPlayer> getPlayers() {
        return players;
    }
}
