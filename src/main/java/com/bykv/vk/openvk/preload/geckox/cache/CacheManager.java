/*
 * Maps resource urls to per-channel caches under one base directory and answers stream, existence,
 * file-count and version queries over them. A url's channel is the text before the first
 * occurrence of a decoded marker. A ChannelCache is created lazily for each channel name and kept
 * in a shared map guarded by the map's own monitor. Once close has deleted every channel's cache,
 * all queries throw.
 */
package com.bykv.vk.openvk.preload.geckox.cache;

import com.bykv.vk.openvk.preload.falconx.loader.ILoader;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import evbelor.vfito.StringCipher;

public final class CacheManager implements ILoader {

    private final Map<String, ChannelCache> channels = new HashMap<>();
    private String baseDir;
    /**
     * Set once by close and checked at the start of openStream, countFiles and hasResource.
     */
    private AtomicBoolean closed = new AtomicBoolean(false);

    /**
     * Builds the per-package root. With a null baseDir it is a decoded subdirectory of the app
     * files dir joined with pkgId; otherwise it is baseDir/pkgId, so baseDir /data/x and pkgId abc
     * give /data/x/abc. A null or empty pkgId throws before any path is built.
     */
    public CacheManager(Context context, String pkgId, File baseDir) {
        if (TextUtils.isEmpty(pkgId)) {
            throw new RuntimeException(StringDecoder.decode(504));
        }
        if (baseDir == null) {
            this.baseDir = new File(context.getFilesDir(), StringCipher.concat(new StringBuilder(StringDecoder.decode(35226)), File.separator, pkgId)).getAbsolutePath();
        } else {
            this.baseDir = new File(baseDir, pkgId).getAbsolutePath();
        }
    }

    /**
     * A url without the marker throws with the url appended; otherwise every url of the same
     * channel gets the same ChannelCache instance.
     */
    private ChannelCache getChannelCache(String url) {
        int pos = url.indexOf(StringDecoder.decode(1152));
        if (pos == -1) {
            throw new RuntimeException(StringDecoder.decode(99198) + url);
        }

        String channel = url.substring(0, pos);
        synchronized (channels) {
            ChannelCache cache = channels.get(channel);
            if (cache == null) {
                cache = new ChannelCache(baseDir, channel);
                channels.put(channel, cache);
            }
            return cache;
        }
    }

    public final InputStream openStream(final String url) throws Exception {
        if (closed.get()) {
            throw new RuntimeException(StringDecoder.decode(2996));
        }

        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException(StringDecoder.decode(99199));
        }
        return getChannelCache(url.trim()).openStream(url);
    }

    public final String getBaseDir() {
        return baseDir;
    }

    public final int countFiles(String url) throws Exception {
        if (closed.get()) {
            throw new RuntimeException(StringDecoder.decode(2996));
        }
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException(StringDecoder.decode(99199));
        }
        return getChannelCache(url.trim()).countFiles(url);
    }

    /**
     * 获取各频道的版本
     *
     * @return 频道名到版本号的映射
     */
    public final Map<String, Long> getVersions() {
        // A channel whose version has not been looked up yet reports null, and one whose lookup
        // found nothing reports -1.
        HashMap<String, Long> versions = new HashMap<>();
        synchronized (channels) {
            Collection<ChannelCache> cacheCollection = channels.values();
            if (cacheCollection == null) {
                return versions;
            }
            for (ChannelCache channel : cacheCollection) {
                versions.put(channel.getChannel(), channel.getVersion());
            }
        }
        return versions;
    }

    public final void close() throws Exception {
        // getAndSet lets only the first call delete caches, and the flag is raised before deletion
        // so concurrent queries start failing at once.
        if(closed.getAndSet(true)){
            return;
        }
        GeckoLogger.d(StringDecoder.decode(55329), StringDecoder.decode(99200));
        synchronized (channels) {
            for (ChannelCache cache : channels.values()) {
                cache.deleteCache();
            }
            channels.clear();
        }
    }

    public final boolean hasResource(String url) throws Exception {
        if (closed.get()) {
            throw new RuntimeException(StringDecoder.decode(2996));
        }
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException(StringDecoder.decode(99199));
        }
        return getChannelCache(url.trim()).hasResource(url);
    }
}
