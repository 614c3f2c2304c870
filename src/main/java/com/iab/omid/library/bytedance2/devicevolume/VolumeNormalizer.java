package com.iab.omid.library.bytedance2.devicevolume;

/** Turns a stream volume into a share of its maximum, 0 to 1. */
public final class VolumeNormalizer {
    public float normalize(int volume, int maxVolume) {
        if (maxVolume <= 0 || volume <= 0) {
            return 0f;
        }
        float share = (float) volume / maxVolume;
        return share > 1f ? 1f : share;
    }
}
