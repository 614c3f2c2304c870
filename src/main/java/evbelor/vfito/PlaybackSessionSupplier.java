package evbelor.vfito;

import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;

public final class PlaybackSessionSupplier implements Supplier {
    public PlaybackSessionSupplier() {
    }

    public PlaybackSessionSupplier(int i) {
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Each get() returns what DefaultPlaybackSessionManager.ydqcr77cL gives; nothing is cached
        // in this class.
        return DefaultPlaybackSessionManager.ydqcr77cL();
    }
}
