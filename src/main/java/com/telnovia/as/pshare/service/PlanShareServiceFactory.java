/*
 * Builds a Hessian client proxy for IPlanShareService against a fixed service address, with a
 * five-second connect timeout.
 */
package com.telnovia.as.pshare.service;

import com.telnovia.as.framework.hessian.TimeoutHessianProxyFactory;

import java.net.MalformedURLException;

public final class PlanShareServiceFactory {
	/**
	 * Prints the stack trace and returns null if creating the proxy throws, so callers must check
	 * for null before use.
	 */
	public static IPlanShareService createService(ClassLoader loader) {
		IPlanShareService service = null;

		TimeoutHessianProxyFactory factory = new TimeoutHessianProxyFactory();
		try {
			factory.setChunkedPost(false);
			factory.setTimeout(5000);
			service = (IPlanShareService) factory.create(IPlanShareService.class,"http://app.example/share/shareplan.do", loader);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return service;
	}

}
