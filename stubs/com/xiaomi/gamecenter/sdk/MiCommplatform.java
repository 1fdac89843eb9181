/*
 * Stand-in for the Xiaomi game SDK (a sign-in and billing service that no registry serves). Login
 * signs in one account of this device, with a new session each time. Pay only logs what it was
 * asked to charge and answers unpaid (-18003): nothing here can take a payment.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.security.SecureRandom;
import java.util.UUID;

public class MiCommplatform {
	public static final String TAG = "MiCommplatform";
	private static MiCommplatform sInstance = null;
	
	private final long mUid = new SecureRandom().nextInt(Integer.MAX_VALUE) + 1L;
	
	public static void Init(Activity activity, MiAppInfo appInfo) {
		Log.i(TAG, "Init " + appInfo);
		sInstance = new MiCommplatform();
	}
	
	public static MiCommplatform getInstance() {
		return sInstance;
	}
	
	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(0, new MiAccountInfo(mUid, UUID.randomUUID().toString()));
	}
	
	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + buyInfo);
		listener.finishPayProcess(-18003);
	}
}
