package com.telnovia.core;

/**
 * Literal int constants. Callers inline them at compile time, so changing one means rebuilding
 * every caller.
 */
public final class ThemeIds {

	public static final int themeColorPrimary = 0x7f040008;

	public static final int themeColorAccent = 0x7f040009;

	public static final int themeColorDark = 0x7f040006;

	public static final int themeColorLight = 0x7f040007;

}
