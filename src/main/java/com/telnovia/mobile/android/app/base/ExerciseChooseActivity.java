/*
 * A three-tab chooser for muscles, exercise types and equipment properties, each read from the
 * local database into parallel name and image arrays. nameLists and imageLists keep them in tab
 * order, so tab i shows nameLists.get(i) with imageLists.get(i); the list starts on tab 0, and
 * each tab listener is built with its own index. updateTabs highlights the selectedTab button and
 * shows only its indicator in tabContainer. A 102/102 result carrying selected exercise ids is
 * returned to the caller with RESULT_OK.
 */
package com.telnovia.mobile.android.app.base;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.b.a.a;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;

public class ExerciseChooseActivity extends Activity {

	private String[] muscleNames;
	private String [] muscleImages;
	private String[] typeNames;
	private String [] typeImages;
	private LinearLayout tabContainer;
	private String[] propImages;
	private String [] propNames;
	LayoutInflater inflater;
	ListView listView;

	int selectedTab = 0;
	/**
	 * The order must match nameLists, imageLists and the children of tabContainer.
	 */
	private int[] tabButtonIds = new int[] { R.id.exchoose_btnprim_muscle,
			R.id.exchoose_btn_exercise_type,
			R.id.exchoose_btn_exercise_equipmenttype };

	String[] eqNames;

	ArrayList<String[]> nameLists = new ArrayList<String[]>();
	ArrayList<String[]> imageLists = new ArrayList<String[]>();
    int comeFrom;
    
	/**
	 * Reads tabContainer, so it can only run once onCreate has set that field; child i is the
	 * indicator for button i.
	 */
	protected final void updateTabs() {
		for(int i = 0; i < this.tabButtonIds.length; i++) {
			if(selectedTab == i){ //current tab
				((Button)findViewById(tabButtonIds[i])).setTextColor(0xff156326);
				tabContainer.getChildAt(i).setVisibility(View.VISIBLE);
			} else {
				((Button)findViewById(tabButtonIds[i])).setTextColor(0xff404040);
				tabContainer.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 102
				&& resultCode == 102) {
			int[] selectedIds = (int[]) data
					.getSerializableExtra("selectedIds");
			Intent intent = this.getIntent();
			intent.putExtra("selectedIds", selectedIds);
			// Unlike the advanced search screen, which answers 102, this screen answers RESULT_OK.
			this.setResult(RESULT_OK, intent);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercisechoose);
		// The cast unboxes, so the "comeFromActivity" extra must be present and stored as an
		// Integer.
		this.comeFrom = (Integer) getIntent()
						.getSerializableExtra("comeFromActivity");

		SQLiteDatabase db = this.openOrCreateDatabase("telnovia.db",
				MODE_PRIVATE, null);
		Log.v("exerChoose", String
				.valueOf(db.getVersion()));
		// Arrays are sized from the cursor count and filled one row per step; ordering by FID
		// keeps each position in step with its row's FID order.
		Cursor c = db.query("T_Ex_Muscle", new String[]{"fname", "FPicture"}, null, null,
				null, null, "FID");
		muscleNames = new String[c.getCount()];
		muscleImages = new String[c.getCount()];
		for (int i = 0; i < muscleNames.length; i++) {
			c.moveToNext();
			muscleNames[i] = c.getString(0);
			muscleImages[i] = c.getString(1);
		}
		c.close();
		nameLists.add(muscleNames);
		imageLists.add(muscleImages);
		
	
		c = db.query("T_Exercise_Type", new String[]{"fname", "FPic"},
				null, null, null, null, "FID");
		typeNames = new String[c.getCount()];
		typeImages = new String[c.getCount()];
		for(int i = 0; i < typeNames.length; i++) {
			c.moveToNext();
			typeNames[i] = c.getString(0);
			typeImages[i] = c.getString(1);
		}
		c.close();
		nameLists.add(typeNames);
		imageLists.add(typeImages);

		c = db.query("T_Fit_Eq_Prop", new String[] { "fname", "FPic" }, null, null,
				null, null, "FID");
		propNames = new String[c.getCount()];
		propImages = new String[c.getCount()];
		for (int i = 0; i < propNames.length; i++) {
			c.moveToNext();
			propNames[i] = c.getString(0);
			propImages[i] = c.getString(1);
		}
		c.close();

		nameLists.add(propNames);
		imageLists.add(propImages);

		// The local database is closed once all three tables have been copied into arrays, before
		// any view reads them.
		db.close();
		inflater = LayoutInflater.from(this);

		listView = (ListView) findViewById(R.id.sportList_listView);
		listView.setAdapter(new ExerciseChooseTypeAdapter(this,
				nameLists.get(selectedTab), imageLists.get(selectedTab)));

		this.tabContainer = (LinearLayout) findViewById(R.id.exchoose_tab_container);

		findViewById(R.id.exadvs_clear).setOnClickListener(new ExerciseChooseAdvancedListener(this));
		findViewById(R.id.exchoose_back).setOnClickListener(
				new ExerciseChooseBackListener(this));
		ViewHelper.bindTouchPassthrough(
				findViewById(R.id.exchoose_back),
				findViewById(R.id.exadvs_back));
		for (int i = 0; i < tabButtonIds.length; i++) {
			findViewById(tabButtonIds[i]).setOnClickListener(
					new ExerciseChooseTypeClickListener(this, i));

		}
		listView.setOnItemClickListener(new 
			ExerciseChooseItemClickListener(this));
		
		findViewById(R.id.exchoose_all)
				.setOnClickListener(new ExerciseChooseAllListener(this));
		updateTabs();
	}
	
	@Override
	protected void onDestroy() {
		// Closes the AppConfig database; the one opened in onCreate was already closed there.
		AppConfig.getInstance().closeDatabase();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		a.b(this);
	}
}
