/*
 * Binds each training package to a row of the suite list: thumbnail, name, optional audio text,
 * like and comment counts, and a speaker icon that animates on the row at selectedPosition. Rows
 * reuse their inflated children through a SuiteItemViewHolder stored as the view's tag.
 * SuiteServerLoader fills the counts from the package id. Callers set selectedPosition and,
 * optionally, a per-row list of click listeners indexed by the same positions as the data.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.adapter.BaseListAdapter;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 套装推荐列表。
 */
public final class SuiteListAdapter extends BaseListAdapter<TrainPackage> {

	/**
	 * 选中的索引。
	 */
	public int selectedPosition = -1;
	/**
	 * Indexed by row position. When set, it needs at least as many entries as there are rows,
	 * because getView calls get(position) for every row.
	 */
	private ArrayList<SpeakClickListener> rowClickListeners;
	// 套装数据读取器。
	public SuiteServerLoader rowCache = new SuiteServerLoader();

	/**
	 * 构造器。
	 * @param context 上下文。
	 * @param data 数据模型。
	 */
	public SuiteListAdapter(Context context, List<TrainPackage> data) {
		super(context, R.layout.suite_list_item, data);
	}
	
	/**
	 * 设置行点击后相关图标的播放效果。
	 */
	public final void setRowClickListeners(ArrayList<SpeakClickListener> rowClickListeners) {
		this.rowClickListeners = rowClickListeners;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TrainPackage suite = getItems().get(position);
		ImageView icon, badge;
		TextView title, subtitle, like, comment, level;
		SuiteItemViewHolder holder;
		// A new view looks up every child once and keeps them in the holder. A recycled view gets
		// them back from its tag, so both branches leave the same local references.
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), null);
			icon = (ImageView)convertView.findViewById(R.id.lv_left_image);
			badge = (ImageView)convertView.findViewById(R.id.im_row_white_line);
			title = (TextView)convertView.findViewById(R.id.lv_text);
			subtitle = (TextView)convertView.findViewById(R.id.tv_goal);
			like = (TextView)convertView.findViewById(R.id.tv_support);
			comment = (TextView)convertView.findViewById(R.id.tv_comment);
			level = (TextView)convertView.findViewById(R.id.tv_latest_comment);
			holder = new SuiteItemViewHolder(icon, badge, title, subtitle, like, comment, level);
			holder.rootView = convertView.findViewById(R.id.rlSuitListItemVoicePlay);
			holder.coverImage = (ImageView)convertView.findViewById(R.id.ivSuitListItemVoicePlay);
			convertView.setTag(holder);
		} else {
			holder = (SuiteItemViewHolder)convertView.getTag();
			icon = holder.thumbImage;
			badge = holder.badgeImage;
			title = holder.titleView;
			subtitle = holder.subtitleView;
			like = holder.daysView;
			comment = holder.countView;
			level = holder.levelView;
		}
		// The im_row_white_line image is hidden only on the first row. Both branches set
		// visibility because a recycled view may carry another row's state.
		if (position == 0) {
            badge.setVisibility(View.GONE);
		} else {
			badge.setVisibility(View.VISIBLE);
		}
		ViewHelper.loadImageInto(suite.getCode(), icon);
		title.setText(suite.getName());
		// Here too, both branches set visibility, so a recycled row never keeps the previous
		// package's audio block.
		if (!StringUtils.isEmpty(suite.getAudioUrl())) {
			convertView.findViewById(R.id.ll_goal).setVisibility(View.VISIBLE);
			subtitle.setText(suite.getAudioUrl());
		} else {
			convertView.findViewById(R.id.ll_goal).setVisibility(View.GONE);
		}
		// 加载点赞和留言数
		rowCache.bindHolder(suite.getId(), holder);
		// The default of -1 matches no row, so every row starts with the still icon. The animated
		// drawable is set and started again each time the selected row is bound.
		if (selectedPosition == position) {
			holder.coverImage.setImageResource(R.drawable.laba_anim);
			AnimationDrawable anim = (AnimationDrawable)holder.coverImage.getDrawable();
			anim.start();
		} else {
			holder.coverImage.setImageResource(R.drawable.laba);
		}
		// Without a listener list, a recycled root view keeps whatever click listener it had
		// before.
		if (rowClickListeners != null) {
			holder.rootView.setOnClickListener(rowClickListeners.get(position));
		}
		return convertView;
	}
}
