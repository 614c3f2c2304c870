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
        // Each get() returns a new session id from the manager's default generator.
        return DefaultPlaybackSessionManager.DEFAULT_SESSION_ID_GENERATOR.get();
    }
}
