/*
 * Reads the row position that the adapter stored in the button's tag and passes the item at that
 * position to the adapter's onUserClicked.
 */
package com.telnovia.mobile.android.app.pshare;

import android.view.View;

final class UserClickListener
  implements View.OnClickListener
{
  final UserAdapter adapter;
  
  UserClickListener(UserAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public final void onClick(View v)
  {
    int position = ((Integer)v.getTag()).intValue();
    this.adapter.onUserClicked(this.adapter.getItems().get(position));
  }
}
