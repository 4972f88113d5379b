/*
 * Caches the two text views of a habit row so that recycled rows skip findViewById.
 */
package com.telnovia.mobile.android.shell.register.habit;

import android.widget.TextView;

final class HabitViewHolder {

    final HabitAdapter adapter;
	
	HabitViewHolder(HabitAdapter adapter) {
	    this.adapter = adapter;
    }

    TextView nameView;
	  
	TextView descriptionView;
}
