/*
 * Parcelable creator that rebuilds a UserLite from a parcel through its Parcel constructor and
 * allocates typed UserLite arrays.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.Parcel;
import android.os.Parcelable;

final class UserLiteCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel source)
  {
    return new UserLite(source);
  }
  
  public final Object[] newArray(int size)
  {
    return new UserLite[size];
  }
}
