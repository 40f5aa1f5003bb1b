/*
 * Checks what init from the game activity sets up: the SDK params from config, channel 1, DkSDK's
 * init and the activation report with game id 1001. It then checks the plugin info JSON naming the
 * pay and user classes, pay type, channel and app id, and the device info JSON built from the
 * package, build and ANDROID_ID.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dksdk.sdk.DkSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4, 5 and 6: init from the game activity, then the plugin and device info. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Test
    public void initLoadsConfigStartsChannelAndReportsActivation() throws Exception {
        SdkHarness sdk = new SdkHarness();

        assertEquals("com.u8.sdk.plugin.TTUser", U8SDK.getInstance().getSDKParams().getString("user_class"));
        assertEquals(1, U8SDK.getInstance().getCurrChannel());
        assertTrue(DkSDK.getInstance().calls.contains("init"));
        assertEquals("1001", sdk.server.received("/api/report/activation").get(0).get("game_id"));

        JSONObject plugin = new JSONObject(U8SDK.getPluginInfo());
        assertEquals("com.u8.sdk.plugin.TTPay", plugin.getString("U8Pay"));
        assertEquals("com.u8.sdk.plugin.TTUser", plugin.getString("U8User"));
        assertEquals("tt", plugin.getString("payType"));
        assertEquals("tt", plugin.getString("channel"));
        assertEquals("1001", plugin.getString("appId"));
        // license is a single space, not an empty string.
        assertEquals(" ", plugin.getString("license"));

        JSONObject device = new JSONObject(U8SDK.getDeviceInfo());
        assertEquals(sdk.activity.getPackageName(), device.getString("bundle"));
        assertEquals(android.os.Build.MODEL, device.getString("phoneType"));
        // Robolectric's device is reported as no simulator, "0".
        assertEquals("0", device.getString("simulator"));
        assertEquals(android.os.Build.VERSION.RELEASE, device.getString("sysVersion"));
        // deviceId is the ANDROID_ID the harness stored, not a value the SDK generates.
        assertEquals("a1b2c3d4e5f60789", device.getString("deviceId"));
    }
}
