/*
 * Keeps one lazily created U8User that passes exit, init, login, logout and role-data calls to an
 * IUser component. init must run first. It asks ComponentFactory for the component under the
 * "user_class" key and then starts its SDK, and each other method returns quietly while that
 * component is null.
 */
package com.u8.sdk.components;

import com.u8.sdk.ComponentFactory;
import com.u8.sdk.IUser;

public class U8User {

	private IUser userComponent;
	private static U8User instance;
	
	/**
	 * Created lazily on first call. Until init() makes the user component, every call does
	 * nothing.
	 */
	public static U8User getInstance(){
		if(instance == null){
			instance = new U8User();
		}
		return instance;
	}
	
	private U8User(){ }
	
	// 退出程序
	public void exitApp() {
		if(userComponent == null){
			return;
		}
		
		userComponent.exitApp();

	}
	
	public void init(){
		userComponent = (IUser)ComponentFactory.getInstance().initComponent("user_class");
		
		initsdk();
	}
	
	public void initsdk() {
		if(userComponent == null){
			return;
		}
		
		userComponent.initSDK();
	}
	
	public void login(){
		if(userComponent == null){
			return;
		}
		
		userComponent.login();
	}
	
	/**
	 * loginOut and logout both end in the same logout call on the component.
	 */
	public void loginOut(){
		if(userComponent == null){
			return;
		}
		
		userComponent.logout();
	}
	
	public void logout(){			
		if(userComponent == null){
			return;
		}
		
		userComponent.logout();
	}

	public void upRoleData(String roleDataJson){
		if(userComponent == null){
			return;
		}
		
		userComponent.upRoleData(roleDataJson);
	}

}
