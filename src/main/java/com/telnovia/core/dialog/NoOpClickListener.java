/*
 * Button listener that does nothing on click; the dialog still dismisses itself.
 */
package com.telnovia.core.dialog;

import android.content.DialogInterface;

final class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
