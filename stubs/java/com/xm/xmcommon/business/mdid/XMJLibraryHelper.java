// Stand-in for the XM analytics SDK, not the real one: see README.md, "Stand-ins".
package com.xm.xmcommon.business.mdid;

import android.content.Context;

/** Stand-in for the XM analytics SDK (stubs/): its device-id library entry, which has nothing to load here. */
public class XMJLibraryHelper {
    public static boolean entered;

    public static void initEntry(Context context) {
        entered = true;
    }
}
