package com.telnovia.core.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnovia.core.StyleableIds;

/**
 * A vertical layout around one refreshable view (made by createRefreshableView). When that view
 * is at its top (or bottom) and the user drags further, the whole layout follows the finger by
 * half the distance; released beyond the refresh distance it turns to refreshing
 * (onRefreshing) until onRefreshComplete. Styled attributes: the PullToRefresh styleable
 * (index 0 refreshable view background, 4 mode: 1 pull down, 2 pull up, 3 both).
 */
public abstract class PullToRefreshBase extends LinearLayout {

	/** Which edges a pull may start from. */
	public enum Mode {
		PULL_DOWN_TO_REFRESH(0x1), PULL_UP_TO_REFRESH(0x2), BOTH(0x3);

		private final int intValue;

		Mode(int intValue) {
			this.intValue = intValue;
		}

		public boolean canPullDown() {
			return (intValue & 0x1) != 0;
		}

		public boolean canPullUp() {
			return (intValue & 0x2) != 0;
		}

		static Mode mapIntToMode(int modeInt) {
			switch (modeInt) {
			case 0x2:
				return PULL_UP_TO_REFRESH;
			case 0x3:
				return BOTH;
			default:
				return PULL_DOWN_TO_REFRESH;
			}
		}
	}

	private static final float FRICTION = 2.0f;

	static final int PULL_TO_REFRESH = 0x0;
	static final int RELEASE_TO_REFRESH = 0x1;
	static final int REFRESHING = 0x2;

	protected View refreshableView;

	private final int touchSlop;
	private final int refreshDistance;
	private float initialMotionY;
	private float lastMotionY;
	private boolean beingDragged = false;
	private int state = PULL_TO_REFRESH;
	private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
	private Mode currentMode = Mode.PULL_DOWN_TO_REFRESH;
	private boolean pullToRefreshEnabled = true;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.styleableItemStyle);
		mode = Mode.mapIntToMode(a.getInteger(4, 0x1));
		currentMode = mode.canPullDown() ? Mode.PULL_DOWN_TO_REFRESH : Mode.PULL_UP_TO_REFRESH;

		refreshableView = createRefreshableView(context, attrs);
		addRefreshableView(context, refreshableView);
		if (a.hasValue(0)) {
			refreshableView.setBackgroundDrawable(a.getDrawable(0));
		}
		handleStyledAttributes(a);
		a.recycle();

		updateUIForMode();
	}

	/** The view pulled (a ListView, GridView...). */
	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	/** Places the refreshable view in this layout (by default: fills it). */
	protected void addRefreshableView(Context context, View refreshableView) {
		addViewInternal(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				0, 1.0f));
	}

	/** Reads a subclass's own attributes of the PullToRefresh styleable. */
	protected void handleStyledAttributes(TypedArray a) {
	}

	protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
		super.addView(child, -1, params);
	}

	public final boolean isPullToRefreshEnabled() {
		return pullToRefreshEnabled;
	}

	public final boolean isRefreshing() {
		return state == REFRESHING;
	}

	public final Mode getMode() {
		return mode;
	}

	/** The edge the current (or last) pull started from. */
	public final Mode getCurrentMode() {
		return currentMode;
	}

	/** The layout now refreshes; doScroll: it was reached by a pull. */
	protected void onRefreshing(boolean doScroll) {
		scrollTo(0, 0);
	}

	/** The refresh is over: the layout goes back to rest and can be pulled again. */
	public final void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		scrollTo(0, 0);
		onReset();
	}

	/** A release now would refresh. */
	protected void onReleaseToRefresh() {
	}

	/** A release now would not refresh. */
	protected void onPullToRefresh() {
	}

	/** Back at rest after a pull or a refresh. */
	protected void onReset() {
	}

	/** The mode changed: subclasses add or remove what each edge needs. */
	protected void updateUIForMode() {
	}

	private boolean isReadyForPull() {
		switch (mode) {
		case PULL_DOWN_TO_REFRESH:
			return isReadyForPullDown();
		case PULL_UP_TO_REFRESH:
			return isReadyForPullUp();
		default:
			return isReadyForPullUp() || isReadyForPullDown();
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled || isRefreshing()) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && beingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				beingDragged = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isReadyForPull()) {
				float dy = event.getY() - lastMotionY;
				if (Math.abs(dy) > touchSlop) {
					if (mode.canPullDown() && dy >= 1f && isReadyForPullDown()) {
						lastMotionY = event.getY();
						beingDragged = true;
						currentMode = Mode.PULL_DOWN_TO_REFRESH;
					} else if (mode.canPullUp() && dy <= -1f && isReadyForPullUp()) {
						lastMotionY = event.getY();
						beingDragged = true;
						currentMode = Mode.PULL_UP_TO_REFRESH;
					}
				}
			}
			break;
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled || isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (beingDragged) {
				lastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (beingDragged) {
				beingDragged = false;
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					onRefreshing(true);
				} else {
					scrollTo(0, 0);
					state = PULL_TO_REFRESH;
					onReset();
				}
				return true;
			}
			break;
		}
		return false;
	}

	/** Moves the layout with the pull and switches between pull and release states. */
	private void pullEvent() {
		int newScrollY;
		if (currentMode == Mode.PULL_UP_TO_REFRESH) {
			newScrollY = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
		} else {
			newScrollY = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		}
		scrollTo(0, newScrollY);
		if (newScrollY != 0) {
			if (state == PULL_TO_REFRESH && refreshDistance < Math.abs(newScrollY)) {
				state = RELEASE_TO_REFRESH;
				onReleaseToRefresh();
			} else if (state == RELEASE_TO_REFRESH && refreshDistance >= Math.abs(newScrollY)) {
				state = PULL_TO_REFRESH;
				onPullToRefresh();
			}
		}
	}
}
