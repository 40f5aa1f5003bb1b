/*
 * Holds the outcome of one SDK action with no setters: a code, message, user id, token and raw
 * JSON text. The string getters turn null fields into empty strings, and getDataJson parses the
 * stored text again on each call.
 */
package com.u8.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackResult {
	
	private int code;
	private String message;
	private String userId;
	private String accessToken;
	private String dataJson;
	
	/**
	 * Any argument may be null; the getters below decide what a null field reads as.
	 */
	public CallbackResult(int code, String message, String userId, String accessToken, String dataJson){
		this.code = code;
		this.message = message;
		this.userId = userId;
		this.accessToken = accessToken;
		this.dataJson = dataJson;
	}
	
	public int getCode() {
		return code;
	}

	/**
	 * Returns null, not an empty object, when dataJson is null or does not parse, so callers must
	 * check for null.
	 */
	public JSONObject getDataJson() {
		if (this.dataJson == null) {
			return null;
		}
		try {
			return new JSONObject(this.dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getMessage() {
		return this.message == null ? "" : this.message;
	}
	
	public String getToken(){
		return this.accessToken == null ? "" : this.accessToken;
	}
	
	public String getUserId(){
		return this.userId == null ? "" : this.userId;
	}
}
