package com.fyber.inneractive.sdk.player.cache;

import com.StringDecoder;
import com.safedk.android.internal.partials.DTExchangeFilesBridge;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Edits the values for an entry.
 */
public final class CacheEditor {
    public final CacheEntry entry;
    public final boolean[] written;
    public boolean committed;
    public final DiskCache cache;

    public CacheEditor(DiskCache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
        // Records which values this edit wrote. It is null for an entry that is already readable,
        // so only first-time entries mark written values.
        written = entry.readable ? null : new boolean[cache.valueCount];
    }

    /**
     * Completes this edit. If {@code committed} is set, the edit is completed
     * as failed and the entry is removed.
     */
    public final void commit() throws IOException {
        // Here committed means the edit failed: it is completed unsuccessfully and the entry is
        // removed from the cache.
        if (committed) {
            DiskCache.completeEdit(cache, this, false);
            cache.remove(entry.key);
        } else {
            DiskCache.completeEdit(cache, this, true);
        }
    }

    /**
     * Writes {@code bytes} as the first value of this entry. If the file
     * cannot be opened, the bytes are written to a null stream instead.
     */
    public final void write(byte[] bytes) {
        if (cache.valueCount > 0) {
            OutputStream out;
            synchronized (cache) {
                // Only the entry's current editor may write. An editor that has been replaced
                // throws.
                if (entry.currentEditor != this) {
                    throw new IllegalStateException();
                }
                if (!entry.readable) {
                    written[0] = true;
                }
                // Writes go to the dirty file of value 0, never to the clean file.
                File dirtyFile = entry.getDirtyFile(0);
                try {
                    out = new CacheOutputStream(this, DTExchangeFilesBridge.fileOutputStreamCtor(dirtyFile));
                } catch (FileNotFoundException e) {
                    // Attempt to recreate the cache directory.
                    cache.directory.mkdirs();
                    // Retried once after recreating the directory. A second failure falls back to
                    // the null stream, so the bytes are dropped without an error.
                    try {
                        out = new CacheOutputStream(this, DTExchangeFilesBridge.fileOutputStreamCtor(dirtyFile));
                    } catch (FileNotFoundException e2) {
                        // We are unable to recover. Silently eat the writes.
                        out = DiskCache.NULL_OUTPUT_STREAM;
                    }
                }
            }
            try {
                out.write(bytes);
            } catch (IOException e) {
                // The IOException is rethrown unchecked, so write declares no checked exception.
                throw sneakyThrow(e);
            } finally {
                Charset charset = CacheCharsets.DEFAULT;
                if (out != null) {
                    try {
                        out.close();
                    } catch (RuntimeException rethrown) {
                        // Only runtime exceptions from close propagate. Other close failures are
                        // ignored.
                        throw rethrown;
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            // A cache with zero values has no first value to write.
            throw new IllegalArgumentException(StringDecoder.decode(73503) + cache.valueCount);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is not checked at runtime, so the original exception propagates unchanged. The
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
