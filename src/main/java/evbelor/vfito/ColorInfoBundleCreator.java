package evbelor.vfito;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.video.ColorInfo;

public final class ColorInfoBundleCreator implements Bundleable.Creator {
    public ColorInfoBundleCreator() {}

    /**
     * Returns whatever ColorInfo.CREATOR builds from the bundle; this class checks no keys.
     */
    @Override
    public final Bundleable fromBundle(Bundle p0) {
        return ColorInfo.CREATOR.fromBundle(p0);
    }

    public ColorInfoBundleCreator(int i) {}
}
