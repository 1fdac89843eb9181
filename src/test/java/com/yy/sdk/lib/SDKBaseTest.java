/*
 * SDKBase as the game runs it: Robolectric starts AppActivity, the test calls JNIHelperC2J as Lua
 * does, and what Lua received is read from the Lua bridge stand-in's log.
 */
package com.yy.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.yy.common.SDKLogin;
import com.yy.lib.YYReqTask;
import com.yy.utils.JNIHelperC2J;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import platform.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class SDKBaseTest {
	private ActivityController<AppActivity> app;
	
	@Before
	public void start() {
		// setup runs create, start and resume, so every test begins with a fresh AppActivity.
		app = Robolectric.buildActivity(AppActivity.class).setup();
		JNIHelperC2J.init(0);
	}
	
	/**
	 * Returns the text of every message Robolectric captured under the tag, in the order it was
	 * logged.
	 */
	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
	
	private static List<String> lua() {
		return log("Cocos2dxLuaJavaBridge");
	}
	
	@Test
	public void startsAsLauncherAndHandsOnItsLifecycle() {
		Intent launch = app.get().getPackageManager().getLaunchIntentForPackage("com.dorbelix.yzg.mi");
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
		assertSame(app.get(), AppActivity.getInstance());
		// After retainAll only the four hook names are left. setup adds the first onResume, and
		// the chain adds pause, restart, resume, pause and destroy, which gives the six expected
		// entries.
		app.pause().stop().restart().start().resume().pause().stop().destroy();
		List<String> hooks = log("YYLog");
		hooks.retainAll(Arrays.asList("onResume", "onPause", "onRestart", "onDestroy"));
		assertEquals(Arrays.asList("onResume", "onPause", "onRestart", "onResume", "onPause", "onDestroy"), hooks);
	}
	
	@Test
	public void initAnswersMiAndKeepsTheLogoutId() {
		assertEquals(Arrays.asList(), lua());
		// Function 1 receives the platform "mi" and is released at once. Function 2 is kept, so
		// logout later calls it with empty text and does not release it.
		JNIHelperC2J.init(1, 2);
		assertTrue(log("MiCommplatform").contains("Init appId=YOUR_MI_APP_ID appKey=YOUR_MI_APP_KEY appType=online"));
		SDKLogin.getIns().logout();
		assertEquals(Arrays.asList("Lua function 1 receives: mi", "Lua function 1 released",
				"Lua function 2 receives: "), lua());
	}
	
	@Test
	public void initTDStartsTheAnalyticsWithThePlatformAsChannel() {
		JNIHelperC2J.initTD("G1");
		assertEquals(Arrays.asList("init appId=G1 channelId=mi"), log("TalkingDataGA"));
	}
	
	@Test
	public void loginSendsOpenidAndSessionOnce() throws Exception {
		// Exactly two entries prove a single answer, a JSON with a numeric openid, a non-empty
		// session and isCallHttp true, followed by the release.
		JNIHelperC2J.login(3);
		assertEquals(2, lua().size());
		String prefix = "Lua function 3 receives: ";
		assertTrue(lua().get(0).startsWith(prefix));
		JSONObject msg = new JSONObject(lua().get(0).substring(prefix.length()));
		assertTrue(msg.getString("openid").matches("\\d+"));
		assertFalse(msg.getString("session").isEmpty());
		assertTrue(msg.getBoolean("isCallHttp"));
		assertEquals("Lua function 3 released", lua().get(1));
	}
	
	@Test
	public void autoLoginWaitsAndOnlySuccessReachesLuaOnce() {
		// The codes -18006 and -102 send nothing to Lua. The first code 0 sends uid 7 and session
		// "s" and releases function 9, so the second success with session "t" finds no function.
		JNIHelperC2J.login(9, 1);
		SDKLogin.getIns().finishLoginProcess(-18006, null);
		SDKLogin.getIns().finishLoginProcess(-102, null);
		assertEquals(Arrays.asList(), lua());
		SDKLogin.getIns().finishLoginProcess(0, new MiAccountInfo(7, "s"));
		SDKLogin.getIns().finishLoginProcess(0, new MiAccountInfo(7, "t"));
		assertEquals(Arrays.asList("Lua function 9 receives: {\"isCallHttp\":true,\"openid\":\"7\",\"session\":\"s\"}",
				"Lua function 9 released"), lua());
	}
	
	@Test
	public void payHandsTheSdkTheOrderAndOnlyPaidReachesLua() {
		// A cost of 199 reaches the SDK as amount=1, so cost in hundredths of a yuan is cut down
		// to whole units. cpUserInfo joins productId 3 and pid 42, and vipLv 2 becomes "vip2".
		// Entry 0 of the MiCommplatform log is the Init, so get(1) is the pay request.
		JNIHelperC2J.pay(5, "o1", "u", 3, "gems", 199, 100, 2, 30, "party", "nick", "open", 42, "s1", "tk");
		String asked = log("MiCommplatform").get(1);
		assertTrue(asked, asked.startsWith("miUniPay cpOrderId=o1 amount=1 cpUserInfo=3|42 extraInfo="));
		for (String extra : new String[] {"balance=100", "vip=vip2", "lv=30", "partyName=party", "roleName=nick",
				"roleId=42", "serverName=s1"}) {
			assertTrue(extra, asked.contains(extra));
		}
		assertEquals(Arrays.asList(), lua());
		SDKLogin.getIns().finishPayProcess(0);
		assertEquals(Arrays.asList("Lua function 5 receives: {\"isCallHttp\":true,\"orderId\":\"\"}",
				"Lua function 5 released"), lua());
	}
	
	@Test
	public void platformAndVersion() {
		assertEquals("mi", JNIHelperC2J.getPlatform());
		assertEquals("1.0.0", JNIHelperC2J.getVersion());
		// Once the package is removed, getVersion gives "" instead of the manifest version
		// "1.0.0".
		shadowOf(app.get().getPackageManager()).removePackage("com.dorbelix.yzg.mi");
		assertEquals("", JNIHelperC2J.getVersion());
	}
	
	@Test
	public void logoutFunctionStaysAndZeroKeepsIt() {
		JNIHelperC2J.setLogoutCallback(8);
		SDKLogin.getIns().logout();
		// A zero id does not replace function 8, so both logouts reach it. It is never released
		// because it stays registered.
		JNIHelperC2J.setLogoutCallback(0);
		SDKLogin.getIns().logout();
		assertEquals(Arrays.asList("Lua function 8 receives: ", "Lua function 8 receives: "), lua());
	}
	
	@Test
	public void tokenFromTheGlThreadAnswersTheEarlierIdWhenZeroFollows() throws Exception {
		// The calls come from a thread other than the main one, as they would from the GL thread.
		// Their callbacks are queued on the main looper, and idle runs them. Only function 6
		// receives anything, and it is released.
		Thread gl = new Thread(new Runnable() {
			@Override
			public void run() {
				JNIHelperC2J.getToken(6);
				JNIHelperC2J.getToken(0);
			}
		});
		gl.start();
		gl.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Lua function 6 receives: {\"isCallHttp\":false}", "Lua function 6 released"), lua());
	}
	
	@Test
	public void callbackWithFlagTrueIsUsedOnce() {
		JNIHelperC2J.login(7, 1);
		// With the flag false, function 7 receives "a" and stays registered. The two-argument call
		// sends "b" and releases it, so "c" reaches nothing.
		SDKLogin.getIns().callback(SDKBase.LUA_CALLBACK_TYPE_LOGIN, "a", false);
		SDKLogin.getIns().callback(SDKBase.LUA_CALLBACK_TYPE_LOGIN, "b");
		SDKLogin.getIns().callback(SDKBase.LUA_CALLBACK_TYPE_LOGIN, "c");
		assertEquals(Arrays.asList("Lua function 7 receives: a", "Lua function 7 receives: b",
				"Lua function 7 released"), lua());
	}
	
	/**
	 * The request finishes on ReqTask's own thread. The latch makes the test wait up to 20
	 * seconds, and the one-element slots let the anonymous delegate hand back its results.
	 */
	private static String[] createOrder(PayInfo payInfo) throws Exception {
		final String[] outcome = new String[2];
		final CountDownLatch done = new CountDownLatch(1);
		SDKLogin.getIns().createOrder(new com.yy.lib.ReqTask.Delegate() {
			@Override
			public void onReqFinished(boolean bSucceed, String sResult) {
				outcome[0] = "" + bSucceed;
				outcome[1] = sResult;
				done.countDown();
			}
		}, payInfo);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		return outcome;
	}
	
	@Test
	public void createOrderPostsTheOrderAndTellsTheDelegate() throws Exception {
		// Port 0 lets the system choose a free port. The property must be set before createOrder
		// builds its YYReqTask, because the url is rewritten in that constructor.
		OrderServer server = new OrderServer(0);
		System.setProperty(YYReqTask.SERVER_PROPERTY, server.url());
		try {
			PayInfo payInfo = new PayInfo();
			payInfo.orderId = "o2";
			payInfo.cost = 600;
			payInfo.nick = "n i&k";
			String[] outcome = createOrder(payInfo);
			assertEquals("true", outcome[0]);
			assertEquals(1, server.orders.size());
			assertEquals(server.orders.get(0).toString(), outcome[1]);
			assertEquals("mi", server.orders.get(0).get("platform"));
			assertEquals("o2", server.orders.get(0).get("orderId"));
			assertEquals("600", server.orders.get(0).get("cost"));
			assertEquals("n i&k", server.orders.get(0).get("nick"));
			// A PayInfo field left unset arrives as the text "null". In total 14 keys are posted,
			// one of them platform "mi".
			assertEquals("null", server.orders.get(0).get("server"));
			assertEquals(14, server.orders.get(0).size());
			// With the server stopped, the connection fails, and the delegate hears false.
			server.server.stop(0);
			assertEquals("false", createOrder(payInfo)[0]);
		} finally {
			// Stopping the server again is harmless here. Clearing the property keeps later tests
			// from posting to a port that no longer answers.
			server.server.stop(0);
			System.clearProperty(YYReqTask.SERVER_PROPERTY);
		}
	}
}
