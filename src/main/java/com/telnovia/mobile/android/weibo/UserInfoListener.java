/*
 * Handles the user info request from WeiboInfoActivity. A result fills the profile fields and
 * starts DownloadHeadTask for the head picture. A general error hides the progress view, shows a
 * failure text and shows a toast with the operator's message. An access error goes to
 * WeiboUtils.tipForAccessError.
 */
package com.telnovia.mobile.android.weibo;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovia.mobile.android.R;

class UserInfoListener implements LgWeiboListener<IWeiboUserInfo> {
	final WeiboInfoActivity activity;
	UserInfoListener(WeiboInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onAcessError(String result) {
		WeiboUtils.tipForAccessError(activity, activity.weiboOperater, result);
	}

	@Override
	public void onComplete(IWeiboUserInfo t) {
		activity.resetUserInfoLayout(t);
		Log.v("weiboInfo", "getInfo");
		DownloadHeadTask downloadTask=new DownloadHeadTask(activity);
		downloadTask.execute(new String[] { t.getHeadPic() });
	}

	@Override
	public void onError(Exception e) {
		activity.findViewById(R.id.info_progress).setVisibility(View.INVISIBLE);
		((TextView) activity.findViewById(R.id.info_username))
				.setText("获取失败");
		Toast.makeText(activity,
				activity.weiboOperater.getErrMsg(e),
				Toast.LENGTH_LONG).show();
	}
}
