/*
 * Account operations a user plugin carries out for the SDK: init, login, logout, exit and role
 * upload.
 */
package com.u8.sdk;

/**
 * 用户插件接口，由 config.json 的 user_class 指定的类实现
 */
public interface IUser {

	void initSDK();

	void login();

	void logout();

	void exitApp();

	void upRoleData(String roleData);
}
