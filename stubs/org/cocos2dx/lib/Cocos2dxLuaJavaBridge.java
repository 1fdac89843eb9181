/*
 * Stand-in for cocos2d-x's Lua bridge, since the engine is not rebuilt here: instead of calling
 * into the Lua VM it logs what each Lua function would receive and when it is released.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Cocos2dxLuaJavaBridge";
	
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "Lua function " + luaFunctionId + " receives: " + value);
		return 0;
	}
	
	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "Lua function " + luaFunctionId + " released");
		return 0;
	}
}
