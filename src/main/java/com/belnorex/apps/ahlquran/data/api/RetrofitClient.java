/*
 * Builds the shared Retrofit instance used for HTTP calls. A lenient Gson converter parses the
 * JSON bodies, and an OkHttp client with long timeouts and request logging carries the calls. The
 * first call to getRetrofit stores the instance in a static field, and while that field stays
 * non-null, later calls return the stored instance.
 */
package com.belnorex.apps.ahlquran.data.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * The field is public and mutable, so any code can replace or clear it; once it is null again,
     * the next getRetrofit call builds a fresh instance.
     */
    public static Retrofit instance;

    public static Retrofit getRetrofit() {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC level logs only the request line and response status of every call.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Connecting and reading may each take up to 180 seconds, three minutes, before the call
        // fails with a timeout.
        OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(180,TimeUnit.SECONDS)
                .readTimeout(180,TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        // The Retrofit instance is created only once and then reused
        if (instance == null) {
            // The system property ahlquran.api_url overrides the built-in default base URL.
            // Retrofit rejects a base URL whose path does not end in a slash, so any override must
            // keep the trailing slash.
            String url = System.getProperty("ahlquran.api_url", "https://school-portal.example/custom/dzdzza/");

            instance = new retrofit2.Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        return instance;

    }
}
