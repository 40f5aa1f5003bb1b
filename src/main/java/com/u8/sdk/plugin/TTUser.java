/*
 * Implements IUser by handing each call to the TTSDK singleton. The Activity given to the
 * constructor is kept and passed to TTSDK for init and login, and both also fetch the current SDK
 * parameters from U8SDK on every call.
 */
package com.u8.sdk.plugin;

import android.app.Activity;

import com.u8.sdk.IUser;
import com.u8.sdk.U8SDK;

/**
 * user插件实现类，初始化、登入、登出、退出及角色数据上报都转交给TTSDK。
 */
public class TTUser implements IUser{

    private Activity context;

    public TTUser(Activity context){
        this.context = context;
    }

    @Override
    public void initSDK() {
        TTSDK.getInstance().initSDK(context, U8SDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        TTSDK.getInstance().login(context, U8SDK.getInstance().getSDKParams());
    }

    @Override
    public void logout() {
        TTSDK.getInstance().logout();
    }

    @Override
    public void exitApp() {
        TTSDK.getInstance().exitApp();
    }

    @Override
    public void upRoleData(final String roleData) {
        TTSDK.getInstance().upRoleData(roleData);
    }
}
