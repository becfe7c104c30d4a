/*
 * Exercises the network layer without any screen: the ApiCallback wrapper, RetrofitClient's Gson
 * helpers, the request shape of calls that carry passwords, and TokenGenerator's hex round trip.
 * The callback test drives the wrapper by hand, but takes its unknown-user headers from a real
 * reply of the stub server that AppTest starts. The test then follows the stored status, the user
 * id and the session state that the wrapper changes.
 */
package com.alberex.mlm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.alberex.mlm.Basic.Login;
import com.alberex.mlm.Responce.ReferCodesResponce;
import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.mupdf.TokenGenerator;
import com.alberex.mlm.retrofit.ApiCallback;
import com.alberex.mlm.retrofit.ApiInterface;
import com.alberex.mlm.retrofit.ApiResponse;
import com.alberex.mlm.retrofit.RetrofitClient;
import com.alberex.mlm.sessionData.SessionManager;
import com.alberex.mlm.utilities.AppPreferences;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** ApiCallback, RetrofitClient's JSON helpers, ApiResponse and TokenGenerator. */
public class ApiLayerTest extends AppTest {

    @Test
    public void apiCallback() throws Exception {
        // A one-element array lets the anonymous callback hand back what it received, because a
        // captured local must stay effectively final.
        final String[] seen = new String[1];
        ApiCallback<String> cb = new ApiCallback<>(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> r) { seen[0] = r.body(); }
            public void onFailure(Call<String> call, Throwable t) { seen[0] = t.getMessage(); }
        });
        // For a success with a response_code header of 201, the wrapper must store "201" as the
        // status code and still pass the body "ok" to the inner callback.
        cb.onResponse(null, Response.success("ok", Headers.of("response_code", "201")));
        assertEquals("201", AppPreferences.getInstance().getStatusCode());
        assertEquals("ok", seen[0]);

        SessionManager session = new SessionManager(app());
        session.createLoginSession("999999");
        // The headers come from a real changePassword reply for the unknown id, so the wrapper
        // sees exactly what the server sends in that case.
        Headers unknownUser = RetrofitClient.getClient().create(ApiInterface.class)
                .changePassword("999999", "secret1", "newpass1").execute().headers();
        cb.onResponse(null, Response.success("x", unknownUser));
        // For that reply the wrapper must start Login and clear the stored user id; checkLogin
        // then redirects again, which shows the session was dropped too.
        assertEquals(Login.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPreferences.getInstance().getUserId());
        session.checkLogin();
        assertEquals(Login.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // A non-2xx reply must reach the inner onFailure with a message that starts with the
        // status, here "Status : 404".
        cb.onResponse(null, Response.<String>error(404, ResponseBody.create(null, "")));
        assertTrue(seen[0], seen[0].startsWith("Status : 404"));
    }

    @Test
    public void jsonHelpers() {
        // Parse, serialize back with getClassObjectToJson, then parse again: st, userId and otp
        // must survive both conversions.
        SignupResponce r = (SignupResponce) RetrofitClient.getJsonToClassObject(
                "{\"st\":\"1\",\"userId\":\"7\",\"otp\":\"1234\"}", SignupResponce.class);
        String json = RetrofitClient.getClassObjectToJson(r).toString();
        SignupResponce back = (SignupResponce) RetrofitClient.getJsonToClassObject(json, SignupResponce.class);
        assertEquals("1", back.st);
        assertEquals("7", back.getUserId());
        assertEquals("1234", back.getOtp());

        // The second element has no name field, yet it must still parse and keep its referCode.
        List<?> list = RetrofitClient.getJsonToArrayList("[{\"name\":\"A\",\"referCode\":\"WN1\"},{\"referCode\":\"WN2\"}]",
                new TypeToken<List<ReferCodesResponce>>() {}.getType());
        assertEquals("WN2", ((ReferCodesResponce) list.get(1)).getReferCode());

        // Both helpers return null for malformed JSON instead of throwing.
        assertNull(RetrofitClient.getJsonToClassObject("{bad", SignupResponce.class));
        assertNull(RetrofitClient.getJsonToArrayList("{bad", new TypeToken<List<ReferCodesResponce>>() {}.getType()));
        // JSON with no message field must make getMessage fall back to "Server not responding !".
        ApiResponse none = (ApiResponse) RetrofitClient.getJsonToClassObject("{\"status\":1}", ApiResponse.class);
        assertEquals("Server not responding !", none.getMessage());
    }

    @Test
    public void passwordsTravelInTheBody() {
        // Each of these calls carries the password "pw-secret" through a different endpoint.
        Call<?>[] calls = {api().getlogin(SPONSOR_MOBILE, "pw-secret", "", ""),
                api().getsignup(SPONSOR_MOBILE, "A", "a@example.com", "pw-secret", SPONSOR_CODE, "", "", "1234"),
                api().getforgetpassword(SPONSOR_MOBILE, "pw-secret", "1234"),
                RetrofitClient.getClient().create(ApiInterface.class).changePassword("1", "pw-secret", "pw-secret")};
        for (Call<?> call : calls) {
            assertEquals("POST", call.request().method());
            // Each must be a POST whose URL lacks "secret", so the password travels in the body
            // and never in the query string.
            assertFalse(call.request().url().toString(), call.request().url().toString().contains("secret"));
        }
    }

    @Test
    public void token() throws Exception {
        TokenGenerator t = new TokenGenerator("0123456789abcdef", "fedcba9876543210");
        // The inputs cover a short string, exactly 16 characters, the empty string and non-ASCII
        // text.
        for (String text : new String[]{"user-42", "exactly16chars!!", "", "नमस्ते user"}) {
            String hex = t.generate(text);
            // The output is lowercase hex made of whole 32-digit groups, and at least one group,
            // so even the empty string gives 32 digits.
            assertTrue(hex, hex.matches("([0-9a-f]{32})+"));
            // decrypt must return the same bytes that getBytes gives in the platform's default
            // charset.
            assertArrayEquals(text.getBytes(), t.decrypt(hex));
        }
        // Decrypting an empty string must throw.
        try {
            t.decrypt("");
            fail();
        } catch (Exception expected) {
        }
    }
}
