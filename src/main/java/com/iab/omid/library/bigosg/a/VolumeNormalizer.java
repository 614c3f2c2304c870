package com.iab.omid.library.bigosg.a;

/** VolumeNormalizer, written from its callers in the part. */
public class VolumeNormalizer {
    public float normalize(int p0, int p1) { return 0f; }
}
