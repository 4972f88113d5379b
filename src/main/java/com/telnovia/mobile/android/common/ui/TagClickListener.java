/*
 * Handles a tap on a tag cell so that each category keeps one selected tag. It disables the tapped
 * cell and drops any tag of the same category from the scroll view's selectedTags. It then
 * re-enables the category's other cells, adds the tapped tag and notifies the selection listener.
 */
package com.telnovia.mobile.android.common.ui;

import android.view.View;
import android.widget.TextView;

import com.telnovia.mobile.android.app.workout.suite.vo.Tag;

import java.util.Iterator;

final class TagClickListener implements View.OnClickListener {

	final TagAdapter adapter;

	TagClickListener(final TagAdapter tagAdapter) {
		this.adapter = tagAdapter;
	}

	@Override
	public final void onClick(final View v) {
		final TextView tagLabel = (TextView) v;
		final Object tag = v.getTag();
		// Without a selection listener the tap changes nothing.
		if (tag != null && tag instanceof Tag && this.adapter.listener != null) {
			final Tag clickedTag = (Tag) tag;
			tagLabel.setEnabled(false);
			final TagScrollView inner = this.adapter.tagScrollView;
			if (clickedTag != null) {
				final Iterator<Tag> selectedTagIt = inner.selectedTags
						.iterator();
				while (selectedTagIt.hasNext()) {
					final Tag selected = selectedTagIt.next();
					if (selected.categoryId.equals(clickedTag.categoryId)) {
						selectedTagIt.remove();
					}
				}
			}

			// re-enable the other tags of the clicked tag's category
			final Iterator itRows = inner.rows.iterator();
			for (; itRows.hasNext();) {
				final Object row = itRows.next();
				if (row instanceof TagRow) {
					final Iterator<Tag> itTags = ((TagRow) row).tags.iterator();
					for (; itTags.hasNext();) {
						final Tag rowTag = itTags.next();
						if (rowTag.categoryId.equals(clickedTag.categoryId)) {
							if (!rowTag.tagId.equals(clickedTag.tagId)) {
								// findViewWithTag locates the cell by the Tag object that bindTag
								// set on it.
								inner.findViewWithTag(rowTag).setEnabled(true);
							}
						}
					}
				}

			}

			inner.selectedTags.add(clickedTag);
			this.adapter.listener.onSelectionChanged();
		}
	}
}
