/*
 * Builds the request bodies sent to the server for activation, login, payment, achievement events,
 * order queries, real-name certification, payment-result checks and error reports. Every builder
 * first calls getExtraParams, which clears one shared static map and refills it with app and
 * device fields from RalroVexSDKAPP; the builder then adds its own fields. Most builders also add
 * a timestamp and a "sign" value computed by RalroVexMD5 over the map and the app key.
 * submitCertificationInfo and reportError add neither. Each builder returns the map rendered by
 * RalroVexMap2String.
 */
package ralrovex.middle.module.http;

import android.os.Bundle;
import android.util.Log;

import channel.reclusion.sdk.RalroVexClientSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ralrovex.base.module.RalroVexSDKAPP;
import ralrovex.middle.module.RalroVexSDK;
import ralrovex.middle.module.model.RalroVexSDKACHV;
import ralrovex.middle.module.util.RalroVexLog;
import ralrovex.middle.module.util.RalroVexMD5;
import ralrovex.middle.module.util.RalroVexMap2String;
import ralrovex.middle.module.util.RalroVexUtil;

public class RalroVexClientParams {

    /**
     * All builders share this map and reset it at the start of each call, so the map returned by
     * getExtraParams is the same instance the next builder clears and refills, not a private copy.
     */
    private static Map<String, Object> httpReqData = new HashMap<String, Object>();


    /**
     * 获取初次激活传到服务器的数据
     *
     * @return
     */
    public static String firstActivation() {
        getExtraParams();
        String time = Long.toString(RalroVexUtil.getTimeStamp()); // 时间戳
        httpReqData.put("time", time);
        // The signature is computed before "sign" is put, and because the map was just cleared, no
        // sign from an earlier request is part of its input.
        String sign = RalroVexMD5.md5(httpReqData, RalroVexSDKAPP.appKey);
        httpReqData.put("sign", sign);
        RalroVexLog.debug("JEDI_XCC", "First_requestParams :" + RalroVexMap2String.mapToString(httpReqData));
        Log.d("XCC", "sign :" + sign);
        return RalroVexMap2String.mapToString(httpReqData);
    }

    /**
     * 补充传入数据
     *
     * @return
     */
    public static Map<String, Object> getExtraParams() {
        // Clearing removes fields left by the previous request, such as payment or login values,
        // so they cannot carry over into an unrelated body.
        if (!httpReqData.isEmpty()) {
            httpReqData.clear();
        }
        httpReqData.put("package_name", RalroVexSDKAPP.packageName);
        httpReqData.put("sign_md5", RalroVexSDKAPP.signMd5);
        httpReqData.put("package_id", RalroVexSDKAPP.packageId);
        httpReqData.put("old_package_id", RalroVexSDKAPP.oldPackageId);
        httpReqData.put("tfchannel_id", RalroVexSDKAPP.sChannel);
        httpReqData.put("channel", RalroVexSDKAPP.thirdChannelID);
        httpReqData.put("channel_flag", RalroVexSDKAPP.thirdChannelFlag);
        httpReqData.put("game_name", RalroVexSDKAPP.gameName);
        httpReqData.put("game_id", RalroVexSDKAPP.gameID);
        httpReqData.put("device_type", RalroVexSDKAPP.device_type);
        httpReqData.put("imei", RalroVexSDKAPP.imei);
        // device_num carries the same imei value.
        httpReqData.put("device_num", RalroVexSDKAPP.imei);
        httpReqData.put("device_os", RalroVexSDKAPP.device_os);
        httpReqData.put("device_system", RalroVexSDKAPP.device_system);
        // Fixed at "1.0.0" and not read from RalroVexSDKAPP.
        httpReqData.put("sdk_version", "1.0.0");
        httpReqData.put("device_factory", RalroVexSDKAPP.device_factory);
        httpReqData.put("device_screen", RalroVexSDKAPP.device_screen);
        httpReqData.put("android_id", RalroVexSDKAPP.androidID);

        httpReqData.put("net_work", RalroVexSDKAPP.net_work);
        httpReqData.put("uuid", RalroVexSDKAPP.uuid);
        httpReqData.put("mac", RalroVexSDKAPP.mac);
        httpReqData.put("oaid",RalroVexSDKAPP.oaid);
        httpReqData.put("vaid",RalroVexSDKAPP.vaid);
        httpReqData.put("aaid",RalroVexSDKAPP.aaid);
        return httpReqData;
    }


    /**
     * 获取登录上传数据
     *
     * @param bundle
     * @return
     */
    public static String getLoginData(Bundle bundle) {
        getExtraParams();
        String time = null;
        // A time supplied by the caller is kept as given and is signed; the current timestamp is
        // used only when the bundle has no time.
        if (bundle.getString("time") == null) {
            time = Long.toString(RalroVexUtil.getTimeStamp()); // 时间戳
        } else {
            time = bundle.getString("time");
        }

        httpReqData.put("nickname", bundle.getString("nickname"));
        httpReqData.put("headurl", bundle.getString("headurl"));
        httpReqData.put("extend_1", bundle.getString("extend_1", ""));
        httpReqData.put("extend_2", bundle.getString("extend_2", ""));
        httpReqData.put("extend_3", bundle.getString("extend_3", ""));
        httpReqData.put("extend_4", bundle.getString("extend_4", ""));

        // A missing access token or openid is sent as the string "0" rather than null; extend_1 to
        // extend_4 already default to empty strings.
        if (bundle.getString("access_token") != null) {
            httpReqData.put("access_token", bundle.getString("access_token"));
        } else {
            httpReqData.put("access_token", "0");
        }

        if (bundle.getString("openid") != null) {
            httpReqData.put("openid", bundle.getString("openid"));
        } else {
            httpReqData.put("openid", "0");
        }


        httpReqData.put("time", time);
        httpReqData.put("headurl", bundle.getString("headurl"));
        httpReqData.put("nickname", bundle.getString("nickname"));
        String sign = RalroVexMD5.md5(httpReqData, RalroVexSDKAPP.appKey);
        httpReqData.put("sign", sign);
        RalroVexLog.debug("JEDI_XCC", "Login_requestParams :" + RalroVexMap2String.mapToString(httpReqData));
        return RalroVexMap2String.mapToString(httpReqData);

    }


    /**
     * 获取支付数据
     *
     * @param bundle
     * @return
     */
    public static String getPayData(Bundle bundle) {
        getExtraParams();
        RalroVexSDK.getsInst().getmClientSDK();
        // The order data comes from the channel SDK singleton, not from the bundle.
        String sdkInfo = RalroVexClientSDK.getInstance().getChannelOrderData();
        String jh_token = bundle.getString("jh_token");
        String goods_id = bundle.getString("goods_id");
        String channel_openid = bundle.getString("channel_openid");
        String goods_name = bundle.getString("goods_name");
        String amount = bundle.getString("amount");
        String game_trade_no = bundle.getString("game_trade_no");
        String server_id = bundle.getString("server_id");
        String server_name = bundle.getString("server_name");
        String role_id = bundle.getString("role_id");
        String role_name = bundle.getString("role_name");
        // getInt returns 0 when role_level is absent, so a missing level is signed and sent as 0.
        int role_level = bundle.getInt("role_level");
        String time = Long.toString(RalroVexUtil.getTimeStamp());  // 时间戳
        // The channel order data is parsed as JSON, and its "sdk_info" field replaces the whole
        // string. If parsing or the lookup throws JSONException, the raw string is sent unchanged.
        // When the channel returns null, sdk_info is omitted.
        if (sdkInfo != null) {
            try {
                JSONObject jsonObject = new JSONObject(sdkInfo);
                sdkInfo = jsonObject.get("sdk_info").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpReqData.put("sdk_info", sdkInfo);
        }
        httpReqData.put("goods_id", goods_id);
        httpReqData.put("channel_openid", channel_openid);
        // goods_name, server_name and role_name are lowercased before signing, and each must be
        // present, since toLowerCase on a missing value throws NullPointerException.
        httpReqData.put("goods_name", goods_name.toLowerCase());
        httpReqData.put("amount", amount);
        httpReqData.put("game_trade_no", game_trade_no);
        httpReqData.put("server_id", server_id);
        httpReqData.put("server_name", server_name.toLowerCase());
        httpReqData.put("role_id", role_id);
        httpReqData.put("role_name", role_name.toLowerCase());
        httpReqData.put("role_level", role_level);
        httpReqData.put("time", time);

        String sign = RalroVexMD5.md5(httpReqData, RalroVexSDKAPP.appKey);
        httpReqData.put("sign", sign);

        RalroVexLog.debug("JEDI_XCC", "pay_requestParams :" + RalroVexMap2String.mapToString(httpReqData));
        return RalroVexMap2String.mapToString(httpReqData);
    }


    /**
     * 成就系统
     *
     * @param achv
     * @return
     */
    public static String pushEventData(RalroVexSDKACHV achv) {
        getExtraParams();
        String time = Long.toString(RalroVexUtil.getTimeStamp());  // 时间戳
        httpReqData.put("user_id", achv.getUser_id());  // 用户id
        httpReqData.put("role_name", achv.getRoleName());   // 角色名
        httpReqData.put("server_name", achv.getServerName());  // 服务器名
        httpReqData.put("role_id", achv.getRoleId());     // 角色id
        httpReqData.put("token", achv.getToken());   // Token
        httpReqData.put("role_name", achv.getRoleName());
        httpReqData.put("server_id", achv.getServerID());
        httpReqData.put("server_name", achv.getServerName());
        httpReqData.put("role_level", achv.getLevel());
        httpReqData.put("vip", achv.getVip());
        httpReqData.put("yuanbao", achv.getYuanbao());
        httpReqData.put("time", time);
        // event_type is sent as the raw data type, including types that the switch below does not
        // handle.
        httpReqData.put("event_type", achv.getDataType());
        // 按事件类型补充对应的时间参数
        switch (achv.getDataType()) {
            // Type 1 adds create_time, type 2 adds login_time, and type 5 adds logout_time and
            // online_time; any other type sends only the common fields.
            case 1:
                // 角色创建时间
                httpReqData.put("create_time", achv.getRoleCTime());
                break;
            case 2:
                // 登入时间
                httpReqData.put("login_time", achv.getLoginTime());
                break;
            case 5:
                // 登出时间与在线时长
                httpReqData.put("logout_time", achv.getLogoutTime());
                httpReqData.put("online_time", achv.getOnlineTime());
                break;

        }

        String sign = RalroVexMD5.md5(httpReqData, RalroVexSDKAPP.appKey);
        httpReqData.put("sign", sign);
        RalroVexLog.debug("JEDI_XCC", "pushEventData_requestParams :" + RalroVexMap2String.mapToString(httpReqData));
        return RalroVexMap2String.mapToString(httpReqData);
    }


    /**
     * 带用户id的签名请求参数
     *
     * @return
     */
    public static String ordersCallClient() {
        // Adds the stored user id (RalroVexSDKAPP.jh_userid) and signs the base fields.
        getExtraParams();
        String time = Long.toString(RalroVexUtil.getTimeStamp());  // 时间戳
        httpReqData.put("time", time);
        httpReqData.put("user_id", RalroVexSDKAPP.jh_userid);
        String sign = RalroVexMD5.md5(httpReqData, RalroVexSDKAPP.appKey);
        httpReqData.put("sign", sign);
        return RalroVexMap2String.mapToString(httpReqData);
    }

    /**
     * 实名认证提交的公共参数（不签名）
     *
     */
    public static String submitCertificationInfo() {
        // Returns only the device and app fields, with no timestamp and no sign.
        getExtraParams();
        return RalroVexMap2String.mapToString(httpReqData);
    }

    /**
     * 支付结果查询参数
     *
     * @param bundle
     * @return
     */
    public static String questPayResult(Bundle bundle) {
        getExtraParams();
        String time = Long.toString(RalroVexUtil.getTimeStamp());  // 时间戳
        httpReqData.put("time", time);
        JSONObject jsonObject;
        String sdkInfo = null;
        try {
            // The bundle's sdk_info is itself JSON, and only its inner "sdk_info" field is sent;
            // on a JSONException that field is omitted and the rest of the request is still
            // signed.
            jsonObject = new JSONObject(bundle.getString("sdk_info"));
            sdkInfo = jsonObject.get("sdk_info").toString();
            httpReqData.put("sdk_info", sdkInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpReqData.put("purchase_data", bundle.getString("purchase_data"));
        httpReqData.put("signature", bundle.getString("signature"));  // 签名
        httpReqData.put("v", bundle.getString("v"));  // V值
        httpReqData.put("jh_trade_no", bundle.getString("jh_trade_no"));
        // The signature is taken after all payment-result fields are in the map.
        String sign = RalroVexMD5.md5(httpReqData, RalroVexSDKAPP.appKey);
        httpReqData.put("sign", sign);
        Log.d("questPayResult", RalroVexMap2String.mapToString(httpReqData));
        return RalroVexMap2String.mapToString(httpReqData);
    }


    /**
     * 对外报错
     *
     * @param bundle
     * @return
     */
    public static String reportError(Bundle bundle) {
        getExtraParams();
        // getInt returns 0 when event is absent; the report carries no timestamp and no sign.
        httpReqData.put("event", bundle.getInt("event"));
        httpReqData.put("content", bundle.getString("content"));
        return RalroVexMap2String.mapToString(httpReqData);
    }
}
