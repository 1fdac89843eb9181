/*
 * Starts the app as the game does: Android's part through Robolectric, then the Lua layer's calls
 * to JNIHelperC2J. Run it with the README's start command; the log shows what each Lua id received.
 */
package org.cocos2dx.lua;

import com.yy.utils.JNIHelperC2J;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
		JNIHelperC2J.init(1, 2);
		JNIHelperC2J.initTD("GAME_ID");
		JNIHelperC2J.login(3);
		JNIHelperC2J.getToken(4);
		JNIHelperC2J.pay(5, "order-1", "user", 3, "gems", 600, 100, 2, 30, "party", "nick", "openid", 42, "s1", "token");
		System.out.println("getVersion: " + JNIHelperC2J.getVersion());
		System.out.println("getPlatform: " + JNIHelperC2J.getPlatform());
		JNIHelperC2J.sendData(42, 100, 2, 30, 1, 20261216, "s1", "nick");
		JNIHelperC2J.keyReturn(6);
		app.pause().stop().restart().resume().pause().stop().destroy();
	}
}
