/*
 * Animates an ExpandablePanel's content height by writing a linearly interpolated height into the
 * content's layout params on every animation frame.
 */
package com.telnovia.core.view;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 面板高度动画
 * 
 */
final class PanelHeightAnimation extends Animation {
    /**
     * 可展开面板实体
     */
    final ExpandablePanel panel;

    /**
     * 起始高度
     */
    private final int fromHeight;

    /**
     * 高度变化
     */
    private final int heightDelta;

    /**
     * 创建一个新的面板高度动画
     * 
     * @param p
     *            可展开面板实体
     * @param f
     *            起始高度
     * @param t
     *            目标高度
     */
    public PanelHeightAnimation(ExpandablePanel p, int f, int t) {
        this.panel = p;
        this.fromHeight = f;
        // Storing the difference lets each frame add a fraction of it; collapsing from 300 to 100
        // gives -200, so the halfway frame sets 200.
        this.heightDelta = t - f;
    }

    /*
     * @see
     * android.view.animation.Animation#applyTransformation(float,android.view
     * .animation.Transformation)
     */
    @Override
    protected final void applyTransformation(float it, Transformation t) {
        ViewGroup.LayoutParams lp = panel.content.getLayoutParams();
        // The time fraction runs from 0 to 1, so the height starts at fromHeight and ends exactly
        // at the target.
        lp.height = (int) (fromHeight + heightDelta * it);
        panel.content.setLayoutParams(lp);
    }

    /*
     * @see android.view.animation.Animation#willChangeBounds()
     */
    @Override
    public final boolean willChangeBounds() {
        // Returning true tells the animation framework that the view's bounds change during the
        // run.
        return true;
    }
}
