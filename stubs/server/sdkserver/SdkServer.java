// Stand-in for the SDK's own server, not the real one: see README.md, "Stand-ins".
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's own server (stubs/server), a game's server that is not rebuilt: a small
 * HTTP server on 127.0.0.1 and a free port for the start command and the tests, with RalroVexConf's
 * address pointed at it. Each path the SDK calls gets the envelope RalroVexHttp reads, {"code",
 * "msg", "data"} with data as JSON text, computed from the request; every request is kept in
 * {@link #received} so a run can show what the server got.
 */
public class SdkServer {
    private final HttpServer server;
    private final Map<String, Integer> userIds = new HashMap<>();
    private final AtomicInteger orders = new AtomicInteger();
    /** Each request as its path and its parameters, in arrival order. */
    public final List<Map.Entry<String, Map<String, String>>> received = Collections.synchronizedList(new ArrayList<>());

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The parameters of each request the server got on that path. */
    public List<Map<String, String>> received(String path) {
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (received) {
            for (Map.Entry<String, Map<String, String>> entry : received) {
                if (entry.getKey().equals(path)) {
                    list.add(entry.getValue());
                }
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A body is read as form fields only when it says it is one.
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(body));
            }
        }
        received.add(new java.util.AbstractMap.SimpleImmutableEntry<>(path, params));
        String body;
        try {
            body = answer(path, params).toString();
        } catch (Exception e) {
            body = "{\"code\":500,\"msg\":\"server error\",\"data\":\"{}\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws Exception {
        switch (path) {
            case "/api/user/login":
                return login(params);
            case "/api/pay/create":
                return createOrder(params);
            case "/api/pay/client_callback":
            case "/api/log/error":
            case "/api/report/activation":
            case "/api/report/role":
                return envelope(0, "ok", new JSONObject());
            case "/api/echo":
                return envelope(0, "ok", new JSONObject(params));
            default:
                return envelope(404, "no such path: " + path, new JSONObject());
        }
    }

    private synchronized JSONObject login(Map<String, String> params) throws Exception {
        String openid = params.get("openid");
        if (openid == null || openid.isEmpty() || openid.equals("0")) {
            return envelope(1001, "openid missing", new JSONObject());
        }
        boolean first = !userIds.containsKey(openid);
        if (first) {
            userIds.put(openid, 10001 + userIds.size());
        }
        JSONObject data = new JSONObject();
        data.put("user_id", userIds.get(openid));
        data.put("is_reg", first ? 1 : 0);
        data.put("channel_openid", openid);
        data.put("token", UUID.randomUUID().toString());
        return envelope(0, "ok", data);
    }

    private JSONObject createOrder(Map<String, String> params) throws Exception {
        if (isEmpty(params.get("amount")) || isEmpty(params.get("goods_id"))) {
            return envelope(2001, "amount and goods_id are needed", new JSONObject());
        }
        JSONObject order = new JSONObject();
        for (String key : new String[]{"amount", "goods_id", "goods_name", "role_id", "role_level", "role_name",
                "server_id", "server_name"}) {
            order.put(key, params.get(key) == null ? "" : params.get(key));
        }
        JSONObject data = new JSONObject();
        data.put("jh_trade_no", "JH" + System.currentTimeMillis() + "-" + orders.incrementAndGet());
        data.put("jh_callback_url", url() + "/api/pay/notify");
        data.put("sdk_info", "");
        data.put("switch_pay", 0);
        data.put("params", order.toString());
        return envelope(0, "ok", data);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static JSONObject envelope(int code, String msg, JSONObject data) throws Exception {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data.toString());
        return json;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
