/*
 * Builds a Hessian client proxy for ISuiteSupportService, with chunked posting turned off and a
 * 5000 timeout set before create is called; any failure is printed and swallowed rather than
 * thrown.
 */
package com.telnovia.as.suite.support.service;

import com.telnovia.as.framework.hessian.TimeoutHessianProxyFactory;

import java.net.MalformedURLException;

public final class SuiteSupportServiceFactory
{
	public static ISuiteSupportService createSuiteSupportService()
	{
		ISuiteSupportService iss = null;
		TimeoutHessianProxyFactory factory = new TimeoutHessianProxyFactory();
		try
		{
			factory.setChunkedPost(false);
			factory.setTimeout(5000L);
			iss = (ISuiteSupportService) factory.create(ISuiteSupportService.class, "http://api.example/service/suitesupport.do");
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Still null if create threw, so callers must check the result before use.
		return iss;
	}

}
