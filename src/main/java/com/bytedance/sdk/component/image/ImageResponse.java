package com.bytedance.sdk.component.image;

/** A loaded image: its cache key, the decoded result, the size of the fetched data and whether it came from the cache. */
public class ImageResponse<T> {
    private final String key;
    private final T result;
    private final int dataSize;
    private final boolean fromCache;

    public ImageResponse(String key, T result, int dataSize, boolean fromCache) {
        this.key = key;
        this.result = result;
        this.dataSize = dataSize;
        this.fromCache = fromCache;
    }

    public String getKey() {
        return key;
    }

    public T getResult() {
        return result;
    }

    /** Bytes of the fetched data (ReportingCallback reports it in kilobytes). */
    public int getDataSize() {
        return dataSize;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /** Whether the result is the undecoded bytes of an animated (GIF) image; decoded results are still. */
    public boolean isAnimated() {
        if (!(result instanceof byte[])) {
            return false;
        }
        byte[] data = (byte[]) result;
        return data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
    }

    /** Extra values of the load, such as the image2 loader's size type: the loader records none. */
    public java.util.Map getExtras() {
        return null;
    }

    /** A preview decoded before the full image: the loader makes none. */
    public Object getPreview() {
        return null;
    }
}
