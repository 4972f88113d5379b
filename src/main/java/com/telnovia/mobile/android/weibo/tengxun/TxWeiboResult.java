/*
 * One generic envelope decodes every reply; gson fills data as T only when it is given the full
 * parameterized type.
 */
package com.telnovia.mobile.android.weibo.tengxun;

/**
 * The envelope of every Tencent weibo API reply, filled by gson: errcode 0 means success, msg is the
 * error text otherwise, data the typed payload.
 */
public class TxWeiboResult<T> {
	private int errcode;
	private String msg;
	private T data;

	public int getErrcode() {
		return errcode;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
