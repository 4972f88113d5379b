/*
 * Describes the outcome of a remote call: whether it succeeded, the returned value and an error
 * message.
 */
package com.telnovia.as.framework.hessian;

public interface IResult<T> {
    /**
     * 是否正确
     *
     * @return true 正确,false 错误
     */
    public boolean isOK();
    
    /**
     * 获得服务器返回
     *
     * @return 服务端返回值
     */
    public T getReturn();
    
    /**
     * 错误信息
     */
    public String getErrorMsg();
}
