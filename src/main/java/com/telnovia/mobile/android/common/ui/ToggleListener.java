/*
 * Callback interface that receives the new boolean state on each toggle.
 */
package com.telnovia.mobile.android.common.ui;

/**
 * 触屏切换监听器
 */
public interface ToggleListener {
	void onToggle(boolean flag);
}
