package com.kwai.network.core;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The bounded file store under BitmapDiskCache: each entry is valueCount files named key.N in one
 * directory. An edit writes key.N.tmp files and a commit moves them in place; after each commit
 * the oldest entries go until the total size and the file count are within their limits.
 * Written from BitmapDiskCache's calls.
 */
public final class DiskCacheStore {
    public final File directory;
    public final int valueCount;
    public final long maxSize;
    public final int maxFileCount;

    private DiskCacheStore(File directory, int valueCount, long maxSize, int maxFileCount) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    /** Opens the store in the directory (made when missing); appVersion is not kept. */
    public static DiskCacheStore open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException(directory.getPath());
        }
        return new DiskCacheStore(directory, valueCount, maxSize, maxFileCount);
    }

    /** The entry's files when all of them are there, else null. */
    public synchronized Snapshot get(String key) throws IOException {
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = new File(directory, key + "." + i);
            if (!files[i].exists()) {
                return null;
            }
        }
        for (File file : files) {
            file.setLastModified(System.currentTimeMillis());
        }
        return new Snapshot(files);
    }

    /** An editor for the entry; the sequence number is not checked. */
    public synchronized Editor edit(String key, long expectedSequence) throws IOException {
        return new Editor(key);
    }

    synchronized void trim() {
        File[] files = directory.listFiles(file -> !file.getName().endsWith(".tmp"));
        if (files == null) {
            return;
        }
        List<File> byAge = new ArrayList<>(Arrays.asList(files));
        byAge.sort(Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File file : byAge) {
            size += file.length();
        }
        while (!byAge.isEmpty() && (size > maxSize || byAge.size() > maxFileCount)) {
            File oldest = byAge.remove(0);
            size -= oldest.length();
            oldest.delete();
        }
    }

    /** The files of one entry as they stood when it was read. */
    public static final class Snapshot implements Closeable {
        public final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }

        @Override
        public void close() {
        }
    }

    /** One edit of an entry: written values become visible on commit, none on abort. */
    public final class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() throws IOException {
            synchronized (DiskCacheStore.this) {
                for (int i = 0; i < valueCount; i++) {
                    File tmp = new File(directory, key + "." + i + ".tmp");
                    File target = new File(directory, key + "." + i);
                    if (tmp.exists() && (target.exists() && !target.delete() || !tmp.renameTo(target))) {
                        throw new IOException(target.getPath());
                    }
                }
                trim();
            }
        }

        public void abort() {
            for (int i = 0; i < valueCount; i++) {
                new File(directory, key + "." + i + ".tmp").delete();
            }
        }
    }
}
