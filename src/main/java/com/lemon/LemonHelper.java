/*
 * Routes strings through Lemon.ep and Lemon.dr inside JSON envelopes. A string map is turned into
 * a JSON object string, passed through Lemon.ep, and returned as a one-entry map keyed R_OSW_HU.
 * In the other direction, dr reads the value under R_QXG_IR from a JSON string and passes it to
 * Lemon.dr. Errors are printed and swallowed rather than thrown.
 */
package com.lemon;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LemonHelper {

	public static String eps(String path){
       return Lemon.ep(path);
    }

	/**
	 * A null or empty map is returned unchanged; any other map is replaced by a new one-entry map.
	 */
	public static Map<String, String> ep(Map<String, String> originMap) {
		if (originMap!= null && !originMap.isEmpty()) {
			String jsonStr = toJsonString(originMap);
			originMap = ep(jsonStr);
		}
		return originMap;
    }
	 
	public static Map<String, String> ep(String originStr) {
		Map<String, String> innerMap = new HashMap<>();
		try{
			if (!TextUtils.isEmpty(originStr)) {
				originStr = Lemon.ep(originStr);
			}
			// Covers both a null input, which skips Lemon.ep, and a null result from it, so the
			// stored value is never null.
			originStr = originStr == null ? "" : originStr;
			innerMap.put(R_OSW_HU, originStr);
		}catch(Throwable t){
			t.printStackTrace();
		}	
		return innerMap;
	}

	private static String toJsonString(Map<String, String> paramsMap) {
		JSONObject jsonObj = new JSONObject();
		if (paramsMap != null && !paramsMap.isEmpty()) {
			try {
				for (Map.Entry<String, String> m : paramsMap.entrySet()) {
					String key = m.getKey();
					String value = m.getValue();
					// Null values become empty strings and null keys are skipped, so {a=null}
					// serializes as {"a":""}.
					value = value == null ? "" : value;
					if (key != null) {
						try {
							jsonObj.put(key, value);
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return jsonObj.toString();
		}else{
			return jsonObj.toString();
		}
	}
    
	public static String dr(String originStr) {
		try{
			if(!TextUtils.isEmpty(originStr)){
                // The substring test avoids parsing text that cannot hold the key; input lacking
                // the key, or failing to parse, is returned as given.
                if(originStr.contains(R_QXG_IR)){
                    JSONObject jsonObject = new JSONObject(originStr);
                    if(jsonObject.has(R_QXG_IR)){
                        originStr = jsonObject.optString(R_QXG_IR);
						originStr = originStr==null?"":originStr;
                        originStr = Lemon.dr(originStr);
                    }
                }
			}
        }catch(Throwable t){
			t.printStackTrace();
		}
		return originStr;
	}
	
	private final static String R_OSW_HU = "rOSwHu";
	private final static String R_QXG_IR = "RQXGIr";
}
