/*
 * Category label item placed before that category's tag rows.
 */
package com.telnovia.mobile.android.common.ui;

final class TagHeader {
    
    String label;

    TagHeader(final String label) {
        this.label = label;
    }
}
