/*
 * Maps integer resource names to Android resource IDs, which code passes to Resources.getInteger
 * to read each value.
 */
package com.telnovia.mobile.android;

public final class R$integer {
    /**
     * Compile-time constants are inlined into callers, so changing one requires recompiling them.
     */
    public static final int anim_time_medium = 2131558404;
    public static final int default_circle_indicator_orientation = 2131558400;
    public static final int default_title_indicator_footer_indicator_style = 2131558401;
    public static final int default_underline_indicator_fade_delay = 2131558402;
    public static final int default_underline_indicator_fade_length = 2131558403;
}
