package com.iab.omid.library.vungle.devicevolume;

/** Receives the device's normalized volume. */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
