package com.iab.omid.library.appodeal.devicevolume;

/** Turns a stream's volume and its maximum into a value between 0 and 1. */
public final class a_2 {
    public float a(int volume, int maxVolume) {
        if (maxVolume <= 0 || volume <= 0) {
            return 0f;
        }
        float ratio = ((float) volume) / maxVolume;
        return ratio > 1f ? 1f : ratio;
    }
}
