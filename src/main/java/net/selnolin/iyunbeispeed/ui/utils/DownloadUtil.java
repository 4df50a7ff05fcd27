/*
 * Posts order_id and pay_type as a form to the given URL through one shared OkHttp client, whose
 * ServerSetting interceptor may redirect the host, and logs the reply body. rechangeCall sends
 * exactly the same request.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import java.io.IOException;
import java.util.Map;

import net.selnolin.iyunbeispeed.netutils.ServerSetting;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 支付后同步查询订单/充值状态（在调用方的子线程中执行，结果只记日志）
 */
public class DownloadUtil {
    private static final DownloadUtil instance = new DownloadUtil();
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();

    public static DownloadUtil getInstance() {
        return instance;
    }

    /**
     * 查询充值结果
     */
    public void rechangeCall(String url, String id, String payType) {
        queryOrder(url, id, payType);
    }

    /**
     * 查询订单支付结果
     */
    public void queryOrder(String url, String orderId, String payType) {
        TokenMap<String, Object> map = new TokenMap<>();
        map.put("order_id", orderId);
        map.put("pay_type", payType);
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // execute blocks until the reply arrives, so this must run off the main thread.
        // Try-with-resources closes the response, and network errors are only printed.
        try (Response response = okHttpClient.newCall(request).execute()) {
            L.e("查询订单:" + response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
