package com.alberex.mlm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.sessionData.SessionManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.BackendServer;

/**
 * Base of the tests that reach the stub server: starts it once a run (RetrofitClient and
 * ApiClientnew cache their client, and Robolectric keeps app statics between tests) and points
 * the server.url setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seed's first sponsor (stubs/server/seed.json). */
    public static final String SPONSOR_MOBILE = "9876543210";
    public static final String SPONSOR_PASSWORD = "secret1";
    public static final String SPONSOR_CODE = "WN1000";

    private static BackendServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("server.url", server.url());
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper, where Retrofit posts its callbacks, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.call()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("condition not met in time", met);
    }

    /** Runs the steps while the app's server answers an error status with no body (HTTP 404). */
    public static void withServerError(Callable<?> steps) throws Exception {
        Field client = ApiClientnew.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        client.set(null, new Retrofit.Builder().baseUrl(server.url() + "gone/")
                .addConverterFactory(GsonConverterFactory.create()).build());
        try {
            steps.call();
        } finally {
            client.set(null, null);
        }
    }

    /** The OTP the server last sent to this mobile, as its owner reads it in the SMS. */
    public static String sms(String mobile) {
        return server.otpSentTo(mobile);
    }

    public static ApiInterfacenew api() {
        return ApiClientnew.getClient().create(ApiInterfacenew.class);
    }

    public static String newMobile() {
        return "7" + String.format("%09d", Math.abs(System.nanoTime()) % 1000000000L);
    }

    /** Registers a member under the given referral code on the server and returns the user id. */
    public static String register(String mobile, String referCode) throws Exception {
        api().getotp(mobile, "", "").execute();
        SignupResponce reply = api().getsignup(mobile, "Test User", "t@example.com", "secret1",
                referCode, "", "", sms(mobile)).execute().body().get(0);
        return reply.getUserId();
    }

    /** Registers a member under the sponsor and stores the login session, as Login does. */
    public static String loginNewMember() throws Exception {
        String userId = register(newMobile(), SPONSOR_CODE);
        new SessionManager(app()).createLoginSession(userId);
        return userId;
    }
}
