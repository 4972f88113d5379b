/*
 * Builds a Hessian client for the backup service with a 5 second timeout and non-chunked posts; on
 * any exception it prints the trace and returns null.
 */
package com.telnovia.as.cloud.service;

import com.telnovia.as.framework.hessian.TimeoutHessianProxyFactory;

import java.net.MalformedURLException;

public final class BackupServiceFactory {
	public static IBackupService createBackupService(ClassLoader loader) {
		IBackupService service = null;
		TimeoutHessianProxyFactory factory = new TimeoutHessianProxyFactory();
		try {
			factory.setChunkedPost(false);
			factory.setTimeout(5 * 1000);
			service = (IBackupService) factory.create(
					IBackupService.class,
					"http://service.example/cloud/backup.do",
					loader);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Callers must handle null when proxy creation failed.
		return service;
	}
}
