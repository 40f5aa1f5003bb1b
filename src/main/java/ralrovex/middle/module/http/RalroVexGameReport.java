/*
 * Sends activation and role reports as GET requests to paths under RalroVexConf.SERVER_URL, which
 * is read at each call, with parameters built by RalroVexClientParams.
 */
package ralrovex.middle.module.http;

import android.content.Context;

import org.json.JSONObject;

import ralrovex.middle.module.callback.RalroVexSDKCallback;
import ralrovex.middle.module.conf.RalroVexConf;
import ralrovex.middle.module.model.RalroVexSDKACHV;
import ralrovex.middle.module.util.RalroVexLog;

/**
 * 向 SDK 服务器上报激活与角色数据
 */
public class RalroVexGameReport {

    /**
     * Shared by both reports, this callback only logs the answer, so a report's result never
     * reaches the caller.
     */
    private static final RalroVexSDKCallback LOG_RESULT = new RalroVexSDKCallback() {
        @Override
        public void onResult(String event, JSONObject data) {
            RalroVexLog.debug("JEDI_XCC", "report " + event + " = " + data);
        }
    };

    /**
     * 首次激活上报
     */
    public static void reportFirstActivation(Context context) {
        new RalroVexHttp().sendGet(RalroVexConf.SERVER_URL + "/api/report/activation",
                RalroVexClientParams.firstActivation(), 1, LOG_RESULT);
    }

    /**
     * 角色数据上报
     */
    public static void reportGameData(RalroVexSDKACHV achv) {
        new RalroVexHttp().sendGet(RalroVexConf.SERVER_URL + "/api/report/role",
                RalroVexClientParams.pushEventData(achv), 1, LOG_RESULT);
    }
}
