/*
 * Builds views for a mixed list of TagHeader and TagRow items. Headers inflate tag_header with the
 * category label. Rows inflate tag_row and bind up to three tags to its buttons. Binding disables
 * the cell for the tag treated as selected in its category and records that tag in the scroll
 * view's selectedTags. Each cell gets its Tag as view tag and a shared TagClickListener, and a
 * convertView passed in is returned unchanged.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telnovia.mobile.android.app.workout.suite.vo.Tag;

import java.util.List;

final class TagAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	TagSelectionListener listener;

	private Tag selectedTag;
	final TagScrollView tagScrollView;


	private View.OnClickListener tagClickListener = new TagClickListener(this);

	public TagAdapter(final TagScrollView view, final Context context, final List tags,
			final TagSelectionListener listener, final Tag selectedTag) {
		super(context, 0, tags);
		this.tagScrollView = view;
		// Change notifications are off, so edits to the shared rows list trigger no adapter
		// callbacks.
		this.setNotifyOnChange(false);
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
		this.selectedTag = selectedTag;

	}

	/**
	 * Picks the one cell per category that starts out selected. In the preselected tag's category,
	 * that is the tag with the same tagId; in every other category, or with no preselected tag, it
	 * is the tag with tagId -1. Example: with tag 5 of category A preselected, tag 5 of A and tag
	 * -1 of each other category are disabled and added to selectedTags.
	 */
	private void bindTag(final TextView cell, final Tag tag) {
		if (cell != null && tag != null) {
			cell.setText(tag.tagName);
			cell.setVisibility(View.VISIBLE);
			boolean willDeselect = false;
			if (this.selectedTag != null) {
				if (!this.selectedTag.categoryId.equals(tag.categoryId)) {
					if (tag.tagId.intValue() == -1) {
						willDeselect = true;
					}
				} else {
					if (this.selectedTag.tagId.equals(tag.tagId)) {
						willDeselect = true;
					}
				}
			} else {
				if (tag.tagId.intValue() == -1) {
					willDeselect = true;
				}
			}
			if (willDeselect) {
				cell.setEnabled(false);
				this.tagScrollView.selectedTags.add(tag);
			}
			cell.setOnClickListener(this.tagClickListener);
			// The Tag as view tag lets TagClickListener read it back and lets findViewWithTag
			// locate this cell later.
			cell.setTag(tag);
		}
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		final Object current = this.getItem(position);
		if (current instanceof TagHeader) {
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.tag_header, null);
				((TextView) convertView.findViewById(R.id.tv_tag_catgory)).setText(((TagHeader) current).label);
			}
		} else {
			if (current instanceof TagRow) {
				if (convertView == null) {
					convertView = this.inflater.inflate(R.layout.tag_row, null);
					final TextView leftTagCell = (TextView) convertView.findViewById(R.id.tag_button1);
					final TextView middleTagCell = (TextView) convertView.findViewById(R.id.tag_button2);
					final TextView rightTagCell = (TextView) convertView.findViewById(R.id.tag_button3);
					leftTagCell.setVisibility(View.INVISIBLE);
					middleTagCell.setVisibility(View.INVISIBLE);
					rightTagCell.setVisibility(View.INVISIBLE);

					final List<Tag> rowTags = ((TagRow) current).tags;

					// Positions past the third are ignored; TagPopulateRunnable fills each row
					// with at most three tags, and cells with no tag stay invisible.
					for (int i = 0; i < rowTags.size(); i++) {
						final Tag tag = rowTags.get(i);

						switch (i) {
						case 0:
							this.bindTag(leftTagCell, tag);
							break;
						case 1:
							this.bindTag(middleTagCell, tag);
							break;
						case 2:
							this.bindTag(rightTagCell, tag);
							break;
						}
					}
				}
			}
		}

		return convertView;
	}
}
