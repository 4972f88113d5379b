/*
 * Holds the three text views of one inflated comment row so a recycled row is rebound without
 * searching it again.
 */
package com.telnovia.mobile.android.weibo;

import android.widget.TextView;

class WeiboCommentViewHolder {
	TextView name;
	TextView content;
	TextView time;
	final WeiboDetailCommentAdapter adapter;
	
	WeiboCommentViewHolder(WeiboDetailCommentAdapter originAdapter) {
		adapter = originAdapter;
	}
}
