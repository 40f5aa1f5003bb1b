/*
 * Static helpers whose only shared state is the privacy flag in SharedPreferences and the time of
 * the last pay click. Most device readers catch failures and return an empty string or "none", so
 * callers get text they can put straight into request parameters. Readers based on Build return
 * the values Android reports as they are. getSignMd5Str and getUniquePsuedoID use RalroVexMD5 and
 * UUID to turn device data into fixed-length text.
 */
package ralrovex.middle.module.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备信息、隐私协议标记与界面小工具
 */
public class RalroVexUtil {

    private static final String PRIVACY_PREFS = "ralrovex_privacy";
    private static final String PRIVACY_KEY = "is_agree_privacy";
    /** 两次支付点击的最短间隔，毫秒 */
    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * Shared across threads; isFastDoubleClick is synchronized so that its read and its write of
     * this field stay together.
     */
    private static long lastClickTime;

    /**
     * 之前的运行已同意隐私协议时返回 "0"，否则 "1"
     */
    public static String checkIsAgreePrivacy(Context context) {
        // The result is inverted: "0" means agreed, and a fresh install with no stored flag gives
        // "1".
        return getPrefs(context).getBoolean(PRIVACY_KEY, false) ? "0" : "1";
    }

    public static void setIsAgreePrivacy(Context context) {
        // commit writes synchronously, so the flag is on disk before this method returns.
        getPrefs(context).edit().putBoolean(PRIVACY_KEY, true).commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 距上次调用不足 FAST_CLICK_INTERVAL 时返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call returns false because lastClickTime is 0. Every call updates the time, so
        // taps at 0, 600 and 1200 ms give false, true and true.
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * 可在任意线程调用，提示在主线程显示
     */
    public static void showToast(final Context context, final String msg) {
        // Posting through a Handler on the main looper lets this be called from background
        // threads; the context is held until the toast runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static long getTimeStamp() {
        // Whole seconds, truncated: 12,345 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Reads to the end without closing the stream, so the caller still owns it. Decoding once at
     * the end keeps multibyte characters whole when they are split across reads.
     */
    public static String inputStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    /**
     * 应用签名的 MD5；读不到时为空串
     */
    @SuppressWarnings("deprecation")
    public static String getSignMd5Str(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                // Only the first signature counts, and its hex text is hashed rather than its raw
                // bytes.
                return RalroVexMD5.md5(info.signatures[0].toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getLocalMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 第一个非回环的 IPv4 地址；没有时为空串
     */
    public static String getPhoneIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A 4-byte address is IPv4. The first one found in interface order wins, so
                    // the result can vary with the order in which interfaces are listed.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 由设备的 Build 字段得出的稳定 ID
     */
    public static String getUniquePsuedoID() {
        // The short id is "35" followed by the last digit of each of six field lengths: lengths 8,
        // 6, 12, 6, 9 and 3 give "35862693".
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        // The short id's hash fills the high half and FINGERPRINT's hash fills the low half, so
        // the id changes only when those fields change.
        return new UUID(devIDShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 屏幕像素，宽x高
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a screen 1080 pixels wide and 2340 high gives "1080x2340".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * "wifi"、"mobile"，未联网时为 "none"
     */
    @SuppressWarnings("deprecation")
    public static String isWifiOrMobile(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Any connected network that is not Wi-Fi, Ethernet included, is reported as "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }
}
