/*
 * Lets plugins run their own setup when the application attaches, when its configuration changes
 * and when it is created.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * ProxyApplication 把自己的生命周期转交给实现此接口的插件
 */
public interface IApplicationListener {

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);

	void onProxyCreate();
}
