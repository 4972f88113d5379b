package com.telnovia.core.view;

import android.view.View;

/**
 * 面板监听器
 *
 */
public interface PanelListener {
	/**
	 * 面板收缩时发生
	 * 
	 * @param handle
	 *            动作触发视图实体
	 */
	void onCollapse(View handle);

	/**
	 * 面板展开时发生
	 * 
	 * @param handle
	 *            动作触发视图实体
	 */
	void onExpand(View handle);
}
