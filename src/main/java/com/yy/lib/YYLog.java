/*
 * The app's log: every message goes to android.util.Log under one tag.
 */
package com.yy.lib;

import android.util.Log;

public class YYLog {
	public static final String TAG = "YYLog";
	
	public static void i(String sMsg) {
		Log.i(TAG, sMsg);
	}
}
