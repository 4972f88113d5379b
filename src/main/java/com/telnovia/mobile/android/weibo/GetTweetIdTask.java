/*
 * Fetches one page of tweet ids off the main thread and then, on the main thread, either shows an
 * error, marks the end of the list, or passes the ids to getTweetFromIds, whose listener fills the
 * list. A null lastTime means a refresh from the newest tweets. Otherwise it is the post time from
 * which paging continues.
 */
package com.telnovia.mobile.android.weibo;

import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.telnovia.as.update.po.TTweetId;
import com.telnovia.as.update.service.IUpdateService;
import com.telnovia.mobile.android.shell.update.UpdateServiceFactory;

import java.util.Date;
import java.util.List;

class GetTweetIdTask extends AsyncTask<Void, Void, List<TTweetId>> {
	
	final WeiboCenterActivity activity;
	private Date lastTime;
	
	public GetTweetIdTask(WeiboCenterActivity activity, Date date) {
		this.activity=activity;
		this.lastTime = date;
	}

	@Override
	protected List<TTweetId> doInBackground(Void... params) {

		IUpdateService updateService = UpdateServiceFactory
				.createUpdateService(activity.getClassLoader());
		List<TTweetId> idList = null;
		try {
			// Asks for at most 20 ids. Any failure leaves idList null, which onPostExecute reports
			// as a network error.
			idList = updateService
					.getTweetId(lastTime, activity.weiboType, 20, true).getReturn();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return idList;
	}

	@Override
	protected void onPostExecute(List<TTweetId> result) {

		if (result == null) {
			// 获取数据失败
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "网络连接出错", Toast.LENGTH_LONG).show();
		} else if (result.size() == 0) {
			// 无更多微博
			Toast.makeText(activity, "无更多微博", Toast.LENGTH_LONG).show();
			activity.progressDialog.dismiss();
			activity.listFooterBtn.setText("无更多微博");
			activity.listFooterBtn.setOnClickListener(null);
		} else {
			// On a refresh the shared tweet list is emptied now, before the new page arrives
			// through initListView.
			if (lastTime == null) {
				activity.tweetList.clear();
			}
			activity.listFooterBtn.setText("加载更多");
			activity.listFooterBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads activity.idList at click time, so paging always continues from the
					// page most recently stored below.
					TTweetId lastTweetId = activity.idList.get(activity.idList.size() - 1);
					activity.getTweet(lastTweetId.getFpostTime());
				}
			});
			activity.idList = result;
			// The progress dialog stays open here; initListView or the listener's error callbacks
			// dismiss it.
			activity.weiboOperater.getTweetFromIds(result, activity.weiboListener);
		}
	}

}
