// STAND-IN: the Sina weibo SDK's OAuth2 token (com.weibo.net), not on any registry. Holds what it is given.
package com.weibo.net;

public class Token {
	private String token;
	private long expiresIn;

	public Token(String token, String secret) {
		// The SDK's Token keeps the secret alongside the token; this one drops the secret argument
		// and stores only the token.
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}
}
