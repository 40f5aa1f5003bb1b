/*
 * All SDK outcomes arrive through this one method and are told apart by the result's code.
 */
package com.u8.sdk;

/**
 * 游戏实现此接口，通过 U8SDK.setSDKListener 接收 SDK 的各种结果
 */
public interface IU8SDKListener {

	void callbackResult(CallbackResult result);
}
