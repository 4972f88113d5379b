/*
 * Empty listener interface; implementations receive no callback methods from it.
 */
package com.telnovia.core.view;

public interface OnRefreshListener {

}
