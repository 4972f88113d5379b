/*
 * Horizontal scrolling strip of tag rows that expands and collapses with animations. setTags
 * clears the rows and container views, then posts a TagPopulateRunnable to the inner scroll view.
 * That runnable fills the shared rows list and container and reads selectedTag and the change
 * listener, so both should be set before it runs. TagAdapter and TagClickListener change
 * selectedTags directly, and getSelectedTags returns that same list.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.telnovia.mobile.android.app.workout.suite.vo.Category;
import com.telnovia.mobile.android.app.workout.suite.vo.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagScrollView extends FrameLayout {
	private boolean expanded;
	private Animation collapseAnimation;
	HorizontalScrollView scrollView;
	LinearLayout tagContainer;

	/**
	 * Shared with the runnable, adapter and click listener; holds TagHeader and TagRow items in
	 * display order.
	 */
	List rows;

	TagSelectionListener tagChangeListener;

	public TagScrollView(final Context context) {
		this(context, null);
	}

	public TagScrollView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagScrollView(final Context aContext, final AttributeSet attrs, final int defStyle) {
		super(aContext, attrs, defStyle);
		LayoutInflater.from(this.getContext()).inflate(R.layout.tag_scroll, this, true);
		this.scrollView = (HorizontalScrollView) this.findViewById(R.id.tag_scroll_root);
		this.expandAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.tag_expand);
		// The listeners change visibility only when an animation ends: visible after expanding,
		// invisible after collapsing.
		this.expandAnimation.setAnimationListener(new ShowAnimationListener(this));
		this.collapseAnimation = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.tag_collapse);
		this.collapseAnimation.setAnimationListener(new HideAnimationListener(this));
		this.tagContainer = new LinearLayout(this.getContext());
		this.scrollView.addView(this.tagContainer);
		this.rows = new ArrayList();
		this.selectedTags = new ArrayList<Tag>();
	}

	public final List<Tag> getSelectedTags() {
		return this.selectedTags;
	}

	List<Tag> selectedTags;

	public final void setSelectedTag(final Tag aSelectedTag) {
		this.selectedTag = aSelectedTag;
	}

	Tag selectedTag;

	public final void setTagChangeListener(final TagSelectionListener tagChangeListener) {
		this.tagChangeListener = tagChangeListener;
	}

	/**
	 * A null or empty list leaves the strip empty; otherwise the rows appear only once the posted
	 * runnable runs.
	 */
	public final void setTags(final List<Category> categories) {
		this.rows.clear();
		this.tagContainer.removeAllViews();
		if (categories != null && categories.size() > 0) {
			this.scrollView.post(new TagPopulateRunnable(this, categories));
		}
	}

	public final void collapse() {
		// expanded changes before the animation starts, so repeated calls are ignored, and
		// clearAnimation stops a running expand first.
		if (this.expanded) {
			this.expanded = false;
			this.clearAnimation();
			this.startAnimation(this.collapseAnimation);
		}
	}

	public final void expand() {
		if (!this.expanded) {
			this.expanded = true;
			this.clearAnimation();
			this.startAnimation(this.expandAnimation);
		}
	}

	private Animation expandAnimation;
	public final boolean isExpanded() {
		return this.expanded;
	}

}
