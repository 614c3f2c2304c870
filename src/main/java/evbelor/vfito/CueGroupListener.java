package evbelor.vfito;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;

public final class CueGroupListener implements TextOutput {

    public CueGroupListener() {}

    @Override
    public final void onCues(CueGroup cueGroup) {
        // DownloadHelper only needs the renderers' capabilities, so cue updates are ignored.
    }

    public CueGroupListener(int i) {}
}
