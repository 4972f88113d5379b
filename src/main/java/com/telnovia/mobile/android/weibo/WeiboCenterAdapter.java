/*
 * Binds each entry of the activity's tweet list to a weibo_list_item row, reusing inflated rows
 * through ViewHolder tags. Text comes from the tweet and any retweeted source. Images are decoded
 * from the files DownloadPicTask writes, so they appear once that task invalidates the list.
 */
package com.telnovia.mobile.android.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.mobile.android.common.util.AppUtils;

import java.util.List;

class WeiboCenterAdapter extends BaseAdapter {
	
	final WeiboCenterActivity activity;
	private LayoutInflater inflater;
	/**
	 * This is the activity's own tweetList, so notifyDataSetChanged shows rows appended there.
	 */
	private List<ITweetInfo> tweetList;

	public WeiboCenterAdapter(WeiboCenterActivity activity, Context context, List tweetList) {
		super();
		this.activity=activity;
		this.inflater = LayoutInflater.from(context);
		this.tweetList = tweetList;
	}

	@Override
	public int getCount() {
		return tweetList.size();
	}

	@Override
	public Object getItem(int position) {
		// The activity's item click reads tweetList by position, so it does not go through
		// getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row: it is inflated, its views are looked up once, and
		// the holder is stored in its tag. A recycled row takes its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.weibo_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.weibo_item_name);
			holder.comeFrom = (TextView) convertView.findViewById(R.id.weibo_item_from);
			holder.content = (TextView) convertView.findViewById(R.id.weibo_item_content);
			holder.time = (TextView) convertView.findViewById(R.id.weibo_item_time);
			holder.head = (ImageView) convertView.findViewById(R.id.weibo_item_head);
			holder.picture = (ImageView) convertView.findViewById(R.id.weibo_item_picture);
			holder.picLayout = convertView.findViewById(R.id.weibo_picture_layout);
			holder.sourceLayout = convertView.findViewById(R.id.weibo_zhuanfa);
			holder.sourceName = (TextView) convertView.findViewById(R.id.weibo_item_name_source);
			holder.sourceContent = (TextView) convertView.findViewById(R.id.weibo_item_content_source);
			holder.sourceComeFrom = (TextView) convertView.findViewById(R.id.weibo_item_from_source);
			holder.sourceTime = (TextView) convertView.findViewById(R.id.weibo_item_time_source);
			holder.sourceHead = (ImageView) convertView.findViewById(R.id.weibo_item_head_source);
			holder.sourcePicture = (ImageView) convertView.findViewById(R.id.weibo_item_picture_source);
			holder.sourcePicLayout = convertView.findViewById(R.id.weibo_picture_layout_source);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ITweetInfo tweetInfo = tweetList.get(position);

		// Every field is set again on each call because a recycled row still shows the tweet it
		// last displayed.
		holder.name.setText(tweetInfo.getPosterName());
		holder.content.setText(Html.fromHtml(tweetInfo.getTweetContent()));
		holder.comeFrom.setText(Html.fromHtml("来自:" + tweetInfo.getTweetComefrom()));
		holder.time.setText(WeiboUtils.formatTime(tweetInfo.getTweetPostTime()));

		// The picture area is hidden when the tweet has no small image, so no empty space is left.
		if (WeiboUtils.isPicEmpty(tweetInfo.getTweetImageSmall())) {
			holder.picLayout.setVisibility(View.GONE);
		} else {
			holder.picLayout.setVisibility(View.VISIBLE);
		}
		ITweetInfo sourceInfo = tweetInfo.getRetweetSource();
		if (sourceInfo == null) {
			holder.sourceLayout.setVisibility(View.GONE);
		} else {
			holder.sourceLayout.setVisibility(View.VISIBLE);
			holder.sourceName.setText(sourceInfo.getPosterName());
			holder.sourceContent.setText(Html.fromHtml(sourceInfo.getTweetContent()));
			holder.sourceComeFrom.setText(Html.fromHtml("来自:" + sourceInfo.getTweetComefrom()));
			holder.sourceTime.setText(WeiboUtils.formatTime(sourceInfo.getTweetPostTime()));
			if (WeiboUtils.isPicEmpty(sourceInfo.getTweetImageSmall())) {
				holder.sourcePicLayout.setVisibility(View.GONE);
			} else {
				holder.sourcePicLayout.setVisibility(View.VISIBLE);
			}
			// The file names match those downLoadPic writes. decodeFile returns null when the file
			// is missing or unreadable, which leaves the image empty.
			Bitmap head = BitmapFactory.decodeFile(activity.pathString
					+ sourceInfo.getPosterId());
			holder.sourceHead.setImageBitmap(head);
			Bitmap picture = BitmapFactory.decodeFile(activity.pathString
					+ "tweet/" + sourceInfo.getTweetId());
			holder.sourcePicture.setImageBitmap(picture);
		}
		// The tweet's own head and picture are read from the cache only while the SD card is
		// mounted.
		if (AppUtils.isSdCardMounted()) {
			Bitmap head = BitmapFactory.decodeFile(activity.pathString
					+ tweetInfo.getPosterId());
			holder.head.setImageBitmap(head);
			Bitmap picture = BitmapFactory.decodeFile(activity.pathString
					+ "tweet/" + tweetInfo.getTweetId());
			holder.picture.setImageBitmap(picture);
		}
		return convertView;
	}
}
