/*
 * Parcelable base that wraps a parent's saved state. EMPTY_STATE stands for no parent state. The
 * public constructor stores null when given it, the parcel constructor substitutes it for null,
 * and CREATOR returns it for an empty parcel.
 */
package com.bytedance.adsdk.ugeno.pager;

import android.os.Parcel;
import android.os.Parcelable;

import com.StringDecoder;

public abstract class SavedState implements Parcelable {
    /**
     * Both creator methods go through readFromParcelWithLoader. The loader-less one passes null,
     * which Parcel treats as the default class loader.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return SavedState.readFromParcel(in);
        }


        @Override
        public SavedState createFromParcel(Parcel in, ClassLoader loader) {
            return SavedState.readFromParcelWithLoader(in, loader);
        }


        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
    /**
     * Built with the private constructor, so its super state is null.
     */
    public static final SavedState EMPTY_STATE = new SavedState() {
    };
    private final Parcelable superState;

    private SavedState() {
        this.superState = null;
    }


    public SavedState(Parcelable superState2) {
        // null is rejected outright. EMPTY_STATE is accepted but stored as null, so getSuperState
        // returns null for it.
        if (superState2 != null) {
            this.superState = superState2 == EMPTY_STATE ? null : superState2;
            return;
        }
        throw new IllegalArgumentException(StringDecoder.decode(99213));
    }


    public SavedState(Parcel source, ClassLoader loader) {
        Parcelable superState2;
        // Unlike the public constructor, this one stores EMPTY_STATE in place of null, so
        // getSuperState returns EMPTY_STATE for an empty parcel.
        Parcelable superState3 = source.readParcelable(loader);
        if (superState3 == null) {
            superState2 = EMPTY_STATE;
        } else {
            superState2 = superState3;
        }
        this.superState = superState2;
    }

    static SavedState readFromParcel(Parcel in) {
        return readFromParcelWithLoader(in, (ClassLoader) null);
    }

    // Only the empty state can be read back from a parcel
    static SavedState readFromParcelWithLoader(Parcel in, ClassLoader loader) {
        Parcelable superState2 = in.readParcelable(loader);
        if (superState2 == null) {
            return EMPTY_STATE;
        }
        throw new IllegalStateException(StringDecoder.decode(99214));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public final Parcelable getSuperState() {
        return this.superState;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null super state is written as a null parcelable, which the readers above turn into
        // EMPTY_STATE.
        dest.writeParcelable(this.superState, flags);
    }
}
