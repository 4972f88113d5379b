package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.as.suite.support.po.SuiteServerModel;

import java.util.HashMap;

/**
 * Process-wide cache of server models keyed by suite id. It is not synchronized, so use it from
 * one thread.
 */
public final class SuiteModelCache {
	private static SuiteModelCache instance = new SuiteModelCache();
	private HashMap<Integer, SuiteServerModel> models;

	private SuiteModelCache() {
		models = new HashMap<Integer, SuiteServerModel>();
	}

	public static SuiteModelCache getInstance() {
		return instance;
	}

	/**
	 * Returns null for an unknown id.
	 */
	public final SuiteServerModel getModel(Integer suiteId) {
		SuiteServerModel suiteServerModel;
		if (!models.containsKey(suiteId))
			suiteServerModel = null;
		else
			suiteServerModel = models.get(suiteId);
		return suiteServerModel;
	}

	public final void putModel(Integer suiteId, SuiteServerModel suiteServerModel) {
		models.put(suiteId, suiteServerModel);
	}
}
