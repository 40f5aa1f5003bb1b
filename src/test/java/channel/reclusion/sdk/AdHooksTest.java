/*
 * Feeds server-style answers and user events into RalroVexClientSDK, then checks the exact strings
 * recorded in TouFangModule.events, in order.
 */
package channel.reclusion.sdk;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import toufang.sdk.module.TouFangModule;

/** Each order in "data" becomes one purchase event; login and register events carry the user id. */
@RunWith(RobolectricTestRunner.class)
public class AdHooksTest {

    @Test
    public void ordersAndUserEventsReachAdModule() throws Exception {
        // The events list is static, so it is cleared first to keep entries from other tests out.
        TouFangModule.events.clear();
        String orders = "[{\"user_id\":10001,\"server_id\":\"s1\",\"trade_no\":\"JH1\",\"amount\":\"6\",\"goods_name\":\"Gems\",\"goods_id\":\"g1\"},"
                + "{\"user_id\":10001,\"server_id\":\"s1\",\"trade_no\":\"JH2\",\"amount\":\"30\",\"goods_name\":\"Gems\",\"goods_id\":\"g2\"}]";
        RalroVexClientSDK client = RalroVexClientSDK.getInstance();
        // Both methods turn each order in the data array into one purchase event made of user_id,
        // trade_no and amount, so the two calls give four events.
        client.creat_toufang_pay(new JSONObject().put("code", 0).put("data", orders));
        client.login_toufang_pay(new JSONObject().put("code", 0).put("data", orders));
        // A failed answer without data sends none.
        client.creat_toufang_pay(new JSONObject().put("code", 1));
        client.login_toufang_pay(new JSONObject().put("code", 1));
        client.loginEvent("10001");
        client.registerEvent("10002");

        // Six entries are expected: four purchases from the two successful answers, none from the
        // failed ones, then the login and the register events.
        assertEquals(List.of("onPurchaseEvent 10001 JH1 6", "onPurchaseEvent 10001 JH2 30",
                "onPurchaseEvent 10001 JH1 6", "onPurchaseEvent 10001 JH2 30",
                "onLoginEvent 10001", "onRegistEvent 10002"), TouFangModule.events);
    }
}
