/*
 * Debug logging gated by RalroVexConf.showLog, which is checked on every call so that changing it
 * takes effect at once.
 */
package ralrovex.middle.module.util;

import android.util.Log;

import ralrovex.middle.module.conf.RalroVexConf;

/**
 * RalroVexConf.showLog 为 false 时不输出
 */
public class RalroVexLog {

    private static final String TAG = "RalroVex";

    public static void debug(String tag, String msg) {
        if (RalroVexConf.showLog) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }
}
