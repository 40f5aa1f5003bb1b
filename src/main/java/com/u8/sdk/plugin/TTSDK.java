/*
 * Bridges U8SDK to the RalroVex SDK through one lazily created TTSDK. init registers an activity
 * listener that forwards lifecycle events to RalroVexSDK and starts that SDK. It also installs a
 * result callback that updates state, stores the login's openid, user id and token, and turns each
 * result type into a U8SDK CallbackResult. login, pay, upRoleData, logout and exitApp call into
 * RalroVexSDK, and their outcomes come back later through that callback rather than as return
 * values. pay refuses to run until INIT_SUCCESS, and pay and upRoleData read the login fields the
 * callback stored, so real ids exist only after a successful login.
 */
package com.u8.sdk.plugin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.u8.sdk.CallbackResult;
import com.u8.sdk.IActivityListener;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKConfigData;
import com.u8.sdk.U8SDK;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ralrovex.middle.module.RalroVexSDK;
import ralrovex.middle.module.callback.RalroVexSDKCallback;
import ralrovex.middle.module.model.RalroVexSDKACHV;

public class TTSDK {
	/**
	 * The declaration order matters: isInited and isLogined compare ordinals, so inserting or
	 * reordering constants changes their answers.
	 */
	enum SDKState
    {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined,
    }

    /**
     * init sets StateIniting, and INIT_SUCCESS moves it to StateInited. login sets StateLogin once
     * inited, and LOGIN_SUCCESS sets StateLogined. Cancelling the wait dialog resets it to
     * StateDefault.
     */
    private SDKState state = SDKState.StateDefault;
    private boolean loginAfterInit = false;

    private static TTSDK instance = null;

    private ProgressDialog loadingDialog = null;

    // 用户信息
    private int appid;
    private int channel;
    /**
     * channel_openid, userId and token stay null until a LOGIN_SUCCESS result fills them, and no
     * code here clears them, not even on logout.
     */
    private String channel_openid;
    private String userId;
    private String token;

    private boolean isLogin = false;

    private TTSDK(){};

    public static TTSDK getInstance()
    {
        if(instance == null)
        {
            instance = new TTSDK();
        }

        return instance;
    }

    private void showWaitDialog(Activity activity)
    {
        if(loadingDialog != null)
        {
            return;
        }

        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("正在初始化，请稍后...");
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                state = SDKState.StateDefault;
            }
        });

        loadingDialog.show();
    }

    private void hideWaitDialog(Activity activity)
    {
        if(loadingDialog == null)
        {
            return;
        }

        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * 支付参数组装
     */
    private Bundle decodePayParams(PayParams params)
    {
    	Bundle bundle = new Bundle();

        // Before any login this field is still null, and it goes into the bundle as null.
        String channelOpenid = getChannelOpenid();       //从登陆后返回的json串中得到
        String productName = params.getProductName();    //商品名
        String productId = params.getProductId();        //商品ID

        // The price is turned into text with String.valueOf, so the SDK receives the amount as a
        // string.
        String amount = String.valueOf(params.getPrice()); //支付金额

        String cpOrderId = params.getCpOrderId();        //游戏订单ID

        String serverId = params.getServerId();         //服务器ID
        String serverName = params.getServerName();     //服务器名字
        String roleId = params.getRoleId();             // 角色ID
        String roleName = params.getRoleName();         //角色名
        int roleLevel = params.getRoleLevel();          //角色等级

        System.out.println(channelOpenid);
        System.out.println(productName);
        System.out.println(productId);
        System.out.println(amount);
        System.out.println(cpOrderId);
        System.out.println(serverId);
        System.out.println(serverName);
        System.out.println(roleId);
        System.out.println(roleName);
        System.out.println(roleLevel);

        bundle.putString("channel_openid", channelOpenid);  //登陆成功响应的openid
        bundle.putString("goods_name", productName);        //商品名字
        bundle.putString("goods_id", productId);          //商品ID
        bundle.putString("amount", amount);                //金额
        bundle.putString("game_trade_no", cpOrderId);    //游戏内订单号
        bundle.putString("server_id", serverId);             //服务器号
        bundle.putString("server_name", serverName);         //服务器名字
        bundle.putString("role_id", roleId);                 //角色ID
        bundle.putString("role_name", roleName);             //角色名
        // role_level is the only entry stored as an int, and every other value goes in as a
        // string.
        bundle.putInt("role_level", roleLevel);              //角色等级

        return bundle;
    }

    private void parseSDKParams(SDKConfigData configData)
    {
        // Both initSDK and login call this, so appid and channel are read again from the current
        // config and the current U8SDK channel each time.
        appid = configData.getInt("app_id");
        channel = U8SDK.getInstance().getCurrChannel();
    }

    public void initSDK(final Activity activity, SDKConfigData configData)
    {
        parseSDKParams(configData);
        init(activity);
    }

    public void init(final Activity context){
        // This is set first and without any condition. Calling init again after a login therefore
        // makes isInited and isLogined false until the next INIT_SUCCESS.
        state = SDKState.StateIniting;
        Log.i("U8SDK","初始化");
        try {
            // This is the only permission name handed to RalroVexSDK.onCreate.
            List<String> usePermissions = Arrays.asList("android.permission.READ_PHONE_STATE");

            // Registered before onCreate so that host activity events reach RalroVexSDK. The
            // callbacks use the activity captured at init time, not whichever activity is current.
            U8SDK.getInstance().setActivityCallback(new IActivityListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    RalroVexSDK.getsInst().onActivityResult(requestCode, resultCode, data);
                }

                @Override
                public void onBackPressed() {

                }

                @Override
                public void onStop() {
                    RalroVexSDK.getsInst().onStop(context);
                }

                @Override
                public void onRestart() {
                    RalroVexSDK.getsInst().onRestart(context);
                }

                @Override
                public void onStart() {
                    RalroVexSDK.getsInst().onStart(context);
                }

                @Override
                public void onNewIntent(Intent intent) {
                    RalroVexSDK.getsInst().onNewIntent(intent);
                }

                @Override
                public void onPause() {
                    RalroVexSDK.getsInst().onPause(context);
                }

                @Override
                public void onResume() {
                    RalroVexSDK.getsInst().onResume(context);
                }

                @Override
                public void onDestroy() {
                    Log.i("onDestroy","3333333333");
                    RalroVexSDK.getsInst().onDestroy(context);
                }
            });
            Log.i("U8SDK","初始化1");
            // If onCreate or any earlier step throws, the catch below only prints the trace. The
            // state stays at StateIniting, so pay keeps answering with code 1.
            RalroVexSDK.getsInst().onCreate(context, usePermissions);
            // Results arrive asynchronously by type string. The codes sent to callbackResult are 4
            // or 5 for login, 6 or 7 for pay, 8 or 9 for logout, and 10 or 11 for exit.
            RalroVexSDK.getsInst().setRalroVexSDKCallback(new RalroVexSDKCallback() {
                @Override
                public void onResult(String type, JSONObject data) {
                    System.out.println("flag = " + type);
                    // Switching on a String compares with equals, so the type must match a case
                    // exactly, and any unlisted type falls to default and is only logged.
                    switch (type)
                    {
                        // 初始化
                        case "INIT_SUCCESS":
                            state = SDKState.StateInited;
                            System.out.println("初始化成功");
                            break;
                        // The state is left at StateIniting, so isInited stays false and pay
                        // answers with code 1 until a later init succeeds.
                        case "INIT_FAIL":
                            System.out.println("初始化失败");
                            break;
                        // 登录
                        case "LOGIN_SUCCESS":
                            System.out.println("登录成功");
                            try {
                                // The login payload is nested. data holds a JSON string under the
                                // key data, which is parsed a second time to read channel_openid,
                                // user_id and token.
                                String responseText = data.getString("data");
                                JSONObject dataJsonObject = new JSONObject(responseText);
                                channel_openid = dataJsonObject.getString("channel_openid");
                                userId = dataJsonObject.getString("user_id");
                                token = dataJsonObject.getString("token");
                                // The state moves only after all three fields are read. A missing
                                // key throws first, so neither StateLogined nor the code 4
                                // callback happens and U8SDK hears nothing about that login.
                                state = SDKState.StateLogined;

                                U8SDK.getInstance().callbackResult(new CallbackResult(4, "登录成功", userId, token,responseText));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "LOGIN_FAIL":
                            System.out.println("登录失败");
                            U8SDK.getInstance().callbackResult(new CallbackResult(5, "登录失败", "", "", ""));
                            break;
                        // 支付
                        case "PAY_SUCCESS":
                            U8SDK.getInstance().callbackResult(new CallbackResult(6, "支付成功","", "", ""));
                            break;
                        case "PAY_FAIL":
                            U8SDK.getInstance().callbackResult(new CallbackResult(7, "支付失败", "", "", ""));
                            break;
                        case "LOGOUT_SUCCESS":
                            U8SDK.getInstance().callbackResult(new CallbackResult(8, "登出成功", "", "", ""));
                            break;
                        case "LOGOUT_FAIL":
                            U8SDK.getInstance().callbackResult(new CallbackResult(9, "登出失败", "", "", ""));
                            break;
                        // 退出游戏
                        case "EXIT_SUCCESS":
                            Log.i("U8SDK","EXIT_SUCCESS");
                            // Only the exit success result passes on the raw SDK data, as JSON
                            // text in the last argument.
                            U8SDK.getInstance().callbackResult(new CallbackResult(10, "退出游戏成功", "", "", data.toString()));
                            break;
                        case "EXIT_FAIL":
                            Log.i("U8SDK","EXIT_FAIL");
                            U8SDK.getInstance().callbackResult(new CallbackResult(11, "退出游戏失败", "", "", ""));
                            break;
                        // These types are accepted and ignored so they do not reach the default
                        // branch's log.
                        case "START_CAPTURER":
                            break;
                        case "AUTHORIZATION_SUCCESS":
                            break;
                        case "AUTHORIZATION_FAIL":
                            break;
                        case "FIRST_AUTHORIZATION_SUCCESS":
                            break;
                        case "VERIFY_RESULT":
                            break;
                        // 其他情况
                        default:
                            Log.i("TTSDK","未知错误");
                            break;
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }



    }
    


    // 登录接口
    public void login(Activity context, SDKConfigData sdkConfigData)
    {
        parseSDKParams(sdkConfigData);
        login(context);
    }

    public void login(final Activity activity) {
        Log.i("U8SDK","开始调用sdk登录函数");
        isLogin = true;
        Log.i("U8SDK","开始调用sdk登录函数1");
        // Once inited, the state moves to StateLogin before the SDK call. The outcome arrives later
        // through the LOGIN_SUCCESS callback, which sets StateLogined, or LOGIN_FAIL.
        if (isInited()) {
            state = SDKState.StateLogin;
        }
        // The SDK login is called even when not inited. In that case the state is left as it was,
        // though a later LOGIN_SUCCESS still sets StateLogined.
        RalroVexSDK.getsInst().login(activity);
    }

    public void pay(Activity context, PayParams payParams)
    {
        try{
            // 未初始化时直接返回
            if(!isInited())
            {
                U8SDK.getInstance().callbackResult(new CallbackResult(1, "The sdk is not inited.","", "", ""));
                return;
            }

            // The try also covers building the bundle, so an exception from PayParams or from the
            // SDK call is only printed and no pay result reaches U8SDK.
            Bundle bundle = decodePayParams(payParams);

            // 发起支付
            RalroVexSDK.getsInst().pay(bundle);
        }catch (Exception e) {
            e.printStackTrace();
        }



    }

    public void upRoleData(final String roleDataJson){

        try {
        // roleDataJson must be a JSON object string. The common keys below are all required, and
        // some event types need extra keys.
        JSONObject roleData = new JSONObject(roleDataJson);
        //eventType 角色类型 1角色创建 2角色登陆 3角色等级 4角色元宝 5角色登出
        String openUID = getChannelOpenid();
        String token = getToken();
        String user_id = getUserId();
        String roleId = roleData.getString("roleId"); //角色Id
        String roleName = roleData.getString("roleName"); //角色名称
        // roleLevel, vip and coinNum are read as strings and later parsed as ints, so each must be
        // decimal integer text; a roleLevel of "12", for example, becomes level 12.
        String roleLevel = roleData.getString("roleLevel"); //角色等级
        String serverId = roleData.getString("serverId"); //服务器Id
        String serverName = roleData.getString("serverName"); //服务器名字
        String vip = roleData.getString("vip"); //vip
        String coinNum = roleData.getString("coinNum"); //元宝数量
        String curTime = roleData.getString("curTime"); //时间
        int eventType = roleData.getInt("eventType"); //类型
        RalroVexSDKACHV ralroVexSDKACHV = new RalroVexSDKACHV();

        ralroVexSDKACHV.setOpenUID(openUID);
        ralroVexSDKACHV.setToken(token);
        // user_id comes from the stored login rather than from roleDataJson, and it must parse as
        // an int.
        ralroVexSDKACHV.setUser_id(Integer.parseInt(user_id));
        ralroVexSDKACHV.setRoleId(roleId);
        ralroVexSDKACHV.setRoleName(roleName);
        ralroVexSDKACHV.setLevel(Integer.parseInt(roleLevel));
        ralroVexSDKACHV.setServerID(serverId);
        ralroVexSDKACHV.setServerName(serverName);
        ralroVexSDKACHV.setVip(Integer.parseInt(vip));
        ralroVexSDKACHV.setYuanbao(Integer.parseInt(coinNum));
        ralroVexSDKACHV.setDataType(eventType);

        // Each case adds the time field for that event plus its extra keys. An eventType outside 1
        // to 5 matches no case, and the record is still submitted with only the common fields.
        switch (eventType){
            case 1:
                ralroVexSDKACHV.setRoleCTime(curTime);
                break;
            case 2:
                ralroVexSDKACHV.setLoginTime(curTime);
                break;
            // For example, eventType 3 with oldLevel 9 and newLevel 10 records the change from 9
            // to 10, stamped with curTime, next to the level taken from roleLevel.
            case 3:
                int oldLevel = roleData.getInt("oldLevel");
                int newLevel = roleData.getInt("newLevel");
                ralroVexSDKACHV.setLevelOld(oldLevel);
                ralroVexSDKACHV.setLevelNew(newLevel);
                ralroVexSDKACHV.setRoleLevelMTime(curTime);
                break;
            case 4:
                int yuanbaoOld = roleData.getInt("oldYuanbao");
                int yuanbaoChange = roleData.getInt("yuanChange");
                int yuanbaoType = roleData.getInt("yuanbaoType");
                String yuanbaoChangeMsg = roleData.getString("changeMsg");
                ralroVexSDKACHV.setYuanbaoTime(curTime);
                ralroVexSDKACHV.setYuanbaoOld(yuanbaoOld);
                ralroVexSDKACHV.setYuanbaoChange(yuanbaoChange);
                ralroVexSDKACHV.setYuanbaoType(yuanbaoType);
                ralroVexSDKACHV.setYuanbaoChangeMsg(yuanbaoChangeMsg);
                break;
            case 5:
                // online is read as a string and passed on without parsing.
                String onLineTime = roleData.getString("online");
                ralroVexSDKACHV.setLogoutTime(curTime);
                ralroVexSDKACHV.setOnlineTime(onLineTime);
                break;
        }
        //成就提交
        RalroVexSDK.getsInst().submitACHV(ralroVexSDKACHV);

        } catch (JSONException | NumberFormatException e) {
            // A missing key, a non-numeric value for an int field or no user id before login
            // aborts the report, and nothing is submitted.
            e.printStackTrace();
        }
    }

    public void exitApp(){
        Log.i("U8SDK","开始调用sdk退出函数1");
        // The result comes back as EXIT_SUCCESS or EXIT_FAIL through the callback installed in
        // init.
        RalroVexSDK.getsInst().exitApp();
    }

    public void logout(){
        // The outcome arrives as LOGOUT_SUCCESS or LOGOUT_FAIL through the callback, and no field
        // or state here is reset.
        RalroVexSDK.getsInst().logout();
    }

    public boolean isInited()
    {
        // StateInited has ordinal 2, so StateInited, StateLogin (3) and StateLogined (4) count as
        // inited, while StateDefault (0) and StateIniting (1) do not.
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    public boolean isLogined(){
        // StateLogined is the last constant, so only that state passes.
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

	public String getChannelOpenid() {
		return channel_openid;
	}

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getChannel(){
	  return channel;
   }
}
