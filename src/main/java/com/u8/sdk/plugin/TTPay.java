/*
 * Keeps the activity it was built with and passes it, together with each PayParams, to the TTSDK
 * instance's pay.
 */
package com.u8.sdk.plugin;

import android.app.Activity;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;

/**
 * pay插件实现类，支付转交给TTSDK。
 */
public class TTPay implements IPay {

    private Activity context;

    public TTPay(Activity context){
        this.context = context;
    }

    @Override
    public void pay(PayParams params) {
        TTSDK.getInstance().pay(context, params);
    }
}
