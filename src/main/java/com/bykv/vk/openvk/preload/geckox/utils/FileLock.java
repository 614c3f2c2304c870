package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.Set;

/**
 * An exclusive lock on a lock file, between processes (the file's lock) and between threads of
 * this process (a set of held paths).
 */
public final class FileLock {
    private static final Set<String> HELD = new HashSet<>();

    private final String path;
    private final RandomAccessFile file;
    private java.nio.channels.FileLock lock;

    private FileLock(String path, RandomAccessFile file, java.nio.channels.FileLock lock) {
        this.path = path;
        this.file = file;
        this.lock = lock;
    }

    private static RandomAccessFile open(String path) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        return new RandomAccessFile(f, "rw");
    }

    /** Waits until the lock is free. */
    public static FileLock lock(String path) throws Exception {
        synchronized (HELD) {
            while (HELD.contains(path)) {
                HELD.wait();
            }
            HELD.add(path);
        }
        RandomAccessFile file = null;
        try {
            file = open(path);
            return new FileLock(path, file, file.getChannel().lock());
        } catch (Exception e) {
            free(path);
            if (file != null) {
                try {
                    file.close();
                } catch (Exception ignored) {
                }
            }
            throw e;
        }
    }

    public static FileLock lock(String path, int pid) throws Exception {
        return lock(path);
    }

    /** Returns null when another thread or process holds the lock. */
    public static FileLock tryLock(String path) throws Exception {
        synchronized (HELD) {
            if (!HELD.add(path)) {
                return null;
            }
        }
        RandomAccessFile file = null;
        try {
            file = open(path);
            java.nio.channels.FileLock lock = file.getChannel().tryLock();
            if (lock == null) {
                file.close();
                free(path);
                return null;
            }
            return new FileLock(path, file, lock);
        } catch (Exception e) {
            free(path);
            if (file != null) {
                try {
                    file.close();
                } catch (Exception ignored) {
                }
            }
            throw e;
        }
    }

    private static void free(String path) {
        synchronized (HELD) {
            HELD.remove(path);
            HELD.notifyAll();
        }
    }

    public void unlock() throws Exception {
        if (lock != null) {
            lock.release();
            lock = null;
            free(path);
        }
    }

    public void release() throws Exception {
        unlock();
        file.close();
    }
}
