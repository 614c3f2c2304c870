package com.yk.ads;

public class MintegralInitListener {
    public MintegralInitListener(com.yk.e.inf.IComCallback p0) {
    }
}
