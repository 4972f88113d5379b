/*
 * Mutable holder of a version number and a list of item strings. The list is created empty in the
 * constructor and returned directly, so callers fill it through getItems.
 */
package com.telnovia.mobile.android.common;

import java.util.ArrayList;

public final class DownloadFileInfo {
    private int version;
    private ArrayList<String> items;

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final ArrayList<String> getItems() {
        return items;
    }

    public DownloadFileInfo() {
        items = new ArrayList<String>();
    }
}
