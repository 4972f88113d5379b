package com.telnovia.core.view;

/**
 * Declares no members; implementing it adds no behaviour.
 */
public interface ViewMarker {
}
