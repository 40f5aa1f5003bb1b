/*
 * Checks RalroVexHttp against SdkServer and a local HttpServer. On success the callback gets the
 * key HTTP_REQUEST_SUCCESS with the body under content. On failure it gets the key "
 * HTTP_REQUEST_FAIL", with its leading space, and either the status code or -100. Two GETs in
 * flight at once each answer only their own callback, and every failure still calls back.
 */
package ralrovex.middle.module.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.SdkHarness;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * sendPost gives the body on success and " HTTP_REQUEST_FAIL" for a non-zero code, a bad
 * answer or no answer; each GET answers its own callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RalroVexHttpTest {

    @Test
    public void postSucceedsWithBodyAndFailsOnCode() throws Exception {
        SdkServer server = new SdkServer();
        Map<String, JSONObject> results = new ConcurrentHashMap<>();
        // The key-value pairs are sent as form fields; the int 3 is sent as text.
        new RalroVexHttp().sendPost(server.url() + "/api/echo",
                Arrays.asList(new RalroVexKVP("name", "u8 game"), new RalroVexKVP("level", 3)), results::put);
        SdkHarness.await(() -> results.containsKey("HTTP_REQUEST_SUCCESS"));
        JSONObject body = new JSONObject(results.get("HTTP_REQUEST_SUCCESS").getString("content"));
        // The echo returns the received fields as a JSON string under data, which shows the space
        // in the value kept and 3 arriving as "3".
        assertEquals("{\"name\":\"u8 game\",\"level\":\"3\"}", body.getString("data"));

        new RalroVexHttp().sendPost(server.url() + "/api/none", Arrays.asList(new RalroVexKVP("a", 1)), results::put);
        // The failure key starts with a space, so lookups must include it.
        SdkHarness.await(() -> results.containsKey(" HTTP_REQUEST_FAIL"));
        // An unknown path answers 404, which sendPost passes through as code.
        assertEquals(404, results.get(" HTTP_REQUEST_FAIL").getInt("code"));
        server.stop();
    }

    @Test
    public void getsInFlightAtOnceEachAnswerTheirOwnCallback() throws Exception {
        SdkServer server = new SdkServer();
        Map<String, JSONObject> first = new ConcurrentHashMap<>();
        Map<String, JSONObject> second = new ConcurrentHashMap<>();
        RalroVexHttp http = new RalroVexHttp();
        // Both GETs go out on one RalroVexHttp before either answers, so each answer must reach
        // the callback given by its own call.
        http.sendGet(server.url() + "/api/report/role", "a=1", 0, first::put);
        http.sendGet(server.url() + "/api/nowhere", "b=2", 0, second::put);
        SdkHarness.await(() -> first.size() + second.size() >= 2);
        assertEquals(Collections.singleton("HTTP_REQUEST_SUCCESS"), first.keySet());
        // A successful GET reports code 0, not the HTTP status.
        assertEquals(0, first.get("HTTP_REQUEST_SUCCESS").getInt("code"));
        assertEquals(Collections.singleton(" HTTP_REQUEST_FAIL"), second.keySet());
        assertEquals(404, second.get(" HTTP_REQUEST_FAIL").getInt("code"));
        server.stop();
    }

    @Test
    public void failedRequestsStillAnswerTheirCallback() throws Exception {
        // Port 0 lets the system pick a free port; every request to it gets 503 with the four-byte
        // body.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        busy.start();
        String url = "http://127.0.0.1:" + busy.getAddress().getPort() + "/api/echo";
        Map<String, JSONObject> get = new ConcurrentHashMap<>();
        Map<String, JSONObject> post = new ConcurrentHashMap<>();
        new RalroVexHttp().sendGet(url, "a=1", 0, get::put);
        new RalroVexHttp().sendPost(url, Arrays.asList(new RalroVexKVP("a", 1)), post::put);
        SdkHarness.await(() -> get.size() + post.size() >= 2);
        // For the same 503, the GET reports -100 while the POST reports 503, so the two paths map
        // errors differently.
        assertEquals(-100, get.get(" HTTP_REQUEST_FAIL").getInt("code"));
        assertEquals(503, post.get(" HTTP_REQUEST_FAIL").getInt("code"));
        busy.stop(0);

        // With nothing listening, the POST fails with -100.
        post.clear();
        new RalroVexHttp().sendPost(url, Arrays.asList(new RalroVexKVP("a", 1)), post::put);
        SdkHarness.await(() -> !post.isEmpty());
        assertEquals(-100, post.get(" HTTP_REQUEST_FAIL").getInt("code"));
    }
}
