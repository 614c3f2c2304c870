package evbelor.vfito;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

public final class ClippingConfigCreator implements Bundleable.Creator {

    public ClippingConfigCreator() {}

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // The bundle goes to MediaItem.ClippingConfiguration.CREATOR unchanged, with no null
        // check here.
        return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
    }

    public ClippingConfigCreator(int i) {}
}
