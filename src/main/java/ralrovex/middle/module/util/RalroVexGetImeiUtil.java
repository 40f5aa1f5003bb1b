/*
 * Reads the device id of SIM slot 0 or 1 and returns an empty string instead of null or an
 * exception.
 */
package ralrovex.middle.module.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class RalroVexGetImeiUtil {

    public static String getImei1(Context context) {
        return getImei(context, 0);
    }

    public static String getImei2(Context context) {
        return getImei(context, 1);
    }

    /**
     * 读取卡槽的设备号；没有权限或读不到时为空串
     */
    @SuppressWarnings("deprecation")
    private static String getImei(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(slot) exists from API 26; before it only the first slot's id can be read.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(slot)
                    : slot == 0 ? tm.getDeviceId() : "";
            // On older versions, slot 1 has already been given an empty string at this point.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Reading without the phone-state permission throws a SecurityException, which ends up
            // here.
            return "";
        }
    }
}
