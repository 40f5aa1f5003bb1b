/*
 * Checks that the Application named in the manifest, a U8Application, runs its process-level hooks
 * when Robolectric creates the app. These hooks are the multidex install, the XMJLibraryHelper and
 * JLibrary entries, DkSDK's attach then create, and TouFangModule's create event. XMCommonManager
 * gets its app type and qid but stays un-inited until privacy is agreed. A fresh U8Application
 * started on the same base context after agreement then inits both XMCommonManager and
 * XMLogManager.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.bun.miitmdid.core.JLibrary;
import com.dksdk.sdk.DkSDK;
import com.xm.xmcommon.XMCommonManager;
import com.xm.xmcommon.business.mdid.XMJLibraryHelper;
import com.xm.xmlog.XMLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralrovex.middle.module.util.RalroVexUtil;
import toufang.sdk.module.TouFangModule;

/** The manifest's Application starts the process-level SDK parts. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationRunsEachHookAndFullXmInitOnlyAfterAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof U8Application);
        assertTrue(MultiDex.installed);
        assertTrue(XMJLibraryHelper.entered);
        assertTrue(JLibrary.entered);
        // Only the first two recorded calls are compared, and attach must come strictly before
        // create.
        assertEquals(DkSDK.getInstance().calls.subList(0, 2), java.util.Arrays.asList("onAppAttachBaseContext", "onAppCreate"));
        assertEquals("onApplicationCreat", TouFangModule.events.get(0));
        assertEquals("3001", XMCommonManager.getInstance().config.appTypeId);
        assertEquals("dksdk", XMCommonManager.getInstance().config.appQid);
        assertFalse(XMCommonManager.getInstance().inited);

        // A later start, once privacy was agreed on an earlier run, inits the analytics in full.
        RalroVexUtil.setIsAgreePrivacy(app);
        // The new instance is driven in the system's order, attach before create, on the same base
        // context the agreement was stored through.
        U8Application next = new U8Application();
        next.attachBaseContext(app.getBaseContext());
        next.onCreate();
        assertTrue(XMCommonManager.getInstance().inited);
        assertTrue(XMLogManager.getInstance().inited);
    }
}
