/*
 * Loads a JSON file from assets into a flat map from strings to strings.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SDKTools {

	/**
	 * 读取 assets 中的 JSON 对象文件，每个键的值转成文本；文件缺失或不是 JSON 对象时返回空 Map
	 */
	public static Map<String, String> getAssetPropConfig(Context context, String file) {
		Map<String, String> configs = new HashMap<String, String>();
		try (InputStream in = context.getAssets().open(file)) {
			// InputStream.readAllBytes needs API 33, so the file is read in a loop.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding all the bytes once at the end keeps multibyte UTF-8 characters whole when
			// they straddle two 4096-byte reads.
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString turns numbers and booleans into their text, so {"a":1} gives the entry
				// a="1".
				configs.put(key, json.getString(key));
			}
		} catch (Exception e) {
			// Any failure is only logged, and keys added before it stay in the returned map.
			Log.e("U8SDK", "load " + file + " failed: " + e);
		}
		return configs;
	}
}
