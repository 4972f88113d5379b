/*
 * Callback for a weibo request: result, exception or access error text.
 */
package com.telnovia.mobile.android.weibo;

public interface LgWeiboListener<T> {
	void onComplete(T values);

	void onError(Exception e);

	void onAcessError(String errStr);
}
