/*
 * Resolves and serves one channel's cached files from a version directory under rootDir/channel.
 * The version, its directory and the content source are looked up lazily on first use and then
 * reused. The object's monitor serialises this resolution, and a file lock under the channel
 * directory is held while the version is read. Resolving a version also registers a reference in
 * FileLockManager; deleteCache later releases it and hands the channel directory to
 * PackageCleaner.
 */
package com.bykv.vk.openvk.preload.geckox.cache;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.cache.source.CacheSource;
import com.bykv.vk.openvk.preload.geckox.cache.source.DirChannelCache;
import com.bykv.vk.openvk.preload.geckox.cache.source.StubChannelCache;
import com.bykv.vk.openvk.preload.geckox.cleanup.PackageCleaner;
import com.bykv.vk.openvk.preload.geckox.filelock.FileLockManager;
import com.bykv.vk.openvk.preload.geckox.utils.FileLock;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.utils.VersionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

final class ChannelCache {
    /**
     * Null until looked up, -1 once a lookup found no version, otherwise the found version.
     */
    private volatile Long version;
    private volatile File versionDir;
    private volatile CacheSource source;
    private String rootDir;
    private String channel;

    private AtomicBoolean cleaned = new AtomicBoolean(false);

    public ChannelCache(String rootDir, String channel) {
        this.rootDir = rootDir;
        this.channel = channel;
    }

    // Removes the channel prefix and the separator that follows it
    private static String stripPrefix(String prefix, String path) {
        // For a channel of length 2 the result starts at index 3, so the path must begin with the
        // channel followed by exactly one separator character; a shorter path throws
        // StringIndexOutOfBoundsException.
        return path.substring(prefix.length() + 1);
    }

    private CacheSource resolveSource(String channel) throws Exception {
        CacheSource cacheSource;
        // Calls resolveVersionDir while holding this monitor, which is reentrant, so the source is
        // chosen once and then reused.
        synchronized (this) {
            if (this.source == null) {
                File versionDir = resolveVersionDir(channel);
                if (versionDir == null) {
                    throw new FileNotFoundException(StringDecoder.decode(99195) + channel);
                }
                File stubFile = new File(versionDir, StringDecoder.decode(99193));
                File dirCacheSource = new File(versionDir, StringDecoder.decode(8332));
                // A content directory wins over a stub file when both exist; if neither is
                // present, the method throws with the directory path.
                if (dirCacheSource.exists() && dirCacheSource.isDirectory()) {
                    this.source = new DirChannelCache(versionDir);
                } else if (stubFile.exists() && stubFile.isFile()) {
                    this.source = new StubChannelCache(versionDir);
                } else {
                    throw new RuntimeException(StringDecoder.decode(99194) + versionDir.getAbsolutePath());
                }
                cacheSource = this.source;
            } else {
                cacheSource = this.source;
            }
        }
        return cacheSource;
    }

    private File resolveVersionDir(String channel) throws Exception {
        File file;
        synchronized (this) {
            if (this.versionDir == null) {
                // -1 marks a channel for which no version was found
                if (this.version != null && this.version == -1) {
                    file = null;
                } else {
                    // The channel-level file lock is taken only on a first lookup and is released
                    // in the finally block.
                    FileLock lock = FileLock.lock(rootDir + File.separator + channel + File.separator + StringDecoder.decode(13563));
                    try {
                        if (this.version == null) {
                            this.version = VersionUtils.findVersion(new File(rootDir, channel));
                        }
                        if (this.version != null) {
                            // With rootDir /r, channel c and version 5 this is /r/c/5/<decoded
                            // name>. Its parent /r/c/5 becomes versionDir, and the file's own path
                            // is the key acquired in FileLockManager.
                            File versionDir = new File(rootDir, File.separator + channel + File.separator + this.version + File.separator + StringDecoder.decode(13564));
                            this.versionDir = versionDir.getParentFile();
                            FileLockManager.acquire(versionDir.getAbsolutePath());
                            file = this.versionDir;
                        } else {
                            // Caching -1 makes later calls return null without scanning or locking
                            // again.
                            this.version = (long) -1;
                            file = null;
                        }
                    } finally {
                        lock.release();
                    }
                }
            } else {
                file = this.versionDir;
            }
        }
        return file;
    }

    public final InputStream openStream(String path) throws Exception {
        return resolveSource(channel).openStream(stripPrefix(channel, path));
    }

    public final Long getVersion() {
        return version;
    }

    public final String getChannel() {
        return channel;
    }

    public final boolean hasResource(String url) throws Exception {
        return resolveSource(channel).hasResource(stripPrefix(channel, url));
    }

    public final int countFiles(String versionStr) {
        try {
            File verDir = resolveVersionDir(channel);
            File dirCacheSource = new File(verDir, StringDecoder.decode(8332));
            if (dirCacheSource.exists() && dirCacheSource.isDirectory()) {
                // A directory with 3 entries yields 2 and an empty one yields 0. When no version
                // directory exists, or on any exception, the method returns 0.
                int length = dirCacheSource.listFiles().length;
                if (length > 0) {
                    return length - 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final void deleteCache() throws Exception {
        // The flag is set first, so a channel whose versionDir was never resolved is marked
        // cleaned without deleting anything, and later calls return at once.
        if (cleaned.getAndSet(true)) {
            return;
        }
        FileLock lock = FileLock.lock(rootDir + File.separator + channel + File.separator + StringDecoder.decode(13563));
        GeckoLogger.d(StringDecoder.decode(99197), StringDecoder.decode(99196));
        try {
            if (versionDir != null) {
                // Releases the same path acquired in resolveVersionDir, so FileLockManager unlocks
                // it once no other reference remains.
                FileLockManager.release(versionDir.getAbsolutePath() + File.separator + StringDecoder.decode(13564));
            } else {
                return;
            }
        } finally {
            lock.release();
        }
        // Runs only after the channel file lock is released, and only when a version directory was
        // resolved.
        PackageCleaner.cleanAsync(rootDir + File.separator + channel);
    }
}
