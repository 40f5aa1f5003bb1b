/*
 * Checks that with ProxyApplication as the app, TTApplication runs behind it. DkSDK sees attach
 * then create, TouFangModule gets its create event, and a configuration change is forwarded as
 * well. Each forward is logged under the TTApplication tag, in the order it ran.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.dksdk.sdk.DkSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import toufang.sdk.module.TouFangModule;

/** ProxyApplication loads TTApplication and forwards attach, configuration change and create. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProxyApplication.class)
public class ProxyApplicationTest {

    @Test
    public void proxyDrivesTtApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ProxyApplication);
        // TTApplication runs the RalroVex application's attach and create, which reach the channel SDK.
        assertEquals(Arrays.asList("onAppAttachBaseContext", "onAppCreate"), DkSDK.getInstance().calls);
        assertEquals("onApplicationCreat", TouFangModule.events.get(0));

        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        List<String> forwarded = new ArrayList<>();
        // The forwarded calls are read back from log messages under the TTApplication tag, so
        // their order is the order the forwards ran.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTApplication")) {
            forwarded.add(item.msg);
        }
        assertEquals(Arrays.asList("onProxyAttachBaseContext", "onProxyCreate", "onProxyConfigurationChanged"), forwarded);
    }
}
