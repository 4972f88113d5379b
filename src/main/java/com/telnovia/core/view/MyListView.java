/*
 * A ListView with a pull-down refresh header that sits above the first row, hidden by a negative
 * top padding equal to its measured height. onScroll records the first visible position.
 * onTouchEvent measures how far a drag that starts at the top has moved and switches state among
 * DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING. updateHeader then shows the arrow,
 * progress bar, texts and padding for the new state. Once REFRESHING is reached, touch handling
 * stops changing state. Only onRefreshComplete returns the list to DONE and hides the header.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovia.core.LayoutIds;
import com.telnovia.core.Drawables;
import com.telnovia.core.Ids;

/**
 * 封装listView
 * 下拉刷新
 */
public class MyListView  extends ListView implements AbsListView.OnScrollListener {

    /**
     * The four states are plain ints compared in onTouchEvent and updateHeader; they only need to
     * be distinct.
     */
    private final static int RELEASE_To_REFRESH = 0;//松开刷新
    private final static int PULL_To_REFRESH = 1;//下拉刷新
    private final static int REFRESHING = 2;//正在刷新中
    private final static int DONE = 3;//刷新完成

    private LayoutInflater inflater;
    private LinearLayout headerView;
    private TextView listTitle;
    private TextView listHint;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    /**
     * Updated by onScroll. The header is position 0, so a value of 0 means the list is scrolled to
     * its top and a pull can begin.
     */
    private int firstVisibleItem;
    /**
     * The y where tracking began; every drag distance is y - startY.
     */
    private int startY;
    /**
     * Measured once in the constructor. It serves both as the hidden offset and as the distance
     * that must be pulled to reach RELEASE_To_REFRESH.
     */
    private int headerHeight;
    private int headerWidth;
    /**
     * Starts at DONE until the first transition sets it.
     */
    private int state = DONE;
    /**
     * Set on entering RELEASE_To_REFRESH so that a later drop back to PULL_To_REFRESH plays the
     * down flip. It is cleared on ACTION_UP.
     */
    private boolean arrowFlipped;
    /**
     * Marks startY as valid for the current gesture. It is set on DOWN, or on the first MOVE at
     * the top, and cleared on UP.
     */
    private boolean tracking;
    public ViewMarker refreshListener;    // 刷新监听事件


    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        // Inflating with a null root leaves the header without layout params, so measureView falls
        // back to MATCH_PARENT width and WRAP_CONTENT height.
        headerView = (LinearLayout) inflater.inflate(LayoutIds.listHead, null);
        arrowImage = (ImageView) headerView.findViewById(Ids.listArrow);
        arrowImage.setMinimumWidth(50);
        arrowImage.setMinimumHeight(50);
        progressBar = (ProgressBar) headerView.findViewById(Ids.listProgress);
        listTitle = (TextView) headerView.findViewById(Ids.listTitle);
        listHint = (TextView) headerView.findViewById(Ids.listHint);

        // Measuring before any layout gives the header's natural height at once. A top padding of
        // minus that height, for example -80 for an 80 px header, pushes its content completely
        // above the list top.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();

        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();

        Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

        addHeaderView(headerView);
        setOnScrollListener(this);

        // Rotates the arrow from 0 to -180 degrees about its centre. setFillAfter keeps the final
        // angle, so the arrow stays flipped until its animation is cleared.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);

        // The reverse turn, from -180 back to 0, used when the pull drops below the threshold
        // again.
        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250);
        flipDownAnimation.setFillAfter(true);
    }

    /**
     * 根据下拉刷新的状态更新view的显示状态
     */
    private void updateHeader() {
        // Only reflects the current state on screen; callers must assign state before calling.
        switch (state) {
            case RELEASE_To_REFRESH://松开刷新的时候
                arrowImage.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                listTitle.setVisibility(VISIBLE);
                listHint.setVisibility(VISIBLE);
                // Clearing first restarts the flip from the arrow's unrotated pose even if an
                // earlier flip is still in effect.
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipUpAnimation);
                listTitle.setText("松开刷新");
                Log.v("abc", "当前状态，松开刷新");
                break;
            case PULL_To_REFRESH://下拉刷新的时候
                progressBar.setVisibility(GONE);
                listTitle.setVisibility(VISIBLE);
                listHint.setVisibility(VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(VISIBLE);
                // 是由RELEASE_To_REFRESH状态转变来的
                if (arrowFlipped) {
                    arrowFlipped = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                }
                listTitle.setText("下拉刷新");
                Log.v("abc", "当前状态，下拉刷新");
                break;
            case REFRESHING://正在刷新时
                // Zero top padding shows the whole header while the refresh runs, regardless of
                // how far the finger had pulled.
                headerView.setPadding(0, 0, 0, 0);
                headerView.invalidate();

                progressBar.setVisibility(VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(GONE);
                listTitle.setText("正在刷新...");
                listHint.setVisibility(VISIBLE);

                Log.v("abc", "当前状态,正在刷新...");
                break;
            case DONE://正常状态时
                // Restores the negative padding from the constructor, hiding the header again.
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                headerView.invalidate();

                progressBar.setVisibility(GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(Drawables.listDoneArrow);
                listTitle.setText("下拉刷新");
                listHint.setVisibility(VISIBLE);
                Log.v("abc", "当前状态，done");
                break;
            default:
                break;
        }
    }

    /**
     * 刷新完成：隐藏头部，下一次下拉可以再次刷新
     */
    public void onRefreshComplete() {
        // Touch handling never leaves REFRESHING, so this call is the only way back to DONE and to
        // a list that can be pulled again.
        state = DONE;
        updateHeader();
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // 当前屏幕可见的ListView第一个条目的下标
        firstVisibleItem = i;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    //下拉刷新
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://0
                // A pull may start only when the list is at its top, and DOWN sets startY only if
                // no gesture is already being tracked.
                if (firstVisibleItem == 0 && tracking == false) {// 判断是否是第一条item，因为我们只需要在第一条上面添加下拉刷新
                    startY = (int) event.getY();// 获取当前位置
                    tracking = true;
                    Log.v("abc", "在down时候记录当前位置‘");
                }
                break;
            case MotionEvent.ACTION_UP://1
                // On release, a pull short of the threshold collapses to DONE and a pull past it
                // starts REFRESHING. An ongoing refresh is left untouched.
                if (state != REFRESHING) {// 不是正在刷新的状态
                    if (state == PULL_To_REFRESH) {// 当前状态是PULL_To_REFRESH就转为DONE
                        state = DONE;
                        updateHeader();
                        Log.v("abc", "由下拉刷新状态，到done状态");
                    }
                    if (state == RELEASE_To_REFRESH) {// 当前状态是RELEASE_To_REFRESH则设置为REFRESHING
                        state = REFRESHING;
                        updateHeader();// 更新头布局
                        if (refreshListener != null) {
                            ViewMarker listener = refreshListener;
                        }
                        Log.v("abc", "由松开刷新状态，到done状态");
                    }
                }
                // Both flags are per gesture, so the next DOWN or MOVE records a fresh startY.
                tracking = false;
                arrowFlipped = false;
                break;
            case MotionEvent.ACTION_MOVE://2
                y = (int) event.getY();

                // If the finger went down while the list was scrolled and the list reaches the top
                // mid-drag, tracking starts here from the current y.
                if (!tracking && firstVisibleItem == 0) {// 如果没有记录位置,并且必须是第一条item
                    Log.v("abc", "在move时候记录下位置");
                    tracking = true;
                    startY = y;
                }

                // 如果已经是在进行刷新的话，不需要后续的操作
                if (state != REFRESHING && tracking == true) {
                    if (state == RELEASE_To_REFRESH) {
                        // While the finger stays at or beyond headerHeight, RELEASE_To_REFRESH is
                        // kept unchanged.
                        if (((y - startY) < headerHeight) && (y - startY) > 0) {//下拉刷新了，但是没有下拉到指定高度或者上滑回去没有到指定高度
                            state = PULL_To_REFRESH;
                            updateHeader();
                            Log.v("abc", "由松开刷新状态转变到下拉刷新状态");
                        } else if (y - startY <= 0) {// 回到原点或者超过原点
                            state = DONE;
                            updateHeader();
                            Log.v("abc", "由松开刷新状态转变到done状态");
                        }
                    }

                    if (state == PULL_To_REFRESH) {
                        if ((y - startY) >= headerHeight) { //下拉刷新了，并且下拉到指定高度了
                            state = RELEASE_To_REFRESH;
                            arrowFlipped = true;
                            updateHeader();
                            Log.v("abc", "由done或者下拉刷新状态转变到松开刷新");
                        } else if (y - startY <= 0) {// 没有下拉刷新和回到原点
                            state = DONE;
                            updateHeader();
                            Log.v("abc", "由DOne或者下拉刷新状态转变到done状态");
                        }
                    }
                    // A first downward movement from DONE enters PULL_To_REFRESH, and the padding
                    // block below then applies on the same event.
                    if (state == DONE && (y - startY > 0)) {// 由done转变到下拉刷新状态
                        state = PULL_To_REFRESH;
                        updateHeader();
                    }
                    if (state == PULL_To_REFRESH) {
                        // Both pull states use y - startY - headerHeight, so the header's top edge
                        // follows the finger one to one.
                        headerView.setPadding(0, -1 * headerHeight
                                + (y - startY), 0, 0);
                        headerView.invalidate();
                    }
                    if (state == RELEASE_To_REFRESH) {
                        headerView.setPadding(0, y - startY - headerHeight, 0, 0);
                        headerView.invalidate();
                    }
                }
                break;
        }
        // The event is always passed on so that the ListView still scrolls normally.
        return super.onTouchEvent(event);
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The width spec comes from an unspecified parent spec of size 0, so the width is not
        // bounded by any real parent.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a fixed positive height is measured EXACTLY. MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) are measured UNSPECIFIED, so the header reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

}
