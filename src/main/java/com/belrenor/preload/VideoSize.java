package com.belrenor.preload;

/** A video's frame size, as MediaUtils.readSize reads it from the file's metadata. */
public final class VideoSize {
    public int width;
    public int height;
}
