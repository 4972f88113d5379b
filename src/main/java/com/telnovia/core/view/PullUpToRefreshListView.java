/*
 * ListView that adds a pull-up footer for loading more rows. initView inflates the footer, caches
 * its arrow, tip and progress views, and measures its height. It then installs the list as its own
 * scroll listener; any outside scroll listener is only stored and called after the list's own
 * handling. onScroll moves the footer between the pull and release states while the user drags at
 * the list's end. onTouchEvent stretches the footer's bottom padding during moves and, on release,
 * either starts loading or resets the footer.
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

import java.lang.reflect.InvocationTargetException;

public class PullUpToRefreshListView extends ListView implements
		AbsListView.OnScrollListener {
	private OnScrollListener scrollListener;
	/**
	 * Holds one of the four state constants below; PullUpClickListener reads it directly.
	 */
	int state;
	// 底部视图状态
	private final static int RELEASE_To_REFRESH = 3;
	/**
	 * PULL_To_REFRESH is the idle state set at start and by resetFooter, PULL_UP_To_REFRESH means
	 * the footer is partly pulled, RELEASE_To_REFRESH means it is fully pulled, and REFRESHING
	 * means a load is running.
	 */
	private final static int PULL_To_REFRESH = 1;
	private final static int PULL_UP_To_REFRESH = 2;
	private final static int REFRESHING = 4;

	private LayoutInflater inflater;
	private RelativeLayout footerView;
	private TextView tipText;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView labelText;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	/**
	 * Y of the last ACTION_DOWN, used as the origin when computing the footer padding during
	 * moves.
	 */
	private int touchStartY;
	/**
	 * Measured once in initView and compared with the footer's top to decide whether the footer is
	 * fully visible.
	 */
	private int footerHeight;
	private int paddingTop;
	/**
	 * Original bottom padding of the footer, restored by resetPadding.
	 */
	private int paddingBottom;
	/**
	 * Last value passed to onScrollStateChanged; onScroll branches on it to tell dragging from
	 * flinging.
	 */
	private int scrollState;
	private OnRefreshListener refreshListener;

	public PullUpToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public PullUpToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}


	private void initView(Context context) {
		// Two 250 ms rotations about the arrow's center; fillAfter keeps the arrow turned after
		// the up flip until the down flip turns it back.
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

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with the list as parent so layout params apply, but not attached; addFooterView
		// attaches it below.
		footerView = (RelativeLayout) inflater.inflate(
				LayoutIds.pullToRefreshHead, this, false);

		tipText = (TextView) footerView.findViewById(Ids.tipText);
		arrowImage = (ImageView) footerView.findViewById(Ids.arrowImage);
		progressBar = (ProgressBar) footerView.findViewById(Ids.progressBar);
		labelText = (TextView) footerView.findViewById(Ids.labelText);

		arrowImage.setMinimumHeight(50);
		// (byte) 0 only selects the package-visible constructor.
		footerView.setOnClickListener(new PullUpClickListener(this, (byte) 0));
		paddingTop = footerView.getPaddingTop();
		paddingBottom = footerView.getPaddingBottom();

		state = PULL_To_REFRESH;
		addFooterView(footerView);
		// Calls super so the list itself is registered; the overridden setOnScrollListener would
		// only store the listener.
		super.setOnScrollListener(this);
		
		// getMeasuredHeight returns 0 until a measure pass, so the footer is measured here before
		// any layout.
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the caller's listener instead of replacing this list, so scroll events still pass
		// through the footer logic first.
		scrollListener = l;
	}

	private void resetPadding() {
		// Only the bottom padding is restored; the other three sides keep their current values.
		footerView.setPadding(footerView.getPaddingLeft(), footerView.getPaddingTop(),
				footerView.getPaddingRight(), paddingBottom);
	}

	private void resetFooter() {
		// The guard makes calls while already idle do nothing, so onScroll can call this on every
		// event away from the end.
		if (state != PULL_To_REFRESH) {
			state = PULL_To_REFRESH;
			resetPadding();
			tipText.setText(Strings.idleTip);
			arrowImage.setImageResource(Drawables.arrow);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Called after a release past the threshold in onTouchEvent and after a footer click. Swaps
	 * the arrow for the progress bar and sets REFRESHING, which onScroll, onTouchEvent and the
	 * click listener all check before acting.
	 */
	public final void showLoading() {
		resetPadding();
		arrowImage.setVisibility(View.GONE);
		arrowImage.setImageDrawable(null);
		progressBar.setVisibility(View.VISIBLE);
		tipText.setText(Strings.loadingTip);
		state = REFRESHING;
	}

	/**
	 * 刷新数据
	 */
	public final void refresh() {
		Log.d("PullToRefreshListView", "onRefresh");
		if (refreshListener != null)
	        ;
	}

	/**
	 * 监听底部滚动情况
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Footer states change only while the finger drags and no load runs. A fling that reaches
		// the last position while idle instead scrolls that position to start at the list's bottom
		// edge, which keeps the footer out of view.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL && state != REFRESHING) {
			// True when the last adapter position is on screen; for example, first 10 with 5
			// visible out of 15 total.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				arrowImage.setVisibility(View.VISIBLE);
				// The footer counts as fully pulled when its top is at least footerHeight above
				// the list's bottom; with list height 800 and footer 100, the top must be 700 or
				// less.
				if (footerView.getTop() <= getMeasuredHeight() - footerHeight
						&& state != RELEASE_To_REFRESH) {
					tipText.setText(Strings.releaseTip);
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipUpAnimation);
					state = RELEASE_To_REFRESH;
				} else if (footerView.getTop() > getMeasuredHeight() - 20 - footerHeight
						&& state != PULL_UP_To_REFRESH) {
					// This branch is reached when the top is above 680 in that example and the
					// footer is not already in the pull state. The arrow is flipped back only if
					// it was turned up, since from idle it never rotated.
					tipText.setText(Strings.pullTip);
					if (state != PULL_To_REFRESH) {
						arrowImage.clearAnimation();
						arrowImage.startAnimation(flipDownAnimation);
					}
					state = PULL_UP_To_REFRESH;
				}
			} else {
				// Scrolling away from the end hides the arrow and returns the footer to idle.
				arrowImage.setVisibility(View.GONE);
				resetFooter();
			}
		} else if (scrollState == SCROLL_STATE_FLING
				&& getLastVisiblePosition() >= getAdapter().getCount() - 1
				&& state != REFRESHING && getFooterViewsCount() > 0) {
			// 快速滚动时
			setSelectionFromTop(getAdapter().getCount() - 1, getMeasuredHeight());
		}
		// Forwarded after the footer logic so an outside listener still receives every scroll
		// event.
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Recorded for onScroll, which arrives as a separate callback and needs to know whether
		// the user is dragging or flinging.
		this.scrollState = scrollState;

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = y;
			break;
		case MotionEvent.ACTION_UP:
			// Turns back on the scroll bar that ACTION_MOVE hides while the footer is stretched.
			if (!this.isVerticalScrollBarEnabled()) {
				this.setVerticalScrollBarEnabled(true);
			}

			// A release only matters when the last position is visible and no load is running.
			if (getLastVisiblePosition() == getAdapter().getCount() - 1
					&& state != REFRESHING) {
				// Loading starts only when the footer is fully out and onScroll has already moved
				// to RELEASE_To_REFRESH.
				if ((footerView.getTop() <= getMeasuredHeight() - footerHeight)// 底部视图已完全拉出
						&& state == RELEASE_To_REFRESH) {
					state = REFRESHING;
					showLoading();
					refresh();
				} else if (footerView.getTop() > getMeasuredHeight() - footerHeight) {
					resetFooter();
					if (getFooterViewsCount() > 0) {
						setSelectionFromTop(getAdapter().getCount() - 1,
								getMeasuredHeight());
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Each batched historical sample is walked so the padding follows the finger between
			// delivered events.
			int historySize = event.getHistorySize();
			int pointerCount = 1;
			// 通过反射调用，方法不存在时按单个触点处理
			try {
				// getPointerCount is looked up by reflection; if the method is missing,
				// pointerCount stays 1.
				pointerCount = (Integer) MotionEvent.class.getMethod("getPointerCount").invoke(event);
			} catch (NoSuchMethodException ex) {
			} catch (IllegalArgumentException ex) {
				throw ex;
			} catch (IllegalAccessException ex) {
				System.err.println("unexpected " + ex);
			} catch (InvocationTargetException ex) {
				System.err.println("unexpected " + ex);
			}
			for (int s = 0; s < historySize; s++) {
				for (int p = 0; p < pointerCount; p++) {
					// Only a fully pulled footer is stretched.
					if (state == RELEASE_To_REFRESH) {
						// The scroll bar is hidden while the footer stretches, but only when the
						// vertical fading edge is enabled; ACTION_UP turns it back on.
						if (this.isVerticalFadingEdgeEnabled()) {
							this.setVerticalScrollBarEnabled(false);
						}
						int historicalY;
						try {
							// The two-index getHistoricalY is tried first; without it, the
							// single-index form is used, so every p gets the same value.
							historicalY = ((Float) MotionEvent.class
									.getMethod("getHistoricalY", int.class, int.class)
									.invoke(event, p, s)).intValue();
						} catch (NoSuchMethodException ex) {
							historicalY = (int) event.getHistoricalY(s);
						} catch (IllegalArgumentException ex) {
							throw ex;
						} catch (IllegalAccessException ex) {
							System.err.println("unexpected " + ex);
							historicalY = 0;
						} catch (InvocationTargetException ex) {
							System.err.println("unexpected " + ex);
							historicalY = 0;
						}
						// Example: historicalY 300, touchStartY 500 and footerHeight 100 give (500
						// - 300 - 100) / 1.7 = 58 px of bottom padding.
						int pt = (int)((touchStartY - historicalY - footerHeight) / 1.7);
						// Each sample overwrites the padding, so the last sample and highest
						// pointer index processed set the final value.
						footerView.setPadding(footerView.getPaddingLeft(), footerView.getPaddingTop(), footerView.getPaddingRight(), pt);
					}
				}
			}
			break;
		}

		// Always passes the event on so normal list scrolling still runs.
		return super.onTouchEvent(event);

	}

	/**
	 * 测量视图以得到宽高
	 * 
	 * @param child
	 *            要测量的视图
	 */
	private void measureView(View child) {
		// The default of match-parent width and wrap-content height is a local value used only for
		// this measurement; it is not set on the child.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; other heights are measured unbounded so the
		// footer reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);

	}

}
