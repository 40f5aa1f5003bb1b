/*
 * Reads the oaid, vaid and aaid values from Settings.Secure on the calling thread and stores them
 * in RalroVexSDKAPP. It then reports them once, as text, to an optional listener.
 */
package ralrovex.middle.module.util;

import android.content.Context;
import android.provider.Settings;

import ralrovex.base.module.RalroVexSDKAPP;

/**
 * 读取设备的广告标识，填入 RalroVexSDKAPP 后回调
 */
public class RalroVexMiitHelper {

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }

    private AppIdsUpdater listener;

    public RalroVexMiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    /**
     * 设备提供的 oaid、vaid、aaid；没有的为空串
     */
    public void getDeviceIds(Context context) {
        RalroVexSDKAPP.oaid = read(context, "oaid");
        RalroVexSDKAPP.vaid = read(context, "vaid");
        RalroVexSDKAPP.aaid = read(context, "aaid");
        if (listener != null) {
            // The fields are written before this call, so the listener can also read them from
            // RalroVexSDKAPP. The text puts each value on its own line, in the form "OAID: value".
            listener.OnIdsAvalid("OAID: " + RalroVexSDKAPP.oaid + "\nVAID: " + RalroVexSDKAPP.vaid
                    + "\nAAID: " + RalroVexSDKAPP.aaid);
        }
    }

    private String read(Context context, String name) {
        try {
            String value = Settings.Secure.getString(context.getContentResolver(), name);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
