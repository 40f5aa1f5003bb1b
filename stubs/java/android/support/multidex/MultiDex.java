// Stand-in for the support MultiDex library, not the real one: see README.md, "Stand-ins".
package android.support.multidex;

import android.content.Context;

/** Stand-in for the support MultiDex library (stubs/): API 21 and later load secondary dex files themselves. */
public class MultiDex {
    public static boolean installed;

    public static void install(Context context) {
        // Sets the flag on every API level and loads nothing; below API 21 the real
        // MultiDex.install extracts and loads the secondary dex files.
        installed = true;
    }
}
