package com.mbridge.msdk.foundation.controller;

/**
 * The switch the video module's report writers read (d.a().e()): true hands the write to the
 * shared thread pool, false runs it on the caller's thread. The tree shows no setting behind it,
 * so e() gives the plainest value: false (the write runs where the caller is).
 */
public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public boolean e() {
        return false;
    }
}
