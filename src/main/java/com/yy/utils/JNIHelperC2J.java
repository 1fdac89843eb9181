/*
 * Static entry points that the native/Lua side calls by name. Each one forwards to the shared
 * object from SDKLogin.getIns(), which is the SDKLoginMi singleton, because SDKLogin only inherits
 * that static method. The int ids passed in are Lua function references that SDKBase keeps until
 * the SDK answers. AppActivity.getInstance() must already exist, because it supplies both the
 * Activity and the SDKCallback.
 */
package com.yy.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yy.common.SDKLogin;
import com.yy.lib.YYLog;

import org.cocos2dx.lua.AppActivity;

public class JNIHelperC2J {
	public static void init(int func) {
		YYLog.i("JNIHelperC2J init called!");
		// A logout id of 0 means no logout callback is registered.
		SDKLogin.getIns().init(AppActivity.getInstance(), AppActivity.getInstance(), func, 0);
	}
	
	public static void init(int func, int logoutFunc) {
		YYLog.i("JNIHelperC2J init called!");
		SDKLogin.getIns().init(AppActivity.getInstance(), AppActivity.getInstance(), func, logoutFunc);
	}
	public static void initTD(String gameID) {
		YYLog.i("JNIHelperC2J initTD called!");
		AppActivity.getInstance().initTD(gameID);
	}
	public static void sendData(int pid, int balance, int vip, int lv, int serverId,
			int birthDay, String serverName, String nick) {
		YYLog.i("JNIHelperC2J sendData called!");
		SDKLogin.getIns().sendData(pid, balance, vip, lv, serverId, birthDay, serverName, nick);
	}
	
	public static void login(int func) {
		YYLog.i("JNIHelperC2J login called!");
		// auto 0 selects the interactive login path.
		SDKLogin.getIns().sdkLogin(func, 0);
	}
	
	public static void login(int func, int auto) {
		YYLog.i("JNIHelperC2J login called!");
		SDKLogin.getIns().sdkLogin(func, auto);
	}
	
	public static void keyReturn(int func) {
		YYLog.i("JNIHelperC2J keyReturn called!");
		SDKLogin.getIns().keyReturn(func);
	}
	public static void testCallback(int func) {
	}
	
	public static void pay(int iPayCallbackFunc, String orderId, String userInfo, int productId, String productName, int cost, int balance, int vipLv, int lv,
			String party, String nick, String openid, int pid, String server, String token) {
		YYLog.i("pay in java is called! callback Func id is " + iPayCallbackFunc);
		SDKLogin.getIns().pay(iPayCallbackFunc, orderId, userInfo, productId, productName, cost, balance, vipLv, lv, party, nick, openid, pid, server, token);
		// Logged only after the request has been handed to the SDK, with the fields joined without
		// separators.
		YYLog.i(orderId + userInfo + productId +  productName +  cost +  balance +  vipLv +  lv +
				 party +  nick +  openid +  pid +  server);
		
	}
	
	public static String getPlatform() {
		return SDKLogin.getIns().getPlatform();
	}
	
	/**
	 * Returns the package's versionName, or an empty string when the package lookup throws
	 * NameNotFoundException.
	 */
	public static String getVersion() {
		PackageManager pm = AppActivity.getInstance().getPackageManager();
		String versionName = "";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(AppActivity.getInstance().getPackageName(), 0);
			versionName = packageInfo.versionName;
			YYLog.i("version name : " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public static void setLogoutCallback(int iLogoutCallbackFunc) {
		SDKLogin.getIns().setLogoutCallback(iLogoutCallbackFunc);
	}
	
	public static void getToken(int iTokenCallback) {
		// A non-positive id still triggers the token request but keeps any earlier token callback.
		SDKLogin.getIns().getToken(iTokenCallback);
	}
}
