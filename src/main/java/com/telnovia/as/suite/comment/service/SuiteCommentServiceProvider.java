/*
 * Builds a client proxy for the remote suite comment interface through TimeoutHessianProxyFactory,
 * creating a new factory and a new proxy on every call.
 */
package com.telnovia.as.suite.comment.service;

import com.telnovia.as.framework.hessian.TimeoutHessianProxyFactory;

import java.net.MalformedURLException;

/**
 * 套件评论服务 远程服务提供者
 */
public final class SuiteCommentServiceProvider {
	
	/**
	 * 获取远程套件评论接口，失败时返回 null
	 */
	public static ISuiteCommmentService getSuiteCommentService() {
		ISuiteCommmentService suiteCommentService = null;
		TimeoutHessianProxyFactory factory = new TimeoutHessianProxyFactory();
		try {
			factory.setChunkedPost(false);
			// Chunked posting is turned off and the timeout is set before create, so the proxy is
			// built with these settings.
			factory.setTimeout(5000L);
			suiteCommentService = (ISuiteCommmentService) factory.create(
					ISuiteCommmentService.class,"http://api.example/app/suitecomment.do");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return suiteCommentService;
	}
}
