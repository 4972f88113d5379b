/*
 * Names the pages of a pager adapter; TabPageIndicator uses these titles in place of the adapter's
 * own page titles.
 */
package com.telnovia.core.widget.viewpagerindicator;

/**
 * A pager adapter that names its pages, for {@link TabPageIndicator}.
 */
public interface TitleProvider {
	String getTitle(int position);
}
