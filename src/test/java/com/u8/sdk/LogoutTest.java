/*
 * Checks that U8SDK.loginOut and the instance's logout each call DkSDK's switchAccount and give
 * one code 8. Before that, logout and role data sent before any config load do nothing.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;

import com.dksdk.sdk.DkSDK;
import com.u8.sdk.components.U8User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Both logout calls switch the channel account and give code 8. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutBothWays() throws Exception {
        // Before config.json is read no user component can be made: logout and role data do nothing.
        U8User.getInstance().init();
        U8User.getInstance().logout();
        U8User.getInstance().upRoleData("{}");

        SdkHarness sdk = new SdkHarness();
        sdk.login();

        U8SDK.loginOut();
        sdk.awaitCode(8);
        U8SDK.getInstance().logout();
        SdkHarness.await(() -> sdk.count(8) == 2);
        // Exactly two switchAccount calls, one for each logout path.
        assertEquals(2, DkSDK.getInstance().calls.stream().filter("switchAccount"::equals).count());
    }
}
