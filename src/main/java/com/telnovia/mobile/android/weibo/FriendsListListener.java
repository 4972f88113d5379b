/*
 * Receives the friends list requested by WeiboSendChooseActivity and drives the rest of its
 * loading. A complete result is stored as the full list and shown. When storage and the picture
 * database are available, the result is then handed to FriendsPicDownloadTask. Errors close the
 * dialog and tell the user.
 */
package com.telnovia.mobile.android.weibo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.util.AppUtils;

/**
 * Handles the friends-list result. Every path dismisses the progress dialog, either here or
 * through FriendsPicDownloadTask.
 */
class FriendsListListener implements LgWeiboListener<WeiboFriendsListInfo> {
	final WeiboSendChooseActivity activity;
	FriendsListListener(WeiboSendChooseActivity activity){
		this.activity=activity;
	}
	@Override
	public void onAcessError(String result) {
		activity.progressDialog.dismiss();
		WeiboUtils.tipForAccessError(activity, activity.weiboOperator, result);
	}
	@Override
	public void onComplete(WeiboFriendsListInfo t) {
		// Kept as the unfiltered list that searches filter from and that an empty search restores.
		activity.friendsListInfo = t;
		activity.initList(t);
		if (AppUtils.isSdCardMounted()
				&& activity.database != null) {
			activity.progressDialog.setMessage("获取头像中...");
			new FriendsPicDownloadTask(activity,activity.friendsListInfo)
					.execute("");
		} else
			activity.progressDialog.dismiss();
		// Tapping anywhere on a row toggles its check box, which fires CheckedChangeListener and
		// updates the selection.
		activity.listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                     int position, long id) {
				view.findViewById(R.id.friend_check).performClick();
			}
		});
	}

	@Override
	public void onError(Exception e) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, "获取出错", Toast.LENGTH_LONG)
				.show();
	}
}
