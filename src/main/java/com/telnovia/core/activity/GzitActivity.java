/*
 * Base activity holding an id-keyed item cache and one click listener per instance that reads from
 * that cache.
 */
package com.telnovia.core.activity;

import android.app.Activity;
import android.view.View;

import com.telnovia.core.util.ItemCache;

public abstract class GzitActivity extends Activity {

	protected ItemCache itemCache = new ItemCache();

	protected View.OnClickListener clickListener = new ActivityClickListener(this);

}
