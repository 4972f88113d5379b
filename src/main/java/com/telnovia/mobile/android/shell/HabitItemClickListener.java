/*
 * Moves the checkmark to the tapped row, stores the choice as a 1-based habit number, syncs the
 * adapter and returns the result.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;
import android.widget.AdapterView;

final class HabitItemClickListener implements AdapterView.OnItemClickListener {
   final UserHabitSettingActivity activity;

   HabitItemClickListener(UserHabitSettingActivity userhabitsettingactivity) {
      this.activity = userhabitsettingactivity;
   }

   @Override
   public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
      int j = adapterview.getFirstVisiblePosition();
      // The old row is cleared only while on screen; child indexes count from the first visible
      // row, so habit 5 with first visible 3 gives child 1.
      if(activity.habit - 1 >= j && activity.habit - 1 <= adapterview.getLastVisiblePosition())
         adapterview.getChildAt(activity.habit - 1 - j).findViewById(R.id.ivChecked).setVisibility(View.INVISIBLE);
      activity.habit = i + 1;
      view.findViewById(R.id.ivChecked).setVisibility(View.VISIBLE);
      activity.habitAdapter.setSelectedPosition(activity.habit);
      activity.returnResult();
   }
}
