/*
 * Binds comment rows of a ListView to a list it holds by reference. When WeiboDetailListener
 * appends to allCommentList and calls notifyDataSetChanged, the new rows appear without a new
 * adapter. Each row's icon calls back into the activity to start a reply to that comment.
 */
package com.telnovia.mobile.android.weibo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

@SuppressWarnings("rawtypes")
class WeiboDetailCommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<IWeiboComment> commentList;

	final WeiboDetailActivity act;

	public WeiboDetailCommentAdapter(WeiboDetailActivity act, Context context,
			List list) {
		inflater = LayoutInflater.from(context);
		this.commentList = list;
		this.act = act;
	}

	@Override
	public int getCount() {
		// The row count is the current size of the shared list, which the constructor stores
		// without copying.
		return commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeiboCommentViewHolder holder = null;

		// A row is inflated and its views cached in a holder tag only when no recycled view is
		// passed in; a recycled row reuses its tag.
		if (convertView == null) {
			holder = new WeiboCommentViewHolder(this);
			convertView = this.inflater.inflate(
					R.layout.list_item_weibo_detail_comment, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.comment_name);
			holder.content = (TextView) convertView
					.findViewById(R.id.comment_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.comment_time);
			convertView.setTag(holder);
		} else {
			holder = (WeiboCommentViewHolder) convertView.getTag();
		}

		final IWeiboComment comment = this.commentList.get(position);
		holder.name.setText(comment.getCommentUserName());
		holder.content.setText(comment.getCommentContent());
		holder.time
				.setText(WeiboUtils.formatTime(comment.getCommentTime()));

		// The listener is replaced on every bind, because a recycled row now shows a different
		// comment and must reply to that one.
		convertView.findViewById(R.id.comment_icon).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						act.gotoComment(comment);
					}
				});
		return convertView;
	}
}
