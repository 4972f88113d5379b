/*
 * Expandable list adapter for exercise history. Each group is a named block whose children are
 * rows of numeric values, with one TextView per column. The group count comes from childValues and
 * each child count from its block's row count. Neither groups nor children are selectable.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class ExerciseHistoryAdapter extends BaseExpandableListAdapter {
	private ArrayList<String> groupNames;
	/**
	 * 组下的列表是动态的行数而这一行的列数是固定的，所以有三维空间
	 */
	private ArrayList<double[][]> childValues;
	/**
	 * The number of values shown per row. It must not exceed the inner array length or the length
	 * of valueViewIds.
	 */
	private int columnCount;
	final ExerciseHistoryActivity activity;

	public ExerciseHistoryAdapter(ExerciseHistoryActivity parent,
			ArrayList<String> groupNames, ArrayList<double[][]> childValues,
			int columnCount) {
		super();
		this.activity = parent;
		this.groupNames = groupNames;
		this.childValues = childValues;
		this.columnCount = columnCount;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// A fresh row view is built on every call, and createChildView receives a 1-based row
		// number, so the first child passes 1.
		View view = ExerciseHistoryActivity.createChildView(activity, childPosition + 1);
		
		// For example, a group holding {{10, 5}, {12, 5}} with columnCount 2 has two children. The
		// second child writes 12 and 5 through formatValue into valueViewIds[0] and [1].
		for(int i = 0 ; i < columnCount ; i ++){
			double value = childValues.get(groupPosition)[childPosition][i];
			TextView textView = (TextView)view.findViewById(activity.valueViewIds[i]);
			textView.setText(ExerciseHistoryActivity.formatValue(value));
		}
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childValues.get(groupPosition).length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// groupNames must hold at least this many entries, because getGroupView indexes it by
		// group position.
		return childValues.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Made on every call, so a recycled view never keeps another group's title.
		convertView = ExerciseHistoryActivity.createGroupView(activity, groupNames.get(groupPosition));
		
		// The arrow image follows the expanded state each time the group is drawn.
		if(isExpanded)
			((ImageView)convertView.findViewById(R.id.img_show_or_not)).setImageResource(R.drawable.show);
		else
			((ImageView)convertView.findViewById(R.id.img_show_or_not)).setImageResource(R.drawable.not_show);
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
