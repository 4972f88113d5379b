/*
 * Shows the PlanExerciseLink list passed under "trainModelList" through DayListAdapter. Item taps
 * are handled by DayItemClickListener, and the back button finishes the activity.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.telnovia.mobile.android.app.workout.superset.PlanExerciseLink;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.List;

public class SelectTrainDayModelActivity extends Activity implements View.OnClickListener {
	
	List<PlanExerciseLink> trainModels;	
	private ListView listView;
	private DayListAdapter modelAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.select_train_day_model);
		ViewHelper.setHeader(this, R.string.train_model_select, false, -1);

		// Unchecked cast of the serialized extra; the list element type is not verified at
		// runtime.
		trainModels = (List<PlanExerciseLink>)getIntent().getSerializableExtra("trainModelList");
		
		listView = (ListView) findViewById(R.id.select_train_model_list);		
		modelAdapter = new DayListAdapter(this, this, trainModels);
		listView.setAdapter(modelAdapter);
		listView.setOnItemClickListener(new DayItemClickListener(this));
				
		findViewById(R.id.header_return).setOnClickListener(this);	
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.header_return:
			finish();
			break;
		}		
	}	
	
}
