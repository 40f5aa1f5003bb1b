package com.u8.sdk.plugin;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.u8.sdk.IApplicationListener;

import ralrovex.middle.module.proxy.RalroVexApplication;

/**
 * RalroVex SDK application
 */
public class TTApplication  extends RalroVexApplication implements IApplicationListener {
	private static final String TAG = "TTApplication";

	/**
	 * Each proxy callback forwards to the matching RalroVexApplication method through super. This
	 * lets the RalroVex SDK see the host application's attach, configuration and create events.
	 */
	@Override
	public void onProxyAttachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.i(TAG, "onProxyAttachBaseContext");
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i(TAG, "onProxyConfigurationChanged");
	}

	@Override
	public void onProxyCreate() {
		super.onCreate();
		Log.i(TAG, "onProxyCreate");
	}
}
