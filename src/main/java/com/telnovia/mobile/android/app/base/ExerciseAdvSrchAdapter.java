/*
 * Adapter for a single-choice list of named options on the advanced search detail screen. Each row
 * shows a name, with a check mark on the row whose id matches the activity's selectedId.
 */
package com.telnovia.mobile.android.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovia.mobile.android.app.base.data.NamedId;

import java.util.List;

final class ExerciseAdvSrchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<NamedId> items;
	final ExerciseAdvSrchDetailActivity activity;

	/**
	 * The raw list is stored unchecked. Its elements must be NamedId, because getView reads name
	 * and id from them.
	 */
	public ExerciseAdvSrchAdapter(ExerciseAdvSrchDetailActivity parent,
			Context context, List items) {
		super();
		this.activity = parent;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_selectable, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(items.get(
				position).name);
		// Visibility is set on every call, so a recycled row never keeps another row's check mark.
		// INVISIBLE keeps the mark's space in the layout.
		int status = activity.selectedId == items.get(position).id ? View.VISIBLE
				: View.INVISIBLE;
		convertView.findViewById(R.id.selected).setVisibility(status);
		return convertView;
	}

}
