package com.telnovia.as.framework.hessian;

import com.a.a.a.e;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class TimeoutHessianProxyFactory extends e {
	private long timeout = -1;

	@Override
	protected final URLConnection a(URL url) throws IOException {
		URLConnection connection = super.a(url);

		if (timeout > 0) {
			try {
				connection.setConnectTimeout((int) timeout);
			} catch (Throwable ignored) {

			}
		}

		return connection;
	}

	public final void setTimeout(long timeout) {
		this.timeout = timeout;
	}
}
