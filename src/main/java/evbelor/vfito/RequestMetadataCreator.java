package evbelor.vfito;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

public final class RequestMetadataCreator implements Bundleable.Creator {
    public RequestMetadataCreator() {
    }

    public RequestMetadataCreator(int i) {
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Rebuilds MediaItem.RequestMetadata from the bundle through its CREATOR; this class
        // adds no validation.
        return MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
    }
}
