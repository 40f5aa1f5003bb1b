/*
 * Test helper that starts SdkServer, points RalroVexConf.SERVER_URL at it and builds a game
 * Activity with a fixed ANDROID_ID. It then registers a listener collecting every result and inits
 * U8SDK. Tests call login, awaitCode or await, which run the main looper until a condition on the
 * collected results or the server's received requests holds.
 */
package com.u8.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import ralrovex.middle.module.conf.RalroVexConf;
import sdkserver.SdkServer;

/** Starts the server's stand-in and a game activity, inits the SDK as a game does, and waits for results. */
public class SdkHarness {
    public final SdkServer server;
    public final Activity activity;
    /**
     * CopyOnWriteArrayList because await reads it while listener callbacks add to it.
     */
    public final List<CallbackResult> results = new CopyOnWriteArrayList<>();

    public SdkHarness() throws Exception {
        this(true);
    }

    /** With waitForInit false, returns before the permission answer lets the channel init. */
    public SdkHarness(boolean waitForInit) throws Exception {
        server = new SdkServer();
        // Set before init so every request this SDK makes goes to the server just started.
        RalroVexConf.SERVER_URL = server.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fixed ANDROID_ID, so getDeviceInfo's deviceId is known to the tests.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        // Every result of every code is kept; awaitCode and count filter by code afterwards.
        U8SDK.getInstance().setSDKListener(results::add);
        U8SDK.getInstance().init(activity);
        if (waitForInit) {
            awaitInit();
        }
    }

    public void awaitInit() {
        // Init counts as done once the activation report has reached the server.
        await(() -> !server.received("/api/report/activation").isEmpty());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Running queued main-looper tasks delivers results posted to the main thread, and the
            // short sleep lets background request threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs any task the same step posted, such as a
        // toast or a follow-up callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public CallbackResult awaitCode(int code) {
        await(() -> results.stream().anyMatch(r -> r.getCode() == code));
        // findFirst returns the earliest result with the code, so a code given twice yields the
        // first one.
        return results.stream().filter(r -> r.getCode() == code).findFirst().get();
    }

    public CallbackResult login() {
        U8SDK.login();
        return awaitCode(4);
    }

    public long count(int code) {
        return results.stream().filter(r -> r.getCode() == code).count();
    }
}
