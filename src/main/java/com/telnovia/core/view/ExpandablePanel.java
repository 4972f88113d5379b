/*
 * Holds a handle view and a content view. The content is held at a set height until toggled, and
 * its full height is read on every measure. The constructor reads the styled attributes;
 * onFinishInflate then finds both children, gives the content its collapsed height and hooks one
 * shared toggle listener to the handle (and to the content if contentClick is set). onMeasure
 * records expandedHeight as the height an expansion grows to, so measuring must happen before a
 * toggle can use it.
 */
package com.telnovia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnovia.core.StyleableIds;

/**
 * A panel whose content shows collapsedHeight pixels until its handle is tapped, then grows to
 * its full height (and back on the next tap). Attributes (styleable ExpandablePanel): handle and
 * content (child view ids; by default the second child, else the content, and the first child), collapsedHeight,
 * animationDuration, contentClick (a tap on the content toggles too).
 */
public class ExpandablePanel extends LinearLayout {

	private final int handleId;
	private final int contentId;
	private final boolean contentClick;

	View handle;
	View content;
	boolean expanded = false;
	int collapsedHeight = 0;
	int expandedHeight = 0;
	int animationDuration = 0;
	PanelListener listener;

	public ExpandablePanel(Context context) {
		this(context, null);
	}

	public ExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The panel starts with a NoOpPanelListener, so it has a listener even if setPanelListener
		// is never called.
		listener = new NoOpPanelListener(this, (byte) 0);
		// Attributes are read by index: 0 handle id, 1 content id, 2 collapsed height, 3 duration
		// and 4 content click. If unset, the height defaults to 0, the duration to 500 and content
		// click to false.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.styleableSlider);
		handleId = a.getResourceId(0, 0);
		contentId = a.getResourceId(1, 0);
		collapsedHeight = (int) a.getDimension(2, 0.0f);
		animationDuration = a.getInteger(3, 500);
		contentClick = a.getBoolean(4, false);
		a.recycle();
	}

	public void setPanelListener(PanelListener listener) {
		this.listener = listener;
	}

	public void setCollapsedHeight(int collapsedHeight) {
		this.collapsedHeight = collapsedHeight;
		// Before inflation content is null, so only the field changes and onFinishInflate applies
		// it later; while expanded, the content keeps its current height.
		if (content != null && !expanded) {
			ViewGroup.LayoutParams lp = content.getLayoutParams();
			lp.height = collapsedHeight;
			content.setLayoutParams(lp);
		}
	}

	/** The height the content shows while collapsed, as setCollapsedHeight. */
	public void setContentHeight(int contentHeight) {
		setCollapsedHeight(contentHeight);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// without the attributes: the first child is the content, the second (else the content
		// itself) the handle
		content = contentId != 0 ? findViewById(contentId) : getChildAt(0);
		if (content == null) {
			throw new IllegalArgumentException("The content attribute must refer to an existing child.");
		}
		// If there is a single child and no handle id, the handle is the content itself, so
		// tapping the content toggles the panel.
		handle = handleId != 0 ? findViewById(handleId) : (getChildCount() > 1 ? getChildAt(1) : content);
		if (handle == null) {
			throw new IllegalArgumentException("The handle attribute must refer to an existing child.");
		}
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		lp.height = collapsedHeight;
		content.setLayoutParams(lp);
		PanelToggleListener toggle = new PanelToggleListener(this, (byte) 0);
		handle.setOnClickListener(toggle);
		// The handle != content test keeps the same listener from being set twice on one view when
		// the handle is the content.
		if (contentClick && handle != content) {
			content.setOnClickListener(toggle);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (content != null) {
			// the full height the content wants: the target of an expansion
			content.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
			expandedHeight = content.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
