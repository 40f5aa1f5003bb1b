/*
 * Checks U8SDK.upRoleData for event types 1 to 5 after login. Each becomes one GET to the server's
 * role report with its type's fields, plus one DkSDK submitRoleInfo call with the role's fields
 * parsed. Before login nothing is sent, and a type 3 event lacking oldLevel and newLevel is
 * dropped.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;

import com.dksdk.sdk.DkSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each role event reaches the server's report with its type's fields, and the channel. */
@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {

    /**
     * Base role JSON shared by every event type; level, vip, coins and time are strings, and the
     * channel assertions show roleLevel "12" parsed to int 12.
     */
    static JSONObject role(int eventType) throws Exception {
        return new JSONObject().put("roleId", "r1").put("roleName", "Hero").put("roleLevel", "12")
                .put("serverId", "s1").put("serverName", "Server One").put("vip", "2").put("coinNum", "300")
                .put("curTime", "1700000000").put("eventType", eventType);
    }

    @Test
    public void eachEventTypeIsReported() throws Exception {
        SdkHarness sdk = new SdkHarness();
        // Before login there is no user id: nothing is sent, and the caller goes on.
        U8SDK.upRoleData(role(1).toString());
        // A condition that is already true idles the looper once, so the pre-login call could send
        // now and would push the later report count past five.
        SdkHarness.await(() -> true);
        String userId = sdk.login().getUserId();

        U8SDK.upRoleData(role(1).toString());
        U8SDK.upRoleData(role(2).toString());
        U8SDK.upRoleData(role(3).put("oldLevel", 11).put("newLevel", 12).toString());
        U8SDK.upRoleData(role(4).put("oldYuanbao", 100).put("yuanChange", 200).put("yuanbaoType", 1)
                .put("changeMsg", "pay").toString());
        U8SDK.upRoleData(role(5).put("online", "3600").toString());
        // Type 3 without its extra keys sends nothing.
        U8SDK.upRoleData(role(3).toString());

        // One report for each event type 1 to 5; the pre-login call and the bare type 3 add none.
        SdkHarness.await(() -> sdk.server.received("/api/report/role").size() == 5);
        // Each report is its own GET, so they reach the server in any order: pick them by event_type.
        Map<String, Map<String, String>> reports = new HashMap<>();
        for (Map<String, String> report : sdk.server.received("/api/report/role")) {
            // Keying by event_type works because each type appears exactly once among the five.
            reports.put(report.get("event_type"), report);
        }
        // The user id comes from the login result; curTime is sent as create_time for type 1,
        // login_time for type 2 and logout_time for type 5.
        assertEquals(userId, reports.get("1").get("user_id"));
        assertEquals("1700000000", reports.get("1").get("create_time"));
        assertEquals("1700000000", reports.get("2").get("login_time"));
        assertEquals("3", reports.get("3").get("event_type"));
        assertEquals("4", reports.get("4").get("event_type"));
        assertEquals("3600", reports.get("5").get("online_time"));
        assertEquals("1700000000", reports.get("5").get("logout_time"));
        // coinNum is reported under the name yuanbao.
        assertEquals("300", reports.get("5").get("yuanbao"));

        // Five channel calls match the five reports, so the refused calls reach the channel no
        // more than the server.
        assertEquals(5, DkSDK.getInstance().calls.stream().filter("submitRoleInfo"::equals).count());
        assertEquals("r1", DkSDK.getInstance().lastRoleInfo.roleId);
        assertEquals(12, DkSDK.getInstance().lastRoleInfo.roleLevel);
        assertEquals("Server One", DkSDK.getInstance().lastRoleInfo.serverName);
    }
}
