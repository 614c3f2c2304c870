package com.bykv.vk.openvk.video.core.media.source.tracking;

import com.bykv.vk.openvk.video.core.api.source.MediaSource2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The addresses of the videos handed to a player in this process. */
public final class SourceTracker {
    private static final Set<String> PLAYED = new CopyOnWriteArraySet<>();

    public static void track(MediaSource2 source) {
        PLAYED.add(source.getUrl());
    }
}
