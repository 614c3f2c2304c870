/*
 * Forwards music-stream volume changes to a VolumeMonitor's listener, expressed as a percentage.
 */
package com.belrenor.audiovolume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.SigL360;

import java.lang.ref.WeakReference;

public final class VolumeReceiver extends BroadcastReceiver {
    /**
     * The monitor is held weakly, so this receiver does not keep it alive.
     */
    public final WeakReference monitorRef;

    public VolumeReceiver(VolumeMonitor volumeMonitor) {
        this.monitorRef = new WeakReference(volumeMonitor);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only changes of stream type 3 are reported
        if (SigL360.d(15591).equals(action) && intent.getIntExtra(SigL360.d(15592), -1) == 3) {
            // The broadcast is ignored when the monitor has been collected or has no listener.
            VolumeMonitor volumeMonitor = (VolumeMonitor) this.monitorRef.get();
            if (volumeMonitor != null) {
                VolumeChangeListener audioVolumeListener = volumeMonitor.listener;
                if (audioVolumeListener != null) {
                    double volumePercent = volumeMonitor.getVolumePercent();
                    // Negative percentages are not passed to the listener.
                    if (volumePercent >= 0.0d) {
                        audioVolumeListener.onVolumeChanged(volumePercent);
                    }
                }
            }
        }
    }
}
