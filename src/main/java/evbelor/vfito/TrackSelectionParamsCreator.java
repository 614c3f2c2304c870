/*
 * Bundleable.Creator that rebuilds TrackSelectionParameters by passing the Bundle straight to
 * TrackSelectionParameters.fromBundle and returning its result. The int constructor ignores its
 * argument.
 */
package evbelor.vfito;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class TrackSelectionParamsCreator implements Bundleable.Creator {

    public TrackSelectionParamsCreator() {}

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return TrackSelectionParameters.fromBundle(bundle);
    }

    public TrackSelectionParamsCreator(int i) {}
}
