/*
 * The text that a Lua callback receives: a JSON object with isCallHttp and every added key.
 */
package com.yy.sdk.lib;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCallbackMsg {
	private JSONObject mJson = new JSONObject();
	
	public SDKCallbackMsg() {
		setIsCallHttp(false);
	}
	
	public void setIsCallHttp(boolean bIsCallHttp) {
		addMsg("isCallHttp", bIsCallHttp);
	}
	
	public void addMsg(String sKey, Object value) {
		try {
			mJson.put(sKey, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		return mJson.toString();
	}
}
