/*
 * A Guava Function that rebuilds a media3 Tracks.Group from a Bundle through
 * Tracks.Group.fromBundle; non-Bundle input throws ClassCastException.
 */
package evbelor.vfito;

import android.os.Bundle;

import androidx.media3.common.Tracks;

import com.google.common.base.Function;

public final class TrackGroupMapper implements Function {
    public TrackGroupMapper() {
    }

    public TrackGroupMapper(int i) {
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return Tracks.Group.fromBundle((Bundle) obj);
    }
}
