/*
 * Receives each page of comments for WeiboDetailActivity and updates its shared list, paging
 * cursor, adapter, footer button and progress dialog. Every callback ends by dismissing the
 * dialog.
 */
package com.telnovia.mobile.android.weibo;

import android.widget.Toast;

class WeiboDetailListener implements LgWeiboListener<IWeiboCommentResult> {

	final WeiboDetailActivity act;

	WeiboDetailListener(WeiboDetailActivity act) {
		this.act = act;
	}

	@Override
	public void onComplete(IWeiboCommentResult result) {
		// Emptiness is checked before appending. An empty list means a first page, either the
		// initial load or a reload after onActivityResult reset the list, and a first page needs a
		// new adapter; later pages refresh the existing one.
		boolean dataNull = act.allCommentList.size() == 0;
		act.nowComment = result;
		if (result != null) {
			act.allCommentList.addAll(result.getCommentList());
		}
		if (dataNull) {
			act.commentAdapter = new WeiboDetailCommentAdapter(act, act,
					act.allCommentList);
			act.commentListView.setAdapter(act.commentAdapter);
		} else {
			act.commentAdapter.notifyDataSetChanged();
		}
		// A null result, or a result with no more pages, disables the footer. Its text then says
		// whether any comments exist at all.
		if ((result == null) || !result.hasMore()) {
			act.listFooterBtn.setClickable(false);
			act.listFooterBtn.setText(act.allCommentList.size() == 0 ? "评论为空"
					: "无更多评论");
		} else {
			act.listFooterBtn.setText("加载更多");
			act.listFooterBtn.setClickable(true);
		}
		act.progressDialog.dismiss();
	}

	@Override
	public void onError(Exception e) {
		Toast.makeText(act, act.weiboOperater.getErrMsg(e),
				Toast.LENGTH_LONG).show();
		// On failure the footer shows a retry label, and its clickability stays as it was.
		act.listFooterBtn.setText("加载评论");
		act.progressDialog.dismiss();
	}

	@Override
	public void onAcessError(String error) {
		WeiboUtils.tipForAccessError(act, act.weiboOperater, error);
		act.listFooterBtn.setText("加载评论");
		act.progressDialog.dismiss();
	}
}
