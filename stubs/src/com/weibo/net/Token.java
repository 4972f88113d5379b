// STAND-IN: the Sina weibo SDK's OAuth2 token (com.weibo.net), not on any registry. Holds what it is given.
// Written by the account helper for the login path (LoginUtils.cacheWeiboLogin); the weibo owner may extend it.
package com.weibo.net;

public class Token {
	private String token;
	private String secret;
	private long expiresIn;

	public Token(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}
}
