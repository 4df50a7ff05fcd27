/*
 * On each received broadcast, checks the active network and shows a short toast through T when
 * there is none or it is not connected; a working connection shows nothing.
 */
package net.selnolin.iyunbeispeed.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.selnolin.iyunbeispeed.ui.utils.T;

/**
 * 网络状态变化：断网时提示
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            T.showShort(context, "网络已断开，请检查网络");
        }
    }
}
