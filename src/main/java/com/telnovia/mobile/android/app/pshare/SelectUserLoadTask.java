/*
 * Loads friends for the id passed as the first execute argument, off the main thread. It then
 * shows the empty view when nothing came back and hands the result to the select adapter.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;
import android.view.View;

import com.telnovia.mobile.android.app.workout.dao.PlanStore;

import java.util.List;

final class SelectUserLoadTask extends AsyncTask {

	final SelectUserActivity activity;

	SelectUserLoadTask(SelectUserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		String as[] = { (String) aobj[0] };
		return PlanStore.getFriends(as[0]);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		List items = (List) obj;
		if (items != null && items.size() > 0)
			activity.emptyView.setVisibility(View.GONE);
		else
			activity.emptyView.setVisibility(View.VISIBLE);
		// A null result is still passed to setItems as is.
		activity.selectAdapter.setItems(items);
	}
}
