// STAND-IN: the Tencent weibo SDK's user API (com.weibo.sdk.api), not on any registry.
// getOtherInfo(oauth, format, name): that user's profile, with ismyidol 0 (the stand-in follows nobody).
package com.weibo.sdk.api;

public class UserApi {
	public String getOtherInfo(com.c.a.b.b oauth, String format, String name) throws Exception {
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"name\":\"" + name + "\",\"nick\":\"" + name
				+ "\",\"ismyidol\":0}}";
	}
}
