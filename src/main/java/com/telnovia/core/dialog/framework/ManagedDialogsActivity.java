/*
 * Base activity that routes the platform's dialog callbacks through a registry. Subclasses
 * register a factory per id, onCreateDialog builds the dialog from that factory, and
 * onPrepareDialog checks the id again before each show.
 */
package com.telnovia.core.dialog.framework;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class ManagedDialogsActivity
  extends Activity
{
  private DialogRegistry registry = new DialogRegistry();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  /**
   * Registers the factory of the dialog that showDialog(id) shows.
   */
  protected final void registerDialog(int id, ManagedDialog dialog)
  {
    this.registry.dialogs.put(id, dialog);
  }
  
  @Override
  protected Dialog onCreateDialog(int id)
  {
    ManagedDialog managedDialog = this.registry.dialogs.get(id);
    if (managedDialog == null) {
      // For an unregistered id it returns null, so the platform shows no dialog.
      return null;
    }
    return managedDialog.create();
  }
  
  @Override
  protected void onPrepareDialog(int id, Dialog dialog)
  {
    ManagedDialog managedDialog = this.registry.dialogs.get(id);
    if (managedDialog == null) {
      throw new RuntimeException("Dialog id is not registered:" + id);
    }
  }
}
