/*
 * Bridges the RalroVexBaseSDK operations onto the DkSDK singleton: most operations register a
 * DkSDK listener and trigger the matching DkSDK call, and the listener turns the outcome into a
 * named event through onCabbageCallBack. Login and pay results travel in bundles held as fields
 * and refilled by the callbacks, so the same bundle objects are handed out again on later calls.
 * The init success callback sets initSuccess, which gates the pause, resume and start forwards. A
 * separate group of methods loads TouFangModule by reflection and hands it login, register and
 * purchase bundles, printing a stack trace when the class or method cannot be reached.
 */
package channel.reclusion.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.dksdk.sdk.DkSDK;
import com.dksdk.sdk.core.listener.ExitGameListener;
import com.dksdk.sdk.core.listener.InitListener;
import com.dksdk.sdk.core.listener.LoginListener;
import com.dksdk.sdk.core.listener.LogoutListener;
import com.dksdk.sdk.core.listener.PayListener;
import com.dksdk.sdk.core.listener.SubmitRoleInfoListener;
import com.dksdk.sdk.core.listener.SwitchAccountListener;
import com.dksdk.sdk.core.model.param.PayParams;
import com.dksdk.sdk.core.model.param.RoleInfoParams;
import com.dksdk.sdk.core.model.result.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

import ralrovex.base.module.RalroVexBaseSDK;

/**
 * Adapts the RalroVexBaseSDK calls to DkSDK and reports each outcome through onCabbageCallBack under
 * a fixed event name. dkSDK stays null until init() runs, so every method that uses it, apart from
 * the lifecycle forwards gated on initSuccess, needs init() to have been called first.
 */
public class RalroVexClientSDK extends RalroVexBaseSDK {
    /**
     * Set by init() and cast to Activity there, so it must hold an Activity.
     */
    private Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully built instance to
     * other threads.
     */
    private static volatile RalroVexClientSDK sInst;
    private String TAG = "xcc_dacheng";
    /**
     * Filled with openid and access_token on each login success, and also sent as the INIT_SUCCESS
     * payload, so that event carries whatever login keys the bundle holds at that moment (none on
     * a first init).
     */
    private Bundle loginSuccessBundle = new Bundle();

    /**
     * The fail bundles keep the keys result and msg, overwritten by each cancel or failure, and
     * are reused for every later failure event.
     */
    private Bundle loginFailBundle = new Bundle();
    private Bundle paySuccessBundle = new Bundle();
    private Bundle payFailBundle = new Bundle();
    private Bundle verifySuccessBundle = new Bundle();
    private static String userid;
    /**
     * Becomes true only inside the DkSDK init success callback, not when init() is called.
     */
    private Boolean initSuccess = false;

    private DkSDK dkSDK = null;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from building two instances.
     */
    public static RalroVexClientSDK getInstance() {

        if (sInst == null) {
            synchronized (RalroVexClientSDK.class) {
                if (sInst == null) {
                    sInst = new RalroVexClientSDK();
                }
            }
        }
        return sInst;

    }

    /**
     * Turns each order in the response's data array into a purchase bundle for TouFangModule. A
     * JSON error on any order, for example a non-integer user_id, is caught outside the loop and
     * so stops the orders after it, while a reflection failure skips only the current order.
     */
    public void creat_toufang_pay(JSONObject jsonObject) {

        try {
            // Returns early only when data is missing and code is non-zero. For {"code":0} with no
            // data the else branch runs and getString("data") throws, which is caught below; with
            // data present the code value is not checked.
            if (!jsonObject.has("data") && jsonObject.getInt("code") != 0) {
                return;
            } else {
                Log.d("xcc_jsonObjec", "" + jsonObject.toString());

                // getString coerces the value to text, so this accepts data whether it is an
                // embedded array or a string holding array JSON.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                Log.d("xcc_jsonArray", "" + jsonArray.toString());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject order = jsonArray.getJSONObject(i);

                    Bundle bundle = new Bundle();

                    // user_id must be an integer in the order; it is reported as text, for example
                    // 1024 becomes "1024". trade_no is renamed to jh_trade_no.
                    bundle.putString("user_id", String.valueOf(order.getInt("user_id")));
                    bundle.putString("server_id", order.getString("server_id"));
                    bundle.putString("jh_trade_no", order.getString("trade_no"));
                    bundle.putString("amount", order.getString("amount"));
                    bundle.putString("goods_name", order.getString("goods_name"));
                    bundle.putString("goods_id", order.getString("goods_id"));

                    try {
                        // A fresh TouFangModule is built for each order; if the class is absent,
                        // the exception is caught and only printed.
                        Class<?> c = Class.forName("toufang.sdk.module.TouFangModule");
                        Object obj = c.newInstance();
                        Method m = c.getDeclaredMethod("onPurchaseEvent", Bundle.class);
                        m.invoke(obj, bundle);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Reports EXIT_SUCCESS with exit_existed set to 1 when DkSDK's exit listener fires; no failure
     * event is sent.
     */
    @Override
    public void doExitApp() {
        dkSDK.exitGame();
        dkSDK.setExitGameListener(new ExitGameListener() {
            @Override
            public void onExit() {
                Bundle bundle = new Bundle();
                bundle.putString("exit_existed", "1");
                onCabbageCallBack("EXIT_SUCCESS", bundle);
            }
        });
    }

    /**
     * A cancel reports LOGIN_FAIL with result 0 and msg cancel, a failure reports the DkSDK code
     * and message, and a success maps userId to openid and userToken to access_token.
     */
    @Override
    public void doLogin(Activity activity) {

        dkSDK.setLoginListener(new LoginListener() {
            @Override
            public void onCancel() {
                loginFailBundle.putString("result","0");
                loginFailBundle.putString("msg", "cancel");
                onCabbageCallBack("LOGIN_FAIL", loginFailBundle);
                Log.d(TAG, "login info   cancel");
            }

            @Override
            public void onFailed(int code, String msg) {
                loginFailBundle.putString("result",String.valueOf(code));
                loginFailBundle.putString("msg", msg);
                onCabbageCallBack("LOGIN_FAIL", loginFailBundle);
                Log.d(TAG, "login info   code= " + code + "    msg  = " + msg);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                loginSuccessBundle.putString("openid",userInfo.userId);
                loginSuccessBundle.putString("access_token", userInfo.userToken);
                onCabbageCallBack("LOGIN_SUCCESS", loginSuccessBundle);
                Log.d(TAG, "login info   = " + userInfo);
            }
        });

        dkSDK.login();
    }

    /**
     * Logs out by driving DkSDK's account switch; only its success sends LOGOUT_SUCCESS, with a
     * null bundle, and a failure is just logged.
     */
    @Override
    public void doLogout() {
        dkSDK.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "dc switchAccount fail ");

            }

            @Override
            public void onSuccess() {
                onCabbageCallBack("LOGOUT_SUCCESS", null);
            }
        });
        // Same singleton that init() stored in dkSDK, so the listener registered above receives
        // the result.
        DkSDK.getInstance().switchAccount();
    }

    /**
     * pay_params holds a JSON string with the amount, goods, role and server fields, while
     * jh_trade_no sits directly in the bundle. A missing key, or a non-numeric role_level or
     * amount, is caught below. In that case pay() is never called and PAY_FAIL is sent.
     */
    @Override
    public void doPay(Bundle bundle) {
        Log.d(TAG, "pay  bundle =" + bundle.toString());
        try {
            String pay_params = bundle.getString("pay_params");
            JSONObject payParamsJson = new JSONObject(pay_params);
            String amount = payParamsJson.getString("amount");
            String goods_id = payParamsJson.getString("goods_id");
            String goods_name = payParamsJson.getString("goods_name");
            String role_id = payParamsJson.getString("role_id");
            String role_level = payParamsJson.getString("role_level");
            String role_name = payParamsJson.getString("role_name");
            String server_id = payParamsJson.getString("server_id");
            String server_name = payParamsJson.getString("server_name");
            final String jh_trade_no = bundle.getString("jh_trade_no"); //订单号

            PayParams payParams = new PayParams();

            //RoleInfoParams
            RoleInfoParams roleInfo = new RoleInfoParams();
            roleInfo.setDataType(1);
            roleInfo.setServerId(server_id);
            roleInfo.setServerName(server_name);
            roleInfo.setRoleId(role_id);
            roleInfo.setRoleName(role_name);
            // Must be a plain integer: "12" parses, while "12.0" throws NumberFormatException and
            // ends in PAY_FAIL.
            roleInfo.setRoleLevel(Integer.parseInt(role_level));
            roleInfo.setRoleVip(0);
            roleInfo.setRoleBalance(0f);
            roleInfo.setRolePartyId("2");
            roleInfo.setRolePartyName("2");


            //PayParams
            payParams.setOrderId(jh_trade_no);
            // The amount text becomes the float price, so "6.00" is sent as 6.0.
            payParams.setPrice(Float.parseFloat(amount));
            Log.d(TAG, "dcpay price " + amount);
            Log.d(TAG, "dcpay price " + Float.parseFloat(amount));
            payParams.setCount(1);
            payParams.setProductId(goods_id);
            payParams.setProductName(goods_name);
            payParams.setProductDesc(goods_name);
            payParams.setExchangeRate(10);
            payParams.setCurrencyName(goods_name);
            payParams.setExtension("what need pass");
            payParams.setRoleInfo(roleInfo);

            Log.d(TAG, "DCparParams  = " + payParams.toString());


            // Registered before pay() so the outcome of this payment reaches this listener.
            dkSDK.setPayListener(new PayListener() {
                @Override
                public void onCancel() {
                    // Cancel and failure share payFailBundle; cancel reports result 0, the same
                    // result value the catch block below uses.
                    payFailBundle.putString("result","0");
                    payFailBundle.putString("msg", "cancel");
                    onCabbageCallBack("PAY_FAIL", payFailBundle);
                    Log.d(TAG, "pay concel ");
                }

                @Override
                public void onFailed(int code, String msg) {
                    payFailBundle.putString("result",String.valueOf(code));
                    payFailBundle.putString("msg", msg);
                    onCabbageCallBack("PAY_FAIL", payFailBundle);
                    Log.d(TAG, "pay fail ");
                }

                @Override
                public void onSuccess() {
                    paySuccessBundle.putString("msg", "pay success");
                    onCabbageCallBack("PAY_SUCCESS", paySuccessBundle);
                    Log.d(TAG, "pay success ");

                }
            });

            dkSDK.pay(payParams);

        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf keeps msg non-null: an exception without a message is reported as the
            // text "null".
            payFailBundle.putString("result", "0");
            payFailBundle.putString("msg", String.valueOf(e.getMessage()));
            onCabbageCallBack("PAY_FAIL", payFailBundle);
        }


    }


    /**
     * Sends the role's server, id, name and level to DkSDK's role submission; its outcome is only
     * logged and no event is raised.
     */
    @Override
    public void doSubmitACHV(Bundle bundle) {
        // Builds a debug dump of every bundle entry, for example role_id 7 gives "Bundle{ role_id
        // => 7; }Bundle".
        String data = "Bundle{";
        for (String key : bundle.keySet()) {
            data += " " + key + " => " + bundle.get(key) + ";";
        }
        data += " }Bundle";

        debug("XCC_OPPO", "pay_data = " + data);

        String roleId = bundle.getString("role_id");
        String userId = bundle.getString("user_id");
        String create_time = bundle.getString("create_time");
        // RalroVexSDK.submitACHV puts role_level as text.
        int role_level = Integer.parseInt(bundle.getString("role_level"));
        String server_id = bundle.getString("server_id");
        String server_name = bundle.getString("server_name");
        String roleName = bundle.getString("role_name");

        RoleInfoParams roleInfo = new RoleInfoParams();
        roleInfo.setDataType(1);
        roleInfo.setServerId(server_id); //角色所在服ID
        roleInfo.setServerName(server_name);//角色所在服名称
        roleInfo.setRoleId(roleId);  //角色ID
        roleInfo.setRoleName(roleName);  //角色名称
        roleInfo.setRoleLevel(role_level);
        roleInfo.setRoleVip(0);
        roleInfo.setRoleBalance(0f);
        roleInfo.setRolePartyId("2");
        roleInfo.setRolePartyName("2");
        dkSDK.submitRoleInfo(roleInfo);
        dkSDK.setSubmitRoleInfoListener(new SubmitRoleInfoListener() {
            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "submit useinfo   fail   info  " + code + "  msg  =" + msg);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "submit useinfo   success");
            }
        });

    }

    /**
     * Calls DkSDK's logout; success and failure are only logged and no event is reported.
     */
    @Override
    public void doSwitch() {
        DkSDK.getInstance().setLogoutListener(new LogoutListener() {
            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "dc logout  fail ");
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "dc logout  success ");
            }
        });
        dkSDK.logout();
    }

    @Override
    public void doVerify(Activity activity) {

    }

    @Override
    public String getChannelOrderData() {
        return null;
    }

    /**
     * Stores the DkSDK singleton in dkSDK and registers the init listener before starting init, so
     * the init result comes back through that listener. A failure sends INIT_FAIL with the DkSDK
     * code and message.
     */
    @Override
    public void init(Context context) {

        Log.d(TAG, "dc init  1");
        dkSDK = DkSDK.getInstance();
        dkSDK.setInitListener(new InitListener() {
            @Override
            public void onFailed(int code, String msg) {
                Bundle bundle = new Bundle();
                bundle.putString("result",String.valueOf(code));
                bundle.putString("msg",msg);
                onCabbageCallBack("INIT_FAIL", bundle);
                Log.d(TAG, "dc   fail");
            }

            @Override
            public void onSuccess() {
                // The event is sent before initSuccess is set, so code run by this event still
                // sees the lifecycle forwards as gated.
                onCabbageCallBack("INIT_SUCCESS", loginSuccessBundle);
                Log.d(TAG, "dc  loginsuccess");
                initSuccess = true;


            }
        });

        mContext = context;
        // The context is cast to Activity; any other Context type throws ClassCastException here.
        dkSDK.init((Activity) mContext);
    }

    /**
     * Hands the user id to TouFangModule's onLoginEvent through reflection, creating a new module
     * instance each call.
     */
    public void loginEvent(String userId) {

        Bundle bundle = new Bundle();

        bundle.putString("user_id", userId);

        try {
            Class<?> c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            Method m = c.getDeclaredMethod("onLoginEvent", Bundle.class);
            m.invoke(obj, bundle);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Same order parsing and purchase reporting as creat_toufang_pay; the first branch is empty
     * rather than returning, which leads to the same outcome because all work sits in the else
     * branch.
     */
    public void login_toufang_pay(JSONObject jsonObject) {
        try {
            if (!jsonObject.has("data") && jsonObject.getInt("code") != 0) {

            } else {
                Log.d("xcc_jsonObjec", "" + jsonObject.toString());

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                Log.d("xcc_jsonArray", "" + jsonArray);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject order = jsonArray.getJSONObject(i);

                    Bundle bundle = new Bundle();

                    bundle.putString("user_id", String.valueOf(order.getInt("user_id")));
                    bundle.putString("server_id", order.getString("server_id"));
                    bundle.putString("jh_trade_no", order.getString("trade_no"));
                    bundle.putString("amount", order.getString("amount"));
                    bundle.putString("goods_name", order.getString("goods_name"));
                    bundle.putString("goods_id", order.getString("goods_id"));

                    try {
                        Class<?> c = Class.forName("toufang.sdk.module.TouFangModule");
                        Object obj = c.newInstance();
                        Method m = c.getDeclaredMethod("onPurchaseEvent", Bundle.class);
                        m.invoke(obj, bundle);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dkSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

        dkSDK.onConfigurationChanged(configuration);
    }

    @Override
    public void onDestroy() {
        dkSDK.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        dkSDK.onNewIntent(intent);
    }

    /**
     * Skipped until DkSDK has reported init success, not merely until init() has been called.
     */
    @Override
    public void onPause() {
        if (initSuccess)
            dkSDK.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart() {
        dkSDK.onRestart();
    }

    @Override
    public void onResume() {

        if (initSuccess)
            dkSDK.onResume();


    }

    /**
     * Gated like onPause and onResume, while onStop, onRestart and onDestroy forward without the
     * gate.
     */
    @Override
    public void onStart() {
        if (initSuccess)
            dkSDK.onStart();
    }

    @Override
    public void onStop() {
        dkSDK.onStop();
    }

    @Override
    public Bundle serverPayResult() {

        return null;
    }

    @Override
    public void startCpaturer(Bitmap bitmap) {

    }

    /**
     * Hands the user id to TouFangModule's onRegistEvent through reflection; failures are only
     * printed.
     */
    public void registerEvent(String userId) {
        Bundle bundle = new Bundle();

        bundle.putString("user_id", userId);

        try {
            Class<?> c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            Method m = c.getDeclaredMethod("onRegistEvent", Bundle.class);
            m.invoke(obj, bundle);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


}
