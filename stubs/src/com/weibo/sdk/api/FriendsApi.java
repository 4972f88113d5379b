// STAND-IN: the Tencent weibo SDK's friends API (com.weibo.sdk.api), not on any registry.
// addFriend(oauth, format, name, openid): follows name; answers ok when a token is present.
package com.weibo.sdk.api;

public class FriendsApi {
	public String addFriend(com.c.a.b.b oauth, String format, String name, String openid) throws Exception {
		int code = oauth.e() == null ? 1 : 0;
		return "{\"errcode\":" + code + ",\"msg\":\"" + (code == 0 ? "ok" : "no access token") + "\",\"data\":null}";
	}
}
