/*
 * The game's activity and the SDKCallback: it hands its lifecycle to SDKLogin.getIns() and sends
 * the SDK's answers to Lua functions through the cocos2d-x Lua bridge.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.tendcloud.tenddata.TalkingDataGA;
import com.yy.common.SDKLogin;
import com.yy.sdk.lib.SDKBase;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.util.Map;

public class AppActivity extends Activity implements SDKBase.SDKCallback {
	/**
	 * Set in onCreate and never cleared, so it is null only before the first activity is created.
	 */
	private static AppActivity sInstance = null;
	
	public static AppActivity getInstance() {
		return sInstance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
		SDKLogin.getIns().onCreate(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SDKLogin.getIns().onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SDKLogin.getIns().onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		SDKLogin.getIns().onRestart();
	}
	
	/**
	 * SDKLogin is told about the destroy before the activity itself is torn down, unlike the other
	 * hooks, which call super first.
	 */
	@Override
	protected void onDestroy() {
		SDKLogin.getIns().onDestroy();
		super.onDestroy();
	}
	
	public void initTD(String gameID) {
		// The platform name from SDKLogin is passed as the analytics channel; SDKBaseTest expects
		// "mi".
		TalkingDataGA.init(this, gameID, SDKLogin.getIns().getPlatform());
	}
	
	@Override
	public void callbackInUiThread(final Map<Integer, Integer> funcs, final Integer func, final String sMsg,
			final boolean bNeedToCloseGlSurfaceView) {
		// The lookup and the Lua call both run on the UI thread, so this may be called from any
		// thread, for example the GL thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// funcs maps a callback type to a Lua function id. A type with no id, or an id of
				// 0 or less, sends nothing. When the flag is true the entry is removed after the
				// call, so a second callback of that type reaches no Lua function.
				Integer iFuncId = funcs.get(func);
				if (iFuncId != null && iFuncId.intValue() > 0) {
					callback(iFuncId, sMsg, bNeedToCloseGlSurfaceView);
					if (bNeedToCloseGlSurfaceView) {
						funcs.remove(func);
					}
				}
			}
		});
	}
	
	@Override
	public void callback(int func, String sMsg, boolean bNeedToCloseGlSurfaceView) {
		// With the flag true the Lua function is released right after it receives the text, so Lua
		// must register a new id before it can be called again.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(func, sMsg);
		if (bNeedToCloseGlSurfaceView) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(func);
		}
	}
}
