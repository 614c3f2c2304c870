/*
 * Keeps one size-limited DiskLruCache per numeric cache type, each in its own subdirectory of the
 * app storage directory, and reads, writes and deletes cached files through them. openStream and
 * writeStream map a type to a directory with getDirPath and create that directory if needed. They
 * then use the cache opened lazily by openCache, which guards the caches map with the manager's
 * lock. Type 4 reads skip the cache and open the plain file named by getFilePath, and the delete
 * and lookup helpers build file paths directly. Most failures are swallowed and come back as null,
 * false or an empty string.
 */
package com.belrenor.cache7;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.device2.FileUtils2;
import com.belrenor.network2.UrlHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheManager {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * manager.
     */
    public static volatile CacheManager instance;
    public final String tag = StringDecoder.decode(159);
    /**
     * Keyed by cache type; an entry is added only after DiskLruCache.open succeeds, so a failed
     * open is tried again on the next call.
     */
    public final ConcurrentHashMap<Integer, DiskLruCache> caches = new ConcurrentHashMap<>();
    /**
     * Resolved once when the singleton is built, so SdkCore must already hold the app context at
     * the first getInstance call.
     */
    public final File cacheDir = FileUtils2.getAppStorageDir(SdkCore.getInstance().appContext);

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized(CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }

        return instance;
    }

    public DiskLruCache openCache(int cacheType, File dir) {
        synchronized(this) {
            // The dir argument only matters the first time a type is opened; later calls return
            // the stored cache whatever dir they pass.
            DiskLruCache cache = this.caches.get(cacheType);
            if (cache == null) {
                try {
                    cache = DiskLruCache.open(dir, maxSizeFor(cacheType));
                    this.caches.put(cacheType, cache);
                } catch (Throwable e) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        Log.e(this.tag, StringDecoder.decode(51056));
                        e.printStackTrace();
                    }
                }
            }

            return cache;
        }
    }

    /**
     * Types 1, 4 and 5 default to 204800 KB, so 204800 × 1024 = 209,715,200 bytes. A nonzero
     * clickTimeout in the cached config replaces that KB count, so 1000 gives 1,024,000 bytes.
     * Every other type gets a fixed 26,214,400 bytes (25 × 1024 × 1024).
     */
    public static long maxSizeFor(int cacheType) {
        if (cacheType == 1 || cacheType == 4 || cacheType == 5) {
            long maxSize = 204800L;
            ConfigManager cfm = ConfigManager.getInstance();
            if (cfm.cachedConfig != null && cfm.cachedConfig.clickTimeout != 0L) {
                maxSize = cfm.cachedConfig.clickTimeout;
            }
            return maxSize * 1024L;
        }
        return 26214400L;
    }

    public FileInputStream openStream(int cacheType, String key) {
        // Type 4 bypasses the disk cache and opens getFilePath(4, key), where the key is the file
        // name unchanged; a missing file or any error gives null.
        if (cacheType != 4) {
            String dirPath = this.getDirPath(cacheType);
            if (TextUtils.isEmpty(dirPath)) {
                return null;
            } else {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                DiskLruCache cache = this.openCache(cacheType, dir);
                if (cache != null) {
                    try {
                        DiskCacheSnapshot snapshot = cache.get(key);
                        if (snapshot != null) {
                            // Only the snapshot's first stream is used, and it is cast to a file
                            // stream; a ClassCastException is caught below and yields null.
                            InputStream stream = snapshot.streams[0];
                            if (stream != null) {
                                return (FileInputStream)stream;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }
        } else {
            try {
                String filePath = this.getFilePath(4, key);
                return new FileInputStream(new File(filePath));
            } catch (Throwable e) {
                return null;
            }
        }
    }

    public void deleteEntry(BaseAdData adData, AdRequestInfo requestInfo) {
        try {
            // The name joins requestId, a decoded separator, the ad title and a decoded suffix,
            // inside a decoded subdirectory of cacheDir; a missing file or any error is ignored.
            String fileName = requestInfo.requestId + StringDecoder.decode(638) + adData.title + StringDecoder.decode(23112);
            File dir = new File(this.cacheDir, StringDecoder.decode(44502));
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable e) {
        }

    }

    public void deleteFile(String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                // Uses the type-3 directory and the same decoded value that getFilePath passes in
                // its default case; failures are ignored.
                new File(this.getDirPath(3) + File.separator + name + StringDecoder.decode(13123)).delete();
            } catch (Throwable e) {
            }

        }
    }

    public boolean writeStream(int cacheType, String key, InputStream input) {
        // A null key or input returns false before any directory or cache is touched.
        if (key != null && input != null) {
            String dirPath = this.getDirPath(cacheType);
            if (TextUtils.isEmpty(dirPath)) {
                return false;
            } else {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                DiskLruCache cache = this.openCache(cacheType, dir);
                if (cache == null) {
                    return false;
                } else {
                    DiskCacheEditor editor = null;
                    CacheSink sink = null;

                    boolean result;
                    try {
                        DiskCacheSnapshot snapshot = cache.get(key);
                        boolean written;
                        // An existing entry counts as written: its stream is closed and the input
                        // is left unread.
                        if (snapshot != null) {
                            snapshot.streams[0].close();
                            written = true;
                        } else {
                            editor = cache.edit(key);
                            if (editor == null) {
                                // no editor for the key: nothing is written, reported as success
                                return true;
                            }

                            sink = editor.newSink();
                            byte[] chunk = new byte[2048];

                            int count;
                            // Copies in 2048-byte chunks until end of stream; the input is not
                            // closed here, so the caller still owns it.
                            while((count = input.read(chunk)) != -1) {
                                sink.write(chunk, 0, count);
                            }

                            editor.commit();
                            sink.close();
                            written = true;
                        }

                        result = written;
                    } catch (Exception e) {
                        e.toString();
                        // If an editor was opened, it is passed to completeEdit with false before
                        // false is returned; an error there is only printed.
                        if (editor != null) {
                            try {
                                DiskLruCache.completeEdit(editor.cache, editor, false);
                            } catch (Exception abortError) {
                                abortError.printStackTrace();
                            }
                        }

                        return false;
                    } finally {
                        // Runs on every exit, so the sink is closed even when the copy or commit
                        // throws.
                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException e) {
                            }
                        }

                    }

                    return result;
                }
            }
        } else {
            return false;
        }
    }

    public String getDirPath(int cacheType) {
        String dirName;
        // Types 5 and 6 share one directory; types not listed, such as 0 or 2, get the default
        // directory name.
        switch(cacheType) {
            case 1:
                dirName = StringDecoder.decode(51061);
                break;
            case 3:
                dirName = StringDecoder.decode(51060);
                break;
            case 4:
                dirName = StringDecoder.decode(51059);
                break;
            case 5:
            case 6:
                dirName = StringDecoder.decode(51058);
                break;
            default:
                dirName = StringDecoder.decode(51057);
        }

        File dir = new File(this.cacheDir, dirName);
        return dir.getAbsolutePath();
    }

    public String getFilePath(int cacheType, String name) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getDirPath(cacheType)).append(File.separator);
        String fileName;
        // Types 4 and 6 use the name as given; type 5 and all other types pass it through
        // UrlHelper.appendParam with different decoded values.
        switch(cacheType) {
            case 4:
            case 6:
                fileName = name;
                break;
            case 5:
                fileName = UrlHelper.appendParam(name, StringDecoder.decode(2857));
                break;
            default:
                fileName = UrlHelper.appendParam(name, StringDecoder.decode(13123));
        }

        builder.append(fileName);
        return builder.toString();
    }

    public String getResourcePath(String url) {
        // Looks for a type-6 entry named by the URL's hash, then for a fixed decoded file name
        // inside it. A missing entry, a missing file or any error returns "", so callers must
        // check for the empty string.
        String urlHash = EncodeUtils.hash(url);
        String dirPath = this.getFilePath(6, urlHash);

        try {
            if (!new File(dirPath).exists()) {
                return "";
            }
            String resPath = dirPath + File.separator + StringDecoder.decode(48792);
            if (new File(resPath).exists()) {
                return resPath;
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }
}
