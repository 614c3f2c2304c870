package com.kwai.network.core;

/** Decodes the image an ImageRequest names (BitmapDecoder is the loader's decoder). */
public interface ImageDecoder {
    LoadResult decode(ImageRequest request);
}
