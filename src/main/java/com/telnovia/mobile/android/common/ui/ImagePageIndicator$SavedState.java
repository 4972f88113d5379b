package com.telnovia.mobile.android.common.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Parcel layout is the superclass state followed by one int, currentPage. The reading constructor
 * and writeToParcel must keep this order.
 */
class ImagePageIndicator$SavedState extends View.BaseSavedState
{
    private ImagePageIndicator$SavedState(Parcel in)
    {
        super(in);
        currentPage = in.readInt();
    }

    // Package-level access to the private constructor
    ImagePageIndicator$SavedState(Parcel in, byte unused)
    {
        this(in);
    }

    public ImagePageIndicator$SavedState(Parcelable superState)
    {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentPage);
    }

    int currentPage;
    public static final Parcelable.Creator<ImagePageIndicator$SavedState> CREATOR = new SavedStateCreator();


}
