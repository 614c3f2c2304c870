package com.kwai.network.core;

/** Hears each crash that CrashManager dispatches: its type and the path of its saved message. */
public interface CrashListener {
    void onException(int type, String path);
}
