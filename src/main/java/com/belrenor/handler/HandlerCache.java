package com.belrenor.handler;

import com.belrenor.params.AdParams2;

/** SdkCore's once-loaded plug-in handlers. */
public final class HandlerCache {
    public final Object lock = new Object();
    public volatile boolean loaded;
    public volatile AdParams2 handlers;
}
