/*
 * Application subclass whose three overrides each log one line tagged U8Application after the
 * parent's handling, so logcat shows the order of attach, configuration change and create.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import ralrovex.middle.module.proxy.RalroVexApplication;

/**
 * Adds only logging. Every lifecycle call reaches RalroVexApplication first through super.
 */
public class U8Application extends RalroVexApplication {

	private final static String TAG = "U8Application";


	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.i(TAG, "attachBaseContext");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i(TAG, "onConfigurationChanged");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "onCreate");
	}
}
