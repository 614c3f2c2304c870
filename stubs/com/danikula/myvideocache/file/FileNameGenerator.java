package com.danikula.myvideocache.file;

/** Stand-in for the danikula video-cache library (not served): names a url's cache file. */
public interface FileNameGenerator {
    String generate(String url);
}
