package com.telnovia.mobile.android.app.workout.suite;

final class SuitePageChangeListener extends android.support.v4.view.af {
	
	final SuiteDetailLoadTask2 owner;

	SuitePageChangeListener(SuiteDetailLoadTask2 owner) {
		this.owner = owner;
	}

	@Override
	public void a(int position) {
		super.a(position);
		WorkoutSuiteDetailActivity.selectDay(owner.activity, position);
	}
	
}
