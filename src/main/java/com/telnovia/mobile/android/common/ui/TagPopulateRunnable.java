/*
 * Turns the category list into rows and views for the scroll view. For each category it adds a
 * TagHeader, then that category's tags in rows of three. A TagAdapter then builds each row's view,
 * which is added directly to the tag container before the scroll view is made visible. The
 * listener and selected tag are read from the scroll view when this runs, not when it was posted.
 */
package com.telnovia.mobile.android.common.ui;

import android.view.View;

import com.telnovia.mobile.android.app.workout.suite.vo.Category;
import com.telnovia.mobile.android.app.workout.suite.vo.Tag;

import java.util.Iterator;
import java.util.List;

final class TagPopulateRunnable implements Runnable {
	
	final TagScrollView tagScrollView;

	private final List tags;

	TagPopulateRunnable(final TagScrollView view, final List tags) {
		this.tagScrollView = view;
		this.tags = tags;
	}

	@Override
	public final void run() {
		final Iterator categoryIterator = this.tags.iterator();
		for (; categoryIterator.hasNext();) {
			// Each element must be a Category; anything else fails the cast.
			final Category category = (Category) categoryIterator.next();
			tagScrollView.rows.add(new TagHeader(category.categoryName));

			if (category.children != null && category.children.size() > 0) {
				// group the tags of a category into rows of three
				TagRow row = null;
				// Counting from 1 makes i % 3 == 0 close a row after every third tag, and any
				// remainder is added after the loop. Seven tags give rows of 3, 3 and 1.
				for (int i = 1; i <= category.children.size(); i++) {
					if (row == null) {
						row = new TagRow();
					}
					final Tag tag = category.children.get(i - 1);
					row.tags.add(tag);

					if (i % 3 == 0) {
						tagScrollView.rows.add(row);
						row = null;
					}
				}

				if (row != null) {
					tagScrollView.rows.add(row);
				}
			}
		}

		final TagAdapter adapter = new TagAdapter(tagScrollView, tagScrollView.getContext(),
				tagScrollView.rows, tagScrollView.tagChangeListener, tagScrollView.selectedTag);

		for (int i = 0; i < tagScrollView.rows.size(); i++) {
			// Views come straight from getView with no convertView, so each row is built and bound
			// exactly once.
			tagScrollView.tagContainer.addView(adapter.getView(i, null, tagScrollView.tagContainer));
		}
		tagScrollView.tagContainer.requestLayout();
		tagScrollView.scrollView.setVisibility(View.VISIBLE);
	}
}
