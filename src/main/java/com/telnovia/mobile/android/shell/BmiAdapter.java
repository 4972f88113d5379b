/*
 * Draws the BMI standard list for LocalBmiSettingActivity, one row per entry of its standards
 * list, showing each entry through BmiCalculator.translate and a check mark only on the row at the
 * activity's selectedIndex.
 */
package com.telnovia.mobile.android.shell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovia.mobile.android.health.bmi.BmiCalculator;

import java.util.List;

final class BmiAdapter extends BaseAdapter {
	// Fields
	final LocalBmiSettingActivity activity;
	private LayoutInflater inflater;
	private List<String> items;

	// Constructor
	public BmiAdapter(LocalBmiSettingActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		// Holds the list object that activity.standards refers to now, while getCount reads
		// activity.standards directly, so the two agree only while the activity keeps this same
		// list.
		items = activity.standards;
	}

	// Methods
	@Override
	public final int getCount() {
		return activity.standards.size();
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
		weiboTypeName.setText(BmiCalculator.translate(items.get(position)));
		// Both branches set visibility because a recycled row may still show the check mark of an
		// earlier position.
		if (activity.selectedIndex != position) {
			convertView.findViewById(R.id.weiboTypeItemCheck).setVisibility(View.INVISIBLE);
		} else {
			convertView.findViewById(R.id.weiboTypeItemCheck).setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
