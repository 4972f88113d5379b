/*
 * Implements PanelListener with empty collapse and expand callbacks, so a panel can hold a
 * listener that reacts to nothing.
 */
package com.telnovia.core.view;

import android.view.View;

/**
 * 空操作面板监听器
 * 
 */
final class NoOpPanelListener implements PanelListener {
	/**
	 * 可展开面板实体
	 */
	final ExpandablePanel panel;

	/**
	 * 创建一个新的空操作面板监听器
	 * 
	 * @param p
	 *            可展开面板实体
	 */
	private NoOpPanelListener(ExpandablePanel p) {
		this.panel = p;
	}

	/**
	 * The byte argument only selects this package-visible constructor; its value is ignored.
	 */
	NoOpPanelListener(ExpandablePanel p, byte ignored) {
		this(p);
	}

	@Override
	public final void onCollapse(View v) {

	}

	@Override
	public final void onExpand(View v) {

	}
}
