package com.fyber.inneractive.sdk.player.cache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;

/**
 * A cache of files in one directory: each entry has valueCount values, written to a dirty file
 * through an editor and moved to its clean file when the edit completes.
 */
public final class DiskCache {
    /** Swallows the writes of an edit whose file can't be opened. */
    public static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {
        @Override
        public void write(int b) {
        }
    };

    public final File directory;
    public final int valueCount;
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
        directory.mkdirs();
    }

    /** An editor for the entry of key, or null while another edit of it is open. */
    public synchronized CacheEditor edit(String key) {
        CacheEntry entry = entries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        CacheEditor editor = new CacheEditor(this, entry);
        entry.currentEditor = editor;
        return editor;
    }

    /** The clean file of value index of a readable entry, or null when there is none. */
    public synchronized File get(String key, int index) {
        CacheEntry entry = entries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        File file = entry.getCleanFile(index);
        return file.exists() ? file : null;
    }

    public synchronized boolean remove(String key) {
        CacheEntry entry = entries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            entry.getCleanFile(i).delete();
            entry.lengths[i] = 0;
        }
        entries.remove(key);
        return true;
    }

    /**
     * Ends an edit: on success each dirty file becomes the clean one; a first edit that missed a
     * value, or a failed one, deletes the dirty files and the entry stays unreadable.
     */
    public static void completeEdit(DiskCache cache, CacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = editor.entry;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            if (success && !entry.readable) {
                for (int i = 0; i < cache.valueCount; i++) {
                    if (!editor.written[i] || !entry.getDirtyFile(i).exists()) {
                        success = false;
                        break;
                    }
                }
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.getDirtyFile(i);
                if (success) {
                    if (dirty.exists()) {
                        File clean = entry.getCleanFile(i);
                        clean.delete();
                        if (!dirty.renameTo(clean)) {
                            throw new IOException("can't move " + dirty + " to " + clean);
                        }
                        entry.lengths[i] = clean.length();
                    }
                } else {
                    dirty.delete();
                }
            }
            entry.currentEditor = null;
            if (success) {
                entry.readable = true;
            } else if (!entry.readable) {
                cache.entries.remove(entry.key);
            }
        }
    }
}
