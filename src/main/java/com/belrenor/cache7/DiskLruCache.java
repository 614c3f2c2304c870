package com.belrenor.cache7;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * A size-bounded file cache in one directory: each entry is one file named by its key. An edit
 * writes a temporary file that becomes the entry on commit; when the directory then holds more
 * than maxSize bytes, the least recently used entries (oldest modification time; a read touches
 * it) are removed.
 */
public final class DiskLruCache {
    static final String TEMP_SUFFIX = ".tmp";

    public final File directory;
    public final long maxSize;
    private final Set<String> editing = new HashSet<String>();

    private DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskLruCache(directory, maxSize);
    }

    /** The entry of key, or null when there is none. The caller closes its stream. */
    public final synchronized DiskCacheSnapshot get(String key) throws IOException {
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new DiskCacheSnapshot(key, new InputStream[]{new FileInputStream(file)});
    }

    /** An editor for key, or null while another edit of key is open. */
    public final synchronized DiskCacheEditor edit(String key) {
        File temp = new File(directory, key + TEMP_SUFFIX);
        if (temp.exists() || !editing.add(key)) {
            return null;
        }
        return new DiskCacheEditor(this, key, temp);
    }

    /** Ends an edit: on success the written file becomes the entry; otherwise it is dropped. */
    public static void completeEdit(DiskLruCache cache, DiskCacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            cache.editing.remove(editor.key);
            File target = new File(cache.directory, editor.key);
            if (success && editor.temp.exists()) {
                if (target.exists() && !target.delete()) {
                    throw new IOException("cannot replace " + target);
                }
                if (!editor.temp.renameTo(target)) {
                    throw new IOException("cannot commit " + target);
                }
                cache.trimToSize();
            } else {
                editor.temp.delete();
            }
        }
    }

    final void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            if (!f.getName().endsWith(TEMP_SUFFIX)) {
                total += f.length();
            }
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxSize; i++) {
            if (!files[i].getName().endsWith(TEMP_SUFFIX)) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }
}
