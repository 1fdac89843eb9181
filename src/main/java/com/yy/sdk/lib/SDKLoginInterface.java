/*
 * What every platform SDK link tells about itself.
 */
package com.yy.sdk.lib;

public interface SDKLoginInterface {
	String getPlatform();
}
