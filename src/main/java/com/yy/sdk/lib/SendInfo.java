/*
 * Player state that sendData collects for the platform's sendData(SendInfo) hook.
 */
package com.yy.sdk.lib;

public class SendInfo {
	public int pid;
	public int balance;
	public int vip;
	public int lv;
	public String serverName;// 服号
	public int serverId;
	public int birthDay; //登录日期
	public String nick; //昵称
}
