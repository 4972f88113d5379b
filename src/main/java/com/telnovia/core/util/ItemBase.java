/*
 * Empty abstract base for the values that ItemCache stores by view id.
 */
package com.telnovia.core.util;

public abstract class ItemBase {
}
