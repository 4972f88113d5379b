package com.telnovia.core.view.tag;

/**
 * 点击标签图标的回调接口
 */
public interface TagClickListener {
}
