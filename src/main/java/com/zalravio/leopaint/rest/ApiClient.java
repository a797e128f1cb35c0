/*
 * Builds a new Retrofit on each getClient call, around an OkHttp client whose interceptor adds a
 * "token" header to every request. Gson converts bodies, and RxJava2 adapters let ApiService
 * methods return Rx types such as those tests block on. The base URL is read from the system
 * property when getClient runs, so a test that sets the property first reaches its own server.
 */
package com.zalravio.leopaint.rest;

import android.content.Context;

import com.zalravio.leopaint.appUtils.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit behind ApiService. The server's address is the system property
 * leopaint.base_url, by default the app's server; every request carries the session token in the
 * "token" header.
 */
public class ApiClient {

    /**
     * Tests set this property to their server's address. Retrofit requires the value to end in
     * "/".
     */
    public static final String BASE_URL_PROPERTY = "leopaint.base_url";
    public static final String DEFAULT_BASE_URL = "https://app-server.example/";

    public static Retrofit getClient(Context context) {
        final SessionManager sessionManager = new SessionManager(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read for each request rather than when the client is built,
                        // so a session created after getClient still goes out. header() replaces
                        // any token header the request already had.
                        return chain.proceed(chain.request().newBuilder()
                                .header("token", sessionManager.getToken())
                                .build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
