/*
 * Runs on a background thread, walking the activity's friend list and, for each friend with a new
 * head URL, replacing the Pic row and the saved file. onPostExecute then redraws the list and
 * closes the activity's progress dialog. The task reads the activity's database, path and list, so
 * those must be set before execute.
 */
package com.telnovia.mobile.android.weibo;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.telnovia.mobile.android.weibo.WeiboFriendsListInfo.FriendInfo;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Saves each friend's head as pathString+id and records its URL in PIC, so unchanged heads are
 * skipped next time.
 */
class FriendsPicDownloadTask extends
AsyncTask<String, String, String> {
	private WeiboFriendsListInfo info;
final WeiboSendChooseActivity activity;
	public FriendsPicDownloadTask(WeiboSendChooseActivity activity,WeiboFriendsListInfo info) {
		this.activity=activity;
		// The friend list walked is the activity's friendsListInfo.
		this.info = activity.friendsListInfo;
	}

	@Override
	protected String doInBackground(String... arg0) {
		Iterator<FriendInfo> iter = info.getFriendList().iterator();
		File filepath = new File(activity.pathString);
		// The folder is created on first use. Files are named pathString followed directly by the
		// id, with no separator added, so pathString must end with one for the files to land
		// inside the folder.
		if (!filepath.exists())
			filepath.mkdirs();
		while (iter.hasNext()) {
			FriendInfo f = iter.next();
			// Friends with an empty head URL, or one already recorded, are skipped.
			if (!activity.isPicDownloaded(f.id, f.head)
					&& !TextUtils.isEmpty(f.head))
				try {
					// The row is deleted before downloading. If the download throws, no row is
					// inserted and the next run retries.
					activity.database.execSQL("delete from Pic where id=?",
							new String[] { f.id });
					WeiboUtils.downloadFile(f.head,activity.pathString
							+ f.id);
					activity.database
							.execSQL("insert into Pic (id,PicUrl) values (?,?)",
									new String[] { f.id, f.head });
				} catch (IOException e) {
					// A failed download is only logged, and the loop goes on to the next friend.
					e.printStackTrace();
				}

		}
		// onPostExecute does not read this result.
		return "ok";
	}

	@Override
	protected void onPostExecute(String result) {
		// Redraws the rows so the adapter decodes the newly saved files.
		activity.listView.invalidateViews();
		activity.progressDialog.dismiss();
	}
}
