/*
 * Reads the music stream volume through AudioManager and holds the receiver and listener that
 * report volume changes. VolumeReceiver calls getVolumePercent when a matching broadcast arrives.
 * stopMonitoring does something only while registered is true; it unregisters the receiver and
 * clears the listener.
 */
package com.belrenor.audiovolume;

import android.content.Context;
import android.media.AudioManager;

import com.SigL360;

public final class VolumeMonitor {
    /**
     * Static, so it holds the last computed percentage across all instances. It stays -1.0 until
     * getVolumePercent is first called.
     */
    public static double lastVolume = -1.0d;
    public final AudioManager audioManager;
    public final Context context;
    public VolumeReceiver receiver;
    public boolean registered = false;
    public VolumeChangeListener listener;

    public VolumeMonitor(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(SigL360.d(2415));
    }

    // Volume of stream type 3 as a percentage of its maximum
    public final double getVolumePercent() {
        double maxVolume = (double) (this.audioManager != null ? this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : -1);
        double currentVolume = (double) (this.audioManager != null ? this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1);
        // For example, a volume of 7 with a maximum of 15 gives about 46.67.
        double percent = (100.0d * currentVolume) / maxVolume;
        lastVolume = percent;
        return percent;
    }

    public final void stopMonitoring() {
        if (this.registered && this.context != null) {
            try {
                // The listener and the registered flag are cleared only if unregistering succeeds.
                // If it throws, the exception is printed and both keep their values.
                this.context.unregisterReceiver(this.receiver);
                this.listener = null;
                this.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
