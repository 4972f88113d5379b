/*
 * Starts a download of a tweet's big picture on click and shows the progress dialog that the task
 * later dismisses; the _BIG suffix keeps this file separate from the small picture.
 */
package com.telnovia.mobile.android.weibo;

import android.view.View;

class WeiboPicClickListener implements View.OnClickListener {
	String id;
	String picUrl;

	final WeiboDetailActivity act;

	public WeiboPicClickListener(WeiboDetailActivity act, String id,
			String picUrl) {
		this.act = act;
		this.id = id;
		this.picUrl = picUrl;
	}

	@Override
	public void onClick(View view) {
		act.progressDialog.show();
		new WeiboDownloadPicTask(act, this.id + "_BIG", this.picUrl)
				.execute(new String[] { "" });
	}

}
