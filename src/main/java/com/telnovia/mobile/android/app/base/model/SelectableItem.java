/*
 * A serializable ListItem built from public mutable fields; the ListItem getters return title and
 * subtitle directly, but getImagePath returns description and getLevel returns count, and isHeader
 * is always false.
 */
package com.telnovia.mobile.android.app.base.model;

import com.telnovia.mobile.android.common.ui.ListItem;

import java.io.Serializable;

public final class SelectableItem implements ListItem, Serializable {
    public String title;
	public String subtitle;
    public String description;
    public String summary;
	public String fid;
    public String fileName;
	public int sortOrder;
	public int count;
    public int state = 0;
	public String[] filePaths;
	public String[] fileUrls;
	public String[] fileNames;

    public SelectableItem() {
	}

    /**
     * Leaves every other field at its default value of null or 0.
     */
    public SelectableItem(String title, String subtitle, String summary) {
		this.title = title;
		this.subtitle = subtitle;
		this.summary = summary;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getSubtitle() {
		return subtitle;
	}

	@Override
	public String getImagePath() {
		return description;
	}

	@Override
	public boolean isHeader() {
		return false;
	}

	@Override
	public int getLevel() {
		return count;
	}

}
