/*
 * A ListView with a tap- or pull-to-refresh header from LayoutIds.pullToRefreshHead. Selecting
 * position 1 scrolls the header out of sight; this is done after attach, after setAdapter, after a
 * released pull that does not refresh, and during flings at the top. The view listens to its own
 * scrolling. During a finger drag at the top, onScroll switches between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH from the header's position and flips the arrow. ACTION_UP either enters
 * REFRESHING through showRefreshing and triggerRefresh or resets the header, and a tap on the
 * header in TAP_TO_REFRESH does the same. A listener passed to setOnScrollListener is stored and
 * receives every scroll callback after this class has handled it.
 */
package com.telnovia.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovia.core.LayoutIds;
import com.telnovia.core.Drawables;
import com.telnovia.core.Ids;
import com.telnovia.core.Strings;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private final static String tag = "PullToRefreshListView";
	private final static int TAP_TO_REFRESH = 1;
	private final static int PULL_TO_REFRESH = 2;
	private final static int RELEASE_TO_REFRESH = 3;
	private final static int REFRESHING = 4;


	private RelativeLayout headerView;
	private int headerHeight;
	private int headerPaddingTop;

	private TextView statusText;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView timeText;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
	
	/**
	 * The latest value from onScrollStateChanged; onScroll uses it to tell a finger drag from a
	 * fling.
	 */
	private int scrollState;
	private int touchStartY;
	int refreshState;
	/**
	 * Set when a fling reaches the top so that later fling frames keep snapping back to position
	 * 1. It is cleared by any touch or when scrolling goes idle.
	 */
	private boolean reselecting;
	
	private LayoutInflater inflater;
	private LayoutMarker refreshListener;
	private ListMarker loadMoreListener;
	/**
	 * Starts at -1 so that the first qualifying position always counts as new.
	 */
	private int lastLoadPosition = -1;
	private OnScrollListener userScrollListener;
	
	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeader(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}


	private void initHeader(Context context) {
		flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250);
        flipDownAnimation.setFillAfter(true);
        
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this list as parent but not attached gives the header layout params
		// generated by the list, which measureView then reads.
		headerView = (RelativeLayout) inflater.inflate(LayoutIds.pullToRefreshHead, this, false);
		statusText = (TextView) headerView.findViewById(Ids.refreshStatus);
		arrowImage = (ImageView) headerView.findViewById(Ids.refreshArrow);
		progressBar = (ProgressBar) headerView.findViewById(Ids.refreshProgress);
		timeText = (TextView) headerView.findViewById(Ids.refreshTime);
		arrowImage.setMinimumHeight(50);

		headerView.setOnClickListener(new PullToRefreshClickListener());
		// The padding from the layout XML, kept so resetPadding can restore it after the drag in
		// onTouchEvent changes it.
		headerPaddingTop = headerView.getPaddingTop();

		// Starting in TAP_TO_REFRESH makes resetHeader a no-op until the state first changes.
		refreshState = TAP_TO_REFRESH;
		addHeaderView(headerView);

		// The overridden setOnScrollListener only stores a listener, so the super call is what
		// registers this view as the real one.
		super.setOnScrollListener(this);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

	}

	/**
	 * Restore the original top padding of the header view
	 */
	private void resetPadding() {
		headerView.setPadding(headerView.getPaddingLeft(), headerPaddingTop,
				headerView.getPaddingRight(), headerView.getPaddingBottom());
	}

	/**
	 * Show normal tap-to-refresh status
	 */
	private void resetHeader() {
		// The state guard makes repeated calls from onScroll cheap while the header is already
		// reset.
		if (refreshState != TAP_TO_REFRESH) {
			refreshState = TAP_TO_REFRESH;

			resetPadding();

			statusText.setText(Strings.tapToRefresh);
			// Restores the arrow drawable that showRefreshing cleared.
			arrowImage.setImageResource(Drawables.refreshArrow);

			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Show while loading data, do header view related updates while loading
	 */
	public final void showRefreshing() {
		// Padding returns to its layout value, the arrow is hidden and its drawable dropped, and
		// the progress bar appears. The method also sets REFRESHING itself, so it works when
		// called from outside.
		resetPadding();
		
		arrowImage.setVisibility(View.GONE);
		arrowImage.setImageDrawable(null);
		progressBar.setVisibility(View.VISIBLE);
		
		statusText.setText(Strings.refreshing);

		refreshState = REFRESHING;
	}

	/**
	 * This is called when "refreshing" begins
	 */
	public final void triggerRefresh() {
		Log.d(tag, "onRefresh");

		if (refreshListener != null) {
            LayoutMarker listener = refreshListener;
        }
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		/**
		 * Set list view selection after this view has been attached,
		 * setSelection(1) so our pull to refresh view can be hided 
		 * from the top of list view
		 */
		setSelection(1);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only finger-driven scrolling can arm a refresh; flings and a running refresh skip this
		// branch.
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && refreshState != REFRESHING) {
			// Manually scrolling
			
			if (firstVisibleItem == 0) {
				arrowImage.setVisibility(View.VISIBLE);

				/**
				 * header bottom > header's height means to refresh
				 */
				if ((headerView.getBottom() >= headerHeight + 20
						|| headerView.getTop() >= 0)
						&& refreshState != RELEASE_TO_REFRESH) {
                    statusText.setText(Strings.releaseToRefresh);

					arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipUpAnimation);
					
					refreshState = RELEASE_TO_REFRESH;
				} else if (headerView.getBottom() < headerHeight + 20 && refreshState != PULL_TO_REFRESH) {
					statusText.setText(Strings.pullToRefresh);

					// Coming from TAP_TO_REFRESH the arrow is unrotated, so only a return from
					// RELEASE_TO_REFRESH plays the down flip.
					if (refreshState != TAP_TO_REFRESH) {
						arrowImage.clearAnimation();
						arrowImage.startAnimation(flipDownAnimation);
					}

					refreshState = PULL_TO_REFRESH;
				}
			} else {
				// The header has scrolled out of view, so any half-made pull is abandoned.
				arrowImage.setVisibility(View.GONE);
				resetHeader();
			}
		} else if (scrollState == OnScrollListener.SCROLL_STATE_FLING && firstVisibleItem == 0
				&& refreshState != REFRESHING) {
			/**
			 * If fling too fast during loading data, once the loading finishes
			 * select the top item
			 */
			setSelection(1);
			reselecting = true;
		} else if (reselecting && scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			setSelection(1);
		}
		
		/** Remember the last visible position once the last item is visible */
		if (loadMoreListener != null) {
			int lastvisible = firstVisibleItem + visibleItemCount;
			// lastvisible is one past the last visible index, so the test passes when exactly one
			// position lies below the visible range. For example, 21 items, first 10 and 10
			// visible give 20 + 1 = 21. Comparing with lastLoadPosition lets each position count
			// once.
			if (visibleItemCount > 0 && lastvisible + 1 == totalItemCount) {
				if (lastvisible != lastLoadPosition) {
					lastLoadPosition = lastvisible;
					ListMarker listener = loadMoreListener;
				}
			}
		}
		
		// The external listener is called after this view has handled the event.
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		
		// An idle list ends any fling snapping.
		if (this.scrollState == SCROLL_STATE_IDLE) {
			reselecting = false;
		}
		
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		// Any touch cancels fling snapping so the user's own drag is not pulled back to position
		// 1.
		reselecting = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = y;
			break;
		case MotionEvent.ACTION_UP:
			// Turns the scrollbar back on after a MOVE hid it during an over-pull.
			if (!isVerticalScrollBarEnabled()) {
				setVerticalScrollBarEnabled(true);
			}

			if (getFirstVisiblePosition() == 0 && refreshState != REFRESHING) {
				// Releasing with the header fully shown in RELEASE_TO_REFRESH starts a refresh.
				// Otherwise the header is reset and scrolled away.
				if ((headerView.getBottom() >= headerHeight || headerView.getTop() >= 0)
						&& refreshState == RELEASE_TO_REFRESH) {
					/**
					 * Show loading process if this is in refresh status
					 */
					refreshState = REFRESHING;
					showRefreshing();

					// refresh the list itself
					triggerRefresh();
                    
				} else if (headerView.getBottom() < headerHeight || headerView.getTop() <= 0) {
					// Can not perform refresh, reset header
					resetHeader();
					setSelection(1);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			/**
			 * Before refreshing, refresh height of the header view is scaled
			 */
			int historySize = event.getHistorySize();
			// Only the batched historical points are applied; the event's current point is not.
			// Each point's padding is (historicalY - touchStartY - headerHeight) / 1.7, truncated.
			// For a start of 100, y of 300 and header of 60, this gives 140 / 1.7 = 82, so the
			// header trails the finger.
			for (int i = 0; i < historySize; i++) {
				if (refreshState == RELEASE_TO_REFRESH) {
					// The scrollbar is hidden during the over-pull only when a vertical fading
					// edge is enabled.
					if (isVerticalFadingEdgeEnabled()) {
						setVerticalScrollBarEnabled(false);
					}

					int topPadding = (int) (((int) event.getHistoricalY(i) - touchStartY - headerHeight) / 1.7);
					headerView.setPadding(
							headerView.getPaddingLeft(),
							topPadding,
							headerView.getPaddingRight(),
							headerView.getPaddingBottom());
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		/**
		 * Once we set another adapter, make sure Selection the first
		 * item which is our header view
		 */
		setSelection(1);
	}

	@Override
	public void setOnScrollListener(
			android.widget.AbsListView.OnScrollListener listener) {
		userScrollListener = listener;
	}


	// Measure the header so its height is known before layout
	private void measureView(View child) {
		ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int childHeightSpec;
		int lpHeight = layoutParams.height;
		// Only a fixed positive height is measured EXACTLY. MATCH_PARENT and WRAP_CONTENT are
		// negative and measured UNSPECIFIED, which yields the natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	
	
	/**
	 * A tap starts a refresh only in TAP_TO_REFRESH; taps in any other state are ignored.
	 */
	private class PullToRefreshClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (refreshState == TAP_TO_REFRESH) {
				refreshState = REFRESHING;
				showRefreshing();
				triggerRefresh();
			}
		}
	}
}
