/*
 * Builds the network stack in three singleton steps: the base URL string and the OkHttpClient both
 * feed provideHttpApi, which combines them through Retrofit into the HttpApi that presenters
 * receive. The client adds connect and read timeouts and a header on each call, Gson parses
 * bodies, and calls are exposed as RxJava 2 types.
 */
package com.beltevio.jflm.dagger.module;

import android.content.Context;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.api.ProtocolHttp;
import com.beltevio.jflm.dagger.qualifier.ApiUrl;
import com.beltevio.jflm.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HttpApi through Retrofit. The base URL is the system property "api.url", ProtocolHttp.HOST when
 * it is unset; every request carries the stored login token in the "token" header.
 */
@Module
public class HttpModule {

    @Provides
    @Singleton
    @ApiUrl
    String provideApiUrl() {
        String url = System.getProperty("api.url", ProtocolHttp.HOST);
        // Appends a trailing slash when absent, because Retrofit rejects a base URL whose path
        // does not end in '/'; a value already ending in '/' passes through unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(final Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read from SPUtils on every request rather than once, so a token
                    // stored after login applies without rebuilding the client; "" is passed as
                    // the default.
                    Request.Builder request = chain.request().newBuilder();
                    // header() replaces any token header the request already carries instead of
                    // adding a second one.
                    request.header("token", (String) SPUtils.get(context, "token", ""));
                    return chain.proceed(request.build());
                })
                .build();
    }

    @Provides
    @Singleton
    HttpApi provideHttpApi(@ApiUrl String url, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }
}
