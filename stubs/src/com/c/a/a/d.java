// STAND-IN: the Tencent weibo OAuth 1 SDK's user API (name-obfuscated as com.c.a.a.d), not on any registry.
// a(oauth, format): the signed-in user's profile as {"errcode":0,"msg":"ok","data":{...}} computed from the
// access token (the same token always gives the same user); without a token errcode is 1.
package com.c.a.a;

import com.c.a.b.b;

public class d {
	/** The head picture the stand-in gives every user, on its profile and on each of its posts. */
	static final String HEAD = "http://clip.example/weibo/head_coach";

	/** The weibo account name the stand-in gives the holder of this access token. */
	public static String nameOf(b oauth) {
		return "tx" + Math.abs(String.valueOf(oauth.e()).hashCode());
	}

	public String a(b oauth, String format) throws Exception {
		if (oauth.e() == null || oauth.e().length() == 0)
			return "{\"errcode\":1,\"msg\":\"check sign error\",\"data\":null}";
		String name = nameOf(oauth);
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"name\":\"" + name + "\",\"nick\":\"" + name
				+ "\",\"openid\":\"" + name + "\",\"sex\":1,\"location\":\"北京\",\"head\":" + c.quote(HEAD)
				+ ",\"fansnum\":0,\"idolnum\":" + a.idols(name).size() + ",\"tweetnum\":" + c.count(name) + "}}";
	}
}
