/*
 * Third step of plan editing: shows one editable name row per train day next to its assigned date,
 * then forwards the renamed days to WorkoutEditStep2Activity. The dates are not taken from the
 * intent. Train day i is paired with element i of ShellApplication's shared date list, which
 * OverviewScheduleActivity fills with the sorted selected dates before starting this activity. The
 * rows in dayViews and the entries in trainDays share one index order, and that order is used
 * again when the names are written back.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailScheduleActivity extends ClosePlanActivity implements View.OnClickListener {
	
	private static String TAG = "DetailScheduleActivity";
	private ArrayList<TrainDay> trainDays;
	private TFitnessPlan plan;
	/**
	 * Row views in the same order as trainDays; onClick relies on matching indexes.
	 */
	private List<View> dayViews = new ArrayList<View>();
	private LayoutInflater inflater;
	private LinearLayout container;
	private ScrollView scrollView;
	private int planEditStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_step3);		
		ViewHelper.setHeader(this, R.string.workout_plan_edit,
				false, -1);
		
		// Unboxing the cast Integer throws NullPointerException if the "planEditStatsus" extra is
		// absent.
		planEditStatus = (Integer)getIntent().getSerializableExtra("planEditStatsus");
		plan = (TFitnessPlan)getIntent().getSerializableExtra("workout");
		trainDays = getIntent().getParcelableArrayListExtra("train_day_list");
		
		scrollView = (ScrollView)findViewById(R.id.scroll);
		container = (LinearLayout)findViewById(R.id.schdule_day_container);
		
		inflater = LayoutInflater.from(this);
		findViewById(R.id.header_return).setOnClickListener(this);	
		Button nextButton = (Button)findViewById(R.id.schedule_step_save);
		nextButton.setText(AndroidUtils.getString(R.string.next_step));	
		nextButton.setOnClickListener(this);
		
		// Cleared first so the rows always match trainDays exactly.
		container.removeAllViews();
		dayViews.clear();	
		
		for (int i=0; i<trainDays.size(); i++) {
			TrainDay trainDay = trainDays.get(i);
			View view = inflater.inflate(R.layout.schedule_step3_item,null);		
			EditText dayText = (EditText)view.findViewById(R.id.schedule_step3_day_name);			
			dayText.setText(trainDay.getDayName());
			dayText.setOnEditorActionListener(new DayEditorActionListener(this));
			
			// Requires the shared date list to hold at least as many dates as there are train
			// days. Because the list is sorted, the first train day gets the earliest date.
			Date date = ShellApplication.getInstance().getDates().get(i);			
			((TextView)view.findViewById(R.id.schedule_day_date)).setText(CommonUtils.formatDate(date,"yyyy-MM-dd"));
			
			dayViews.add(view);
			container.addView(view);
		}
	}
	
	@Override
	public void onClick(View v) {		
		switch(v.getId()) {
		case R.id.schedule_step_save:
			// validate day names
			for (View view : dayViews) {
				EditText dayText = (EditText)view.findViewById(R.id.schedule_step3_day_name);
				if (StringUtils.isBlank(dayText.getText().toString())) {
					dayText.setError(getString(R.string.validate_empty_day_name));
					dayText.requestFocus();
					// A zero-height rectangle at the row's top edge, so the scroll view only needs
					// to bring the top of that row on screen.
					scrollView.requestRectangleOnScreen(new Rect(view.getLeft(),view.getTop(),
							view.getRight(),view.getTop()));
					return;
				}
			}		
			// Names are written into the same TrainDay objects by index, and that list is passed
			// on below.
			for (int i=0; i<dayViews.size(); i++) {	
				String dayName = ((EditText)dayViews.get(i).findViewById(R.id.schedule_step3_day_name)).getText().toString();
				trainDays.get(i).setDayName(dayName);
			}	
			// Only the plan, the edit status and the train days go into the intent; the dates stay
			// in ShellApplication's shared list.
			Intent intent = new Intent(this, WorkoutEditStep2Activity.class);
			intent.putExtra("workout", plan);
			intent.putExtra("planEditStatsus", planEditStatus);
			intent.putParcelableArrayListExtra("train_day_list", trainDays);	
			startActivity(intent);		
			break;
			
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
	
}
