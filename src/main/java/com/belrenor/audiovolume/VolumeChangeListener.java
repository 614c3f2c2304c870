package com.belrenor.audiovolume;

// Told the media volume, in percent, each time it changes.
public interface VolumeChangeListener {
    void onVolumeChanged(double percent);
}
