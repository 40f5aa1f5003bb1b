/*
 * Defines what a platform integration must implement: lifecycle hooks, login, logout, payment,
 * achievement submission, verification and screenshot handling are all abstract, while the base
 * class holds a single RalroVexSDKListener. Results go back to the game through onCabbageCallBack,
 * which passes a message string and an optional Bundle to whichever listener
 * setRalrovexSDKListener last stored. Setting a listener replaces the previous one.
 * unRegisterRalroVexSDKListener drops it, so later callbacks are discarded without error. The
 * static debug helper writes to Logcat only while IS_DEBUG is true.
 */
package ralrovex.base.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

/**
 * 所有的平台都需要集成该抽象类
 */
public abstract class RalroVexBaseSDK
{
	/**
	 * Set through setRalrovexSDKListener; null only before the first set or after
	 * unRegisterRalroVexSDKListener.
	 */
	private RalroVexSDKListener ralrovexSDKListener;
	/**
	 * Public, mutable and true by default, so debug output stays on until some code sets it false.
	 */
	public static boolean IS_DEBUG = true;
	public static final void debug(String tag, String msg){
		if(IS_DEBUG)
			Log.d(tag, msg);
	}
	
	/**
	 * Null is rejected here. To clear the listener, call unRegisterRalroVexSDKListener instead.
	 */
	public final void setRalrovexSDKListener(RalroVexSDKListener ralrovexSDKListener) {
		if(ralrovexSDKListener == null){
			throw new NullPointerException("RalroVexSDKListener can not be null!");
		}else{
			this.ralrovexSDKListener = ralrovexSDKListener;
		}
	}
	
	public final void onCabbageCallBack(String message, Bundle params){
		if(ralrovexSDKListener != null){
			ralrovexSDKListener.onCallBack(message, params);
		}
	}
	
	public final void unRegisterRalroVexSDKListener(){
		ralrovexSDKListener = null;
	}


	public abstract void init(Context applicationContext);
	public abstract void onActivityResult(int requestCode, int resultCode,Intent data);
	public abstract void onResume();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onDestroy();
	public abstract void doLogin(android.app.Activity activity);
	public abstract void doLogout();
	public abstract void doSwitch();
	public abstract void onNewIntent(Intent intent);
	public abstract void onRestart();
	public abstract void onConfigurationChanged(Configuration newConfig);
	public abstract void onStart();
	public abstract Bundle  serverPayResult();
	public abstract void doExitApp();
	public abstract void doPay(Bundle params);
    public abstract void doSubmitACHV(Bundle params);
	public abstract String getChannelOrderData();
	/**
	 * 调用 实名认证
	 * @param activity
	 */
	public abstract void doVerify(Activity activity);
	/**
	 * 开启截图 传递图片
	 * @param bitmap
	 */
	public abstract void startCpaturer(Bitmap bitmap);
	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
