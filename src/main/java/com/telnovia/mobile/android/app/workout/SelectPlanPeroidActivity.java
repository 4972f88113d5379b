/*
 * Single-choice list of plan period lengths that returns the chosen length in days. Two static
 * tables translate between list position and days (position 0..5 → 1, 7, 14, 28, 42, 56) and
 * between days and label. The incoming "initSelectResult" is in days: it is mapped to its label
 * and then to the list index to check it. On click, the day count for the tapped position goes
 * back under "selectPlanPeroid".
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.Arrays;
import java.util.List;

public class SelectPlanPeroidActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Resolved once when the class loads; the string array must have at least six entries, or the
	 * static block below throws during class initialisation.
	 */
	private static final List<String> periodLabels = Arrays.asList(AndroidUtils
			.getStringArray(R.array.workout_peroid_option));
	/**
	 * Key is the list position and the value is the period length in days; this must stay aligned
	 * with the order of the string array.
	 */
	public static SparseArray<Integer> periodDays = new SparseArray<Integer>(6);
	/**
	 * Reverse lookup from days to label. For example, 14 maps to periodLabels.get(2), so an
	 * initial value of 14 checks row 2.
	 */
	public static SparseArray<String> periodLabelMap = new SparseArray<String>(6);

	static {
		periodDays.append(0, 1);
		periodDays.append(1, 7);
		periodDays.append(2, 14);
		periodDays.append(3, 28);
		periodDays.append(4, 42);
		periodDays.append(5, 56);		

		periodLabelMap.append(1, periodLabels.get(0));
		periodLabelMap.append(7, periodLabels.get(1));
		periodLabelMap.append(14, periodLabels.get(2));
		periodLabelMap.append(28, periodLabels.get(3));
		periodLabelMap.append(42, periodLabels.get(4));
		periodLabelMap.append(56, periodLabels.get(5));
	}

	private ListView listView;
	private ArrayAdapter<String> adapter;
	private int selectedResult = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_single_item);
		ViewHelper.setHeader(this, R.string.workout_peroid, false, -1);
		listView = (ListView) findViewById(R.id.list);
		findViewById(R.id.header_return).setOnClickListener(this);

		adapter = new ArrayAdapter<String>(this, R.layout.option_item,
				periodLabels);
		selectedResult = getIntent().getIntExtra("initSelectResult", -1);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// A value not present as a key yields a null label, and indexOf(null) returns -1.
		if (selectedResult != -1) {
			listView.setItemChecked(periodLabels.indexOf(periodLabelMap
					.get(selectedResult)), true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_return:
			finish();
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reuses the launching intent as the result, so its original extras come back along with
		// the choice.
		Intent intent = this.getIntent();
		intent.putExtra("selectPlanPeroid", periodDays.get(position));
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
		this.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
	}

}
