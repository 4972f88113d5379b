/*
 * Turns the chosen advanced search filters into a SQL-style where clause with ? placeholders, plus
 * a matching list of id arguments, then opens the exercise list with them. Filters that are null
 * or have id 0 are skipped. If none remain, a no-filter dialog is shown instead.
 */
package com.telnovia.mobile.android.app.base;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class ExerciseAdvancedSearchClickListener implements
		View.OnClickListener {
	final ExerciseAdvancedSearchActivity activity;
	
	ExerciseAdvancedSearchClickListener(ExerciseAdvancedSearchActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		// 使用StringBuilder拼接查询字符串
		boolean isEmptyConditions = true;
		// " and " goes before every clause but the first. ids gets one value per clause in the
		// same order, which keeps placeholders and arguments paired.
		StringBuilder queryString = new StringBuilder();
		ArrayList<String> ids = new ArrayList<String>();//conditions

		for (int i = 0; i < activity.selectedFilters.length; i++) {
			if (activity.selectedFilters[i] != null
					&& activity.selectedFilters[i].id != 0) {
				// 出现第一个条件后
				if (!isEmptyConditions) {
					queryString.append(" and ");
				}
				// Indices 5 and 6 both pick from t_ex_b_muscle: 5 matches the primary muscle (forder 1),
				// 6 any other muscle of the exercise.
				switch (i) {
				case 0: // 训练类型
					queryString.append("FExerciseType=?");
					break;
				case 1: // 身体部位
					queryString.append("FBody=?");
					break;
				case 2: // 器材类型
					queryString
							.append("feq in (select FID from T_Fit_Eq where FEqProp1 =?)");
					break;
				case 3: // 器材
					queryString.append("FEq=?");
					break;
				case 4: // 难度
					queryString.append("FLevel=?");
					break;
				case 5: // 主要肌肉
					queryString
							.append("fid in (select FID from t_ex_b_muscle where FMuscle =? and forder =1)");
					break;
				case 6: // 肌肉群
					queryString
							.append("fid in (select FID from t_ex_b_muscle where FMuscle =? and forder !=1)");
					break;
				case 7: // 训练形式
					queryString.append("FForce=?");
					break;
				}
				ids.add(String.valueOf(activity.selectedFilters[i].id));
				isEmptyConditions = false;
			}
		}
		// The trailing fflag condition is added only after at least one clause, so it never starts
		// the string.
		if (isEmptyConditions) {
			activity.showNoFilterDialog();
		} else {
			// 所有的条件：未删除的。
			queryString.append(" and fflag=0");
			// For example, a body filter of id 3 and a difficulty of id 2 give "FBody=? and
			// FLevel=? and fflag=0" with ids ["3", "2"].
			Intent intent = new Intent(activity, BaseExerciseListActivity.class);
			intent.putExtra("exFilter", ids.toArray(new String[0]));
			intent.putExtra("exTypeName", "高级搜索");
			intent.putExtra("advanced", true);
			intent.putExtra("queryString", queryString.toString());
			intent.putExtra("comeFromActivity", activity.comeFrom);
			activity.startActivityForResult(intent,
					102);
		}
	}

}
