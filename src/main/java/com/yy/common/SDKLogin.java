/*
 * Makes SDKLogin, the name the rest of the app uses, resolve to SDKLoginMi.
 */
package com.yy.common;

import com.yy.sdk.mi.SDKLoginMi;

public class SDKLogin extends SDKLoginMi {
}
