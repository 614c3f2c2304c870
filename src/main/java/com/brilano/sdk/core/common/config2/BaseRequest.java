package com.brilano.sdk.core.common.config2;

/**
 * An ad item that came with a request of its own: its request id, its source key (read as its
 * height field), its tags as JSON and its display mode, which the reporter and the signature
 * builder read.
 */
public abstract class BaseRequest extends BaseItem {
    public abstract String getRequestId();

    public abstract String getHeight();

    public abstract String getTagsJson();

    public abstract int getMode();
}
