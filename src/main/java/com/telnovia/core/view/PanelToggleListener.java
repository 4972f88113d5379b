/*
 * Click handler that flips an ExpandablePanel between collapsed and expanded. It picks the
 * animation direction from the panel's current expanded flag, notifies the panel's listener,
 * starts the height animation on the content, then inverts the flag.
 */
package com.telnovia.core.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 面板状态切换监听器
 * 
 */
final class PanelToggleListener implements View.OnClickListener {
	/**
	 * 可展开面板实体
	 */
	final ExpandablePanel panel;

	/**
	 * 创建一个新的面板状态切换监听器
	 * 
	 * @param p
	 *            可展开面板实体
	 */
	private PanelToggleListener(ExpandablePanel p) {
		this.panel = p;
	}

	PanelToggleListener(ExpandablePanel p, byte ignored) {
		this(p);
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		Animation animation;
		if (panel.expanded) {
			animation = new PanelHeightAnimation(panel, panel.expandedHeight,
					panel.collapsedHeight);
			panel.listener.onCollapse(panel.handle);
		} else {
			animation = new PanelHeightAnimation(panel, panel.collapsedHeight,
					panel.expandedHeight);
			panel.listener.onExpand(panel.handle);
		}

		animation.setDuration(panel.animationDuration);
		panel.content.startAnimation(animation);

		// The flag is inverted only after the animation starts, so the check at the top always
		// reads the state from before this click.
		panel.expanded = !panel.expanded;
	}
}
