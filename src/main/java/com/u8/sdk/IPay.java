/*
 * The single entry point through which U8Pay hands a payment request to its plugin.
 */
package com.u8.sdk;

/**
 * 支付插件接口，由 config.json 的 pay_class 指定的类实现
 */
public interface IPay {

	void pay(PayParams params);
}
