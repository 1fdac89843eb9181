/*
 * One purchase as Lua asks for it; SDKBase.pay fills it for the platform's pay(PayInfo) hook.
 */
package com.yy.sdk.lib;

public class PayInfo {
	public String orderId;
	public String userInfo;
	public int productId;
	public String productName;
	public int cost; // 单位：人民币/100
	public int balance;
	public int vipLv;
	public int lv;
	public String party;
	public String nick;
	public String openid;
	public int pid;
	public String server;
	public String token;
}
