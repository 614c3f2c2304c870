package com.iab.omid.library.unity3d.devicevolume;

/** Receives the device's normalized volume. */
public interface c {
    void a(float volume);
}
