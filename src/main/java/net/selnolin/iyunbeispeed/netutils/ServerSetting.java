/*
 * Lets one system property redirect network traffic. rewrite swaps a URL's scheme and matching
 * host for the configured server, the interceptor applies that to every OkHttp request it sees,
 * and uploadConfig points Qiniu uploads at the same host. When the property is unset or empty,
 * URLs and upload settings stay unchanged.
 */
package net.selnolin.iyunbeispeed.netutils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 服务器地址设置：系统属性 courier.server（如 http://127.0.0.1:8765）设置后，
 * 发往 *.courier.example 的请求、media.*.example 的语音和七牛上传都改发到该地址；未设置时使用代码中的地址。
 */
public class ServerSetting implements Interceptor {
    public static final String PROPERTY = "courier.server";

    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^https?://([^/]*courier|media(\\.[^/]*)?)\\.example", server);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        return chain.proceed(chain.request().newBuilder().url(HttpUrl.get(rewrite(url))).build());
    }

    /** 七牛上传配置 */
    public static Configuration uploadConfig() {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return new Configuration.Builder().build();
        }
        return new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{server.replaceFirst("^https?://", "")})).build();
    }
}
