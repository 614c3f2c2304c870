package com.kwai.network.core;

/** Maps a cache key (a url) to the file name the disk caches store it under. */
public interface FileNameGenerator {
    String hash(String input);
}
