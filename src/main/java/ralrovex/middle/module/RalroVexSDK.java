/*
 * Connects a game to a channel client SDK and to the SDK's own server, and is used through one
 * shared instance. The first onCreate reads manifest metadata and a stored agreement flag, then
 * requests permissions or skips straight to afterGetPermissions. That step fills the static fields
 * of RalroVexSDKAPP with app and device data, registers resultCallback and initializes the channel
 * SDK. Game calls such as login, pay, role data, logout and exit go to the channel SDK; pay first
 * creates an order on the server. Channel events come back through resultCallback, which confirms
 * logins and payments with the server before telling the game through sdkCallbackToCP, so
 * setRalroVexSDKCallback must be called before any event arrives.
 */
package ralrovex.middle.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import channel.reclusion.sdk.RalroVexClientSDK;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.xm.xmcommon.XMCommonManager;
import com.xm.xmlog.XMLogAgent;
import com.xm.xmlog.XMLogManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ralrovex.base.module.RalroVexSDKAPP;
import ralrovex.base.module.RalroVexSDKListener;
import ralrovex.middle.module.callback.RalroVexSDKCallback;
import ralrovex.middle.module.conf.RalroVexConf;
import ralrovex.middle.module.http.RalroVexClientParams;
import ralrovex.middle.module.http.RalroVexGameReport;
import ralrovex.middle.module.http.RalroVexHttp;
import ralrovex.middle.module.model.RalroVexSDKACHV;
import ralrovex.middle.module.util.RalroVexGetImeiUtil;
import ralrovex.middle.module.util.RalroVexLog;
import ralrovex.middle.module.util.RalroVexMiitHelper;
import ralrovex.middle.module.util.RalroVexUtil;

@SuppressWarnings("ALL")
public class RalroVexSDK implements RalroVexBaseSDK,RalroVexSDKActivityLifecycle {
    /**
     * Set to "1" by beforAgree and PassPrivateAgree; it stays "" until one of them runs.
     */
    String FIRST_AUTHORIZATION_SUCCESS = "";
    /**
     * Taken from RalroVexClientSDK.getInstance() in the first onCreate, so every forwarding method
     * below depends on onCreate having run.
     */
    private RalroVexClientSDK mClientSDK;
    /**
     * Backs the "FIRST_agree" preferences file that onCreate reads to decide between the agreement
     * path and the direct permission path.
     */
    static SharedPreferences sharedPreferences;
    /**
     * Holds the stored agreement value; only "1" sends onCreate down the direct permission path.
     */
    String isAgreeShow;
    /**
     * Set when login is called before isAllGranted is true; afterGetPermissions checks it and
     * replays the login once setup is done.
     */
    boolean loginPending = false;
    boolean isPause = false;
    /**
     * Reloaded on every getProperty call from the channel.properties resource.
     */
    private Properties props;
    PackageInfo packageInfo;
    /**
     * 需要申请的权限列表
     */
    private static List<String> mPermissions = new ArrayList<>();

    /**
     * Holds the permission list the host passed to onCreate; a non-empty list clears isStop.
     */
    private static List<String> mPCPermissions = new ArrayList<>();

    /**
     * 登录状态
     */
    private boolean isLoginSuccess = false;

    /**
     * True only when the manifest meta-data RALROVEX_NEED_FIRST_GETPERMISSION reads "true"; then
     * onCreate asks for permissions before the agreement check and skips the second request.
     */
    private static boolean NeedGetPermission;

    /**
     * Guards both onCreate overloads so that setup, including afterGetPermissions and the
     * INIT_SUCCESS report, happens once per process.
     */
    static boolean isInit = false;
    /**
     * LoopRequest returns at once while this is true; onCreate sets it false on the direct path
     * when the host list is non-empty.
     */
    private static boolean isStop = true;

    /**
     * Created on the thread that builds the singleton; afterGetPermissions uses it to delay the
     * first-activation report by 3000 ms.
     */
    private Handler handler = new Handler();
    private static Timer timer;
    private static int timerCount = 0;
    private static int certificationCode;
    private static boolean isRefuse;

    /**
     * 游戏页面
     */
    private static Context mContext;

    /**
     * Gate for login, onResume, onPause and onStart. It becomes true after any permission result,
     * or at once on devices where runtime permissions do not apply.
     */
    private static boolean isAllGranted = false;

    /**
     * onStart forwards to the channel SDK only while this is false.
     */
    private static boolean isCallBackPermission = false;

    private static boolean isGuestLogin;

    /**
     * 回调给CP方的CallBack
     */
    private RalroVexSDKCallback sdkCallbackToCP;

    /**
     * Refilled with manifest meta-data by onCreate and afterGetPermissions; the values are read as
     * strings with String.valueOf, so a missing key becomes "null".
     */
    private ApplicationInfo appInfo;
    /**
     * Fixed request code kept alongside the permission fields.
     */
    private static final int REQUEST_CODE = 1080;


    /**
     * Receives every channel SDK event registered in afterGetPermissions and turns each one into a
     * callback to the game, some of them only after a round trip to the server. Events not listed
     * fall to default and are dropped.
     */
    private RalroVexSDKListener resultCallback = new RalroVexSDKListener() {
        @Override
        public void onCallBack(String event, Bundle result) {
            // Each case reads its own Bundle keys; a key that is missing yields a null string that
            // is passed on as it is.
            switch (event) {
                case "INIT_SUCCESS":
                    //初始化成功
                    Log.d("xcc_jedi_", "sdkCallbackToCP = " + sdkCallbackToCP);
                    break;
                case "LOGIN_SUCCESS":


                    RalroVexLog.debug("JEDI_XCC", "CHANNEL_LOGIN_SUCCESS");

                    // A channel login alone is not reported to the game. The Bundle is sent to
                    // /api/user/login first, and LOGIN_SUCCESS goes out only after the server
                    // answers.
                    RalroVexHttp http = new RalroVexHttp();
                    String url = RalroVexConf.SERVER_URL + "/api/user/login";

                    Log.d("XCC", "4 =" + result.getString("extend_4"));

                    http.sendGet(url, RalroVexClientParams.getLoginData(result), 1, new RalroVexSDKCallback() {

                        @Override
                        public void onResult(String event, JSONObject data) {
                            switch (event) {
                                case "HTTP_REQUEST_SUCCESS":
                                    RalroVexLog.debug("JEDI_XCC", "Channel_Login_Success");
                                    try {
                                        // The game receives the raw server "data" string together
                                        // with game_id, result "0" and a message, while user_id,
                                        // is_reg and channel_openid are copied into RalroVexSDKAPP
                                        // for later requests.
                                        Map<String, String> loginMap = new HashMap<>();
                                        loginMap.put("data", data.getString("data"));
                                        // "data" is itself a JSON string and is parsed a second
                                        // time; a missing user_id, is_reg or channel_openid throws
                                        // JSONException before the game is told anything.
                                        JSONObject userData = new JSONObject(data.getString("data"));
                                        int id = userData.getInt("user_id");
                                        RalroVexSDKAPP.jh_userid = userData.getString("user_id");
                                        RalroVexSDKAPP.channel_is_reg = userData.getInt("is_reg");
                                        RalroVexSDKAPP.channel_openid = userData.getString("channel_openid");
                                        loginMap.put("game_id", RalroVexSDKAPP.gameID);
                                        loginMap.put("result", "0");
                                        loginMap.put("msg", "登录成功");
                                        isLoginSuccess = true;
                                        // When the RALROVEX_DEBUG_UI_SHOW meta-data is "true", a
                                        // dialog shows the raw login data before the game
                                        // callback.
                                        if(RalroVexSDKAPP.is_show_debug_ui.equals("true")){
                                            showDebugUI("登录成功",data.getString("data"));
                                        }
                                        RalroVexLog.debug("JEDI_XCC", "Channel_Login_Success");

                                        // The game is told about the login before the ad module
                                        // lookup, so a failure there cannot hold back
                                        // LOGIN_SUCCESS.
                                        sdkCallbackToCP.onResult("LOGIN_SUCCESS", new JSONObject(loginMap));

                                        // Looks the ad module up by name at runtime and passes it
                                        // the numeric user_id through setUserId(int); if the class
                                        // is absent, the exception is caught and printed and
                                        // nothing else changes.
                                        try {
                                            Class<?> aClass = Class.forName("RalroVex.ad.module.RalroVexADModule");
                                            Object adModule = aClass.newInstance();
                                            Method setUserID = aClass.getDeclaredMethod("setUserId",int.class);
                                            setUserID.invoke(adModule,id);
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case " HTTP_REQUEST_FAIL":
                                    try {
                                        // On a server-side failure the game gets the server's code
                                        // as "result" and its msg, and a toast shows the msg on
                                        // mContext.
                                        String msg = data.getString("msg");
                                        int code = data.getInt("code");
                                        Map<String, String> loginMap = new HashMap<>();
                                        loginMap.put("result", String.valueOf(code));
                                        loginMap.put("msg", msg);
                                        RalroVexUtil.showToast(mContext, msg);
                                        RalroVexLog.debug("JEDI_XCC", "Login_HTTP_REQUEST_FAIL =" + data.toString());
                                        sdkCallbackToCP.onResult("LOGIN_FAIL", new JSONObject(loginMap));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                // A channel-side login failure skips the server and passes the channel's result
                // and error_tips straight to the game.
                case "LOGIN_FAIL":
                    isLoginSuccess = false;
                    Map<String, String> loginMap = new HashMap<>();
                    loginMap.put("result", result.getString("result"));
                    loginMap.put("msg", result.getString("error_tips"));
                    Log.d("jedi_xcc", "sdkCallbackToCP = " + sdkCallbackToCP);
                    sdkCallbackToCP.onResult("LOGIN_FAIL", new JSONObject(loginMap));
                    break;
                case "PAY_SUCCESS":
                    // When the channel SDK has a purchase to verify, it returns that data here and
                    // the server decides the outcome. A null Bundle means the channel payment
                    // counts as success at once.
                    Bundle resultBundle = RalroVexClientSDK.getInstance().serverPayResult();
                    if (resultBundle != null) {
                        RalroVexHttp sendVerity = new RalroVexHttp();
                        // Verification goes to /api/pay/client_callback with the purchase Bundle.
                        sendVerity.sendGet(RalroVexConf.SERVER_URL + "/api/pay/client_callback", RalroVexClientParams.questPayResult(resultBundle), 1, new RalroVexSDKCallback() {
                            @Override
                            public void onResult(String event, JSONObject data) {
                                switch (event) {
                                    case "HTTP_REQUEST_SUCCESS":
                                        try {
                                            Map<String, String> payMap = new HashMap<>();
                                            int code = data.getInt("code");
                                            String msg = data.getString("msg");
                                            payMap.put("result", String.valueOf(code));
                                            payMap.put("msg", msg);
                                            isLoginSuccess = true;
                                            // Only orders whose orderType is "0" reach the game.
                                            // For example, orderType "1" is verified with the
                                            // server but produces no PAY_SUCCESS callback.
                                            if (resultBundle.getString("orderType").equals("0")) {
                                                sdkCallbackToCP.onResult("PAY_SUCCESS", new JSONObject(payMap));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case " HTTP_REQUEST_FAIL":
                                        try {
                                            Map<String, String> payMap = new HashMap<>();
                                            int code = data.getInt("code");
                                            String msg = data.getString("msg");
                                            payMap.put("result", String.valueOf(code));
                                            payMap.put("msg", msg);
                                            if (resultBundle.getString("orderType").equals("0")) {
                                                sdkCallbackToCP.onResult("PAY_FAIL", new JSONObject(payMap));
                                            }
                                            // Builds an error report with event "30"; for code 500
                                            // the content is "error500" followed by the
                                            // purchase_data string.
                                            Bundle errorBundle = new Bundle();
                                            errorBundle.putString("event", "30");
                                            errorBundle.putString("content", "error" + code + resultBundle.getString("purchase_data"));
                                            reportError(errorBundle);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }

                            }
                        });
                    } else {
                        // In the direct-success path the channel's transNo is sent as "msg" and
                        // "result" is "0".
                        Map<String, String> payMap = new HashMap<>();
                        payMap.put("result", "0");
                        payMap.put("msg", result.getString("transNo"));
                        sdkCallbackToCP.onResult("PAY_SUCCESS", new JSONObject(payMap));
                        Log.d("xcc", "yihaosdk  paysuccesscallback");
                    }

                    break;
                // Forwards the channel's result code and uses transNo as the message.
                case "PAY_FAIL":
                    RalroVexLog.debug("JEDI_XCC", "PAY_FAIL =" + result.getString("transNo"));
                    Map<String, String> payMap = new HashMap<>();
                    payMap.put("result", result.getString("result"));
                    payMap.put("msg", result.getString("transNo"));
                    sdkCallbackToCP.onResult("PAY_FAIL", new JSONObject(payMap));
                    break;
                // Clears the stored channel_openid so later server requests do not carry the old
                // user.
                case "LOGOUT_SUCCESS":
                    isLoginSuccess = false;
                    RalroVexSDKAPP.channel_openid = "";
                    RalroVexLog.debug("JEDI_XCC", "LOGOUT_SUCCESS ");
                    sdkCallbackToCP.onResult("LOGOUT_SUCCESS", null);
                    break;
                case "LOGOUT_FAIL":
                    RalroVexLog.debug("JEDI_XCC", "LOGOUT_FAIL ");
                    sdkCallbackToCP.onResult("LOGOUT_FAIL", null);
                    break;
                // An account switch clears the login state but does not touch channel_openid.
                case "SWITCH_ACCOUNT_SUCCESS":
                    isLoginSuccess = false;
                    RalroVexLog.debug("JEDI_XCC", "SWITCH_ACCOUNT_SUCCESS");
                    sdkCallbackToCP.onResult("SWITCH_ACCOUNT_SUCCESS", null);
                    break;
                case "SWITCH_ACCOUNT_FAIL":
                    RalroVexLog.debug("JEDI_XCC", "SWITCH_ACCOUNT_FAIL");
                    sdkCallbackToCP.onResult("SWITCH_ACCOUNT_FAIL", null);
                    break;
                // Passes on the channel's exit_existed value under the same key.
                case "EXIT_SUCCESS":
                    RalroVexLog.debug("JEDI_XCC", "EXIT_SUCCESS");
                    Map<String, String> exitmap = new HashMap<>();
                    exitmap.put("exit_existed", result.getString("exit_existed"));
                    Log.d("XCC", "exitMap = " + result.getString("exit_existed"));
                    sdkCallbackToCP.onResult("EXIT_SUCCESS", new JSONObject(exitmap));
                    break;
                case "EXIT_FAIL":
                    RalroVexLog.debug("JEDI_XCC", "EXIT_FAIL");
                    sdkCallbackToCP.onResult("EXIT_FAIL", null);
                    break;
                case "START_CAPTURER":
                    sdkCallbackToCP.onResult("START_CAPTURER", null);
                    break;
                // Forwards the idCard_number and idCard_name strings from the channel verification
                // as they are.
                case "VERIFY_RESULT":
                    String idcardnumber, idcardname;
                    Map<String, String> verifymap = new HashMap<>();
                    idcardnumber = result.getString("idCard_number");
                    idcardname = result.getString("idCard_name");
                    verifymap.put("idCard_number", idcardnumber);
                    verifymap.put("idCard_name", idcardname);
                    sdkCallbackToCP.onResult("VERIFY_RESULT", new JSONObject(verifymap));
                    break;
                // Lets the channel SDK send its own error reports through the same /api/log/error
                // request.
                case "report_error":
                    reportError(result);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * volatile together with the double check in getsInst makes the single instance visible to all
     * threads once it is built.
     */
    private static volatile RalroVexSDK sInst = null;
    /**
     * Set after a granted permission request has run afterGetPermissions, so a later denial
     * callback does not run setup a second time.
     */
    private static boolean firstGrantDone = false;

    /**
     * Lazily builds the single instance; the outer null check avoids taking the lock once the
     * instance exists.
     */
    public static RalroVexSDK getsInst() {
        if (sInst == null) {
            synchronized (RalroVexSDK.class) {
                if (sInst == null) {
                    sInst = new RalroVexSDK();
                }
            }
        }
        return sInst;
    }

    /**
     * Setup runs only on the first call. Later calls do nothing, even with a different Activity or
     * permission list.
     */
    @Override
    public void onCreate(Activity baseActivity, List<String> permissions) {
        Log.d("XCC", "onCreate");
        Log.d("XCC", "isInit = " + isInit);
        if (!isInit) {
            // mContext is cast to Activity throughout this class, so the argument must be an
            // Activity that stays usable for UI work.
            mContext = baseActivity;
            Log.d("XCC", "onCreate   activity  " + mContext);
            isInit = true;
            mClientSDK = RalroVexClientSDK.getInstance();
            // The host's list is kept in mPCPermissions, while mPermissions starts empty;
            // getPermissions requests mPermissions.
            mPCPermissions = permissions;
            mPermissions = new ArrayList<>();

            try {
                // Meta-data is read here only for the early permission flag; a
                // NameNotFoundException is printed and setup carries on.
                appInfo = mContext.getPackageManager()
                        .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);

                // String.valueOf turns a missing key into "null", so only the literal value "true"
                // enables the early request.
                if (String.valueOf(appInfo.metaData.get("RALROVEX_NEED_FIRST_GETPERMISSION")).equals("true")) {
                    NeedGetPermission = true;
                }

                if (NeedGetPermission) {
                    getPermissions();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // First run example: "is_agree" is absent, so "0" is written and isAgreeShow is
            // replaced by the "is_activation" value, which is still "nullData" when that key was
            // never saved, so the agreement path is taken.
            sharedPreferences = mContext.getSharedPreferences("FIRST_agree", Context.MODE_PRIVATE);
            isAgreeShow = sharedPreferences.getString("is_agree", "nullData");
            if (isAgreeShow.equals("nullData")) {
                // commit() writes synchronously, so the "0" is stored before the next read.
                sharedPreferences.edit().putString("is_agree", "0").commit();
                isAgreeShow = sharedPreferences.getString("is_activation", "nullData");
            }
            Log.d("xcc", "isAgreeShow =" + isAgreeShow);

            if (!isAgreeShow.equals("1")) {
                // When the NeedGetPermission branch above already asked, only the flag is set.
                PassPrivateAgree(!NeedGetPermission);
            } else {

                // Runtime permissions apply only on Android 6.0 or later when targetSdkVersion is
                // above 22; otherwise the request is skipped and setup runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Log.d("xcc_hg", "一号SDK权限获取入口     "+"这是本来SDK在没开启隐私协议时获取权限的逻辑");
                    // A non-empty host list lets LoopRequest run its permission check.
                    if (mPCPermissions.size() != 0) {
                        isStop = false;
                    }

                    if (!NeedGetPermission) {
                        getPermissions();
                    }

                } else {
                    // Older platforms grant permissions at install, so the gate is opened before
                    // afterGetPermissions runs.
                    isAllGranted = true;
                    afterGetPermissions();
                }
            }

        }
    }

    /**
     * Logs the device ABIs on every call, then runs the first-time setup and reports INIT_SUCCESS
     * only on the first call. The report comes as soon as the other overload returns, which may be
     * before the asynchronous permission request and afterGetPermissions finish.
     */
    @Override
    public void onCreate(Activity activity, List<String> permissions, RalroVexSDKCallback baseCallback) {
        Log.d("XCC", "onCreate");
        getabis();
        Log.d("XCC", "isInit = " + isInit);
        if (!isInit) {
            onCreate(activity, permissions);
            baseCallback.onResult("INIT_SUCCESS", null);
        }
    }

    /**
     * Must be called before any channel event, pay result or permission callback arrives, since
     * those paths call sdkCallbackToCP without a null check.
     */
    public void setRalroVexSDKCallback(RalroVexSDKCallback callback) {
        sdkCallbackToCP = callback;
    }

    /**
     * Runs doLogin on the UI thread of the stored Activity. The activity argument is what the
     * channel SDK receives.
     */
    @Override
    public void login(final Activity activity) {
        Log.d("xcc", "login interface");
        if (isAllGranted) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("xcc_test", "yihaosdk" + String.valueOf(activity));
                    mClientSDK.doLogin(activity);
                }
            });
        } else {
            // Nothing is sent yet; afterGetPermissions calls login again when it sees this flag.
            loginPending = true;
        }
    }

    /**
     * Creates an order on the server first and then hands the enriched Bundle to the channel SDK.
     * A second call within RalroVexUtil's fast-click window returns without any request or
     * callback.
     */
    @Override
    public void pay(final Bundle bundle) {
        Log.d("xcc", "yhsdk pay params  " + bundle.toString());
        if(RalroVexUtil.isFastDoubleClick()){
            Log.d("xcc", "重复点击支付过快");
                return;
        }
        Log.d("xcc", "login interface");
        RalroVexHttp http = new RalroVexHttp();
        String url = RalroVexConf.SERVER_URL + "/api/pay/create";
        RalroVexLog.debug("JEDI_XCC", "RalroVex_SDK_PAY :" + url);
        // The same Bundle object is filled with server fields in the callback before it reaches
        // doPay.
        http.sendGet(url, RalroVexClientParams.getPayData(bundle), 1, new RalroVexSDKCallback() {
            @Override
            public void onResult(String event, JSONObject data) {
                switch (event) {
                    case "HTTP_REQUEST_SUCCESS":
                        try {
                            // sdk_info, jh_trade_no and jh_callback_url are required: if any is
                            // missing, JSONException is caught and no payment starts. "params" is
                            // optional and defaults to "".
                            JSONObject orderData = new JSONObject(data.getString("data"));
                            String sdk_info = orderData.getString("sdk_info");
                            if (sdk_info != null) {
                                bundle.putString("sdk_info", sdk_info);
                            }
                            String jh_trade_no = orderData.getString("jh_trade_no");
                            bundle.putString("jh_trade_no", jh_trade_no);
                            String jh_callback_url = orderData.getString("jh_callback_url");
                            bundle.putString("jh_callback_url", jh_callback_url);
                            String pay_params = orderData.optString("params", "");
                            bundle.putString("pay_params", pay_params);
                            // switch_pay defaults to 0, so the channel payment starts unless the
                            // server returns 1. With 1 this method ends without doPay and without
                            // a callback.
                            int can_switch = orderData.optInt("switch_pay", 0);
                            Log.d("XCC", "can_switch =" + can_switch);
                            if (can_switch != 1) {
                                YHPay((Activity) mContext,bundle);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case " HTTP_REQUEST_FAIL":
                        // A non-zero server code still passes the order to the channel SDK and
                        // returns. Only code 0, or a response without a code, reaches the PAY_FAIL
                        // callback with the raw response.
                        try {
                            int code = data.getInt("code");
                            if (code != 0) {
                                String msg = data.getString("msg");
                                YHPay((Activity) mContext,bundle);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RalroVexLog.debug("JEDI_XCC", "支付失败 :" + data.toString());
                        sdkCallbackToCP.onResult("PAY_FAIL", data);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Posts doPay to the UI thread of mContext; the Bundle goes to the channel SDK as it is.
     */
    public void YHPay(final Activity activity, final Bundle bundle){
        Log.d("xcc", "YHPay");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mClientSDK.doPay(bundle);
            }
        });
    }

    /**
     * 回调CPPay Event
     */
    public void doCpPayCallback(int event, String info) {
        // Runs on uiActivity, which is only assigned in afterGetPermissions, so setup must have
        // finished first. Event 0 is reported as PAY_SUCCESS with result "0"; any other value, for
        // example 3, is reported as PAY_FAIL with result "3".
        if (sdkCallbackToCP != null) {
            uiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (event == 0) {
                        // pay_success callback
                        Map<String, String> payMap = new HashMap<>();
                        payMap.put("result", "0");
                        payMap.put("msg", info);
                        sdkCallbackToCP.onResult("PAY_SUCCESS", new JSONObject(payMap));
                    } else {
                        // pay_fail callback
                        RalroVexLog.debug("CBG_XCC", "PAY_FAIL =" + info);
                        Map<String, String> payMap = new HashMap<>();
                        payMap.put("result", String.valueOf(event));
                        payMap.put("msg", info);
                        sdkCallbackToCP.onResult("PAY_FAIL", new JSONObject(payMap));
                    }
                }
            });
        }
    }

    /**
     * The outcome comes back through resultCallback as LOGOUT_SUCCESS or LOGOUT_FAIL.
     */
    @Override
    public void logout() {
        mClientSDK.doLogout();
        Log.d("XCC", "logout");
    }

    /**
     * The channel result reaches the game as VERIFY_RESULT through resultCallback.
     */
    @Override
    public void verify(Activity activity) {
        RalroVexClientSDK.getInstance().doVerify(activity);
    }

    /**
     * Passes the bitmap straight to the channel SDK.
     */
    @Override
    public void startCpaturer(Bitmap map) {
        mClientSDK.startCpaturer(map);
    }

    /**
     * Converts the role data into a Bundle with the channel's key names and sends it both to
     * RalroVexGameReport and to the channel SDK. level and dataType are sent as decimal strings.
     */
    @Override
    public void submitACHV(RalroVexSDKACHV sdk) {
        Bundle sdkBundle = new Bundle();
        String roleID = sdk.getRoleId();
        String roleName = sdk.getRoleName();
        String serverName = sdk.getServerName();
        String serverID = sdk.getServerID();
        String roleCtime = sdk.getRoleCTime();//角色创建时间
        String uid = sdk.getOpenUID();
        String roleLeveMTime = sdk.getRoleLevelMTime();//角色升级时间
        int level = sdk.getLevel();
        int dataType = sdk.getDataType();
        // The debug title depends on dataType 1 to 5; any other value leaves the title null.
        if(RalroVexSDKAPP.is_show_debug_ui.equals("true")){
            String type = null;
            switch (dataType){
                case 1 :
                    type = "创建角色";
                    break;
                case 2 :
                    type = "角色登录";
                    break;
                case 3 :
                    type = "角色升级";
                    break;
                case 4 :
                    type = "元宝变更";
                    break;
                case 5 :
                    type = "登出游戏";
                    break;
            }
            showDebugUI(type,"角色Id =" + roleID + "\n角色名 =" + roleName + "\n服务器名 =" + serverName + "\n服务器ID =" + serverID + "\n角色创建时间 =" + roleCtime + "\n角色openuid =" + uid + "\n角色升级时间 =" + roleLeveMTime + "\n角色等级 =" + level);
        }
        sdkBundle.putString("openUID", uid);
        sdkBundle.putString("role_id", roleID);
        sdkBundle.putString("role_name", roleName);
        sdkBundle.putString("role_level", String.valueOf(level));
        sdkBundle.putString("server_name", serverName);
        sdkBundle.putString("server_id", serverID);
        sdkBundle.putString("create_time", roleCtime);
        sdkBundle.putString("level_time", roleLeveMTime);
        sdkBundle.putString("event_type", String.valueOf(dataType));

        // Builds a readable dump of the Bundle only for the log, for example "Bundle{ role_id =>
        // 7; }Bundle".
        String dataStr = "Bundle{";
        for (String key : sdkBundle.keySet()) {
            dataStr += " " + key + " => " + sdkBundle.get(key) + ";";
        }
        dataStr += " }" + "Bundle";
        Log.d("xcc_submit", "submit_data = " + dataStr);
        // The SDK's own report is sent before the channel submission.
        RalroVexGameReport.reportGameData(sdk);
        mClientSDK.doSubmitACHV(sdkBundle);
    }

    /**
     * The channel's answer comes back as EXIT_SUCCESS or EXIT_FAIL, and EXIT_SUCCESS carries
     * exit_existed.
     */
    @Override
    public void exitApp() {
        Log.d("xcc", "exitApp");
        mClientSDK.doExitApp();
    }

    /**
     * The channel's answer comes back as SWITCH_ACCOUNT_SUCCESS or SWITCH_ACCOUNT_FAIL.
     */
    @Override
    public void siwch() {
        mClientSDK.doSwitch();
    }


    /**
     * Only sets isGuestLogin; the isLoginSuccess branch has no body.
     */
    public void doGuestLogin() {
        isGuestLogin = true;
        if (isLoginSuccess) {

        }
    }

    /**
     * The analytics agent and the channel SDK see resume and pause only after setup; before that,
     * onResume is just logged.
     */
    @Override
    public void onResume(Activity activity) {
        Log.d("XCC","XM  onResume");
        if (isAllGranted) {
            Log.d("XCC", "XM  onResume");
            XMLogAgent.onResume(activity.getLocalClassName());
            Log.d("XCC", "XM  onResume");
            mClientSDK.onResume();
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (isAllGranted) {
            XMLogAgent.onPause(activity.getLocalClassName());
            mClientSDK.onPause();
            Log.d("XCC","XM  onPause");
        } else {
            isPause = true;
        }
        Log.d("XCC","XM  onPause");

    }

    /**
     * onStop, onDestroy, onNewIntent and onActivityResult are forwarded whether or not setup has
     * run, so mClientSDK must already be set by onCreate.
     */
    @Override
    public void onStop(Activity activity) {
        mClientSDK.onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("xcc,","sdk_onDestroy");
        mClientSDK.onDestroy();
        // The listener is removed after the channel's onDestroy, so events raised during that call
        // still reach resultCallback.
        mClientSDK.unRegisterRalroVexSDKListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        mClientSDK.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mClientSDK.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwarded only after setup and while isCallBackPermission is false.
     */
    @Override
    public void onStart(Activity activity) {
        if (isAllGranted) {
            if(!isCallBackPermission) {
                Log.d("XCC","XM  onStart");
                mClientSDK.onStart();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        RalroVexClientSDK.getInstance().onConfigurationChanged(configuration);
    }

    @Override
    public void onRestart(Activity activity) {
        mClientSDK.onRestart();
    }

    /**
     * Permission results go only to the channel SDK; the requests made here through XXPermissions
     * get their results from that library's own callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RalroVexClientSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Same channel call as logout, using the singleton, for use from the floating user centre.
     */
    public void UserCenterlogout() {
        RalroVexClientSDK.getInstance().doLogout();
        Log.d("XCC", "floatview  logout  ");
    }

    public RalroVexClientSDK getmClientSDK() {
        return mClientSDK;
    }

    /**
     * Records the agreement and, when b is true, starts the permission step. On Android 6.0 or
     * later with targetSdkVersion above 22 it first sends FIRST_AUTHORIZATION_SUCCESS to the game;
     * older platforms go straight to afterGetPermissions. With b false only the flag changes.
     */
    public void beforAgree(boolean b) {
        Log.d("XCC", "beforAgree =" + b);
        FIRST_AUTHORIZATION_SUCCESS = "1";
        Log.d("xcc","before ISAGREE");
        if(b){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                sdkCallbackToCP.onResult("FIRST_AUTHORIZATION_SUCCESS", null);
                Log.d("xcc_hg", "一号SDK权限获取入口在同意隐私协议之后     "+"这是本来SDK在没开启隐私协议时获取权限的逻辑");
                getPermissions();
            } else {
                isAllGranted = true;
                afterGetPermissions();
            }
        }
    }

    /**
     * Same steps as beforAgree except that no FIRST_AUTHORIZATION_SUCCESS is sent before the
     * request; onCreate calls it with b false when the early request already ran.
     */
    public void PassPrivateAgree(boolean b){
        Log.d("XCC", "beforAgree =" + b);
        FIRST_AUTHORIZATION_SUCCESS = "1";
        Log.d("xcc","before ISAGREE");
        if(b){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                Log.d("xcc_hg", "一号SDK权限获取入口在同意隐私协议之后     "+"这是本来SDK在没开启隐私协议时获取权限的逻辑");
                getPermissions();
            } else {
                isAllGranted = true;
                afterGetPermissions();
            }

        }
    }

    /**
     * Success is reported only when every requested permission is granted. With all true,
     * AUTHORIZATION_FAIL is sent only for a permanent denial; with all false, any denial sends it.
     */
    public void Authorize(String permission, boolean all) {
        // Both branches request the single permission through XXPermissions on mContext as an
        // Activity, and both send AUTHORIZATION_SUCCESS only when isAll is true.
        if(all){
            XXPermissions.with((Activity) mContext).permission(permission).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    if (isAll) {
                        sdkCallbackToCP.onResult("AUTHORIZATION_SUCCESS",null);
                    }
                }
                @Override
                public void noPermission(List<String> denied, boolean never) {
                    if(never){
                        sdkCallbackToCP.onResult("AUTHORIZATION_FAIL",null);
                    }
                }
            });
        }else {
            XXPermissions.with((Activity) mContext).permission(permission).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    if (isAll) {
                        sdkCallbackToCP.onResult("AUTHORIZATION_SUCCESS",null);
                        Log.d("XCC", "getPermissions   AUTHORIZATION_SUCCESS  callback");
                    }
                }
                @Override
                public void noPermission(List<String> denied, boolean never) {
                    sdkCallbackToCP.onResult("AUTHORIZATION_FAIL",null);
                }
            });
        }

    }

    /**
     * 逐条向服务端校验历史订单
     */
    private void purchaseHistory(String orderInfo, int position){
        // Position and data are kept in static fields so the response callback can move on to the
        // next entry after each request finishes, one request at a time.
        payString = orderInfo;
        dataPosition = position;
        try {
            JSONArray jsonArray = new JSONArray(orderInfo);
            // Example: with 3 entries, entries 0 and 1 are sent and the walk ends when position
            // reaches 2.
            if(position >= jsonArray.length()-1){
                //结束历史订单遍历
                return;
            }
            // Each entry must have jh_trade_no, purchase_data, signature and v; a missing key
            // throws JSONException, which is caught and ends the walk.
            JSONObject signInfo = jsonArray.getJSONObject(position);
            Bundle bundle = new Bundle();
            bundle.putString("jh_trade_no",signInfo.getString("jh_trade_no"));
            bundle.putString("sdk_info","0");
            bundle.putString("purchase_data",signInfo.getString("purchase_data"));
            bundle.putString("signature",signInfo.getString("signature"));
            bundle.putString("v",signInfo.getString("v"));
            RalroVexHttp sendVerity = new RalroVexHttp();
            sendVerity.sendGet(RalroVexConf.SERVER_URL + "/api/pay/client_callback", RalroVexClientParams.questPayResult(bundle), 1, new RalroVexSDKCallback() {
                @Override
                public void onResult(String event, JSONObject data) {
                    // Moves to the next entry whatever the response event is, so one failed
                    // request does not stop the walk.
                    purchaseHistory(payString,dataPosition+1);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks each character with Character.isDigit from last to first; "123" gives true, "12a"
     * gives false, and "" gives true because there is nothing to check.
     */
    public static boolean isNumeric(String str){
        for (int i = str.length();--i>=0;){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * Shared between purchaseHistory and its response callbacks to carry the order list and
     * current position.
     */
    private static int dataPosition;
    private static String payString;

    /**
     * 权限请求结束后调用，收集应用与设备信息并初始化渠道SDK
     */
    private void afterGetPermissions() {
        // Fills RalroVexSDKAPP with app, channel and device values, then registers resultCallback,
        // initializes the channel SDK and the optional ad module, replays a pending login and
        // schedules the activation report. The server requests and callbacks in this class use
        // these values, so it has to run before them.
        Log.d("XCC", "获取数据_afterGetPermissions   mcontext " + mContext);

        try {

            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // The same String.valueOf reading applies, so a missing THIRD_CHANNEL_APP_ID or
            // THIRD_CHANNEL_NAME is stored as "null".
            RalroVexSDKAPP.thirdChannelID = String.valueOf(appInfo.metaData.get("THIRD_CHANNEL_APP_ID"));
            RalroVexSDKAPP.thirdChannelFlag = String.valueOf(appInfo.metaData.get("THIRD_CHANNEL_NAME"));
            Log.d("XCC", "RalroVexSDKAPP.thirdChannelFlag =" + RalroVexSDKAPP.thirdChannelFlag);

            RalroVexSDKAPP.packageName = mContext.getPackageName();
            Log.d("xcc_xml", "   testSH  321 = " + RalroVexSDKAPP.packageName);
            RalroVexSDKAPP.appKey = String.valueOf(appInfo.metaData.get("RALROVEX_APPKEY"));
            Log.d("xcc_xml", "   testSH  322 = " + RalroVexSDKAPP.appKey);
            RalroVexSDKAPP.gameID = String.valueOf(appInfo.metaData.get("RALROVEX_GAME_ID"));
            Log.d("xcc_xml", "   testSH  323 = " + RalroVexSDKAPP.gameID);
            // A labelRes of 0 means the label is not a resource, so the name falls back to the
            // "app_name" string looked up through RalroVexResourcesManager.
            int labelRes = mContext.getApplicationInfo().labelRes;
            Log.d("xcc_xml", "   testSH  2 = " + labelRes);
            String property_name = RalroVexResourcesManager.getString(mContext, "app_name");
            Log.d("xcc_xml", "   testSH  2.1 = appname" + property_name);
            if (labelRes==0) {
                RalroVexSDKAPP.gameName = property_name;
            } else {
                RalroVexSDKAPP.gameName = mContext.getString(labelRes);
            }
            Log.d("xcc_xml", "   testSH  2.1 = " );
            Log.d("xcc", "appname   = " + RalroVexSDKAPP.gameName + "    apppname" + property_name);
            // showDebugUI is used only when this value is the string "true".
            RalroVexSDKAPP.is_show_debug_ui = String.valueOf(appInfo.metaData.get("RALROVEX_DEBUG_UI_SHOW"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // channel.properties supplies the default package id; when the resource or key is absent,
        // "9999" is used.
        String packageid = getProperty("package_id");
        if (packageid == null) {
            packageid = "9999";
        }
        RalroVexSDKAPP.oldPackageId = packageid;
        try {
            // The full channel string is stored in sChannel, and its prefix before the first "-"
            // can replace the package id. Example: "123-abc" gives "123", which is numeric, so
            // packageId becomes "123"; "x1-abc" keeps the properties value.
            String tt_PackageID = getTFChannel();
            if (tt_PackageID == null) {
                tt_PackageID = "0";
            }
            RalroVexSDKAPP.sChannel = tt_PackageID;
            Log.d("xcc_xml", "   RalroVexSDKAPP.oldpckid  0     = " + RalroVexSDKAPP.sChannel);
            if (!tt_PackageID.equals("0")) {
                Log.d("xcc_xml", "   RalroVexSDKAPP.oldpckid  1      = " + RalroVexSDKAPP.oldPackageId);
                // A string without "-" makes substring throw; the catch below keeps the earlier
                // package id.
                tt_PackageID = tt_PackageID.substring(0, tt_PackageID.indexOf("-"));
                Log.d("xcc_xml", "   RalroVexSDKAPP.oldpckid  2       = " + RalroVexSDKAPP.oldPackageId);
                if (isNumeric(tt_PackageID)){
                    Log.d("xcc_xml", "   RalroVexSDKAPP.oldpckid  before = " + RalroVexSDKAPP.oldPackageId);
                    packageid = tt_PackageID;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Log.d("xcc_xml", "   RalroVexSDKAPP.oldpckid  houmina = " + RalroVexSDKAPP.oldPackageId);
        // oldPackageId keeps the properties value while packageId gets the channel prefix when one
        // was found.
        RalroVexSDKAPP.packageId = packageid;
        Log.d("xcc_xml", "   RalroVexSDKAPP.thirdChannelFlag   = " + RalroVexSDKAPP.sChannel);
        // Kept for doCpPayCallback, which posts its callbacks to this Activity.
        uiActivity = (Activity) mContext;
        Log.d("xcc_xml", "   testSH  1 = " + uiActivity);
        RalroVexSDKAPP.signMd5 = RalroVexUtil.getSignMd5Str(mContext);
        Log.d("xcc_xml", "   testSH  2 = " + RalroVexSDKAPP.signMd5);
        RalroVexSDKAPP.mac = RalroVexUtil.getLocalMacAddress(mContext);
        Log.d("xcc_xml", "   testSH  3 = " + RalroVexSDKAPP.mac);
        RalroVexSDKAPP.ip = RalroVexUtil.getPhoneIp();
        Log.d("xcc_xml", "   testSH  4 = " + RalroVexSDKAPP.ip);
        RalroVexSDKAPP.serial = RalroVexUtil.getSerialNumber();
        Log.d("xcc_xml", "   testSH  5 = " + RalroVexSDKAPP.serial);
        RalroVexSDKAPP.androidID = RalroVexUtil.getAndroidID(mContext);
        Log.d("xcc_xml", "   testSH  6 = " + RalroVexSDKAPP.androidID);
        // The IMEI falls back from getImei1 to getImei2 and then to "0000" when both are null or
        // empty, and device_num takes the final value.
        RalroVexSDKAPP.imei = RalroVexGetImeiUtil.getImei1(mContext);
        Log.d("xcc_xml", "   testSH  7 = " + RalroVexSDKAPP.imei);
        if (RalroVexSDKAPP.imei == null || RalroVexSDKAPP.imei.isEmpty()){
            RalroVexSDKAPP.imei = RalroVexGetImeiUtil.getImei2(mContext);
        }
        Log.d("xcc_xml", "   testSH  8 = " + RalroVexSDKAPP.imei);
        if (RalroVexSDKAPP.imei == null || RalroVexSDKAPP.imei.isEmpty()){
            RalroVexSDKAPP.imei = "0000";
        }
        Log.d("xcc_xml", "   testSH  9 = " + RalroVexSDKAPP.imei);
        RalroVexSDKAPP.uuid = RalroVexUtil.getUniquePsuedoID();
        Log.d("xcc_xml", "   testSH  10 = " + RalroVexSDKAPP.uuid);
        RalroVexSDKAPP.device_num = RalroVexSDKAPP.imei;
        Log.d("xcc_xml", "   testSH  11 = " + RalroVexSDKAPP.device_num);
        RalroVexSDKAPP.device_os = RalroVexUtil.getSystemModel();
        Log.d("xcc_xml", "   testSH  12 = " + RalroVexSDKAPP.device_os);
        RalroVexSDKAPP.device_system = RalroVexUtil.getSystemVersion();
        Log.d("xcc_xml", "   testSH  13 = " + RalroVexSDKAPP.device_system);
        RalroVexSDKAPP.device_factory = RalroVexUtil.getDeviceBrand();
        Log.d("xcc_xml", "   testSH  14 = " + RalroVexSDKAPP.device_factory);
        RalroVexSDKAPP.device_screen = RalroVexUtil.getScreenSize(mContext);
        Log.d("xcc_xml", "   testSH  15 = " + RalroVexSDKAPP.device_screen);
        RalroVexSDKAPP.net_work = RalroVexUtil.isWifiOrMobile(mContext);
        Log.d("xcc_xml", "   testSH  16 = " + RalroVexSDKAPP.net_work);
        RalroVexSDKAPP.sPromoter = "";
        Log.d("xcc_xml", "   testSH  17 = " + RalroVexSDKAPP.sPromoter);
        // 已同意隐私政策时初始化统计组件
        if(!RalroVexUtil.checkIsAgreePrivacy(mContext.getApplicationContext()).equals("0")){
            XMCommonManager.getInstance().init();
            XMLogManager.getInstance().init();
            Log.d("XCC_xml", "xm init finish =" );
        }
        Log.d("xcc_xml", "   testSH  18 = " + RalroVexSDKAPP.sPromoter);
        RalroVexUtil.setIsAgreePrivacy(mContext.getApplicationContext());
        // The device id helper reports the first activation when ids become available; the same
        // report is also scheduled 3000 ms later below.
        miitHelper = new RalroVexMiitHelper(new RalroVexMiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String ids) {
                Log.d("XCC", "ids =" + ids);
                RalroVexGameReport.reportFirstActivation(mContext);
            }
        });
        Log.d("xcc_xml", "   testSH  19 = " + RalroVexSDKAPP.sPromoter);
        // The listener is set before init so that events raised during channel initialization
        // reach resultCallback.
        mClientSDK.setRalrovexSDKListener(resultCallback);
        Log.d("XCC", "gs channel  init  before  =" + mClientSDK);
        mClientSDK.init(mContext);
        Log.d("XCC", "gs channel  init  after  =" + mClientSDK);
        // The ad module is looked up by name and receives the Context through onHasPermission;
        // when it is absent, the exception is only printed.
        try{
            Class<?> aClass = Class.forName("RalroVex.ad.module.RalroVexADModule");
            Object adModule = aClass.newInstance();
            Method init = aClass.getDeclaredMethod("onHasPermission",Context.class);
            init.invoke(adModule,mContext);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("xcc_xml", "   testSH  167 = " + e);
        }
        miitHelper.getDeviceIds(mContext);

        // Replays a login that arrived before permissions were settled, using the stored Activity.
        if(loginPending){
            login((Activity) mContext);
            Log.d("xcc","before ISAGREE   login  interface");
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RalroVexGameReport.reportFirstActivation(mContext);
            }
        }, 3000);
    }



    /**
     * 获取设备标识
     */
    private RalroVexMiitHelper miitHelper;


    /**
     * 显示隐私协议页面
     */
    private void getAgree() {

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Loads the privacy agreement page in a RalroVexRuleWeb on the UI thread of
                // mContext.
                RalroVexRuleWeb web = new RalroVexRuleWeb(mContext);
                String agreementUrl = "";
                try {
                    ApplicationInfo appInfo = mContext.getPackageManager()
                            .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);

                    String gameId = String.valueOf(appInfo.metaData.get("RALROVEX_GAME_ID"));
                    String thirdChannelID = String.valueOf(appInfo.metaData.get("THIRD_CHANNEL_APP_ID"));
                    // Example: game 12, channel 34 and package 9999 give SERVER_URL +
                    // "/agreement/privacy?game_id=12&channel=34&package_id=9999". package_id is
                    // whatever afterGetPermissions last stored, and if the package lookup fails
                    // the URL stays "".
                    agreementUrl = RalroVexConf.SERVER_URL + "/agreement/privacy?game_id=" + gameId + "&channel=" + thirdChannelID + "&package_id=" + RalroVexSDKAPP.packageId;

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Log.d("xcc", "获取数据  agree url" + agreementUrl);
                web.setUrl(agreementUrl);
                web.show();

            }
        });

    }

    /**
     * Sets the shared RalroVexConf.showLog flag.
     */
    public void isShowLog(boolean debug) {
        RalroVexConf.showLog = debug;
    }


    /**
     * Sets isAllGranted when XXPermissions reports the permission as held; it never clears the
     * flag.
     */
    private void checkPermissions() {
        Log.d("XCC", "getPermissions");
        boolean is = XXPermissions.isHasPermission((Activity) mContext,String.valueOf(mPermissions));
        if(is){
            isAllGranted = true;
        }
    }

    /**
     * Requests mPermissions, which onCreate sets to an empty list, and asks the host Activity
     * through XXPermissions.
     */
    private void getPermissions() {
        Log.d("XCC", "getPermissions");
        XXPermissions.with((Activity) mContext).permission(mPermissions).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                Log.d("XCC", "hasAllPermission");
                // Runs setup whenever this callback fires, whether or not isAll is true, and only
                // then tells the game FIRST_AUTHORIZATION_SUCCESS.
                isAllGranted = true;
                afterGetPermissions();
                firstGrantDone = true;
                sdkCallbackToCP.onResult("FIRST_AUTHORIZATION_SUCCESS",null);

            }



            @Override
            public void noPermission(List<String> denied, boolean never) {
                Log.d("XCC", "noPermission" + firstGrantDone);
                // On denial, setup still runs unless a grant already did it, and the
                // permissions count as settled, so login and lifecycle forwarding go on.
                mPermissions = null;
                isAllGranted = true;
                Log.d("XCC", "noPermission" + denied);
                if (!firstGrantDone) {
                    afterGetPermissions();
                }
            }
        });
    }

    /**
     * Checks permissions only after isStop has been cleared.
     */
    private void LoopRequest() {
        Log.d("xcc", "     isStop " + isStop);
        if (isStop) {
            return;
        }

        checkPermissions();
    }

    /**
     * Returns null when the resource is absent; when the resource exists, it returns the value,
     * null for a missing key, or "" when reading fails.
     */
    protected String getProperty(String name) {
        if (getClass().getResource("/META-INF/channel.properties") != null) {
            String value = "";
            // The try-with-resources closes the stream after loading.
            try (InputStream in = getClass().getResourceAsStream("/META-INF/channel.properties")) {
                props = new Properties();
                props.load(in);
                value = props.getProperty(name);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return value;
        }
        return null;
    }

    /**
     * Calls getTTChannel on a CabbageTouFang instance by reflection. Any exception, such as a
     * missing class or a null result, is printed and gives null, which afterGetPermissions turns
     * into "0".
     */
    protected String getTFChannel() {
        try {
            Class<?> aClass = Class.forName("cabbage.toufang.sdk.CabbageTouFang");
            Object touFang = aClass.newInstance();
            Method getTTChannel = aClass.getDeclaredMethod("getTTChannel");
            String packageID = getTTChannel.invoke(touFang).toString();
            if (!packageID.equals(null)) {
                Log.d("xcc_xml", "  CabbageSDKAPP.tt_channel =" + packageID);
                return packageID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("xcc_xml", "  CabbageSDKAPP.tt_channel =   getTFChannel()  ");
        return null;
    }

    /**
     * Returns the prefix before the first "-", for example "123-abc" gives "123". A channel
     * without "-" makes substring throw.
     */
    public static String getpcknum(String channel){
        String package_num = channel.substring(0,channel.indexOf("-"));
        Log.d("xcc","  CabbageSDKAPP.tt_channel =" + package_num);
        return package_num;
    }

    /**
     * Assigned in afterGetPermissions from mContext.
     */
    public static Activity uiActivity;

    /**
     * Ends the process through System.exit(0).
     */
    public void finish() {
        System.exit(0);
        Map<String, String> exitMap = new HashMap<>();
        exitMap.put("exit_existed", "0");
        sdkCallbackToCP.onResult("EXIT_SUCCESS", new JSONObject(exitMap));
    }

    /**
     * Logs each supported ABI followed by a comma, for example "arm64-v8a,armeabi-v7a,"; before
     * Lollipop it uses the two legacy CPU_ABI fields.
     */
    public void getabis(){
        String[] abis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[]{
                    Build.CPU_ABI, Build.CPU_ABI2
            };
        }
        StringBuilder sb = new StringBuilder();
        for (String s : abis) {
            sb.append(s);
            sb.append(',');
        }
        Log.d("xcc_","CPU 架构 : " + sb.toString());
    }

    /**
     * Sends the Bundle to /api/log/error and only logs the response; nothing is retried or
     * reported to the game.
     */
    private void reportError(final Bundle bundle) {
        RalroVexHttp sendVerity = new RalroVexHttp();
        sendVerity.sendGet(RalroVexConf.SERVER_URL + "/api/log/error", RalroVexClientParams.reportError(bundle), 1, new RalroVexSDKCallback() {
            @Override
            public void onResult(String event, JSONObject data) {
                Log.d("xcc", "report=" + data.toString());
            }
        });
    }

    /**
     * The dialog is built on the calling thread and shown on the UI thread of mContext; the button
     * only dismisses it.
     */
    public void showDebugUI(String title,String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.show();
            }
        });
    }

}
