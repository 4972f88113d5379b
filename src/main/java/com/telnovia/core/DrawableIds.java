package com.telnovia.core;

/**
 * Three literal int constants. As compile-time constants they are inlined wherever they are used.
 */
public final class DrawableIds {

	public static final int stringLabel = 0x7f030031;

	public static final int stringHint = 0x7f03004D;

	public static final int stringError = 0x7f030057;
}
