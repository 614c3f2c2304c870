package com.yk.ads;

public class AdMobInitListener {
    public AdMobInitListener(long p0, com.yk.e.inf.IComCallback p1, android.content.Context p2) {
    }
}
