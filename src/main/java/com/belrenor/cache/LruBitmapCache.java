package com.belrenor.cache;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The in-memory bitmaps of image2.ImageCache, least recently used first, with their byte size
 * (rowBytes x height) counted against maxSize. Callers lock on the cache around map and size.
 */
public final class LruBitmapCache {
    public final int maxSize;
    public int size;
    public final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>(16, 0.75f, true);

    public LruBitmapCache(int maxSize) {
        this.maxSize = maxSize;
    }

    private static int sizeOf(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    /** Drops the least recently used bitmaps until the total is at most max bytes. */
    public void trimToSize(int max) {
        synchronized (this) {
            Iterator<Map.Entry<String, Bitmap>> entries = map.entrySet().iterator();
            while (size > max && entries.hasNext()) {
                size -= sizeOf(entries.next().getValue());
                entries.remove();
            }
        }
    }

    public Bitmap remove(String key) {
        synchronized (this) {
            Bitmap removed = map.remove(key);
            size -= sizeOf(removed);
            return removed;
        }
    }
}
