/*
 * Adds list-specific behaviour to the pull-to-refresh base. The AbsListView is placed in a
 * FrameLayout that can also hold an empty view and small header and footer loading indicators
 * overlaid at its top-right and bottom-right. The base class drives the refresh flow through the
 * overridden hooks (pulling, release, refreshing, reset, mode change). Each hook passes the state
 * on to the indicator for the current direction or re-evaluates which indicators are visible.
 * Readiness to pull down or up is judged from the adapter and the first and last visible children,
 * and the view acts as the list's scroll listener, updating indicators before forwarding events.
 */
package com.telnovia.core.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telnovia.core.Dimens;

/**
 * An abstract view which handles {@link android.widget.Adapter} loading as
 * well adds support for an empty view.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends
        PullToRefreshBase implements AbsListView.OnScrollListener {

    private LoadMoreListener loadMoreListener;
    /**
     * -1 means no position has been recorded yet, so the first check in onScroll always sees a new
     * position.
     */
    private int lastLoadMoreIndex = -1;

    private boolean loadingLayoutsEnabled;

    private FrameLayout contentContainer;
    private LoadingLayout headerLoadingLayout;
    private LoadingLayout footerLoadingLayout;

    private View emptyView;
    private AbsListView.OnScrollListener externalScrollListener;

    /**
     * 空View是否固定；为false时空View随滚动偏移
     */
    private boolean emptyViewFixed = true;

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        // refreshableView has been set by the base constructor. This view takes the list's
        // scroll-listener slot, so externalScrollListener receives callbacks only through the
        // forwarding in onScroll and onScrollStateChanged.
        super(context, attrs);
        ((AbsListView) refreshableView).setOnScrollListener(this);
    }

    private boolean isLoadingLayoutEnabled() {
        // Indicators are active only when the XML attribute allows them and pull-to-refresh itself
        // is enabled.
        return loadingLayoutsEnabled && isPullToRefreshEnabled();
    }

    private void updateLoadingLayouts() {
        if (null != headerLoadingLayout) {
            // The header shows only while idle at the top of the list and hides during a refresh;
            // the footer follows the same rule at the bottom. The isVisible checks avoid repeated
            // show or hide calls on every scroll event.
            if (!isRefreshing() && isReadyForPullDown()) {
                if (!headerLoadingLayout.isVisible()) {
                    headerLoadingLayout.show();
                }
            } else {
                if (headerLoadingLayout.isVisible()) {
                    headerLoadingLayout.hide();
                }
            }
        }
        if (null != footerLoadingLayout) {
            if (!isRefreshing() && isReadyForPullUp()) {
                if (!footerLoadingLayout.isVisible()) {
                    footerLoadingLayout.show();
                }
            } else {
                if (footerLoadingLayout.isVisible()) {
                    footerLoadingLayout.hide();
                }
            }
        }
    }

    @Override
    final protected void addRefreshableView(Context context, View argRefreshableView) {

        final AbsListView refreshableView = (AbsListView) argRefreshableView;

        // contentContainer is created here and later used by setEmptyView2 and updateUIForMode, so
        // both need this method to have run first.
        contentContainer = new FrameLayout(context);
        contentContainer.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Height 0 with weight 1 lets the container take the space left over along a vertical
        // LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1.0f
        );
        addViewInternal(contentContainer, lp);
    }

    /**
     * 处理从Xml读入的属性
     */
    @Override
    final protected void handleStyledAttributes(TypedArray a) {
        // Index 5 of the styled attributes; when it is absent, indicators are enabled.
        loadingLayoutsEnabled = a.getBoolean(5, true);
    }

    /**
     * Set the Empty View to be used by the Adapter View.
     *
     * @param newEmptyView - Empty View to be used
     */
    public final void setEmptyView2(View newEmptyView) {
        // Any previous empty view is taken out of the container first; a null argument does only
        // this.
        if (null != emptyView) {
            contentContainer.removeView(emptyView);
        }
        if (null != newEmptyView) {
            // Made clickable so touches on the empty view are consumed instead of reaching the
            // list beneath it in the FrameLayout.
            newEmptyView.setClickable(true);
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            // A view may have only one parent, so it is detached from its current one before being
            // added to the container.
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }
            contentContainer.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Lists implementing EmptyViewSupport take the empty view themselves. Others use
            // AbsListView's setEmptyView, which shows it when the adapter is empty.
            if (refreshableView instanceof EmptyViewSupport) {
                ((EmptyViewSupport) refreshableView).setEmptyViewInternal(newEmptyView);
            } else {
                ((AbsListView) refreshableView).setEmptyView(newEmptyView);
            }
            emptyView = newEmptyView;
        }
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        super.onRefreshing(doScroll);

        // Indicator visibility is re-evaluated after the base class handles the refresh, so it
        // reflects the new refreshing state.
        if (isLoadingLayoutEnabled()) {
            updateLoadingLayouts();
        }
    }

    @Override
    protected final boolean isReadyForPullDown() {
        Adapter adapter = ((AbsListView) refreshableView).getAdapter();

        // No adapter, or an empty one, counts as being at the top.
        if (null == adapter || adapter.isEmpty()) {
            return true;

        } else if (((AbsListView) refreshableView).getFirstVisiblePosition() == 0) {
            // With position 0 visible, the list is ready when the first child's top is at or below
            // the list's top. If position 0 isn't shown, or has no child yet, the method falls
            // through to false.
            View firstVisibleChild = ((AbsListView) refreshableView).getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= ((AbsListView) refreshableView).getTop();
            }
        }

        return false;
    }

    @Override
    protected final boolean isReadyForPullUp() {
        Adapter adapter = ((AbsListView) refreshableView).getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {

            // getChildAt indexes visible children, not adapter positions, hence the subtraction.
            // With first visible 20 and last 25 of 26 items, the child index is 5, and the list is
            // ready when that child's bottom is within the list's bottom.
            int lastItemPosition = ((AbsListView) refreshableView).getCount() - 1;
            int lastVisiblePosition = ((AbsListView) refreshableView).getLastVisiblePosition();

            if (lastVisiblePosition == lastItemPosition) {
                final int childIndex = lastVisiblePosition - ((AbsListView) refreshableView).getFirstVisiblePosition();
                final View lastVisibleChild = ((AbsListView) refreshableView).getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    return lastVisibleChild.getBottom() <= ((AbsListView) refreshableView).getBottom();
                }
            }
        }

        return false;
    }

    @Override
    protected final void onReleaseToRefresh() {
        super.onReleaseToRefresh();

        // Only the two single-direction modes pick an indicator; any other value of getCurrentMode
        // does nothing here.
        if (isLoadingLayoutEnabled()) {
            switch (getCurrentMode()) {
                case PULL_DOWN_TO_REFRESH:
                    headerLoadingLayout.releaseToRefresh();
                    break;
                case PULL_UP_TO_REFRESH:
                    footerLoadingLayout.releaseToRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    final protected void onPullToRefresh() {
        super.onPullToRefresh();

        // Same mapping as onReleaseToRefresh, forwarding the pulling state instead.
        if (isLoadingLayoutEnabled()) {
            switch (getCurrentMode()) {
                case PULL_DOWN_TO_REFRESH:
                    headerLoadingLayout.pullToRefresh();
                    break;
                case PULL_UP_TO_REFRESH:
                    footerLoadingLayout.pullToRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        if (isLoadingLayoutEnabled()) {
            updateLoadingLayouts();
        }
    }

    @Override
    final protected void updateUIForMode() {
        super.updateUIForMode();

        if (isLoadingLayoutEnabled()) {

            // Add or remove the loading layouts to match the mode
            Mode mode = getMode();
            // Indicators are created or removed to match what the mode allows, and the null checks
            // mean repeated calls add each one at most once. The header sits top-right and the
            // footer bottom-right of the container, inset by the same edge margin.
            if (mode.canPullDown() && null == headerLoadingLayout) {
                headerLoadingLayout = new LoadingLayout(getContext(),
                        Mode.PULL_DOWN_TO_REFRESH);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = getResources().getDimensionPixelSize(
                        Dimens.ptr_loading_edge_value);
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                contentContainer.addView(headerLoadingLayout, lp);
            } else if (!mode.canPullDown() && null != headerLoadingLayout) {
                contentContainer.removeView(headerLoadingLayout);
                headerLoadingLayout = null;
            }

            if (mode.canPullUp() && null == footerLoadingLayout) {
                footerLoadingLayout = new LoadingLayout(getContext(),
                        Mode.PULL_UP_TO_REFRESH);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = getResources().getDimensionPixelSize(
                        Dimens.ptr_loading_edge_value);
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                contentContainer.addView(footerLoadingLayout, lp);
            } else if (!mode.canPullUp() && null != footerLoadingLayout) {
                contentContainer.removeView(footerLoadingLayout);
                footerLoadingLayout = null;
            }

        } else {
            // With indicators disabled, both are removed and cleared so nothing left over is shown
            // or updated.
            if (null != headerLoadingLayout) {
                contentContainer.removeView(headerLoadingLayout);
                headerLoadingLayout = null;
            }
            if (null != footerLoadingLayout) {
                contentContainer.removeView(footerLoadingLayout);
                footerLoadingLayout = null;
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 判断请求时机
        if (null != loadMoreListener) {
            // last is one past the last visible position. First 15, visible 10 and total 26 give
            // last 25, and 25 + 1 == 26 matches. lastLoadMoreIndex records 25, so further
            // callbacks at the same position don't match again.
            int last = firstVisibleItem + visibleItemCount;
            if (visibleItemCount > 0 && last + 1 == totalItemCount
                    && last != lastLoadMoreIndex) {
                lastLoadMoreIndex = last;
                LoadMoreListener listener = loadMoreListener;
            }

        }

        // Readiness to pull changes as the list moves, so indicator visibility is refreshed on
        // every scroll callback.
        if (isLoadingLayoutEnabled()) {
            updateLoadingLayouts();
        }

        if (null != externalScrollListener) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Unless the empty view is fixed, its content is scrolled by the opposite of this view's
        // scroll offset.
        if (null != emptyView && !emptyViewFixed) {
            this.emptyView.scrollTo(-l, -t);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        if (null != externalScrollListener) {
            externalScrollListener.onScrollStateChanged(view, state);
        }
    }

}
