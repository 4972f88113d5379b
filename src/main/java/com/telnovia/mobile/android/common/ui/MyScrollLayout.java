/*
 * A LinearLayout whose openMenu and closeMenu pass a scroll of the menu height to a ScrollAnimator
 * bound to this layout; its measuring and layout are the plain LinearLayout ones.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 导航,首页的滚动布局
 * 
 */
public class MyScrollLayout extends LinearLayout {
    private ScrollAnimator scroller;
    private boolean opened;
    private int menuHeight;

    public MyScrollLayout(Context context) {
        this(context, null);
    }

    public MyScrollLayout(Context context, AttributeSet attributes) {
        super(context, attributes);
        scroller = new ScrollAnimator(this, context);
        // The menu height comes from a dimension resource rounded to whole pixels, so every open
        // or close scrolls by the same amount.
        menuHeight = context.getResources().getDimensionPixelSize(R.dimen.tag_root_post_list_height);
    }

    /**
     * opened records the requested state, and the two calls hand the scroller opposite signs of
     * menuHeight.
     */
    public final void openMenu() {
        opened = true;
        scroller.startSmoothScroll(menuHeight);
    }

    public final void closeMenu() {
        opened = false;
        scroller.startSmoothScroll(-menuHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
