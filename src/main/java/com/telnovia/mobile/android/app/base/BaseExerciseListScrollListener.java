/*
 * Keeps the letter strip and the floating letter label in step with list scrolling. It also marks
 * the list busy while it moves, so the delayed refresh waits until scrolling stops.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telnovia.mobile.android.common.ui.ListItem;

final class BaseExerciseListScrollListener implements AbsListView.OnScrollListener{
	final BaseExerciseListActivity activity;

	BaseExerciseListScrollListener(BaseExerciseListActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With an empty adapter, getItem would fail, so nothing is done until rows exist.
		if(totalItemCount != 0){
			ListItem item = (ListItem)activity.listView.getAdapter().getItem(firstVisibleItem);
			// The item's level serves as a 1-based letter index, so level 1 shows 'A'.
			int level = item.getLevel();
			// The top row is skipped. The strip is updated only when the level changes, so
			// pendingIndex prevents repeated work on every scroll event.
			if(firstVisibleItem != 0 && level != activity.pendingIndex){
				activity.findViewById(R.id.capitol_feedback).setVisibility(View.VISIBLE);
				activity.letterListView.setSelectedIndex(level, false);
				activity.pendingIndex = level; 
				((TextView)activity.findViewById(R.id.capitol_feedback)).setText(String.valueOf((char)(activity.pendingIndex-1+'A')));
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState != SCROLL_STATE_IDLE){//scrolling
			activity.loaded = true;
		}else{//stop
			// Returning to idle clears the busy flag and schedules the refresh again.
			activity.loaded = false;
			BaseExerciseListActivity.scheduleDelayedTask(activity);
		}
	}

}
