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
 * content (child view ids), collapsedHeight, animationDuration, contentClick (a tap on the
 * content toggles too).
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
	/** True once a caller set the content height: onMeasure then keeps it. */
	private boolean expandedHeightSet = false;
	int animationDuration = 0;
	PanelListener listener;

	public ExpandablePanel(Context context) {
		this(context, null);
	}

	public ExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		listener = new NoOpPanelListener(this, (byte) 0);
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
		if (content != null && !expanded) {
			ViewGroup.LayoutParams lp = content.getLayoutParams();
			lp.height = collapsedHeight;
			content.setLayoutParams(lp);
		}
	}

	public void setContentHeight(int contentHeight) {
		this.expandedHeight = contentHeight;
		this.expandedHeightSet = true;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		if (handle == null) {
			throw new IllegalArgumentException("The handle attribute must refer to an existing child.");
		}
		content = findViewById(contentId);
		if (content == null) {
			throw new IllegalArgumentException("The content attribute must refer to an existing child.");
		}
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		lp.height = collapsedHeight;
		content.setLayoutParams(lp);
		PanelToggleListener toggle = new PanelToggleListener(this, (byte) 0);
		handle.setOnClickListener(toggle);
		if (contentClick) {
			content.setOnClickListener(toggle);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (content != null && !expandedHeightSet) {
			// the full height the content wants: the target of an expansion
			content.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
			expandedHeight = content.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
