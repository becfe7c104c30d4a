/*
 * Wraps a Retrofit callback and inspects the response headers before delegating. A response_code
 * header is saved as the status code that NativeUtils.getRefreshToken uses. An api_response header
 * of "409" logs the user out. A response without a body reaches the wrapped callback as a failure.
 */
package com.alberex.mlm.retrofit;

import com.alberex.mlm.Adds.AppGlobals;
import com.alberex.mlm.utilities.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback<T> implements Callback<T> {

    private Callback<T> mCallback = null;

    public ApiCallback(Callback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.headers().names().contains("response_code"))
                AppPreferences.getInstance().setStatusCode(response.headers().get("response_code"));
            else if (response.headers().names().contains("api_response")) {
                // Checked only when there is no response_code header.
                if (response.headers().get("api_response").equals("409")) {
                    AppGlobals.appLogout();
                }
            }

            if (response.body() != null) {
                mCallback.onResponse(call, response);
            } else {
                // A 404 with message "Not Found" yields "Status : 404\n Message : Not Found".
                Throwable throwable = new Throwable("Status : " +
                        response.code() + "\n Message : " + response.message());
                mCallback.onFailure(call, throwable);
            }
        } catch (Exception e) {
            // Exceptions here, including ones thrown by the wrapped callback, are printed and not
            // passed on.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mCallback.onFailure(call, t);
    }
}
