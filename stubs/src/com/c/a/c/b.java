// STAND-IN: the Tencent weibo OAuth 1 SDK's request-token client (name-obfuscated as com.c.a.c.b), not on any
// registry. a(oauth): answers the credentials with a request token made from the app key.
package com.c.a.c;

public class b {
	public static com.c.a.b.b a(com.c.a.b.b oauth) throws Exception {
		oauth.setOauthToken("req" + Math.abs(String.valueOf(oauth.getAppKey()).hashCode()));
		return oauth;
	}
}
