/*
 * Builds a Hessian proxy for the update service with chunked posting off, overloaded methods
 * enabled and a timeout of 10000. It returns null when the proxy cannot be created.
 */
package com.telnovia.mobile.android.shell.update;

import com.telnovia.as.framework.hessian.TimeoutHessianProxyFactory;
import com.telnovia.as.update.service.IUpdateService;

import java.net.MalformedURLException;

public final class UpdateServiceFactory
{
    public static IUpdateService createUpdateService(final ClassLoader classLoader) {
        final TimeoutHessianProxyFactory timeoutHessianProxyFactory = new TimeoutHessianProxyFactory();
        IUpdateService updateService = null;
        try {
            timeoutHessianProxyFactory.setChunkedPost(false);
            timeoutHessianProxyFactory.setOverloadEnabled(true);
            timeoutHessianProxyFactory.setTimeout(10000L);
            // The caller's class loader is passed through to the proxy factory.
            updateService = (IUpdateService) timeoutHessianProxyFactory.create(IUpdateService.class, "http://app.example/service/update.do", classLoader);
        }
        catch (MalformedURLException ex) {
            ex.printStackTrace();
            return updateService;
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            return updateService;
        }
        return updateService;
    }
}
