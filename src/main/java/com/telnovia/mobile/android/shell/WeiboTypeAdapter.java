/*
 * Draws the weibo type list for UserWeiboTypeSettingActivity from the list passed in, naming each
 * entry through WeiboUtils.getWeiboName and checking only the row at the activity's selectedIndex.
 */
package com.telnovia.mobile.android.shell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovia.mobile.android.weibo.WeiboUtils;

import java.util.List;

final class WeiboTypeAdapter extends BaseAdapter {
	// Fields
	final UserWeiboTypeSettingActivity activity;
	private LayoutInflater inflater;
	private List<String> weiboTypes;

	// Constructor
	public WeiboTypeAdapter(UserWeiboTypeSettingActivity activity, Context context, List weiboList) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		// The raw List is stored as List<String>, so each entry must be a String or getView fails
		// when it reads one.
		weiboTypes = weiboList;
	}

	// Methods
	@Override
	public final int getCount() {
		return weiboTypes.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_weibotypeitem, null);
		}

		TextView weiboTypeName = (TextView) convertView.findViewById(R.id.weiboTypeItemName);
		weiboTypeName.setText(WeiboUtils.getWeiboName(weiboTypes.get(position)));
		// Both branches set the check because a recycled row may still carry the check from
		// another position.
		if (activity.selectedIndex != position) {
			convertView.findViewById(R.id.weiboTypeItemCheck).setVisibility(View.INVISIBLE);
		} else {
			convertView.findViewById(R.id.weiboTypeItemCheck).setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
