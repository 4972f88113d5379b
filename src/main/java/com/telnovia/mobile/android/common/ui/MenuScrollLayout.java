/*
 * Lays its children side by side in a horizontal strip, the first at the menu width and the rest
 * at the full view width. While the menu state is not opened, it keeps the strip scrolled by the
 * menu width so the first child sits off the left edge. A Scroller moves the scroll position when
 * it runs, and computeScroll applies each step. Both measure specs must be exact.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MenuScrollLayout extends ViewGroup {

    private static final int STATE_OPENED = 0;
    private static final int STATE_CLOSED = 1;

    private Scroller scroller;
    private int menuState;
    /**
     * Menu width in pixels; it is both the first child's width and the scroll distance that hides
     * that child.
     */
    private int menuOffset;

    public MenuScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        menuState = STATE_CLOSED;
        menuOffset = getResources().getDimensionPixelOffset(R.dimen.menu_width);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame jumps to the scroller's current position and posts
        // another frame until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches reach the children first.
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // GONE children are skipped and take up no horizontal space.
            if (child.getVisibility() != GONE) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("MenuScrollLayout only can run at EXACTLY mode!");
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("MenuScrollLayout only can run at EXACTLY mode!");
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == 0) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(menuOffset, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            } else {
                getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        // Scroll the first child out of view unless the menu is open
        if (menuState != STATE_OPENED) {
            // Scrolling by the first child's width puts the second child at the view's left edge.
            scrollTo(menuOffset, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the layout itself.
        return true;
    }
}
