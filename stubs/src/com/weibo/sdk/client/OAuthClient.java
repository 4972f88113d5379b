// STAND-IN: the Tencent weibo SDK's OAuth client (com.weibo.sdk.client), not on any registry.
// accessToken(oauth): exchanges the verified request token for an access token derived from it.
package com.weibo.sdk.client;

import com.weibo.sdk.model.OAuthParams;

public class OAuthClient {
	public OAuthParams accessToken(com.c.a.b.b oauth) throws Exception {
		if (oauth.getOauthToken() == null)
			throw new Exception("no request token");
		OAuthParams p = new OAuthParams("null");
		p.a(oauth.getAppKey());
		p.b(oauth.getAppSecret());
		p.c("acc" + Math.abs((oauth.getOauthToken() + oauth.getOauthVerifier()).hashCode()));
		p.d("sec" + Math.abs(String.valueOf(oauth.getOauthVerifier()).hashCode()));
		return p;
	}
}
