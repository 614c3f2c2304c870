/*
 * Reacts to track selections being invalidated by calling one static DownloadHelper method,
 * holding no state of its own.
 */
package evbelor.vfito;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class DownloadSelectionListener implements TrackSelector.InvalidationListener {

    public DownloadSelectionListener() {}

    @Override
    public final void onTrackSelectionsInvalidated() {

        DownloadHelper.FK5af4c();
    }

    public DownloadSelectionListener(int i) {}
}
