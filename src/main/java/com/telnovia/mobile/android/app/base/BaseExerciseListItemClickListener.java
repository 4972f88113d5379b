/*
 * Reacts to taps on exercise list rows. Header rows are ignored and unlocked exercises open the
 * detail screen. A guest who taps a locked exercise gets a register prompt that leads to the login
 * screen.
 */
package com.telnovia.mobile.android.app.base;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.app.base.model.SelectableItem;

import java.io.Serializable;
import java.util.HashMap;

final class BaseExerciseListItemClickListener implements AdapterView.OnItemClickListener{
	final BaseExerciseListActivity activity;
	
	BaseExerciseListItemClickListener(BaseExerciseListActivity parent){
		this.activity = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every non-header row is cast to SelectableItem below, so non-header items must be of
		// that type.
		if(!activity.items.get(position).isHeader()){//not header
			// A row opens when its state is at most userLevel, so with userLevel 2 a row of state
			// 2 opens. A locked row shows the register prompt only when userLevel is -1. For any
			// other level, a tap on a locked row does nothing.
			if(((SelectableItem) activity.items.get(position)).state <= activity.userLevel){
				// 查看某个动作的详细信息
				Log.v("baseExerList_exerIcon",activity.items.get(position).getImagePath());
				HashMap<String, Serializable> extras = new HashMap<String, Serializable>();
				extras.put("comeFromActivity", 260);
				extras.put("exercise_id", ((SelectableItem) activity.items.get(position)).sortOrder);//actually exercise id
				ActivityUtils.startActivityWithExtras(activity,ExerciseDetailActivity.class, false, extras);
					
			}else if(activity.userLevel == -1){
				new AlertDialog.Builder(activity).setTitle("系统询问").setMessage("免费注册后查看！")
				.setPositiveButton("注册", new BaseExerciseListLoginListener(this)).setNegativeButton("稍后注册", null)
				.create().show();
			}
		}
	}
}
