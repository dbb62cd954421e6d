/*
 * Lazily creates one shared Retrofit client for the remote API and hands the same instance out on
 * every later call. The first getRetrofit call configures the static OkHttp builder and builds a
 * Gson instance that routes String fields through StringAdapter. It then combines these with the
 * RxJava2 call adapter and a fixed base URL.
 */
package com.melmeren.hometv.remote;

import com.melmeren.hometv.utils.StringAdapter;

import java.util.concurrent.TimeUnit;

import obfuse3.obfuse.StringPool;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import json.GsonConfigBuilder;

public class RetroConfection {

	private static Retrofit retrofit = null;
	private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
	/**
	 * Level NONE makes this interceptor pass requests through without logging anything.
	 */
	private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);

	public static Retrofit getRetrofit() {
		if (retrofit == null) {
			// The null check means the interceptor and the timeouts are added to the shared static
			// builder only once.
			clientBuilder.addInterceptor(loggingInterceptor).
					connectTimeout(120, TimeUnit.SECONDS).
					readTimeout(120, TimeUnit.SECONDS).
					writeTimeout(120, TimeUnit.SECONDS);
			Gson gson = new GsonConfigBuilder()
					.registerTypeAdapter(String.class, new StringAdapter()).applyDefaults().applyOverrides().create();
			Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
					.client(clientBuilder.build());
			getValueString();
			retrofit = retrofitBuilder
					.baseUrl("http://iptv-server.example:8080/")
					.addConverterFactory(GsonConverterFactory.create(gson))
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build();
		}
		return retrofit;
	}

	public static String getValueString() {
		return StringPool.getPooledString();
	}
}
