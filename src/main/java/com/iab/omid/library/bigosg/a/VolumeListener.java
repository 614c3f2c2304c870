package com.iab.omid.library.bigosg.a;

/** VolumeListener, written from its callers in the part. */
public class VolumeListener {
    public void onVolumeChanged(float p0) {}
}
