/*
 * Keeps a bounded map from URL keys to retry entries and evicts the least recently accessed
 * entries once the total passes maxSize. sizeOf counts every entry as 1, so currentSize equals the
 * number of entries and maxSize is an entry count. get, remove and keys lock on the instance. put
 * updates the map under the lock, then calls trimToSize, which takes the lock again for each
 * eviction.
 */
package com.mbridge.msdk.click.retry;

import com.SigL360;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class RetryCache {
    /**
     * Must be positive, because the constructor rejects zero or negative values.
     */
    private final int maxSize;    // 最大size
    /**
     * Running sum of sizeOf over the stored entries, kept in step by put, remove and trimToSize.
     */
    private int currentSize;    // 当前size

    private final LinkedHashMap<String, RetryEntry> entries;  // 添加使用LinkedHashMap 是当访问最早的添加的元素 是最少读取的 以此进行删除

    public RetryCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(SigL360.d(12));
        }
        this.maxSize = maxSize;
        // Passing true makes iteration follow access order, so get moves an entry to the end and
        // the first entry is the least recently used one.
        entries = new LinkedHashMap<String, RetryEntry>(0, 0.75f, true);
    }

    public final RetryEntry get(String key) {
        if (key == null) {
            throw new NullPointerException(SigL360.d(11084));
        }

        RetryEntry image;
        synchronized (this) {
            image = entries.get(key);
            if (image == null) {
                return null;
            }
            return image;
        }
    }

    public Collection<String> keys() {
        synchronized (this) {
            // Returns a copy, so callers can iterate it while entries are removed.
            return new HashSet<String>(entries.keySet());
        }
    }

    public final boolean put(String key, RetryEntry image) {
        if (key == null || image == null) {
            throw new NullPointerException(SigL360.d(23030));
        }

        synchronized (this) {
            // The new size is added before the put and the replaced entry's size is taken off, so
            // replacing a key leaves the total unchanged (+1 then -1).
            currentSize += sizeOf(key, image);
            RetryEntry previous = entries.put(key, image);
            if (previous != null) {
                currentSize -= sizeOf(key, previous);
            }
        }

        trimToSize(maxSize);
        return true;
    }

    public final void remove(String key) {
        if (key == null) {
            throw new NullPointerException(SigL360.d(11084));
        }

        synchronized (this) {
            RetryEntry previous = entries.remove(key);

            if (previous != null) {
                currentSize -= sizeOf(key, previous);
            }
        }
    }

    @Override
    public final String toString() {
        synchronized (this) {
            return String.format(SigL360.d(23031), maxSize);
        }
    }

    private void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                // A negative total, or an empty map with a nonzero total, means the bookkeeping is
                // broken and throws.
                if (currentSize < 0 || (entries.isEmpty() && currentSize != 0)) {
                    throw new IllegalStateException(getClass().getName() + SigL360.d(23029));
                }

                if (currentSize <= maxSize || entries.isEmpty()) {
                    break;
                }

                // Evicts the first entry in access order. With maxSize 50, a 51st distinct key
                // removes the entry touched longest ago.
                Map.Entry<String, RetryEntry> toEvict = entries.entrySet().iterator().next();
                if (toEvict != null) {
                    String key = toEvict.getKey();
                    RetryEntry entry = toEvict.getValue();
                    try {
                        int size = sizeOf(key, entry);
                        entries.remove(key);
                        currentSize -= size;
                    } catch (Throwable e) {
                        // ignore
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Every entry weighs 1, whatever its key or content.
     */
    private int sizeOf(String key, RetryEntry entry) {
        return 1;
    }
}
