// Stand-in for the XM analytics SDK, not the real one: see README.md, "Stand-ins".
package com.xm.xmcommon;

import android.content.Context;

/** Stand-in for the XM analytics SDK (stubs/): keeps its configuration and whether it was started. */
public class XMCommonManager {
    private static final XMCommonManager INSTANCE = new XMCommonManager();

    public XMCommonConfig config;
    public boolean inited;

    public static XMCommonManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, XMCommonConfig config) {
        this.config = config;
    }

    public void init() {
        inited = true;
    }
}
