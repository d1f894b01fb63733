/*
 * Tests RestClientManager against a real HTTP server bound to the loopback address and started
 * fresh for each test. The handler records each raw query string. It answers with a success body
 * only when the query is exactly userId=7, and with an error body otherwise. The call helper
 * builds a ProfileApi client through RestClientManager.create and sends one request. It then pumps
 * the Robolectric main looper until a callback writes a line into results, so the tests can assert
 * on what the server saw and what the caller got back.
 */
package com.obribex.commons.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obribex.commons.rest.annotations.Get;
import com.obribex.commons.rest.annotations.Param;
import com.obribex.commons.rest.impl.ServiceCallbackAdapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestClientManagerTest {
    public interface ProfileApi {
        @Get("/yb-api/profile")
        void loadProfile(@Param(name = "userId") String userId, ServiceCallbackAdapter<Profile> callback);
    }

    /**
     * Filled from the data object of the success body, so a successful call for userId 7 yields
     * name Lin.
     */
    public static class Profile {
        public String name;
    }

    /**
     * Stands for a thunder interface whose generated XApi_Rpc client takes the owner.
     */
    public interface RpcApi {
    }

    /**
     * The test asserts that create hands back an instance of this class whose owner is the target
     * passed to create.
     */
    public static final class RpcApi_Rpc implements RpcApi {
        final Object owner;

        public RpcApi_Rpc(Object owner) {
            this.owner = owner;
        }
    }

    private HttpServer server;
    /**
     * Instance fields start empty in every test, because JUnit builds a new test object per test
     * method.
     */
    private final List<String> queries = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back after start and
        // handed to RestClientManager.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/yb-api/profile", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // The raw query keeps its percent-encoding, so queryValueIsSentWhole can split on
                // literal ampersands before decoding anything.
                String query = exchange.getRequestURI().getRawQuery();
                queries.add(query);
                // Any query other than exactly userId=7, including userId=8, gets the body with
                // result -2.
                String body = query.equals("userId=7")
                        ? "{\"result\":\"1\",\"message\":\"成功\",\"data\":{\"name\":\"Lin\"}}"
                        : "{\"result\":\"-2\",\"message\":\"用户不存在\"}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                // The length comes from the UTF-8 bytes, not the string, because the Chinese
                // message takes more bytes than characters.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        RestClientManager.setApiDomain("127.0.0.1");
        RestClientManager.setApiPort(String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void call(String userId) throws InterruptedException {
        RestClientManager.create(this, ProfileApi.class).loadProfile(userId, new ServiceCallbackAdapter<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
                results.add("success " + profile.name);
            }

            @Override
            public void onFailed(String code, String notice) {
                results.add("failed " + code + " " + notice);
            }
        });
        // Polls for up to 500 rounds of 10 ms, about five seconds, idling the main looper each
        // round so that callbacks posted to the main thread can run. If nothing ever arrives,
        // results stays empty and the test's get(0) throws.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getReachesServerAndCallbackGetsParsedData() throws Exception {
        call("7");

        assertEquals("userId=7", queries.get(0));
        assertEquals("success Lin", results.get(0));
    }

    /** Spaces and an ampersand in a value reach the server as that one value. */
    @Test
    public void queryValueIsSentWhole() throws Exception {
        call("Lin & Co");

        // An ampersand sent unencoded would split the query into two pairs. Exactly one pair shows
        // it arrived encoded, and decoding restores the spaces and the ampersand.
        String[] pairs = queries.get(0).split("&");
        assertEquals(1, pairs.length);
        assertEquals("userId=Lin & Co", URLDecoder.decode(pairs[0], "UTF-8"));
    }

    @Test
    public void interfaceWithGeneratedClientGetsThatClientForTheTarget() {
        RpcApi api = RestClientManager.create(this, RpcApi.class);

        // If create returned anything other than RpcApi_Rpc, this cast throws ClassCastException.
        assertSame(this, ((RpcApi_Rpc) api).owner);
    }

    @Test
    public void errorResultReachesOnFailed() throws Exception {
        call("8");

        // The code and the notice are the result and message fields of the error body, joined by
        // spaces in onFailed.
        assertEquals("failed -2 用户不存在", results.get(0));
    }
}
