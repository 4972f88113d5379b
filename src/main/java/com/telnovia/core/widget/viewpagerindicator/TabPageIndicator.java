/*
 * Rebuilds a row of equal-width text tabs from the pager's adapter whenever notifyDataSetChanged
 * runs; setViewPager must come first, because the rebuild reads the pager. Tapping a tab calls
 * setCurrentItem, which moves the pager and marks the tab at once. As the pager's page-change
 * listener, the indicator also re-marks tabs when the pager changes page itself.
 */
package com.telnovia.core.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter (TitleProvider, else
 * getPageTitle). Tapping a tab shows its page; the tab of the shown page is marked selected.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// This takes the pager's single page-change listener slot, replacing any listener set
		// there before.
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// Every tab is removed and built anew, so repeated calls never stack up tabs.
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// A pager without an adapter gives no tabs.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// A TitleProvider's getTitle takes precedence over the adapter's own getPageTitle.
			CharSequence title = adapter instanceof TitleProvider ? ((TitleProvider) adapter).getTitle(i)
					: adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title);
			tab.setGravity(Gravity.CENTER);
			// The padding is in raw pixels, so tabs look smaller on denser screens.
			tab.setPadding(8, 12, 8, 12);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			// With width 0 and weight 1, all tabs share the row's width equally.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// The page index is clamped to the new tab count: page 5 with 3 tabs selects tab 2, and
		// with no tabs it becomes 0.
		setCurrentItem(Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0)));
	}

	public void setCurrentItem(int item) {
		if (viewPager == null) {
			return;
		}
		viewPager.setCurrentItem(item);
		markSelected(item);
	}

	private void markSelected(int item) {
		for (int i = 0; i < getChildCount(); i++) {
			View tab = getChildAt(i);
			tab.setSelected(i == item);
			// Only the tab at item gets the selected background and white text; all others get the
			// plain colours.
			tab.setBackgroundColor(i == item ? 0xFF2E7D32 : 0xFFE0E0E0);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(i == item ? Color.WHITE : 0xFF333333);
			}
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		markSelected(position);
	}

	public void onPageScrollStateChanged(int state) {
	}
}
