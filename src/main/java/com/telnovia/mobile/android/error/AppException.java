/*
 * Base checked exception for application errors; it only passes an optional message on to
 * Exception.
 */
package com.telnovia.mobile.android.error;

public class AppException extends Exception {
	
	public AppException() {
		super();
	}
	
	public AppException(String msg){
		super(msg);
	}
	
}
