package sg.bigo.ads.adinfo;

import android.os.Parcel;

import sg.bigo.ads.parcel.ParcelHolder;

/** StashStore, written from its callers in the part: a text value from the SDK config, kept with it in its parcel. */
public class StashStore implements ParcelHolder {
    protected String text = "";

    public void parse(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        parse(parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel) {
        parcel.writeString(text);
    }
}
