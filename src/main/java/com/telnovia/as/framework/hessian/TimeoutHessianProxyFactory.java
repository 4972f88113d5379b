/*
 * Extends Hessian's proxy factory so that every connection it opens gets a connect timeout, in
 * milliseconds, set through setTimeout.
 */
package com.telnovia.as.framework.hessian;

import com.caucho.hessian.client.HessianProxyFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class TimeoutHessianProxyFactory extends HessianProxyFactory {
	private long timeout = -1;

	@Override
	protected final URLConnection openConnection(URL url) throws IOException {
		URLConnection connection = super.openConnection(url);

		// The default of -1, and any zero or negative value, leaves the connection's own timeout
		// unchanged; if setting it fails, the connection is still returned.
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
