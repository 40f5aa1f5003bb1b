/*
 * Lazily created singleton that maps short component keys to full class names read from the
 * config.json asset, then builds components by reflection through a constructor taking an
 * Activity. Both the config load and the constructor argument come from
 * U8SDK.getInstance().getContext(). Until init has loaded the map, initComponent returns null for
 * every key.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.utils.SDKTools;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK组件工厂
 */
public class ComponentFactory {
	private static ComponentFactory instance;

	private Map<String, String> supportedComponents;
	
	private ComponentFactory() {
		supportedComponents = new HashMap<String, String>();
	}
	
	private String getComponentName(String key) {
		// A null key is looked up as the literal text "null".
		key = String.valueOf(key);
		if (supportedComponents.containsKey(key)) {
			return supportedComponents.get(key); 
		} 
		
		return null;			
	}
	
	public static ComponentFactory getInstance() {
		if (instance == null) {
			instance = new ComponentFactory();
		}
		return instance;	
	}
	
	private boolean isSupportComponent(String key) {
		key = String.valueOf(key);
		if (supportedComponents.containsKey(key)) {
			return true;
		}
		return false;
	}
	
	private void loadComponentInfo() {
		// Replaces the whole map, so keys from an earlier load are not kept.
		supportedComponents = SDKTools.getAssetPropConfig(U8SDK
				.getInstance().getContext(), "config.json");
	}
	
	public SDKConfigData getSDKConfigData() {
		Map<String, String> props = SDKTools.getAssetPropConfig(U8SDK.getInstance().getContext(), "config.json");
		return new SDKConfigData(props);
	}
	
	public void init(Activity context) {
		loadComponentInfo();
	}
	
	public Object initComponent(String className) {
		
		Class<?> classType = null;
		try {
			if (!isSupportComponent(className)) {
				Log.e("U8SDK", "The config of the U8SDK is not support plugin className:" + className);
				return null;
			}
			
			String fullName = getComponentName(className);
			Log.i("U8SDK", "加载类名："+fullName);
			classType = Class.forName(fullName);
			
			try {
				// Only a constructor declared with a single Activity parameter is used; a class
				// without one, or one whose constructor throws, yields null.
				Constructor<?> con = classType.getDeclaredConstructor(Activity.class);
				return con.newInstance(U8SDK.getInstance().getContext());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return null;
		
	}
}
