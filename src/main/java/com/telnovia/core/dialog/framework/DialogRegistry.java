/*
 * Holds the id-to-factory map that ManagedDialogsActivity reads and writes.
 */
package com.telnovia.core.dialog.framework;

import android.util.SparseArray;

public final class DialogRegistry
{
  SparseArray<ManagedDialog> dialogs = new SparseArray<>();
}
