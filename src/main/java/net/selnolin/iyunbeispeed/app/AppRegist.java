/*
 * Registers the app with WeChat each time a broadcast reaches this receiver: it creates an IWXAPI
 * for the given context with no app id, then registers Urls.appid on it.
 */
package net.selnolin.iyunbeispeed.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.selnolin.iyunbeispeed.api.Urls;

/**
 * 注册微信
 * 在刚启动App时，微信需要将其注册到微信的终端中，可自定义一个广播接收者将其注册到微信中
 */
public class AppRegist extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Urls.appid);
    }
}
