/*
 * Walks one page of tweets in the background and saves each poster's head image and each small
 * tweet picture through the activity's downLoadPic, along with those of any retweeted source. When
 * the loop ends, the list views are invalidated so their rows re-read the saved files.
 */
package com.telnovia.mobile.android.weibo;

import android.os.AsyncTask;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class DownloadPicTask extends AsyncTask<String, String, String> {
	
	final WeiboCenterActivity activity;
	private List<ITweetInfo> infoList;

	public DownloadPicTask(WeiboCenterActivity activity, List InfoList) {
		super();
		this.activity=activity;
		this.infoList = InfoList;
	}

	@Override
	protected String doInBackground(String... params) {
		Iterator<ITweetInfo> i = infoList.iterator();
		ITweetInfo info = null;

		// Creates the cache directory before any picture is written into it.
		File path = new File(activity.pathString);
		if (!path.exists()) {
			path.mkdirs();
		}
		while (i.hasNext()) {
			info = i.next();
			try {
				// download weibo poster head.
				activity.downLoadPic(info.getPosterId(),info.getPosterHead(),true);
				// download weibo picture.
				if (!WeiboUtils.isPicEmpty(info.getTweetImageSmall())) {
					activity.downLoadPic(info.getTweetId(),info.getTweetImageSmall(),false);
				}
				if (info.getRetweetSource() != null ) {
					activity.downLoadPic(info.getRetweetSource().getPosterId(),info.getRetweetSource().getPosterHead(),true);
					String zfImageUrl = info.getRetweetSource().getTweetImageSmall();
					if (!WeiboUtils.isPicEmpty(zfImageUrl)) {
						activity.downLoadPic(info.getRetweetSource().getTweetId(),zfImageUrl,false);
					}
				}
			} catch (Exception e) {
				// downLoadPic swallows IOException itself, so an exception that reaches here is of
				// another kind. It ends the whole loop, and the images of the remaining tweets in
				// the page are not fetched.
				e.printStackTrace();
				break;
			}
		}
		return "ok";
	}

	@Override
	protected void onPostExecute(String result) {
		activity.listView.invalidateViews();
	}
}
