package evbelor.vfito;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroupArray;

public final class TrackGroupArrayBundleCreator implements Bundleable.Creator {
    public TrackGroupArrayBundleCreator() {}

    /**
     * Returns whatever TrackGroupArray.CREATOR builds from the bundle; this class checks no
     * keys.
     */
    @Override
    public final Bundleable fromBundle(Bundle p0) {
        return TrackGroupArray.CREATOR.fromBundle(p0);
    }

    public TrackGroupArrayBundleCreator(int i) {}
}
