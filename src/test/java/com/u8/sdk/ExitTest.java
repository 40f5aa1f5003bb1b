/*
 * Checks that exitApp reaches DkSDK's exitGame and that the game's listener gets code 10 carrying
 * exit_existed "1".
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dksdk.sdk.DkSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exit asks the channel and gives code 10 with exit_existed "1". */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void exitGivesCode10() throws Exception {
        SdkHarness sdk = new SdkHarness();

        U8SDK.getInstance().exitApp();
        CallbackResult exit = sdk.awaitCode(10);
        // Comparing the whole string also requires that the data holds no key other than
        // exit_existed.
        assertEquals("{\"exit_existed\":\"1\"}", exit.getDataJson().toString());
        assertTrue(DkSDK.getInstance().calls.contains("exitGame"));
    }
}
