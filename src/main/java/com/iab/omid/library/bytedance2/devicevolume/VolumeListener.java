package com.iab.omid.library.bytedance2.devicevolume;

public interface VolumeListener {
    void onVolumeChanged(float volume);
}
