/*
 * Single-choice list of day numbers within a plan period. It returns position + 1 under
 * "selectPlanPeroidDay" unless that exceeds the "initPeriod" limit, in which case a toast is shown
 * and the list stays open. The incoming day number is pre-checked by matching its text form
 * against the list entries.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.Arrays;
import java.util.List;

public class SelectPlanPeroidDayActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private ArrayAdapter<String> adapter;
	private int selectedDay = -1;
	/**
	 * Upper bound for the returned day number. If "initPeriod" is absent it stays -1, and every
	 * click is rejected, because position + 1 is at least 1.
	 */
	private int periodLimit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_single_item);
		ViewHelper.setHeader(this, R.string.workout_peroid_day, false, -1);
		listView = (ListView) findViewById(R.id.list);
		findViewById(R.id.header_return).setOnClickListener(this);

		List<String> peroidDays = Arrays.asList(AndroidUtils
				.getStringArray(R.array.workout_peroid_day));
		adapter = new ArrayAdapter<String>(this, R.layout.option_item,
				peroidDays);
		selectedDay = getIntent().getIntExtra("initSelectResult", -1);
		periodLimit = getIntent().getIntExtra("initPeriod", -1);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		if (selectedDay != -1) {
			// Builds the entry text as the day number followed by a fixed suffix; if that text is
			// not in the array, indexOf gives -1.
			listView.setItemChecked(peroidDays.indexOf(selectedDay + "\u5929"),
					true);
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
		// Positions are zero-based and day numbers one-based. For example, with a limit of 7,
		// position 6 returns day 7 and position 7 (day 8) is refused.
		if ((position + 1) > periodLimit) {
			Toast.makeText(this, getString(R.string.day_exceeding_max_period),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The launching intent is returned with the added extra.
		Intent intent = this.getIntent();
		intent.putExtra("selectPlanPeroidDay", position + 1);
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
		this.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
	}

}
