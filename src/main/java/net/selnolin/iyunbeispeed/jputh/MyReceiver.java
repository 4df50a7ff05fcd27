/*
 * Turns JPush custom messages into EventBus events. It parses the extras JSON and posts a plain
 * JOrderChange when an order_id key is present. Otherwise it posts a sticky NewJputhBean, so a
 * screen that registers later still receives the popup.
 */
package net.selnolin.iyunbeispeed.jputh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.selnolin.iyunbeispeed.bean.NewJputhBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送自定义消息：附加字段带 order_id 的是订单变化，其余作为消息弹窗（附加字段 url、pointTitle）
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        JSONObject extras = new JSONObject();
        try {
            extras = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (extras.has("order_id")) {
            EventBus.getDefault().post(new JOrderChange());
        } else {
            // optString gives "" and optBoolean gives false when a key is missing.
            EventBus.getDefault().postSticky(new NewJputhBean(bundle.getString(JPushInterface.EXTRA_TITLE),
                    bundle.getString(JPushInterface.EXTRA_MESSAGE), extras.optString("url"), extras.optBoolean("pointTitle")));
        }
    }
}
