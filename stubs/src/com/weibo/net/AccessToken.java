// STAND-IN: the Sina weibo SDK's access token (com.weibo.net), not on any registry: a Token built from a
// token string and the app secret (WeiboUtils.initAccessCache).
package com.weibo.net;

public class AccessToken extends Token {
	public AccessToken(String token, String secret) {
		super(token, secret);
	}
}
