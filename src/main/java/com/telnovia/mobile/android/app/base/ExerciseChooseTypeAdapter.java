/*
 * Adapter for the chooser's type list, built from parallel arrays of names and image paths. The
 * name array sets the row count.
 */
package com.telnovia.mobile.android.app.base;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class ExerciseChooseTypeAdapter extends BaseAdapter {
	final ExerciseChooseActivity activity;
	private String[] names;
	private String[] images;

	/**
	 * images must be at least as long as names. A null image path leaves the icon view untouched.
	 */
	public ExerciseChooseTypeAdapter(ExerciseChooseActivity parent,
			String[] names, String[] images) {
		super();
		this.activity = parent;
		this.names = names;
		this.images = images;
	}

	@Override
	public int getCount() {
		return names.length;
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
			convertView = activity.inflater.inflate(
					R.layout.exercise_choose_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(names[position]);
		if (images[position] != null) {
			// loadBitmapIfExists returns null when the image is found nowhere, and that clears the
			// icon.
			Bitmap bitmap = BitmapLoader.loadBitmapIfExists(activity, images[position]);
			((ImageView) convertView.findViewById(R.id.icon))
					.setImageBitmap(bitmap);
		}
		// The divider is hidden above the first row only. It is set on every call because views
		// are recycled.
		if (position == 0) {
			convertView.findViewById(R.id.split).setVisibility(View.INVISIBLE);
		} else {
			convertView.findViewById(R.id.split).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
