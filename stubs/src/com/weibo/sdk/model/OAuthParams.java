// STAND-IN: the Tencent weibo SDK's OAuth credentials under their unobfuscated name (com.weibo.sdk.model),
// not on any registry; the same role as com.c.a.b.b, which the app also uses, so it is that class.
package com.weibo.sdk.model;

public class OAuthParams extends com.c.a.b.b {
	public OAuthParams(String callback) {
		super(callback);
	}
}
