/*
 * Checked exception that HttpUtil.request throws with a user-facing message.
 */
package com.telnovia.mobile.android.download;

import com.telnovia.mobile.android.error.AppException;

public final class RequestException extends AppException {
	public RequestException() {
		super();
	}

	public RequestException(String msg) {
		super(msg);
	}
}
