/*
 * A LoudnessParameterUpdateListener for media3's LoudnessCodecController that passes each update
 * Bundle to LoudnessParameterUpdateListener.ydqcr77cL and returns what that gives; it keeps no
 * state.
 */
package evbelor.vfito;

import android.os.Bundle;

import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;

public final class LoudnessUpdateListener implements LoudnessCodecController.LoudnessParameterUpdateListener {
    public LoudnessUpdateListener() {
    }

    public LoudnessUpdateListener(int i) {
    }

    @Override // androidx.media3.exoplayer.mediacodec.LoudnessCodecController.LoudnessParameterUpdateListener
    public final Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return LoudnessCodecController.LoudnessParameterUpdateListener.ydqcr77cL(bundle);
    }
}
