/*
 * Wraps the config map for lookups by key.
 */
package com.u8.sdk;

import java.util.Map;

/**
 * config.json 中的配置项，按键读取
 */
public class SDKConfigData {

	private Map<String, String> configs;

	public SDKConfigData(Map<String, String> configs) {
		this.configs = configs;
	}

	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	public String getString(String key) {
		return configs.get(key);
	}

	/**
	 * Surrounding spaces are trimmed first, so " 3 " gives 3. A missing key throws
	 * NullPointerException and non-numeric text throws NumberFormatException, so call contains
	 * first.
	 */
	public int getInt(String key) {
		return Integer.parseInt(configs.get(key).trim());
	}
}
