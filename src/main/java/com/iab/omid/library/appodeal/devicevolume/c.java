package com.iab.omid.library.appodeal.devicevolume;

/** Receives the device's normalized volume. */
public interface c {
    void a(float volume);
}
