/*
 * Shows exercises from the local T_Exer_Base table as a list grouped under letter section headers,
 * next to a letter index view. onCreate reads the intent extras (caller type, filter arguments, an
 * optional where clause), opens the database, wires the buttons and then calls loadExercises.
 * loadExercises builds items and the letterPositions table, which the letter view and the scroll
 * and click listeners then share through this activity. For caller type 258 the list uses a
 * checkable adapter, so getSelectedExerciseIds can map checked rows back to exercise ids. The
 * database opened in onCreate is closed in onDestroy.
 */
package com.telnovia.mobile.android.app.base;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.model.LetterListView;
import com.telnovia.mobile.android.app.base.model.SectionHeaderItem;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.common.ui.CheckableItemAdapter;
import com.telnovia.mobile.android.common.ui.ListItem;
import com.telnovia.mobile.android.common.ui.ListItemAdapter;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BaseExerciseListActivity extends Activity {
	private int comeFromType;
	private Button filterButton;
	private Button backButton;
	
	LetterListView letterListView;
	int userLevel;

	private SQLiteDatabase database;
	ListView listView;
	CheckableItemAdapter adapter;
	boolean refreshing;

	int pendingIndex;
	boolean loaded;
	List<ListItem> items;

	private boolean advanced;
	private String queryString;

	/**
	 * Bind values for the three placeholders of the default where clause, in order: body, exercise
	 * type and equipment property; onCreate replaces them with the "exFilter" extra.
	 */
	private String[] filterArgs = new String[3];

	private final String wildcard = "%";

	/**
	 * Slots 1 to 26 stand for A to Z and hold the list position of that letter's header, or -1
	 * when no exercise starts with it; slot 0 is never written by the letter arithmetic for A to
	 * Z.
	 */
	int[] letterPositions = new int[27];

	private void loadExercises() {
		// The reset to -1 lets a reload rebuild the headers instead of treating every letter as
		// already seen.
		for (int i = 0; i < this.letterPositions.length; i++) {
			letterPositions[i] = -1;
		}
		if (this.items == null)
			this.items = new ArrayList<ListItem>();
		else
			this.items.clear();

		String[] cols = new String[] { "FID", // 0
				"FNAME", // 1
				"FDiscription", // 2
				"FVideo", // 3
				"FIcon", // 4
				"FdataLevel", // 5
				"FPYName" // 6
		};

		// In advanced mode the caller's clause is used, and filterArgs still binds to whatever
		// placeholders it contains.
		String whereClause = this.advanced ? queryString
				: "fbody like ? and FExerciseType like? and feq in (select FID from T_Fit_Eq where FEqProp1 like?) and fflag = 0";
		int cpos = -1;
		SelectableItem item = null;
		// Sorting by FPYname keeps rows with the same initial together, which the
		// one-header-per-letter logic below relies on.
		Cursor c = this.database.query("T_Exer_Base", cols,
				whereClause,
				filterArgs, null, null, "FPYname , FName COLLATE LOCALIZED");
		while (c.moveToNext()) {
			cpos++;
			item = new SelectableItem(c.getString(1), // name
					c.getString(2), // detail
					c.getString(3) // video
					);
			item.sortOrder = c.getInt(0);
			item.description = c.getString(4);
			item.state = c.getInt(5);
			char letter = c.getString(6).toUpperCase().charAt(0);
			// Maps the upper-case initial to 1..26, for example 'B' is 66, and 66 - 64 = 2.
			item.count = (int) letter - 64;
			// On the first row of a letter the header takes the current position and the item
			// moves one slot down; for example the first 'A' row puts the header at 0 and the item
			// at 1, and the next row gets cpos 2.
			if (this.letterPositions[item.count] < 0) {
				letterPositions[item.count] = cpos;
				SectionHeaderItem sci = new SectionHeaderItem(
						c.getString(6),
						item.count);
				this.items.add(sci);
				cpos++;
			}
			this.items.add(item);
		}
		c.close();

		switch (this.comeFromType) {
		case 258:
			this.adapter = new CheckableItemAdapter(this, this.items);
			this.listView.setAdapter(adapter);
			break;
		default:
			this.listView.setAdapter(new ListItemAdapter(this, this.items));
			findViewById(R.id.menu_menu).setVisibility(View.INVISIBLE);
		}

		this.letterListView = (LetterListView) findViewById(R.id.exlist_letterlist);
		this.letterListView.setLetterCounts(letterPositions);
		if (!this.items.isEmpty()) {
			((TextView) findViewById(R.id.exlist_currentLetter)).setText(LetterListView.LETTERS[items.get(0).getLevel()]);
			letterListView.setSelectedIndex(items.get(0).getLevel(), false);
		}
		this.letterListView.setLetterChangeListener(new BaseExerciseListLetterListener(this));
		this.listView.setOnScrollListener(new BaseExerciseListScrollListener(this));
		this.listView.setOnItemClickListener(new BaseExerciseListItemClickListener(this));
	}

	// Exercise ids of the rows checked in the adapter
	static int[] getSelectedExerciseIds(BaseExerciseListActivity activity) {
		// Checked positions index items, headers included, so each position maps straight back to
		// its row; sortOrder holds the FID column.
		int[] positions = activity.adapter.getCheckedPositions();
		int[] ids = new int[positions.length];
		for (int i = 0; i < positions.length; i++) {
			ids[i] = ((SelectableItem) activity.items.get(positions[i])).sortOrder;
		}
		return ids;
	}

	static void scheduleDelayedTask(BaseExerciseListActivity activity) {
		// Each call makes a new Timer whose task runs on the timer thread after 400 ms.
		new Timer().schedule(new BaseExerciseListRefreshTask(activity), 400L);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exlist);
		String exTypeName = this.getIntent().getStringExtra("exTypeName");
		((TextView) findViewById(R.id.sportList_title)).setText("练习(" + exTypeName + ")");
		this.userLevel = AppConfig.getInstance().getUser().getFlevel();
		this.comeFromType = this.getIntent().getIntExtra("comeFromActivity", 0);
		this.advanced = this.getIntent().getBooleanExtra("advanced", false);
		if (this.advanced) {
			this.queryString = this.getIntent().getStringExtra("queryString");
		}
		this.filterArgs = new String[] { wildcard, wildcard, wildcard };
		this.filterArgs = (String[]) this.getIntent().getSerializableExtra("exFilter");
		this.database = this.openOrCreateDatabase("telnovia.db",
				MODE_PRIVATE, null);
		backButton = (Button) findViewById(R.id.exlist_back);
		ViewHelper.bindTouchPassthrough(backButton,
				findViewById(R.id.exadvs_back));
		backButton.setOnClickListener(new BaseExerciseListBackListener(this));

		this.filterButton = (Button) findViewById(R.id.exlistdone);
		this.filterButton.setOnClickListener(new BaseExerciseListDoneListener(this));
		this.listView = (ListView) findViewById(R.id.sportList_listView);
		
		loadExercises();
	}

	@Override
	protected void onDestroy() {
		this.database.close();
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
	
	Handler handler = new BaseExerciseListHandler(this);

}
