// Stand-in for the MIIT device-id (MDID) library, not the real one: see README.md, "Stand-ins".
package com.bun.miitmdid.core;

import android.content.Context;

/** Stand-in for the MIIT device-id (MDID) library (stubs/): there is no native library to load here. */
public class JLibrary {
    public static boolean entered;

    public static void InitEntry(Context context) {
        entered = true;
    }
}
