/*
 * One batch of comments, with a flag telling whether more remain.
 */
package com.telnovia.mobile.android.weibo;

import java.util.List;

public interface IWeiboCommentResult {

	public boolean hasMore();

	public List<? extends IWeiboComment> getCommentList();

}
