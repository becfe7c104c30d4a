/*
 * Builds one shared Retrofit instance with a Gson converter on first use and returns that same
 * instance on every later call.
 */
package com.alberex.mlm.retrofit.retrofitnew;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientnew {

    private static Retrofit retrofit = null;

    /**
     * The server's address comes from the server.url setting.
     */
    public static Retrofit getClient() {
        // The base URL is read only once, so changing server.url after the first call has no
        // effect.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("server.url", "https://app-server.example/WeNews/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
