/*
 * Builds Retrofit service proxies over one shared OkHttp setup, reached through getInstance(). The
 * private constructor configures timeouts, retry on connection failure, the ServerSetting
 * interceptor and debug-only body logging once. create() returns services on that base client.
 * createWithCommon() returns services whose client also adds request headers taken from a caller's
 * map. Both paths share one Retrofit.Builder, which holds the base URL, the Gson converter and the
 * RxJava2 call adapter. Each path sets its own client on that builder just before building.
 */
package net.selnolin.iyunbeispeed.netutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.selnolin.iyunbeispeed.app.App;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {

    private static final int DEFAULT_TIME_OUT = 5;//超时时间 5s
    /**
     * Used for both the write and the read timeout, so sending a body and waiting for a reply each
     * get 10 seconds, while connecting gets 5.
     */
    private static final int DEFAULT_READ_TIME_OUT = 10;
    private Retrofit.Builder mRetrofitBuilder;
    private OkHttpClient.Builder mOkHttpClientBuilder;
    private Retrofit.Builder mRetrofitBuilderWithCommon;
    private OkHttpClient.Builder mOkHttpClientBuilderWithCommon;

    private static final String TAG = "RetrofitServiceManager";

    private RetrofitServiceManager() {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        //设置OkHttp的网络连接超时时间
        httpClientBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);
        httpClientBuilder.addInterceptor(new ServerSetting());
        //设置log拦截器：只有可调试的包才把报文（含 token、支付信息）写进日志
        boolean debuggable = (App.getmContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpClientBuilder.addInterceptor(new
                HttpLoggingInterceptor().setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));

        mOkHttpClientBuilder = httpClientBuilder;

        // 带公共请求头的用自己的 Builder，公共拦截器不会加到 create() 的客户端上
        mOkHttpClientBuilderWithCommon = httpClientBuilder.build().newBuilder();
        //设置Retrofit的基地址和Gson解析器和RxJava网络适配器
        mRetrofitBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.delivery-app.example/api/");
        // Both fields refer to the same Retrofit.Builder object, so client(...) replaces the
        // client for both paths. That is why create() and createWithCommon() each call client()
        // immediately before build().
        mRetrofitBuilderWithCommon = mRetrofitBuilder;
    }

    /**
     * Builds a fresh OkHttpClient from the base builder on every call, then a Retrofit on that
     * client, and returns a proxy for clz. No common headers are added on this path.
     */
    public <T> T create(Class<T> clz) {
        OkHttpClient okHttpClient = mOkHttpClientBuilder.build();
        Retrofit retrofit = mRetrofitBuilder.client(okHttpClient).build();
        T service = retrofit.create(clz);
        return service;
    }

    /**
     * The interceptor added by the latest createWithCommon call, kept so the next call can take it
     * off the builder before adding its own; null until the first call.
     */
    private Interceptor mCommonInterceptor;

    /**
     * Each call swaps the common interceptor and builds a new client. Clients built by earlier
     * calls keep the interceptors they were built with, because an OkHttpClient holds its own copy
     * of the list. Every value in paramMap must be a String, since intercept casts it.
     */
    public <T> T createWithCommon(Class<T> clz, final Map<String, Object> paramMap) {
        // keySet is a live view and the values are looked up at request time, so changes made to
        // paramMap after this call show up in later requests' headers.
        final Set<String> headerNames = paramMap.keySet();
        // 换掉上一次的公共拦截器，请求头只用这一次的 paramMap
        mOkHttpClientBuilderWithCommon.interceptors().remove(mCommonInterceptor);
        // 给每个请求添加公共请求头
        mCommonInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Log.i(TAG, "intercept: header 信息-----------start");
                Request.Builder builder = request.newBuilder();
                for (String s : headerNames) {
                    // addHeader appends rather than replaces, so a header the request already has
                    // under the same name stays and the map's value is added beside it.
                    builder.addHeader(s, (String) paramMap.get(s));
                }
                Response response = chain.proceed(builder.build());
                Log.i(TAG, "intercept: header 信息-----------end");
                return response.newBuilder().build();
            }
        };

        // It is added after the logging interceptor, and application interceptors run in the order
        // added. The logged request therefore does not yet show these headers.
        mOkHttpClientBuilderWithCommon.addInterceptor(mCommonInterceptor);
        OkHttpClient okHttpClient = mOkHttpClientBuilderWithCommon.build();
        Retrofit retrofit = mRetrofitBuilderWithCommon.client(okHttpClient).build();
        T service = retrofit.create(clz);
        return service;
    }

    //使用单例设计模式
    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance() call under
         * class-initialisation locking, so the constructor runs once. App.getmContext() must
         * already be usable at that moment.
         */
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
    }

    private static String USER_ID;
}
