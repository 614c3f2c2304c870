/*
 * Holds LoadResult values by string key in least-recently-used order, with size counted in bitmap
 * bytes rather than entries. put adds the entry and then evicts from the least recently used end
 * until size is at most maxSize. Map access and size updates happen under the lock on this.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;

import com.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class LruBitmapCache implements ImageCache {

    public final LinkedHashMap<String, LoadResult> map;

    /** Size of this cache in units. Not necessarily the number of elements. */
    public int size;

    public final int maxSize;

    public LruBitmapCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(StringDecoder.decode(12));
        }
        this.maxSize = maxSize;
        // Access order is true, so get moves an entry to the end and the first entry is always the
        // least recently used.
        this.map = new LinkedHashMap<String, LoadResult>(0, 0.75f, true);
    }

    /**
     * Measures a result's bitmap in bytes; for example, a 100×100 ARGB_8888 bitmap with 400 row
     * bytes counts 40000. A result with no bitmap counts 0 and never forces eviction.
     */
    public final int sizeOf(LoadResult value) {
        Bitmap bitmap = value.bitmap;
        int size = 0;
        if (bitmap != null) {
            size = value.bitmap.getRowBytes() * value.bitmap.getHeight();
        }
        return size;
    }

    @Override
    public final LoadResult get(String key) {
        Objects.requireNonNull(key, StringDecoder.decode(1212));
        synchronized (this) {
            return map.get(key);
        }
    }

    @Override
    public Collection<String> keys() {
        synchronized (this) {
            return new HashSet<String>(map.keySet());
        }
    }

    /**
     * Evicts head entries one at a time, taking and releasing the lock on each pass. It throws
     * IllegalStateException when size goes negative, or is non-zero with an empty map, which shows
     * the byte count no longer matches the stored values.
     */
    public final void trimToSize(int maxSize) {
        while (true) {
            String key;
            LoadResult value;
            synchronized (this) {
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName() + StringDecoder.decode(23029));
                }

                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                Map.Entry<String, LoadResult> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }

                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                size -= sizeOf(value);
            }
        }
    }

    @Override
    public final boolean put(String key, LoadResult value) {
        Objects.requireNonNull(key, StringDecoder.decode(1212));
        Objects.requireNonNull(value, StringDecoder.decode(1148));
        synchronized (this) {
            // The new value is counted before any replaced value is subtracted, so putting under
            // an existing key leaves only the new size counted.
            size += sizeOf(value);
            LoadResult previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(previous);
            }
        }
        // Trimming runs after the lock is released and put returns true even if trimming evicts
        // the new entry. With maxSize 100000 and 70000 held, adding 40000 brings the total to
        // 110000, and head entries are removed until the total is at most 100000.
        trimToSize(maxSize);
        return true;
    }

    @Override
    public final LoadResult remove(String key) {
        Objects.requireNonNull(key, StringDecoder.decode(1212));
        synchronized (this) {
            LoadResult previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf(previous);
            }
            return previous;
        }
    }

    @Override
    public final String toString() {
        synchronized (this) {
            Object[] args = new Object[] { maxSize };
            return String.format(StringDecoder.decode(23031), args);
        }
    }

}
