// STAND-IN: the Sina weibo SDK's error (com.weibo.net), not on any registry. Unchecked, as the app's
// callers catch it around calls that declare nothing.
package com.weibo.net;

public class WeiboException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}

	public WeiboException(Exception cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
