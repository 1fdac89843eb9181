/*
 * Stand-in for the TalkingData game analytics, which no registry serves: init only logs what it was
 * given.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	public static final String TAG = "TalkingDataGA";
	
	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init appId=" + appId + " channelId=" + channelId);
	}
}
