/*
 * Reports the outcome of a Weibo share to the user. Access errors go to WeiboUtils' access-error
 * handling together with the operator used, other errors show a short toast, and completion does
 * nothing.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.widget.Toast;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.weibo.IWeiboOperator;
import com.telnovia.mobile.android.weibo.LgWeiboListener;
import com.telnovia.mobile.android.weibo.WeiboUtils;

public final class WeiboShareListener implements LgWeiboListener {
	private Activity activity;
	private IWeiboOperator weiboOperator;


	public WeiboShareListener(Activity activity, IWeiboOperator weiboOperator) {
		this.activity = activity;
		this.weiboOperator = weiboOperator;
	}

	@Override
	public void onAcessError(String error) {
		WeiboUtils.tipForAccessError(this.activity, this.weiboOperator, error);
	}

	@Override
	public void onComplete(Object obj) {
	}

	@Override
	public void onError(Exception e) {
		Toast.makeText(activity, 
				activity.getString(R.string.alert_sinaweibo_share_error),  
				Toast.LENGTH_SHORT).show();
	}
	
}
