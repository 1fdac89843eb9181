/*
 * Stand-in for the Xiaomi game SDK's kind of app.
 */
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
	online
}
