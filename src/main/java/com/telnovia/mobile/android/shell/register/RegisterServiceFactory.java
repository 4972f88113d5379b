/*
 * Builds the remote registration service as a Hessian proxy with a fixed endpoint and returns it
 * to the caller.
 */
package com.telnovia.mobile.android.shell.register;

import com.telnovia.as.framework.hessian.TimeoutHessianProxyFactory;
import com.telnovia.as.system.register.service.IRegisterService;

import java.net.MalformedURLException;

public final class RegisterServiceFactory {
    /**
     * Any failure while the proxy is configured or created is only printed, and null is returned,
     * so callers must check for null before use.
     */
    public static IRegisterService createRegisterService(ClassLoader classLoader) {
        TimeoutHessianProxyFactory hessianProxyFactory = new TimeoutHessianProxyFactory();
        IRegisterService registerService = null;
        try {
            // Requests are sent unchunked, with a 10000 ms timeout and in Hessian 2 format.
            hessianProxyFactory.setChunkedPost(false);
            hessianProxyFactory.setTimeout(10000L);
            hessianProxyFactory.setHessian2Request(true);
            registerService = (IRegisterService) hessianProxyFactory.create(IRegisterService.class, "http://app.shell-service.example/shell/register.do", classLoader);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return registerService;
    }
}
