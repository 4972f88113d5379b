/*
 * Tells whether a server message signalled success and gives its text.
 */
package com.telnovia.as.framework.message;

public interface IResultMessage {
   public boolean isOk();
   public String  getContent();
}
