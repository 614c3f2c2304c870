package com.belrenor.render;

import android.os.Parcel;
import android.os.Parcelable;

// Rebuilds a FrameInfo from its parcel.
public final class AcSignals implements Parcelable.Creator<FrameInfo> {
    @Override
    public FrameInfo createFromParcel(Parcel in) {
        return new FrameInfo(in);
    }

    @Override
    public FrameInfo[] newArray(int size) {
        return new FrameInfo[size];
    }
}
