/*
 * Returns a fresh AudioFocusRequest.Builder for the given focus gain; callers finish and build it.
 */
package evbelor.vfito;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder createBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
