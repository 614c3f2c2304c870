/*
 * Rebuilds an ad group from a Bundle by handing the Bundle to AdPlaybackState.AdGroup.CREATOR, so
 * callers can treat it as a generic Bundleable creator.
 */
package evbelor.vfito;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public final class AdGroupBundleCreator implements Bundleable.Creator {
    public AdGroupBundleCreator() {}

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
    }

    /**
     * The int argument is unused; the instance is identical to one from the no-argument
     * constructor.
     */
    public AdGroupBundleCreator(int i) {}
}
