/*
 * Connects the game's Lua/cocos layer to a platform SDK. When a request starts, the public entry
 * points (init, sdkLogin, pay, keyReturn, getToken) store a Lua callback id in mMapLuaCallbackFunc
 * under its callback type and then call a protected hook that a subclass implements. When the SDK
 * answers, the subclass reports its result by type, and the id is looked up and handed to the
 * SDKCallback. init must run first, because it sets mActivity and mSDKCallback, which the later
 * calls use. createOrder posts the payment fields to a server through YYReqTask.
 */
package com.yy.sdk.lib;

import android.app.Activity;

import com.yy.lib.ReqTask;
import com.yy.lib.YYLog;
import com.yy.lib.YYReqTask;

import java.util.HashMap;
import java.util.Map;

public abstract class SDKBase implements SDKLoginInterface {
	/**
	 * JNIHelperC2J passes AppActivity as this callback, so the activity receives every result.
	 */
	public interface SDKCallback {
		void callbackInUiThread(Map<Integer, Integer> funcs, Integer func, String sMsg, boolean bNeedToCloseGlSurfaceView); // 用于在cocos的渲染线程中callback到cocos2d-x中的回调函数, 第一个参数是回调函数表，第二个参数是回调类型，第三个参数是调试信息
		void callback(int func, String sMsg, boolean bNeedToCloseGlSurfaceView);									// 用于callback到cocos2d-x中的回调函数, 第一个参数是cocos中的回调函数的引用地址，第二个参数是调试信息
	}
	
	public static final int LOGIN_SUCCEED = 100;
	public static final int LOGIN_FAILED = 101;
	public static final int PAY_SUCCEED = 200;
	public static final int PAY_FAILED = 201;
	
	/**
	 * These are the keys of mMapLuaCallbackFunc. Each type holds at most one pending Lua id, so a
	 * new request of the same type replaces the earlier id.
	 */
	public static final int LUA_CALLBACK_TYPE_LOGIN = 1;
	public static final int LUA_CALLBACK_TYPE_PAY = 2;
	public static final int LUA_CALLBACK_TYPE_INIT = 3;
	public static final int LUA_CALLBACK_TYPE_EXIT = 4;
	public static final int LUA_CALLBACK_TYPE_LOGOUT = 5;
	public static final int LUA_CALLBACK_TYPE_TOKEN = 6;
	
	protected boolean mIsInit = false;
	protected Activity mActivity = null;
	protected SDKCallback mSDKCallback = null;	
	protected Map<Integer, Integer> mMapLuaCallbackFunc = null;
	
	protected SDKBase() {
		mMapLuaCallbackFunc = new HashMap<Integer, Integer>();		
	}
	
	/**
	 * Hands the whole map to the receiver instead of resolving the id here, so the lookup happens
	 * on the receiver's side. mSDKCallback must already have been set by init.
	 */
	protected void callbackInUiThread(int funcType, String sMsg, boolean bNeedToCloseGlSurfaceView) {
		YYLog.i("activity runOnUiThread start");
		YYLog.i("msg : " + sMsg);
		mSDKCallback.callbackInUiThread(mMapLuaCallbackFunc, funcType, sMsg, bNeedToCloseGlSurfaceView);
	}
	
	protected void callbackInUiThread(int funcType, String sMsg) {
		callbackInUiThread(funcType, sMsg, true);
	}
	
	/**
	 * Fires only when a callback is set, an id is stored for the type and that id is positive;
	 * otherwise the result is dropped silently. When the flag is true the entry is removed
	 * afterwards, so the id is used once: a second result of the same type finds nothing.
	 */
	protected void callback(int funcType, String sMsg, boolean bNeedToCloseGlSurfaceView) {
		YYLog.i("activity callback start");	
		Integer iFuncId = mMapLuaCallbackFunc.get(funcType);
		if (mSDKCallback != null && iFuncId != null && iFuncId.intValue() > 0) {			
			mSDKCallback.callback(iFuncId, sMsg, bNeedToCloseGlSurfaceView);	
			if(bNeedToCloseGlSurfaceView) {
				mMapLuaCallbackFunc.remove(funcType);
			}	
		}
	}
	
	protected void callback(int funcType, String sMsg) {
		callback(funcType, sMsg, true);
	}
	
	/**
	 * A zero or negative func keeps any earlier token id, but the token request still runs.
	 */
	public final void getToken(int func){
		if (func > 0) {
			mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_TOKEN, func);
		}
		getToken();
	}
	
	protected void getToken(){
		// By default the answer is an empty SDKCallbackMsg turned into a string; a subclass
		// overrides this to supply a real token.
		callbackInUiThread(LUA_CALLBACK_TYPE_TOKEN, new SDKCallbackMsg().toString());
	}
	
	protected void initSucceed() {
		// The message is the platform name, so the Lua init callback learns which SDK is active,
		// for example "mi".
		callbackInUiThread(LUA_CALLBACK_TYPE_INIT, getPlatform());
	}
	
	public void logout() {
		// Passes false, unlike the two-argument forms, which default to true.
		callbackInUiThread(LUA_CALLBACK_TYPE_LOGOUT, "", false);
	}
	
	public void init(Activity activity, SDKCallback sdkCallback, int func, int iLogoutCallbackFunc) {
		YYLog.i("onBaseInit");
		
		mActivity = activity;
		mSDKCallback = sdkCallback;
		// The init id is stored even when func is 0; callback later skips it, because only
		// positive ids fire.
		mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_INIT, func);		
		
		if (iLogoutCallbackFunc > 0) {
			mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_LOGOUT, iLogoutCallbackFunc);
		}
		
		// Posted to the UI thread, so init() runs after this method returns and not on the calling
		// thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				init();
			}
		});
		
	}
	
	public void setLogoutCallback(int iLogoutCallbackFunc){
		if (iLogoutCallbackFunc > 0) {
			mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_LOGOUT, iLogoutCallbackFunc);
		}
	}
	
	public void sendData(int pid, int balance, int vip, int lv, int serverId,
			int birthDay, String serverName, String nick) {
		SendInfo sendInfo = new SendInfo();
		sendInfo.pid = pid;
		sendInfo.balance = balance;
		sendInfo.vip = vip;
		sendInfo.lv = lv;
		sendInfo.serverId = serverId;
		sendInfo.birthDay = birthDay;
		sendInfo.serverName = serverName;
		sendInfo.nick = nick;
		
		sendData(sendInfo);
	}
	
	protected void keyExit(){
		
	}

	public void keyReturn(int iFunc) {
		YYLog.i("keyReturn");
		// Stored without any check, so an id of 0 replaces an earlier exit id. keyExit does
		// nothing in this class.
		mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_EXIT, iFunc);
		keyExit();
	}
	
	public void onCreate(Activity act) {
	}
	
	public void onDestroy() {
		YYLog.i("onDestroy");
	}
	
	public void onResume() {
		YYLog.i("onResume");
	}
	
	public void onPause() {
		YYLog.i("onPause");
	}
	
	public void onRestart() {
		YYLog.i("onRestart");
	}
	
	protected abstract void init();
	
	protected abstract void login();

	public void sdkLogin(int iLoginCallbackFunc, int iAutoLogin) {	
		YYLog.i("login");
		mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_LOGIN, iLoginCallbackFunc);
		
		// A positive iAutoLogin goes to login(int), which does nothing in this class. Zero or a
		// negative value starts the interactive login().
		if (iAutoLogin > 0) {
			login(iAutoLogin);
		}
		else {
			login();
		}			
	};
	
	protected void login(int iAutoLogin) {};
	
	public void pay(int iPayCallbackFunc, String orderId, String userInfo, int productId, String productName, int cost, int balance, int vipLv, int lv,
			String party, String nick, String openid, int pid, String server, String token) {
		
		// The id is stored before the PayInfo is built, so it is in place before the subclass can
		// report a result.
		mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_PAY, iPayCallbackFunc);
		PayInfo payInfo = new PayInfo();
		payInfo.orderId = orderId;
		payInfo.userInfo = userInfo;
		payInfo.productId = productId;
		payInfo.productName = productName;
		payInfo.cost = cost;
		payInfo.balance = balance;
		payInfo.vipLv = vipLv;
		payInfo.lv = lv;
		payInfo.party = party;
		payInfo.nick = nick;
		payInfo.openid = openid;
		payInfo.pid = pid;
		payInfo.server = server;
		payInfo.token = token;
		
		// The token is copied into PayInfo but is not among the fields that createOrder sends.
		pay(payInfo);
	}
	
	protected void sendData(SendInfo sendInfo) {};
	
	protected abstract void pay(PayInfo payInfo);
	
	// create order
	private static final String CREATE_ORDER_URL = "https://update.game.example/platform/createOrder.php";
	/**
	 * Every value is turned into text with "" +, so a null string field is sent as the literal
	 * text "null". The delegate receives the request's outcome, and execute starts the task.
	 */
	public void createOrder(ReqTask.Delegate delegate, PayInfo payInfo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("platform",  getPlatform());
		params.put("orderId", "" + payInfo.orderId);
		params.put("userInfo", "" + payInfo.userInfo);
		params.put("productId", "" + payInfo.productId);
		params.put("productName", "" + payInfo.productName);
		params.put("cost", "" + payInfo.cost);
		params.put("banance", "" + payInfo.balance);
		params.put("vipLv", "" + payInfo.vipLv);
		params.put("lv", "" + payInfo.lv);
		params.put("party", "" + payInfo.party);
		params.put("nick", "" + payInfo.nick);
		params.put("openid", "" + payInfo.openid);
		params.put("pid", "" + payInfo.pid);
		params.put("server", "" + payInfo.server);
		
		ReqTask task = new YYReqTask(delegate, params, CREATE_ORDER_URL);
		task.execute();
	}
}
