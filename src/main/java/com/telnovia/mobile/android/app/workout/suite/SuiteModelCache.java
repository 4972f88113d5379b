package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.as.suite.support.po.SuiteServerModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of server models keyed by suite id, safe to use from several threads.
 */
public final class SuiteModelCache {
	private static SuiteModelCache instance = new SuiteModelCache();
	private Map<Integer, SuiteServerModel> models;

	private SuiteModelCache() {
		// Written from the loader's worker threads, so access is synchronized.
		models = Collections.synchronizedMap(new HashMap<Integer, SuiteServerModel>());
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
