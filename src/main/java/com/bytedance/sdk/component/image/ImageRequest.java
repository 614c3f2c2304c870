package com.bytedance.sdk.component.image;

/** One image load being set up: its address, size wanted and limits, transformer and listener; into() starts it. */
public class ImageRequest implements RequestCallback {
    private final ImageLoader loader;
    private final String url;
    private int width;
    private int height;
    private int maxWidth;
    private int maxHeight;
    // The result type (1 for views, 2 for the blurred background): the decode step hands type 3 over as bytes.
    private int loadType;
    // How the bytes are decoded (AdResource.getLoadOption); null decodes in full colour.
    android.graphics.Bitmap.Config option;
    BitmapTransformer transformer;
    Listener listener;
    // The key the image's bytes are cached under (its address when null) and the caller's tag:
    // the template image loader sets them (plain).
    String key;
    String tag;
    // The image2 loader's view hint, its scale type and whether the hint is used (plain):
    // held only, since nothing in the tree reads them.
    String iv;
    android.widget.ImageView.ScaleType scaleType;
    boolean useIv;
    // Set along the loader's chain of steps: the fetched bytes and their size, whether they came
    // from a cache (a network fetch clears it), and the answer the request waits for.
    private byte[] data;
    private int dataSize;
    private boolean fromCache = true;
    BaseModel callback;
    String requestId;

    ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public ImageRequest width(int width) {
        this.width = width;
        return this;
    }

    public ImageRequest height(int height) {
        this.height = height;
        return this;
    }

    public ImageRequest maxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageRequest maxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageRequest loadType(int loadType) {
        this.loadType = loadType;
        return this;
    }

    public ImageRequest option(android.graphics.Bitmap.Config option) {
        this.option = option;
        return this;
    }

    public ImageRequest transformer(BitmapTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

    public ImageRequest listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public ImageRequest setKey(String key) {
        this.key = key;
        return this;
    }

    public ImageRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest iv(String iv) {
        this.iv = iv;
        return this;
    }

    public ImageRequest scaleType(android.widget.ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageRequest useIv(boolean useIv) {
        this.useIv = useIv;
        return this;
    }

    public ImageLoader getLoader() {
        return loader;
    }

    /** What the result is: 3 the fetched bytes as they are, else a decoded image (cached for 1, 2 and others). */
    public int getLoadType() {
        return loadType;
    }

    public String getKey() {
        return key;
    }

    public com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig getCacheConfig() {
        return loader.cacheConfig();
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /** Starts the load; the callback is answered on the main thread. */
    public void into(BaseModel callback) {
        loader.submit(this, callback);
    }

    @Override
    public String getRequestUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** The decode target: the size asked for, capped by the limits (0 = none). */
    int targetWidth() {
        return cap(width, maxWidth);
    }

    int targetHeight() {
        return cap(height, maxHeight);
    }

    private static int cap(int size, int max) {
        if (size <= 0) {
            return max;
        }
        return max > 0 ? Math.min(size, max) : size;
    }
}
