/*
 * Wraps one nullable string so it can travel through the ParcelHolder mechanism; toString hands it
 * back through StringUtils2.nullToEmpty.
 */
package sg.bigo.ads.adinfo;

import android.os.Parcel;

import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.parcel.ParcelHolder;

public final class ParcelableText implements ParcelHolder {
    /**
     * Shared instance whose text is null.
     */
    public static final ParcelableText EMPTY = new ParcelableText();
    public static final ParcelHolder.ParcelCreator<ParcelableText> CREATOR = new ParcelHolder.ParcelCreator() {
        @Override
        public final ParcelHolder create() {
            // The created instance has null text until readFromParcel sets it.
            return new ParcelableText((byte) 0);
        }
    };
    private String text;

    private ParcelableText() {
    }

    public ParcelableText(byte b) {
        this();
    }

    public ParcelableText(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel) {
        // readFromParcel reads exactly this one string, so the two methods must stay in step.
        parcel.writeString(this.text);
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        this.text = parcel.readString();
    }

    @Override
    public final String toString() {
        return StringUtils2.nullToEmpty(this.text);
    }
}
