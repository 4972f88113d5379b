/*
 * A ListItem row that marks a section header: it carries only a label, reports isHeader as true,
 * and returns its constructor position through getLevel, while the subtitle and image path are
 * always null.
 */
package com.telnovia.mobile.android.app.base.model;

import com.telnovia.mobile.android.common.ui.ListItem;

public final class SectionHeaderItem implements ListItem {
    private String label;
    private int position;

    public SectionHeaderItem(String label, int position) {
        this.label = label;
        this.position = position;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getImagePath() {
        return null;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    /**
     * Returns the position given at construction, not a nesting depth.
     */
    @Override
    public int getLevel() {
        return position;
    }
}
