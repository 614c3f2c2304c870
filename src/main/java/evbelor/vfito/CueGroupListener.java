package evbelor.vfito;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.text.TextOutput;

public final class CueGroupListener implements TextOutput {

    public CueGroupListener() {}

    @Override
    public final void onCues(CueGroup cueGroup) {
        // Every cue update goes straight to DownloadHelper.ydqcr77cL; this class keeps no state.
        DownloadHelper.ydqcr77cL(cueGroup);
    }

    public CueGroupListener(int i) {}
}
