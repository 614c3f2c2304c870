package com.kwai.network.core;

import android.graphics.BitmapFactory;

/**
 * What BitmapDecoder decodes: the uri and the fetcher that opens it, the size and scale mode to
 * decode to, the options to decode with, the memory key it logs and the listener that may take
 * the stream. TaskExecutor builds one per load. Written from BitmapDecoder's reads.
 */
public final class ImageRequest {
    public final String tag;
    public final String uri;
    public final Size targetSize;
    public final ScaleMode scaleMode;
    public final ViewScaleType viewScaleType;
    public final ImageFetcher fetcher;
    public final Object fetchExtra;
    public final boolean considerExif;
    public final BitmapFactory.Options options;
    public final ImageLoadingListener listener;

    public ImageRequest(String tag, String uri, Size targetSize, ViewScaleType viewScaleType, ImageFetcher fetcher,
                        DisplayOptions displayOptions, ImageLoadingListener listener) {
        this.tag = tag;
        this.uri = uri;
        this.targetSize = targetSize;
        this.scaleMode = displayOptions.scaleType;
        this.viewScaleType = viewScaleType;
        this.fetcher = fetcher;
        this.fetchExtra = displayOptions.tag;
        this.considerExif = true;
        this.options = new BitmapFactory.Options();
        BitmapFactory.Options given = displayOptions.decodeOptions;
        this.options.inPreferredConfig = given.inPreferredConfig;
        this.options.inDither = displayOptions.dither;
        this.listener = listener;
    }
}
