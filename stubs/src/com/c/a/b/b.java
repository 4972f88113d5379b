// STAND-IN: the Tencent weibo OAuth 1 SDK's credentials holder (name-obfuscated as com.c.a.b.b), not on any
// registry. Roles from the calls: b(String callback), a(appKey), b(appSecret), c(token), d(tokenSecret),
// e() token, f() token secret; the SDK's unobfuscated getters/setters for the OAuth 1 request token and verifier
// (getOauthToken, setOauthToken, getOauthVerifier, setOauthVerifier, getAppKey, getAppSecret) are also called.
package com.c.a.b;

public class b {
	private String appKey;
	private String appSecret;
	private String token;
	private String tokenSecret;

	public b(String callback) {
	}

	public void a(String appKey) {
		this.appKey = appKey;
	}

	public void b(String appSecret) {
		this.appSecret = appSecret;
	}

	public void c(String token) {
		this.token = token;
	}

	public void d(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

	public String e() {
		return token;
	}

	public String f() {
		return tokenSecret;
	}

	private String oauthToken;
	private String oauthVerifier;

	public String getOauthToken() {
		return oauthToken;
	}

	public void setOauthToken(String oauthToken) {
		this.oauthToken = oauthToken;
	}

	public String getOauthVerifier() {
		return oauthVerifier;
	}

	public void setOauthVerifier(String oauthVerifier) {
		this.oauthVerifier = oauthVerifier;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}
}
