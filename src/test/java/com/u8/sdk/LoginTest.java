/*
 * Checks the two-step login. U8SDK.login leads to a channel login whose openid is posted to the
 * server's login endpoint, and the server's answer becomes the code 4 result carrying user id and
 * token. A second channel success with an empty bundle is posted with openid "0", refused with a
 * toast, and gives no further code 4.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import channel.reclusion.sdk.RalroVexClientSDK;

import com.u8.sdk.plugin.TTSDK;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Channel login, then the server's login exchange, gives code 4; a refusal gives none. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginExchangesChannelAccountForServerAccount() throws Exception {
        SdkHarness sdk = new SdkHarness();
        CallbackResult result = sdk.login();
        assertTrue(TTSDK.getInstance().isLogined());

        // Entry 0 is the request this login made; the channel openid sent there must come back as
        // channel_openid.
        Map<String, String> sent = sdk.server.received("/api/user/login").get(0);
        JSONObject data = result.getDataJson();
        assertEquals(sent.get("openid"), data.getString("channel_openid"));
        assertEquals(String.valueOf(data.getInt("user_id")), result.getUserId());
        assertEquals(data.getString("token"), result.getToken());
        assertEquals(1, data.getInt("is_reg"));
        assertEquals("1001", sent.get("game_id"));

        // The server refuses a channel login without an openid: the game gets no second code 4.
        RalroVexClientSDK.getInstance().onCabbageCallBack("LOGIN_SUCCESS", new Bundle());
        SdkHarness.await(() -> "openid missing".equals(ShadowToast.getTextOfLatestToast()));
        // The empty bundle is posted as openid "0"; the refusal leaves the code 4 count at one.
        assertEquals("0", sdk.server.received("/api/user/login").get(1).get("openid"));
        assertEquals(1, sdk.count(4));
    }
}
