/*
 * Tracks every live activity of the plan flow in one static list, adding each in onCreate and
 * removing it in onDestroy. closePlan calls finish on all of them, and on itself only if withSelf
 * is true. Subclasses must call super.onCreate and super.onDestroy, or they are never tracked or
 * are kept after they die.
 */
package com.telnovia.mobile.android.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens of the plan flow (plan list, summaries, the editor's steps, schedules).
 * After a plan is saved or started, closePlan finishes the open screens of the flow, so the user
 * goes on from the home page instead of stepping back through them.
 */
public class ClosePlanActivity extends Activity {

	/**
	 * The list is shared by every ClosePlanActivity in the process, not held per instance.
	 */
	private static final List<ClosePlanActivity> OPEN = new ArrayList<ClosePlanActivity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OPEN.add(this);
	}

	@Override
	protected void onDestroy() {
		OPEN.remove(this);
		super.onDestroy();
	}

	/**
	 * Finishes every open screen of the plan flow; this one too when withSelf is true.
	 */
	public void closePlan(boolean withSelf) {
		// Looping over a copy keeps the removals that onDestroy makes from disturbing the loop.
		for (ClosePlanActivity activity : new ArrayList<ClosePlanActivity>(OPEN)) {
			if (activity != this || withSelf) {
				activity.finish();
			}
		}
	}
}
