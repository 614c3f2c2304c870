package com.bytedance.sdk.component.image;

/** Fetches an image's bytes for the loader (the SDK hands its network fetcher in through the loader config). */
public interface ImageFetcher {
    FetchResult load(FetchRequest request);
}
