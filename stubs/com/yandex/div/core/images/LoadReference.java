package com.yandex.div.core.images;

/**
 * Stand-in for DivKit's LoadReference (DivKit is not served): a handle that cancels an image load.
 */
public interface LoadReference {
    void cancel();
}
