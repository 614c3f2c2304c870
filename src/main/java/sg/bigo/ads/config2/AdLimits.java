package sg.bigo.ads.config2;

import android.os.Parcel;

import sg.bigo.ads.parcel.ParcelHolder;

/** AdLimits, written from its callers in the part: the three limits of the SDK config, kept in its parcel. */
public class AdLimits extends sg.bigo.ads.adinfo.LimitSource implements ParcelHolder {
    public int primaryLimit;
    public int secondaryLimit;
    public int tertiaryLimit;

    @Override
    public void readFromParcel(Parcel parcel) {
        primaryLimit = parcel.readInt();
        secondaryLimit = parcel.readInt();
        tertiaryLimit = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel) {
        parcel.writeInt(primaryLimit);
        parcel.writeInt(secondaryLimit);
        parcel.writeInt(tertiaryLimit);
    }
}
