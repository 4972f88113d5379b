/*
 * Literal integer ids for the title, list, empty and footer views.
 */
package com.telnovia.core;

public final class IdResources {

	public static final int idTitle = 0x7f0d0002;

	public static final int idList = 0x7f0d0000;

	public static final int idEmpty = 0x7f0d0001;

	public static final int idFooter = 0x7f0d0003;
}
