/*
 * Renders a suite's user comments as list rows showing name, content and date. New rows are
 * inflated from suite_comment_item and get a CommentViewHolder as their tag. Recycled rows reuse
 * the views stored in that tag. Both paths end by binding the comment at the given position.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovia.as.suite.comment.po.TSuiteComment;
import com.telnovia.core.adapter.BaseListAdapter;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;

/**
 * 套件的用户评论列表样式
 *
 * 
 */
public final class SuiteCommentAdapter extends BaseListAdapter<TSuiteComment> {

	public SuiteCommentAdapter(Context context) {
		super(context, R.layout.suite_comment_item);
	}

	public final View getView(int position, View reusedView, ViewGroup vg) {
		View v = reusedView;
		final TSuiteComment comment = getItem(position);
		TextView nameView;
		TextView contentView;
		TextView dateView;
		
		if (v == null) {
			// Inflated with a null parent, so the layout params of the layout's root are not
			// applied against the list.
			v = inflater.inflate(getLayoutId(), null);
			nameView = (TextView) v.findViewById(R.id.suiteCommentName);
			contentView = (TextView) v.findViewById(R.id.suiteCommentContent);
			dateView = (TextView) v.findViewById(R.id.suiteCommentDate);
			final CommentViewHolder cvh = new CommentViewHolder(nameView, contentView, dateView);
			v.setTag(cvh);
		} else {
			final CommentViewHolder cvh = (CommentViewHolder) v.getTag();
			nameView = cvh.nameView;
			contentView = cvh.contentView;
			dateView = cvh.dateView;
		}

		nameView.setText(comment.getFuserName());
		contentView.setText(comment.getFcontent());
		// Only the calendar day is shown, in year-month-day order; the time of day is dropped.
		dateView.setText(CommonUtils.formatDate(comment.getFdate(),	"yyyy-MM-dd"));
		return v;
	}
}
