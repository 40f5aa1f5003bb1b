/*
 * Checks that U8SDK's activity lifecycle calls are dropped until the channel init finishes. After
 * that they are forwarded to DkSDK in call order, while XMLogAgent records only resume and pause,
 * each tagged with the activity's local class name.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dksdk.sdk.DkSDK;
import com.xm.xmlog.XMLogAgent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's lifecycle reaches the channel SDK and the analytics agent, resume/pause/start only after init. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void lifecycleReachesChannelAndAnalytics() throws Exception {
        // With false, the harness returns before init completes, so the first resume and pause
        // land in the pre-init window and must reach neither side.
        SdkHarness sdk = new SdkHarness(false);
        List<String> calls = DkSDK.getInstance().calls;
        U8SDK.getInstance().onResume();
        U8SDK.getInstance().onPause();
        assertTrue(XMLogAgent.events.isEmpty());
        assertTrue(!calls.contains("onResume") && !calls.contains("onPause"));

        sdk.awaitInit();
        // Clearing drops the init-time calls, so the list below must equal exactly the eight
        // forwarded calls, in this order.
        calls.clear();
        U8SDK.getInstance().onStart();
        U8SDK.getInstance().onResume();
        U8SDK.getInstance().onPause();
        U8SDK.getInstance().onStop();
        U8SDK.getInstance().onRestart();
        U8SDK.getInstance().onNewIntent(new Intent());
        U8SDK.getInstance().onActivityResult(1, 0, null);
        U8SDK.getInstance().onDestroy();
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
                "onActivityResult", "onDestroy"), calls);
        String page = sdk.activity.getLocalClassName();
        // Only onResume and onPause reach XMLogAgent; start, stop, restart, new intent, activity
        // result and destroy add no event.
        assertEquals(Arrays.asList("onResume " + page, "onPause " + page), XMLogAgent.events);
    }
}
