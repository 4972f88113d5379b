// STAND-IN: the Tencent weibo OAuth 1 SDK's user API (name-obfuscated as com.c.a.a.d), not on any registry.
// a(oauth, format): the signed-in user's profile as {"errcode":0,"msg":"ok","data":{...}} computed from the
// token; without a token errcode is 1.
package com.c.a.a;

import com.c.a.b.b;

public class d {
	public String a(b oauth, String format) throws Exception {
		if (oauth.e() == null)
			return "{\"errcode\":1,\"msg\":\"no access token\",\"data\":null}";
		String name = "tx" + Math.abs(oauth.e().hashCode());
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"name\":\"" + name + "\",\"nick\":\"" + name
				+ "\",\"openid\":\"" + name + "\",\"sex\":1}}";
	}
}
