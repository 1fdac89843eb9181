/*
 * Links SDKBase to the Xiaomi game SDK. init configures MiCommplatform with the app id and key and
 * reports success at once. login and pay open the SDK's own screens on the activity's thread. The
 * SDK answers through finishLoginProcess and finishPayProcess, which this object implements. Only
 * success codes lead to a Lua callback; every other code is only logged.
 */
package com.yy.sdk.mi;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.yy.lib.YYLog;
import com.yy.sdk.lib.PayInfo;
import com.yy.sdk.lib.SDKBase;
import com.yy.sdk.lib.SDKCallbackMsg;

public class SDKLoginMi extends SDKBase implements OnLoginProcessListener, OnPayProcessListener{
	private static final String APP_PLATFORM = "mi";
	private static final String APP_ID = "YOUR_MI_APP_ID";
	private static final String APP_KEY = "YOUR_MI_APP_KEY";
	
	/**
	 * Created on the first getIns call and reused after that. The constructor is still public, so
	 * other instances can be made.
	 */
	protected static SDKLoginMi sSDKLogin = null;
	
	public SDKLoginMi() {
	}
	
	public static SDKLoginMi getIns() {
		if (sSDKLogin == null) {
			sSDKLogin = new SDKLoginMi();
		}
		return sSDKLogin;
	}
	
	public String getPlatform() {
		return APP_PLATFORM;
	}
	
	@Override
	protected void init() {
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(APP_ID);
		appInfo.setAppKey(APP_KEY);
		appInfo.setAppType(MiAppType.online);
		MiCommplatform.Init(mActivity, appInfo);
		// Success is reported right after Init returns, without waiting for any result from the
		// SDK.
		initSucceed();
	}
	
	@Override
	public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
		switch (code) {
			// On success the message carries openid (the Mi uid) and session, with isCallHttp set,
			// and is sent through the default flag of true.
			case 0:
				YYLog.i("uid:" + accountInfo.getUid());
				SDKCallbackMsg msg = new SDKCallbackMsg();
				msg.setIsCallHttp(true);
				msg.addMsg("openid", "" + accountInfo.getUid());
				msg.addMsg("session", accountInfo.getSessionId());
				callbackInUiThread(LUA_CALLBACK_TYPE_LOGIN, msg.toString());
				break;
			// The in-progress code and all failure codes call no Lua callback.
			case -18006:
				YYLog.i("正在执行，不要重复操作");
				break;
			default:
				YYLog.i("登录失败 err code:" + code);
				break;
		}
	}
	
	public void loginInUi() {
		// Passes this object as the listener, so the result arrives in finishLoginProcess.
		MiCommplatform.getInstance().miLogin(mActivity, this);
	}

	@Override
	protected void login() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loginInUi();
			}
		});
	}

	@Override
	public void pay(PayInfo payInfo) {
		// payInfo.cost 单位：人民币/100  如cost为100，表示1元
		MiBuyInfo buyInfo = new MiBuyInfo();
		buyInfo.setCpOrderId(payInfo.orderId);
		// For example, productId 3 and pid 42 give "3|42".
		buyInfo.setCpUserInfo(payInfo.productId + "|" + payInfo.pid);
		// Integer division truncates: a cost of 150 gives 1, and a cost of 99 gives 0.
		buyInfo.setAmount(payInfo.cost/100);
		Bundle bundle = new Bundle();
		bundle.putString("balance", ""+payInfo.balance);
		// For example, a vipLv of 5 gives "vip5".
		bundle.putString("vip", "vip" +payInfo.vipLv);
		bundle.putString("lv", ""+payInfo.lv);
		bundle.putString("partyName", payInfo.party);
		bundle.putString("roleName", payInfo.nick);
		bundle.putString("roleId", ""+payInfo.pid);
		bundle.putString("serverName", payInfo.server);
		buyInfo.setExtraInfo(bundle); // 设置计费点的扩展信息

		// Passes this object as the listener, so the outcome arrives in finishPayProcess.
		MiCommplatform.getInstance().miUniPay(mActivity, buyInfo,this);
	}

	@Override
	public void finishPayProcess(int code) {
		switch (code) {
			case 0:
				//应用通知游戏中心，支付成功,游戏发放道具,注：这里最终结果以服务端为准
				SDKCallbackMsg paySuccessInfo = new SDKCallbackMsg();
				paySuccessInfo.setIsCallHttp(true);
				// orderId is sent empty; the final result rests with the server.
				paySuccessInfo.addMsg("orderId", "");
				callbackInUiThread(LUA_CALLBACK_TYPE_PAY, paySuccessInfo.toString());
				YYLog.i("成功");
				break;
			// Cancel, failure and in-progress codes are only logged, so the Lua pay callback is
			// not called for them.
			case -18004: //取消购买
				YYLog.i("取消购买");
				break;
			case -18003: //购买失败 
				YYLog.i("购买失败");
				break;
			case -18006: //操作正在进行中
				YYLog.i("操作正在进行中");
				break;
			default:
				YYLog.i("购买失败  err code:" + code);
				break;
		}
	}
}
