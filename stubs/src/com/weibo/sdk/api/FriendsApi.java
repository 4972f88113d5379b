// STAND-IN: the Tencent weibo SDK's friends API (com.weibo.sdk.api), not on any registry.
// addFriend(oauth, format, name, openids): the token's user follows name (recorded by com.c.a.a.a, so it is
// listed among that user's idols); errcode 1 without a token.
package com.weibo.sdk.api;

public class FriendsApi {
	public String addFriend(com.c.a.b.b oauth, String format, String name, String openids) throws Exception {
		if (oauth.e() == null || oauth.e().length() == 0)
			return "{\"errcode\":1,\"msg\":\"check sign error\",\"data\":null}";
		com.c.a.a.a.follow(oauth, name);
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":null}";
	}
}
