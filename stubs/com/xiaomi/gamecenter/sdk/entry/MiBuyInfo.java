/*
 * Stand-in for the Xiaomi game SDK's purchase request.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

/**
 * Keeps purchase request settings only for toString to print them.
 */
public class MiBuyInfo {
	private String mCpOrderId;
	private String mCpUserInfo;
	private int mAmount;
	private Bundle mExtraInfo;
	
	public void setCpOrderId(String cpOrderId) {
		mCpOrderId = cpOrderId;
	}
	
	public void setCpUserInfo(String cpUserInfo) {
		mCpUserInfo = cpUserInfo;
	}
	
	public void setAmount(int amount) {
		mAmount = amount;
	}
	
	public void setExtraInfo(Bundle extraInfo) {
		mExtraInfo = extraInfo;
	}
	
	@Override
	public String toString() {
		return "cpOrderId=" + mCpOrderId + " amount=" + mAmount + " cpUserInfo=" + mCpUserInfo
				+ " extraInfo=" + mExtraInfo;
	}
}
