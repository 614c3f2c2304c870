package com.kwai.network.core;

/**
 * The image service in ServiceManager (SdkInitializer registers ImageLoaderFactory): each get()
 * gives a fresh request, which ResourcePreloader uses to preload an image url.
 */
public interface ProgressCallback {
    Request get();

    /** One image request; ImageLoaderFactory.ImageRequest loads its url into the caches. */
    interface Request {
    }
}
