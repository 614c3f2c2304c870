package com.belrenor.metadata;

// A metadata entry that can describe its parcel contents.
public interface ClickEventHandler {
    int describeContents();
}
