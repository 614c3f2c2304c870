package com.bytedance.sdk.openadsdk.media;

/** An image to load (image2.ImageLoader2.load): its address and the key its bytes are cached under. */
public class ImageRequest {
    public String url;
    public String key;
}
