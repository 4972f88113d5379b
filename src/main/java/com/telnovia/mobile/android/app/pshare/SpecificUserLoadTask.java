/*
 * Loads followers for the id passed as the first execute argument, in the background. It then
 * toggles the activity's empty layout by whether any came back and passes the list to the adapter.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.telnovia.mobile.android.app.workout.dao.PlanStore;

import java.util.List;

final class SpecificUserLoadTask extends AsyncTask {

	final SpecificUserActivity activity;

	SpecificUserLoadTask(SpecificUserActivity specificUserActivity) {
		super();
		activity = specificUserActivity;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		String as[] = { (String) aobj[0] };
		String s = as[0];
		return PlanStore.getFollowers(s);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		List lst = (List) obj;
		// A null result is treated like an empty one for the empty layout.
		if (lst != null && lst.size() > 0)
			activity.emptyLayout.setVisibility(LinearLayout.GONE);
		else
			activity.emptyLayout.setVisibility(LinearLayout.VISIBLE);
		activity.specificUserAdapter.setItems(lst);
	}
}
