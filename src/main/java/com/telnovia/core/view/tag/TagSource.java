/*
 * Supplies the list of tags that a tag group view lays out and draws.
 */
package com.telnovia.core.view.tag;

import java.util.List;

/**
 * The tags a TagGroupView lays out and draws.
 */
public interface TagSource {

	List<Tag> getTags();
}
