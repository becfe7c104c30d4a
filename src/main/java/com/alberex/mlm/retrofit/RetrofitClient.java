/*
 * Builds Retrofit instances for the app's HTTP calls and converts between JSON and model objects
 * with Gson. The no-argument getClient keeps one Retrofit in a static field for a fixed base URL.
 * getClient(String) builds a new one on every call, and its requests carry session headers. The
 * three conversion helpers catch any exception, print it and return null, so callers must check
 * for null.
 */
package com.alberex.mlm.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alberex.mlm.Adds.AppGlobals;
import com.alberex.mlm.mupdf.NativeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;


    /**
     * A new OkHttp builder is set up on every call, but only the client from the first call is
     * attached to the cached Retrofit. Clients built on later calls are discarded.
     */
    public static Retrofit getClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Thirty seconds without data while reading, or twenty seconds without a connection, ends
        // the call with an exception.
        httpClient.readTimeout(30000, TimeUnit.MILLISECONDS);
        httpClient.connectTimeout(20000, TimeUnit.MILLISECONDS);
        httpClient.addInterceptor(interceptor);
        // A failed connection goes back to the caller instead of being retried silently.
        httpClient.retryOnConnectionFailure(false);
        // The hostname must appear somewhere in the fixed URL string and must also pass the
        // platform's default certificate-name check.
        httpClient.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // only the app server's host, and only with a certificate issued for it
                return "https://app-server.example/WeNews/".contains(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // The base URL comes from the "server.url" system property when it is set, and otherwise
        // from the fixed default. Retrofit rejects a base URL that does not end in "/".
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("server.url", "https://app-server.example/WeNews/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }
        return retrofit;
    }

    /**
     * Nothing is cached here, and no timeouts are set, so OkHttp's defaults apply.
     */
    public static Retrofit getClient(String serverVersion) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);

        // Runs for each request and reads the token, IMEI and flag at send time, so a later change
        // reaches later requests without a rebuilt client.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader(NativeUtils.REFRESH_TOKEN, NativeUtils.getInstance().getRefreshToken())
                        .addHeader(NativeUtils.DEVICE_IMEI, NativeUtils.getInstance().getIMEI())
                        .addHeader(NativeUtils.METHOD_CHECK, AppGlobals.methodCheck? "1" : "0");

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        return new Retrofit.Builder()
                .baseUrl(serverVersion)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }

    public static Object getJsonToClassObject(String json, Class<?> rcName) {
        Object mResult = null;
        try {
            // Gives null for a null or empty string, a null class, or JSON that Gson cannot map.
            // For example, "" gives null.
            if (!TextUtils.isEmpty(json) && rcName != null) {
                Gson gson = new GsonBuilder().create();
                mResult = rcName != null ? gson.fromJson(json, rcName) : json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }

    public static JSONObject getClassObjectToJson(Object mClassObject) {
        JSONObject mJsonObject = null;
        try {
            if (mClassObject != null) {
                Gson gson = new GsonBuilder().create();
                // A Gson result that is an array or a primitive makes the JSONObject constructor
                // throw. For example, a List becomes "[1,2]", so this returns null.
                mJsonObject = new JSONObject(gson.toJson(mClassObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mJsonObject;
    }

    public static List<?> getJsonToArrayList(Object jsonElement, Type listType) {
        List<?> mResultList = null;
        try {
            Gson gson = new GsonBuilder().create();
            // The element's toString() must be JSON text. A null element throws inside the try
            // block and also yields null.
            mResultList = gson.fromJson(jsonElement.toString(), listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResultList;
    }


}
