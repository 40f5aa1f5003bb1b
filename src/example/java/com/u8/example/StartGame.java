/*
 * Drives the whole program end to end under Robolectric. It starts an SdkServer, points
 * RalroVexConf.SERVER_URL at it and launches the splash activity. It then follows the intent the
 * splash starts into GameActivity and calls login, role upload, pay, logout and exit in that
 * order. Each step waits through SdkHarness.await, either for the server to record a request on a
 * path or for GameActivity.results to hold the expected result code, so the next call runs only
 * after the previous one has finished. Finally it prints every request the server recorded and
 * stops the server.
 */
package com.u8.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.u8.sdk.SdkHarness;
import com.u8.sdk.U8SDK;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralrovex.middle.module.conf.RalroVexConf;
import ralrovex.middle.module.view.RalroVexIntentToAvtivity;
import sdkserver.SdkServer;

/**
 * The README's start command, not a test: runs the program under Robolectric (the Android host
 * here) against the server's stand-in, from the manifest's Application and launcher through the
 * splash to the example game activity, then calls the SDK as a game does and prints each result and
 * what the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        SdkServer server = new SdkServer();
        // This must be set before any activity starts, because the report URLs are built from
        // SERVER_URL when each request is sent.
        RalroVexConf.SERVER_URL = server.url();
        System.out.println("[start] server stand-in at " + server.url());
        System.out.println("[start] application " + RuntimeEnvironment.getApplication().getClass().getName());
        // Gives Settings.Secure an Android ID, so device info read through it is not empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");

        RalroVexIntentToAvtivity splash = Robolectric.buildActivity(RalroVexIntentToAvtivity.class).setup().get();
        System.out.println("[start] splash " + splash.getLocalClassName() + " shows its image");
        // Advances the main looper by two seconds of simulated time so the splash's delayed work
        // runs and starts the next activity; if the splash started nothing, next is null and the
        // line below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("[start] splash finished=" + splash.isFinishing() + ", opens " + next.getComponent().getClassName());
        Robolectric.buildActivity(GameActivity.class, next).setup();
        // Waiting for the activation request is how this run tells that GameActivity's init went
        // through.
        SdkHarness.await(() -> !server.received("/api/report/activation").isEmpty());
        System.out.println("[start] SDK inited; activation reported");

        System.out.println("[game] getPluginInfo " + U8SDK.getPluginInfo());
        System.out.println("[game] getDeviceInfo " + U8SDK.getDeviceInfo());
        System.out.println("[game] login");
        U8SDK.login();
        awaitCode(4);

        String role = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"serverId\":\"s1\","
                + "\"serverName\":\"Server One\",\"vip\":\"2\",\"coinNum\":\"300\",\"curTime\":\"1700000000\",\"eventType\":2}";
        System.out.println("[game] upRoleData " + role);
        U8SDK.upRoleData(role);
        SdkHarness.await(() -> !server.received("/api/report/role").isEmpty());

        String pay = "{\"productId\":\"gem60\",\"productName\":\"Gems 60\",\"payId\":\"p1\",\"price\":6,\"buyNum\":1,"
                + "\"coinNum\":60,\"serverId\":\"s1\",\"serverName\":\"Server One\",\"roleId\":\"r1\",\"roleName\":\"Hero\","
                + "\"roleLevel\":12,\"extension\":\"ext\",\"callbackUrl\":\"\",\"cpOrderId\":\"cp-1\",\"sdkUserId\":\"u1\","
                + "\"vip\":\"2\",\"gameName\":\"Game\"}";
        System.out.println("[game] pay " + pay);
        U8SDK.pay(pay);
        awaitCode(7);

        System.out.println("[game] loginOut");
        U8SDK.loginOut();
        awaitCode(8);

        System.out.println("[game] exitApp");
        U8SDK.getInstance().exitApp();
        awaitCode(10);

        synchronized (server.received) {
            for (Map.Entry<String, Map<String, String>> request : server.received) {
                System.out.println("[server] received " + request.getKey() + " " + request.getValue());
            }
        }
        server.stop();
    }

    /**
     * Returns once any stored result has the given code; results are never removed, so a code
     * received earlier also satisfies a later wait.
     */
    private static void awaitCode(int code) {
        SdkHarness.await(() -> GameActivity.results.stream().anyMatch(r -> r.getCode() == code));
    }
}
