/*
 * Checks U8SDK.pay end to end. Before login it gives code 1; after login it creates an order on
 * the server from the pay JSON and bills through DkSDK, answering code 7 when unpaid and code 6
 * when paid. A second tap at the same moment is dropped, and a JSON lacking a key sends no order.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;

import com.dksdk.sdk.DkSDK;

import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Pay refuses before login, then orders on the server and bills through the channel. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Builds the full pay JSON; only productId varies, and one test renames vip to leave a key
     * missing.
     */
    static String payJson(String productId) throws Exception {
        JSONObject json = new JSONObject();
        json.put("productId", productId).put("productName", "Gems 60").put("payId", "p1").put("price", 6)
                .put("buyNum", 1).put("coinNum", 60).put("serverId", "s1").put("serverName", "Server One")
                .put("roleId", "r1").put("roleName", "Hero").put("roleLevel", 12).put("extension", "ext")
                .put("callbackUrl", "").put("cpOrderId", "cp-1").put("sdkUserId", "u1").put("vip", "0")
                .put("gameName", "Game");
        return json.toString();
    }

    @Test
    public void payNeedsLoginThenOrdersAndBills() throws Exception {
        SdkHarness sdk = new SdkHarness();
        U8SDK.pay(payJson("gem60"));
        // The code 1 refusal before login carries the not-inited message even though the channel
        // init has finished.
        assertEquals("The sdk is not inited.", sdk.awaitCode(1).getMessage());

        sdk.login();
        // The second tap at once is dropped: one order, one unpaid answer.
        U8SDK.pay(payJson("gem60"));
        U8SDK.pay(payJson("gem60"));
        sdk.awaitCode(7);
        Map<String, String> order = sdk.server.received("/api/pay/create").get(0);
        assertEquals("6", order.get("amount"));
        assertEquals("gem60", order.get("goods_id"));
        // The role name reaches the order in lower case: Hero is sent as hero.
        assertEquals("hero", order.get("role_name"));
        assertEquals(1, sdk.server.received("/api/pay/create").size());
        // DkSDK receives the price as the float 6.0 and the role level as the int 12.
        assertEquals(6.0f, DkSDK.getInstance().lastPay.price, 0f);
        assertEquals(12, DkSDK.getInstance().lastPay.roleInfo.roleLevel);

        // The clock moves 1500 ms so this pay is not taken as a repeat of the earlier tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        // The next bill DkSDK runs reports as paid, which turns into code 6 instead of 7.
        DkSDK.markNextPaymentPaid();
        U8SDK.pay(payJson("gem60"));
        sdk.awaitCode(6);
        assertEquals(2, sdk.server.received("/api/pay/create").size());

        // A JSON missing a key pays nothing.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        U8SDK.pay(payJson("gem60").replace("\"vip\"", "\"vipLevel\""));
        // A condition that is already true only idles the main looper once, giving the refused pay
        // its chance to send before the counts are checked.
        SdkHarness.await(() -> true);
        assertEquals(2, sdk.server.received("/api/pay/create").size());
        assertEquals(1, sdk.count(7));
        assertEquals(1, sdk.count(6));
    }
}
