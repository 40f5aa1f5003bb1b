/*
 * A single shared U8Pay forwards pay requests to the IPay component named by pay_class. init must
 * run before pay, because until then pay returns without doing anything.
 */
package com.u8.sdk.components;

import com.u8.sdk.ComponentFactory;
import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;

public class U8Pay {

	private IPay payComponent;
	private static U8Pay instance;

	public static U8Pay getInstance(){
		if(instance == null){
			instance = new U8Pay();
		}
		return instance;
	}

	private U8Pay(){ }

	public void init(){
		payComponent = (IPay)ComponentFactory.getInstance().initComponent("pay_class");
	}

	public void pay(PayParams params){
		if(payComponent == null){
			return;
		}

		payComponent.pay(params);
	}
}
