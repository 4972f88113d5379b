/*
 * Serializable IResult whose constructors choose the success flag: a lone String argument marks
 * failure, and a value argument marks success with an empty error text.
 */
package com.telnovia.as.framework.hessian;

import java.io.Serializable;

public class Result<T> implements IResult<T>, Serializable {
    private static final long serialVersionUID = -102615799975086841L;
    private boolean flag;
    private String err;
    private T ret;

    /**
     * Defaults to success with an empty error string and a null return value.
     */
    public Result() {
        this(true, "");
    }

    public Result(T ret) {
        this(true, "", ret);
    }

    public Result(String err) {
        this(false, err);
    }

    public Result(boolean flag, String err) {
        this.flag = flag;
        this.err = err;
    }

    public Result(boolean flag, String err, T ret) {
        this.flag = flag;
        this.err = err;
        this.ret = ret;
    }

    public String getErrorMsg() {
        return this.err;
    }

    public T getReturn() {
        return this.ret;
    }

    public boolean isOK() {
        return this.flag;
    }
}
