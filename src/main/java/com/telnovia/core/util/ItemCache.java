package com.telnovia.core.util;

import java.util.HashMap;

/** Items keyed by view id. */
public final class ItemCache extends HashMap<Integer, ItemBase> {

}
