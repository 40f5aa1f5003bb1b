package ralrovex.middle.module.http;

import static org.junit.Assert.assertEquals;

import com.u8.sdk.SdkHarness;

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
 * Job 15: sendPost gives the body on success and " HTTP_REQUEST_FAIL" for a non-zero code; each GET
 * answers its own callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RalroVexHttpTest {

    @Test
    public void postSucceedsWithBodyAndFailsOnCode() throws Exception {
        SdkServer server = new SdkServer();
        Map<String, JSONObject> results = new ConcurrentHashMap<>();
        new RalroVexHttp().sendPost(server.url() + "/api/echo",
                Arrays.asList(new RalroVexKVP("name", "u8 game"), new RalroVexKVP("level", 3)), results::put);
        SdkHarness.await(() -> results.containsKey("HTTP_REQUEST_SUCCESS"));
        JSONObject body = new JSONObject(results.get("HTTP_REQUEST_SUCCESS").getString("content"));
        assertEquals("{\"name\":\"u8 game\",\"level\":\"3\"}", body.getString("data"));

        new RalroVexHttp().sendPost(server.url() + "/api/none", Arrays.asList(new RalroVexKVP("a", 1)), results::put);
        SdkHarness.await(() -> results.containsKey(" HTTP_REQUEST_FAIL"));
        assertEquals(404, results.get(" HTTP_REQUEST_FAIL").getInt("code"));
        server.stop();
    }

    @Test
    public void getsInFlightAtOnceEachAnswerTheirOwnCallback() throws Exception {
        SdkServer server = new SdkServer();
        Map<String, JSONObject> first = new ConcurrentHashMap<>();
        Map<String, JSONObject> second = new ConcurrentHashMap<>();
        new RalroVexHttp().sendGet(server.url() + "/api/report/role", "a=1", 0, first::put);
        new RalroVexHttp().sendGet(server.url() + "/api/nowhere", "b=2", 0, second::put);
        SdkHarness.await(() -> first.size() + second.size() >= 2);
        assertEquals(Collections.singleton("HTTP_REQUEST_SUCCESS"), first.keySet());
        assertEquals(0, first.get("HTTP_REQUEST_SUCCESS").getInt("code"));
        assertEquals(Collections.singleton(" HTTP_REQUEST_FAIL"), second.keySet());
        assertEquals(404, second.get(" HTTP_REQUEST_FAIL").getInt("code"));
        server.stop();
    }
}
