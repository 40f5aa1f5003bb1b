/*
 * Hands application lifecycle calls to a plugin. On attach it reflectively creates
 * com.u8.sdk.plugin.TTApplication as an IApplicationListener, then forwards attach,
 * configuration-change and create calls to it. If that class is missing or cannot be instantiated,
 * the listener stays null and only the base behaviour and logging run.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

/**Application代理功能
 */
public class ProxyApplication extends Application {

	private final static String TAG = "ProxyApplication";

	private IApplicationListener listener;

	private IApplicationListener initProxyApplication() {
		try {
			return (IApplicationListener) Class.forName("com.u8.sdk.plugin.TTApplication").newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Created here because attachBaseContext runs before onCreate, so the listener already
		// exists when onCreate forwards to it.
		listener = initProxyApplication();
		if (listener != null){
			listener.onProxyAttachBaseContext(base);
		}
		Log.i(TAG, "attachBaseContext");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (listener != null) {
			listener.onProxyConfigurationChanged(newConfig);
		}
		Log.i(TAG, "onConfigurationChanged");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (listener != null) {
			listener.onProxyCreate();
		}
		Log.i(TAG, "onCreate");
	}
	
}
