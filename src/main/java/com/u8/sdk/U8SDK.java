/*
 * Process-wide entry point for the game side. init stores the Activity, loads config.json through
 * ComponentFactory, and captures device details into static fields. It also reads the game id and
 * license from manifest metadata and initialises U8User and U8Pay on the UI thread. The static
 * login, pay, logout and role calls post their work to the UI thread. Results go through
 * callbackResult to the registered IU8SDKListener, and Activity lifecycle calls are relayed to an
 * optional IActivityListener. runOnMainThread drops work while no Activity is set, so init must
 * come before any action.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.u8.sdk.components.U8Pay;
import com.u8.sdk.components.U8User;

import org.cocos2dx.javascript.SimulatorUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK主入口
 * 用来加载游戏配置、SDK配置、以及SDK各个组件的加载
 */
public class U8SDK {
	
	/**
	 * Filled by setDeviceInfo and read by getDeviceInfo; they stay null until that has succeeded
	 * at least once.
	 */
	public static String U8deviceId;
	public static String U8phoneType;
	public static String U8bundle;
	public static String U8simulator;
	public static String U8sysVersion;
	/**
	 * Set from manifest metadata in init. getPluginInfo uses mygameid in place of the config
	 * app_id when it is non-empty, and substitutes a single space for a missing license.
	 */
	public static String mygameid;
	public static String mygame_license;


	
	private Activity context;
	private Handler mainThreadHandler;
	
	private IU8SDKListener listener = null; // 实现此接口，才能收到通知
	private IActivityListener activityCallback = null;
	
	/**
	 * Static so the static getPluginInfo can read it; null until init has loaded config.json.
	 */
	private static SDKConfigData developInfo;	// 开发者配置

	private static U8SDK instance;
	
	private U8SDK() {
		mainThreadHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * JSONObject.put with a null value removes the key, so device fields not yet captured are
	 * simply absent from the output.
	 */
	public static String getDeviceInfo() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("bundle",U8bundle);
			jsonObj.put("phoneType",U8phoneType);
			jsonObj.put("deviceId",U8deviceId);
			jsonObj.put("simulator",U8simulator);
			jsonObj.put("sysVersion",U8sysVersion);
			return jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}

	public static U8SDK getInstance() {
		if(instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}
	
	public static String getPluginInfo(){
		System.out.println("sdk初始化11111111调用getPluginInfo");
		String payClass = developInfo.getString("pay_class");
		String userClass = developInfo.getString("user_class");
		String payType = developInfo.getString("pay_type");
		String channel = developInfo.getString("channel");
		String appId = developInfo.getString("app_id");
		
		if(!mygameid.isEmpty())
		{
			appId=mygameid;
		}
		// A single space, not an empty string, is sent when no license is known, and the
		// substitution is written back to the static field.
		if(mygame_license == null || mygame_license.isEmpty())
		{
			mygame_license=" ";
		}
		
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("U8Pay",payClass);
			jsonObj.put("U8User",userClass);
			jsonObj.put("payType",payType);
			jsonObj.put("channel",channel);
			jsonObj.put("appId",appId);
			jsonObj.put("license",mygame_license);
			return jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void login() {
		System.out.println("U8SDK调用登录");
		// The static actions only post work and return before it runs.
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				U8User.getInstance().login();
			}
		});
	}
	public static void pay(final String payInfo) {
		System.out.println("调用U8支付"+payInfo);
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Every key below is required, since getString and getInt throw on a missing
					// key. getInt also accepts numeric text, so "600" becomes 600. Any throw lands
					// in the catch, which only prints the error, so no payment starts.
					JSONObject jsonObj = new JSONObject(payInfo);
					String productId = jsonObj.getString("productId");
					String productName = jsonObj.getString("productName");
					String payId = jsonObj.getString("payId");
					int price = jsonObj.getInt("price");
					int buyNum = jsonObj.getInt("buyNum");
					int coinNum = jsonObj.getInt("coinNum");
					String serverId = jsonObj.getString("serverId");
					String serverName = jsonObj.getString("serverName");
					String roleId = jsonObj.getString("roleId");
					String roleName = jsonObj.getString("roleName");
					int roleLevel = jsonObj.getInt("roleLevel");
					String extension = jsonObj.getString("extension");
					String callbackUrl = jsonObj.getString("callbackUrl");
					String cpOrderId = jsonObj.getString("cpOrderId");
					String sdkUserId = jsonObj.getString("sdkUserId");
					String vip = jsonObj.getString("vip");
					String gameName = jsonObj.getString("gameName");
					// 支付信息实例化
					PayParams params = new PayParams();
					params.setProductId(productId);
					params.setProductName(productName);
					params.setPayid(payId);
					params.setPrice(price);
					params.setBuyNum(buyNum);
					params.setCoinNum(coinNum);
					params.setServerId(serverId);
					params.setServerName(serverName);
					params.setRoleId(roleId);
					params.setRoleName(roleName);
					params.setRoleLevel(roleLevel);
					params.setExtension(extension);
					params.setCallbackUrl(callbackUrl);
					params.setCpOrderId(cpOrderId);
					params.setSdkUserId(sdkUserId);
					params.setVip(vip);
					params.setGameName(gameName);


					U8Pay.getInstance().pay(params);
				}catch (Exception exception){
					exception.printStackTrace();
				}
			}
		});
	}

	public static void loginOut() {
		System.out.println("U8SDK调用登出");
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				U8User.getInstance().loginOut();
			}
		});
	}

	public static void upRoleData(final String roleInfo) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				U8User.getInstance().upRoleData(roleInfo);
			}
		});
	}

	public static void upEvent(String eventName) {
	}

	/**
	 * Logs every result at error level first; with no listener set, the result is only logged.
	 */
	public void callbackResult(CallbackResult result) {
		Log.e("U8SDK Action Result:", "code:"+result.getCode()+";msg:"+result.getMessage());
		
		if (this.listener != null) {
			this.listener.callbackResult(result);
		}
		
	}

	/**
	 * 退出应用
	 */
	public void exitApp() {
		System.out.println("U8SDK调用退出游戏");
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				U8User.getInstance().exitApp();
			}
		});

	}
	
	public Activity getContext() {
		return this.context;
	}
	
	public int getCurrChannel() {
		// Returns 0 when init has not run or config.json has no sdkchanel key.
		if (U8SDK.developInfo != null && U8SDK.developInfo.contains("sdkchanel")) {
			return U8SDK.developInfo.getInt("sdkchanel");
		}
		return 0;
	}
	
	public SDKConfigData getSDKParams() {
		return developInfo;
	}
	
	
	/**
	 * context must be stored first, because ComponentFactory.init, getSDKConfigData and
	 * setDeviceInfo all read it through getContext.
	 */
	public void init(Activity context) {
		this.context = context;
		
		ComponentFactory.getInstance().init(context);
		
		// 加载配置信息
		developInfo = ComponentFactory.getInstance().getSDKConfigData();
		U8SDK.getInstance().setDeviceInfo();
		// Called on the UI thread, runOnUiThread runs this at once, so U8User and U8Pay are
		// initialised before mygameid and mygame_license are read below.
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				
				U8User.getInstance().init();
				U8Pay.getInstance().init();
			}
		});

		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String gameId = applicationInfo.metaData.getString("RALROVEX_GAME_ID");
			String license=applicationInfo.metaData.getString("MYGAME_LICENSE");

			// 游戏ID可能以整数形式配置
			if(gameId==null)
			{
				// If the key is absent, getInt returns 0, so mygameid becomes "0". That is
				// non-empty and still replaces app_id in getPluginInfo.
				gameId = String.valueOf ( applicationInfo.metaData.getInt("RALROVEX_GAME_ID") );
			}

			// A license already held is kept, and metadata only fills a null field. Once
			// getPluginInfo has stored a space, later inits keep that space.
			if(mygame_license==null)
			{
				mygame_license=license;
			}
			// Unlike the license, the game id is overwritten on every init.
			mygameid=gameId;


		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	public void logout(){
		System.out.println("U8SDK调用登录");
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				U8User.getInstance().logout();
			}
		});
	}


	/**
	 * Each relay below does nothing until setActivityCallback has supplied a listener.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onBackPressed() {
		if (activityCallback != null) {
			activityCallback.onBackPressed();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			Log.i("onDestroy","4444444444");
			activityCallback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(intent);
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onStart() {
		if (activityCallback != null) {
			activityCallback.onStart();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}
	
	/**
	 * With no Activity set, the runnable is dropped rather than queued. Off the UI thread it is
	 * posted; on the UI thread it runs immediately.
	 */
	public void runOnMainThread(Runnable runnable) {
		Log.i("U8SDK","diaoyong");
		if (this.context != null) {
			System.out.println("在UI线程中调用");
			this.context.runOnUiThread(runnable);
		}
	}
	
	public void setActivityCallback(IActivityListener activityCallback) {
		this.activityCallback = activityCallback;
	}

	/**
	 * Reads context directly; with a null context the exception is caught and the static fields
	 * keep their previous values.
	 */
	public void setDeviceInfo() {

		String phoneType = Build.MODEL;
		String sysVersion = Build.VERSION.RELEASE;
		System.out.println("sdk初始化11111111调用setDeviceInfo");

		try {
			//获取设备ANDROID_ID
			String deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			//检查模拟器
			String simulator;
			// Stored as the string "1" or "0", not a boolean, and reported that way by
			// getDeviceInfo.
			if (SimulatorUtil.checkSimulator(context)) {
				Log.d("checkSimulator", "当前是模拟器环境");
				simulator = "1";
			}else{
				Log.d("checkSimulator", "当前是真机环境");
				simulator = "0";
			}
			// Assigned only after every lookup has succeeded, so a failure leaves all five fields
			// unchanged rather than partly updated.
			U8deviceId = deviceID;
			U8phoneType = phoneType;
			U8bundle = info.packageName;
			U8simulator = simulator;
			U8sysVersion = sysVersion;

			Log.d("设备ID",U8deviceId);
			Log.d("手机型号2",U8phoneType);
			Log.d("包名",U8bundle);
			Log.d("模拟器",U8simulator);
			Log.d("系统版本",U8sysVersion);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("e","读取设备序列号异常："+e.toString());
		}
	}

	/**
	 * Replaces any earlier listener; passing null stops callbackResult from forwarding.
	 */
	public void setSDKListener(IU8SDKListener sqListener) {
		this.listener = sqListener;
	}
	
}
