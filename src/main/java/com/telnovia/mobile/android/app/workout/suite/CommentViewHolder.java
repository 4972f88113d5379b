/*
 * Holds the three text views of one comment row so SuiteCommentAdapter can store them in the row's
 * tag and reuse them without looking them up again.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.widget.TextView;

/**
 * 套件评论的视图
 * 
 */
public final class CommentViewHolder {

	/**
	 * 用户名
	 */
	TextView nameView;
	/**
	 * 评论内容
	 */
	TextView contentView;

	/**
	 * 评论时间
	 */
	TextView dateView;

	public CommentViewHolder(TextView nameView, TextView contentView, TextView dateView) {
		this.nameView = nameView;
		this.contentView = contentView;
		this.dateView = dateView;
	}	

}
