/*
 * Feeds the friend rows of the choose screen from a WeiboFriendsListInfo. getView reuses rows
 * through a FriendsViewHolder kept in the view tag and shows a letter header on the first friend
 * of each letter. It wires the row check box to the activity's selectedFriends set through
 * CheckedChangeListener. When external storage is mounted, it loads the head picture from the
 * activity's pathString folder. getItem and getItemId return placeholders, so callers work by
 * position only.
 */
package com.telnovia.mobile.android.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.model.LetterListView;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.weibo.WeiboFriendsListInfo.FriendInfo;

class FriendsAdapter extends BaseAdapter{

	final WeiboSendChooseActivity activity; 
	public FriendsAdapter(WeiboSendChooseActivity activity,Context context, WeiboFriendsListInfo firendsListInfo) {
		super();
		this.activity = activity;
		mInflater = LayoutInflater.from(context);
		this.firendsListInfo = firendsListInfo;
	}
	@Override
	public int getCount() {
		// The row count follows whichever list was passed in, so a filtered list from a search
		// shows only its matches.
		return firendsListInfo.getFriendList().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	LayoutInflater mInflater;
	WeiboFriendsListInfo firendsListInfo;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendsViewHolder holder;
		FriendInfo info = firendsListInfo.getFriendList().get(position);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_friend, null);
			holder = new FriendsViewHolder(this);
			holder.text = (TextView) convertView
					.findViewById(R.id.friend_name);
			holder.disc = (TextView) convertView
					.findViewById(R.id.friend_disc);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.friend_icon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.friend_check);
			convertView.setTag(holder);
		} else {
			holder = (FriendsViewHolder) convertView.getTag();
		}
		// getPositions maps a letter code to the first row with that letter. For example, with
		// positions {0, 3}, the friend at row 3 with code 1 gets the header and the friend at row
		// 4 does not.
		int firstLetterCode=info.firstLetterCode;
		// the first friend of each letter group shows the letter header
		if (position == firendsListInfo.getPositions()[firstLetterCode]) {
			convertView.findViewById(R.id.alphaLyt).setVisibility(
					View.VISIBLE);
			((TextView) convertView
					.findViewById(R.id.alphaTv))
					.setText(LetterListView.LETTERS[firstLetterCode]);
		} else {
			convertView.findViewById(R.id.alphaLyt).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.nothing).setVisibility(
					View.VISIBLE);
		}
		// The new listener must be set before setChecked. Otherwise setChecked on a recycled row
		// would fire the previous row's listener and add or remove that other friend's name. Set
		// first, the listener only re-adds or re-removes this friend, so the set is unchanged.
		holder.checkBox
				.setOnCheckedChangeListener(new CheckedChangeListener(this,info.atName));
		holder.checkBox.setChecked(activity.selectedFriends
				.contains(info.atName));
		// The box cannot be clicked directly; row taps reach it through the item click listener,
		// which calls performClick.
		holder.checkBox.setClickable(false);
		holder.text.setText(info.name);
		holder.disc.setText(info.gender + " " + info.id);
		if (AppUtils.isSdCardMounted()) {
			// Reads the file FriendsPicDownloadTask saved under the friend id. When the file is missing,
			// decodeFile gives null and the loading image is shown.
			Bitmap bm = BitmapFactory.decodeFile(activity.pathString
					+ info.id);
			if (bm != null)
				holder.icon.setImageBitmap(bm);
			else
				holder.icon.setImageResource(R.drawable.weibo_head_loading);
		}

		return convertView;
	}
	
}
