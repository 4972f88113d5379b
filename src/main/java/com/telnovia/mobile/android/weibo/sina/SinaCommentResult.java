/*
 * One page of Sina comments together with its paging cursors and total count; it satisfies
 * IWeiboCommentResult by returning the comment list and deriving hasMore from next_cursor.
 */
package com.telnovia.mobile.android.weibo.sina;

import com.telnovia.mobile.android.weibo.IWeiboComment;
import com.telnovia.mobile.android.weibo.IWeiboCommentResult;

import java.util.List;

public class SinaCommentResult implements IWeiboCommentResult {
	private List<SinaComment> comments;

	private long next_cursor;

	private long previous_cursor;

	private int total_number;

	@Override
	public List<? extends IWeiboComment> getCommentList() {
		// Returns the same list object as getComments, only typed through the interface.
		return comments;
	}

	public List<SinaComment> getComments() {
		return comments;
	}

	public long getNext_cursor() {
		return next_cursor;
	}

	public long getPrevious_cursor() {
		return previous_cursor;
	}

	public int getTotal_number() {
		return total_number;
	}

	@Override
	public boolean hasMore() {
		// A next_cursor of 0 or below means there is no further page; total_number and
		// previous_cursor are not consulted.
		return next_cursor > 0;
	}

	public void setComments(List<SinaComment> comments) {
		this.comments = comments;
	}

	public void setNext_cursor(long next_cursor) {
		this.next_cursor = next_cursor;
	}

	public void setPrevious_cursor(long previous_cursor) {
		this.previous_cursor = previous_cursor;
	}

	public void setTotal_number(int total_number) {
		this.total_number = total_number;
	}

}
