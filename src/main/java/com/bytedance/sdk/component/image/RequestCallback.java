package com.bytedance.sdk.component.image;

/**
 * What a request listener may read of an image request: its address and the size asked for.
 */
public interface RequestCallback {
    String getRequestUrl();

    int getWidth();

    int getHeight();
}
