/*
 * A search screen with eight criterion rows. Tapping a row opens ExerciseAdvSrchDetailActivity
 * with the row's index as its type; the chosen NamedId comes back, is shown in the row and is
 * stored in selectedFilters at that index. currentIndex remembers which row was opened so the
 * returning result lands in the right slot. A result carrying selected exercise ids is passed on
 * to this screen's caller with result code 102.
 */
package com.telnovia.mobile.android.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.data.NamedId;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExerciseAdvancedSearchActivity extends Activity implements OnClickListener {
	protected final void showNoFilterDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.notice)
				.setMessage("尚未选择任何过滤条件").setPositiveButton("确定", null)
				.create();
		dialog.show();
	}

	/**
	 * 对返回结果进行处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 with result 6 is a pick from the detail screen; child 2 of the row layout is
		// the value text, and its colour depends on whether the id is 0.
		if (requestCode == 1 && resultCode == 6) {
			NamedId sf = ((NamedId) data
					.getSerializableExtra("filter"));
			RelativeLayout layout = (RelativeLayout) findViewById(this.buttonIds
					.get(this.currentIndex).intValue());
			TextView textView = (TextView) layout.getChildAt(2);

			textView.setText(sf.name);
			textView.setTextColor(sf.id != 0 ? -13085561
					: -10066330);
			this.selectedFilters[this.currentIndex] = sf;
		} else if (requestCode == 102
				&& resultCode == 102) {
			int[] selectedIds = (int[]) data
					.getSerializableExtra("selectedIds");
			Intent intent = this.getIntent();
			intent.putExtra("selectedIds", selectedIds);
			this.setResult(102, intent);
			this.finish();
		}
	}

	private int currentIndex;
	/**
	 * The list order defines the criterion index, which must match the titles and tables of the
	 * detail screen.
	 */
	private List<Integer> buttonIds = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			Integer.valueOf(R.id.exadvlist_btnex_type),
			Integer.valueOf(R.id.exadv_btnbodyarea),
			Integer.valueOf(R.id.exadv_btneq_type),
			Integer.valueOf(R.id.exadv_btneq), Integer.valueOf(R.id.exadv_btntrain_level),
			Integer.valueOf(R.id.exadv_btnprim_muscle),
			Integer.valueOf(R.id.exadv_btnsec_muscle), Integer.valueOf(R.id.exadv_btnforce_type) }));
	/**
	 * A slot stays null until the user picks; for a null slot no "selected" extra is sent, so the
	 * detail screen falls back to 0.
	 */
	NamedId[] selectedFilters = new NamedId[8];
	int comeFrom;

	private OnClickListener clearListener = new ExerciseAdvancedSearchClickListener(this);

	/**
	 * 对于不同的按钮进行监听
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.exadvs_back) {
			finish();
		} else {
			// Only the back view and the buttons in buttonIds use this listener, so any other id
			// is found in the list.
			this.currentIndex = this.buttonIds.indexOf(Integer.valueOf(v
					.getId()));
			Intent intent = new Intent(this, ExerciseAdvSrchDetailActivity.class);
			intent.putExtra("type", this.currentIndex);
			if (this.selectedFilters[this.currentIndex] != null) {
				intent.putExtra("selected", this.selectedFilters[this.currentIndex].id);
			}
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_right, R.anim.slide_none);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_exerciseadvancedsearch);
		this.comeFrom = this.getIntent().getIntExtra("comeFromActivity", 0);
		findViewById(R.id.exadvs_clear).setOnClickListener(this.clearListener);
		findViewById(R.id.exadvs_back).setOnClickListener(this);
		for (int buttonId : this.buttonIds)
			findViewById(buttonId).setOnClickListener(this);
	}

	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		a.a(this);
	}

	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		a.b(this);
	}
}
