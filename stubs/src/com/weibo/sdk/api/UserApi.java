// STAND-IN: the Tencent weibo SDK's user API (com.weibo.sdk.api), not on any registry.
// getOtherInfo(oauth, format, name): that user's profile; ismyidol is 1 when the token's user follows name
// (com.c.a.a.a keeps the follows), else 0.
package com.weibo.sdk.api;

public class UserApi {
	public String getOtherInfo(com.c.a.b.b oauth, String format, String name) throws Exception {
		if (oauth.e() == null || oauth.e().length() == 0)
			return "{\"errcode\":1,\"msg\":\"check sign error\",\"data\":null}";
		boolean idol = com.c.a.a.a.idols(com.c.a.a.d.nameOf(oauth)).contains(name);
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"name\":\"" + name + "\",\"nick\":\"" + name
				+ "\",\"ismyidol\":" + (idol ? 1 : 0) + "}}";
	}
}
