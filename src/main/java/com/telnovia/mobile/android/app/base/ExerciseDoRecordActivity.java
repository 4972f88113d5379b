/*
 * Edits the per-set values logged for one plan exercise, using one inflated row per set with up to
 * three value fields. Each field is labelled by an ExerciseProp loaded for the exercise. onCreate
 * resolves the plan date and any existing record id through ExerciseDao, opens the local database
 * and counts the saved sets. loadRecords then fills the rows either from the saved record or, when
 * there is none (id -1), from the plan detail tables. setCount and setContainer's children must
 * stay in step: row i is set i+1, and addSet, updateSetTitles and readValues all index rows by
 * that count.
 */
package com.telnovia.mobile.android.app.base;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.Date;

public class ExerciseDoRecordActivity extends Activity implements ViewSwitcher.ViewFactory {

	private int exerciseId;
	private String exerciseName;

	int recordId;
	PlanExerciseRef exerciseDo;
	Date date;
	SQLiteDatabase database;
	private TextView nameView;
	private Button addButton;
	LinearLayout setContainer;
	ScrollView scrollView;
	private Button saveButton;
	int setCount;
	/**
	 * Read from the current user when the object is constructed, and used as the FAcount filter in
	 * the queries below.
	 */
	String accountIdText = AppConfig.getInstance().getUser().getFid();
	private long totalDuration;
	private long resumeTime;

	ArrayList<ExerciseProp> props;
	private LayoutInflater inflater;

	/**
	 * Field n of a row belongs to props index n. Any props beyond the third have no field.
	 */
	private int[] editTextIds = { R.id.exercise_value1, R.id.exercise_value2, R.id.exercise_value3 };

	/**
	 * Depends on props, database, recordId and setCount, which onCreate sets before calling it.
	 */
	private void loadRecords() {
		ViewHelper.bindTouchPassthrough(saveButton, findViewById(R.id.common_textview));
		nameView = (TextView) findViewById(R.id.exercisedo_name);
		nameView.setText(exerciseName);
		setContainer = (LinearLayout) findViewById(R.id.exercisedo_list);
	
		// No saved record: finds the plan detail row for this plan, day, reference and account,
		// then reads the distinct set orders stored for it.
		if (recordId == -1) {
			String args[] = { String.valueOf(exerciseDo.getPlanId()), String.valueOf(exerciseDo.getPlanDay()), String.valueOf(exerciseDo.getExerRefId()), accountIdText };
			Cursor cursor = database.query(TableNames.PLAN_DETAIL_TABLE, new String[] { "FExerciseProps" },
					"FPlanID =? and FDayID=? and FExerRefID=? and FAcount=?", args, null, null, null);
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				int detailId = cursor.getInt(0);
				int i = 0;
				Cursor cursor2 = database.query(true, TableNames.PLAN_RPV_TABLE, new String[] { "FSetOrder" },
						"FID = ?", new String[] { String.valueOf(detailId) }, null, null, null, null);
				// setCount becomes the number of distinct set orders, so exactly that many rows
				// are added below.
				setCount = cursor2.getCount();
				while (cursor2.moveToNext()) {
					int setOrder = cursor2.getInt(0);
					View setView = createSetView();
					for (int id = 0; id < props.size(); id++) {
						Cursor cursor3 = database.query(
								TableNames.PLAN_RPV_TABLE,
								new String[] { "FValue" },
								"FID = ? and FSetOrder=? and FProp=? and FAcount=?",
								new String[] { String.valueOf(detailId), String.valueOf(setOrder), String.valueOf(props.get(id).id), accountIdText }, null, null,
								null, null);
						// Prop id 3 is shown as a whole number with the fraction truncated, e.g.
						// 12.7 as 12. Other props keep Double's text, e.g. 20.0. A missing value
						// leaves the field empty.
						if (cursor3.moveToFirst()) {
							((EditText) setView.findViewById(editTextIds[id])).setText(props.get(id).id == 3 ? String.valueOf((int) cursor3.getDouble(0))
									: String.valueOf(cursor3.getDouble(0)));
						}
						cursor3.close();
					}
					setContainer.addView(setView, i++);
				}
			}
			cursor.close();
		} else {
			// Saved record: set orders are taken to be 1..setCount, so row i reads order i+1 for
			// each prop.
			for (int i = 0; i < setCount; i++) {
				View setView = createSetView();

				for (int id = 0; id < props.size(); id++) {
					Cursor cursor = database.query(
							TableNames.PLAN_DO_REF_TABLE,
							new String[] { "FValue" },
							"FID = ? and FSetOrder=? and FProp=? and FAcount=?",
							new String[] { String.valueOf(recordId), String.valueOf(i + 1), String.valueOf(props.get(id).id), accountIdText }, null, null, null,
							null);
					if (cursor.moveToFirst()) {
						((EditText) setView.findViewById(editTextIds[id])).setText(props.get(id).id == 3 ? String.valueOf((int) cursor.getDouble(0)) : String
								.valueOf(cursor.getDouble(0)));
					} 
					cursor.close();
				}
				setContainer.addView(setView, i);
			}
		}
		
		// Ensures at least one row exists: when nothing was loaded, an empty set is added.
		if (setCount == 0)
			addSet();
	}

	/**
	 * Renumbers rows from index onward. Each delete button gets a listener bound to its current
	 * index, and each title shows i+1. It must be rerun whenever rows shift, or the listeners'
	 * indices go stale.
	 */
	final void updateSetTitles(int index) {
		for (int i = index; i < setCount; i++) {
			setContainer.getChildAt(i).findViewById(R.id.exercise_delsetBtn).setOnClickListener(new MessageClickListener(this, i));
			((TextSwitcher) setContainer.getChildAt(i).findViewById(R.id.exercise_setcountText)).setText("第" + (i + 1) + "组");
		}
	}

	/**
	 * Allocates FID as the account's max(fid) plus one (e.g. 7 after an existing 6). The row
	 * stores the date as yyyy-MM-dd along with the plan, day and reference ids.
	 */
	final void insertExerciseDo(int planId, int planDay, int exerPid, Date date) {
		ContentValues values = new ContentValues();
		Cursor cursor = database.query(TableNames.PLAN_DO_TABLE, new String[] { "max(fid)" },
				"FAcount=?", new String[] { accountIdText }, null, null, null);
		int maxId;
		if (cursor.moveToFirst()) {
			maxId = cursor.getInt(0);
		} else {
			maxId = 0;
		}
		values.put("FAcount", AppConfig.getInstance().getUser().getFid());
		maxId++;
		values.put("FID", maxId);
		values.put("FDate", CommonUtils.formatDate(date, "yyyy-MM-dd"));
		values.put("FDo", 2);
		values.put("FPlanID", planId);
		values.put("FPlanDay", planDay);
		values.put("FExerPID", exerPid);
		values.put("FDo", 2);
		database.insert(TableNames.PLAN_DO_TABLE, null, values);
	}

	/**
	 * Each visible slot gets its prop's name and unit, and slots for prop id 3 accept only
	 * numbers. Slots beyond props.size() are hidden. The TextSwitcher uses this activity as its
	 * factory, so makeView builds its text views.
	 */
	private View createSetView() {
		LinearLayout setView = (LinearLayout) inflater.inflate(R.layout.exercisedo_item, null);

		int[] textIds = { R.id.exercise_text1, R.id.exercise_text2, R.id.exercise_text3 };
		int[] unitIds = { R.id.exercise_unit1, R.id.exercise_unit2, R.id.exercise_unit3 };
		int[] containerIds = { R.id.exercise_value1container, R.id.exercise_value2container, R.id.exercise_value3container };

		for (int i = 0; i < props.size(); i++) {
			((TextView) setView.findViewById(textIds[i])).setText(props.get(i).name);
			((TextView) setView.findViewById(unitIds[i])).setText(props.get(i).unitName);
			if (props.get(i).id == 3)
				((EditText) setView.findViewById(editTextIds[i])).setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		for (int i = props.size(); i < 3; i++) {
			setView.findViewById(containerIds[i]).setVisibility(View.GONE);
		}

		((TextSwitcher) setView.findViewById(R.id.exercise_setcountText)).setFactory(this);
		return setView;
	}
	
	Handler handler = new RecordRemoveHandler(this);

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.exercisedo_screen);
		totalDuration =0;

		// Unboxed from Integer, so an intent without exerId throws NullPointerException.
		exerciseId = (Integer) getIntent().getSerializableExtra("exerId");
		exerciseDo = (PlanExerciseRef) getIntent().getSerializableExtra("exerDo");
		date = ExerciseDao.findPlanDate(exerciseDo);
		// -1 here means no saved record, which sends loadRecords to the plan detail tables.
		recordId = ExerciseDao.findPlanExerciseId(exerciseDo, date);
		exerciseName = (String) getIntent().getSerializableExtra("exerName");

		database = openOrCreateDatabase("telnovia.db", MODE_PRIVATE, null);

		// Counted before loadRecords, whose saved-record branch builds exactly this many rows.
		setCount = ExerciseDao.countSetOrder(recordId);
		props = ExerciseDao.loadPropsFromDb(exerciseId);

		((TextView) findViewById(R.id.exercisedo_selectdate)).setText("排程日期:" + CommonUtils.formatDate(date, "yyyy-MM-dd"));
		this.scrollView = (ScrollView) findViewById(R.id.exercisedo_scrollview);
		addButton = (Button) findViewById(R.id.exercisedo_addset);
		saveButton = (Button) findViewById(R.id.btnExerRecordCancel);

		loadRecords();
		// Sets titles and delete listeners for every row loadRecords added, starting at index 0.
		updateSetTitles(0);

		addButton.setOnClickListener(new SaveRecordClickListener(this));
		findViewById(R.id.exercisedo_reset).setOnClickListener(new RefreshClickListener(this));
		saveButton.setOnClickListener(new FinishRecordClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Closes the database only if it is still open, then hands exerciseName and the summed
		// foreground time to com.b.a.a.a.
		if (database != null && database.isOpen())
			database.close();
		com.b.a.a.a(this, "log_record", exerciseName, totalDuration);
		super.onDestroy();
	}

	/**
	 * Appends the new row at position setCount and focuses its first value. setCount is then
	 * incremented, so only the new row's title and listener need setting.
	 */
	final void addSet() {
		View setView = createSetView();
		setContainer.addView(setView, setCount);
		setView.findViewById(editTextIds[0]).requestFocus();
		setCount++;
		updateSetTitles(setCount - 1);
	}

	/**
	 * Returns a setCount by props.size() array where an empty field counts as 0. The first
	 * unparsable field gets an error and the whole result is null. For example, rows holding "10",
	 * "" and "abc" yield null.
	 */
	final double[][] readValues() {
		int count = props.size();
		double values[][] = new double[setCount][count];
		for (int i = 0; i < setCount; i++) {
			for (int j = 0; j < count; j++) {
				EditText editText = (EditText) setContainer.getChildAt(i).findViewById(editTextIds[j]);
				try {
					String text = editText.getText().toString();
					values[i][j] = text.length() == 0 ? 0 : Double.parseDouble(text);
				} catch (NumberFormatException e) {
					editText.setError("输入有误");
					return null;
				}
			}
		}
		return values;
	}

	@Override
	public View makeView() {
		// Builds each TextSwitcher child as a full-size, centred TextView with 12sp text.
		TextView t = new TextView(this);
		t.setLayoutParams(new TextSwitcher.LayoutParams(TextSwitcher.LayoutParams.MATCH_PARENT, TextSwitcher.LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER);
		t.setTextSize(12);
		t.setTextColor(0xff0f6328);
		return t;
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
		// Adds the time since the last onResume to the total, e.g. 3 000 ms for a visit from 5 000
		// to 8 000 ms.
		totalDuration += new Date().getTime()-resumeTime;
	}

	@Override
	protected void onResume() {
		super.onResume();	
		ShellApplication.markForeground();
		com.b.a.a.b(this);
		// Start of the current foreground interval, which onPause subtracts.
		resumeTime = new Date().getTime();
	}
}
