/*
 * Holds the state of one file download: its source URL, the directory and file name it is written
 * to, its sizes, retry data, and a numeric state. The cache manager sets that state to 1 on
 * progress, 2 on pause, 3 once loaded and 4 on failure. The constructor counts bytes already on
 * disk, first at the final path and then at its temporary path, so a partial download is counted.
 * Limits such as retries, count and level come from an optional CacheSettings, with fixed defaults
 * when it is null. Two items are equal when URL, file name and directory all match.
 */
package sg.bigo.ads.cache;

import com.StringDecoder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.common.utils.FileUtils2;

public class CacheItem {
    public String url;
    public String fileName;
    public String directory;
    public int retryCount;
    public long totalSize;
    public long cachedSize;
    public int state;
    public long lastUsedTime;
    /**
     * Decimal text of the URL's hashCode, used as the key under which the download manager tracks
     * this item; it is fixed at construction even if url is replaced later.
     */
    public final String key;
    private ItemStatus status;
    public String message;
    public long lastReportedSize;
    public boolean preload;
    long startTime;
    public int persistent;
    public boolean valid;
    public final boolean allowRetry;
    public boolean locked;
    /** The video's MIME type once it is known. */
    public String mimeType;
    private CacheSettings config;

    public CacheItem(String url, String directory, String fileName, boolean persistent, boolean allowRetry, boolean valid, final CacheSettings cacheSettings) {
        this.state = 0;
        this.retryCount = 0;
        this.lastUsedTime = 0L;
        this.preload = false;
        this.locked = false;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        this.persistent = persistent ? 1 : 0;
        this.valid = valid;
        this.allowRetry = allowRetry;
        this.status = new ItemStatus();
        String filePath = getFilePath();
        long size = FileUtils2.fileSize(filePath, 1);
        // A size of zero or less means there is no final file, so the temporary file is measured
        // instead and cachedSize reflects partial progress from an earlier run.
        if (size <= 0) {
            size = FileUtils2.fileSize(FileUtils2.getTempPath(filePath), 1);
        }
        this.cachedSize = size;
        this.key = String.valueOf(url.hashCode());
        this.config = cacheSettings;
        isCacheEnabled();
    }

    public final String getFilePath() {
        return this.directory + File.separator + this.fileName;
    }

    public final boolean isLoaded() {
        return this.state == 3;
    }

    public final boolean isCacheEnabled() {
        CacheSettings cacheSettings = this.config;
        return cacheSettings != null && cacheSettings.cacheEnabled;
    }

    public final boolean isPersistEnabled() {
        CacheSettings cacheSettings = this.config;
        return cacheSettings != null && cacheSettings.persistEnabled;
    }

    public final int getLevel() {
        CacheSettings cacheSettings = this.config;
        if (cacheSettings != null) {
            return cacheSettings.level;
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != CacheItem.class) {
            return false;
        }
        CacheItem cacheItem = (CacheItem) obj;
        // List lookups through indexOf rely on this, so a different object with the same URL and
        // target path counts as the same download.
        return this.url.equals(cacheItem.url) && this.fileName.equals(cacheItem.fileName) && this.directory.equals(cacheItem.directory);
    }

    public final int getMaxRetries() {
        CacheSettings cacheSettings = this.config;
        if (cacheSettings != null) {
            return cacheSettings.maxRetries;
        }
        return 5;
    }

    public final int getMaxCount() {
        CacheSettings cacheSettings = this.config;
        if (cacheSettings != null) {
            return cacheSettings.maxCount;
        }
        return 20;
    }

    public final boolean isFileValid() {
        // the check is done once and its result kept in the status
        if (this.url.endsWith(StringDecoder.decode(4054)) && this.status.code == -1) {
            // Validity is judged from the temporary file, so it can be checked while the download
            // is still running; URLs without the required suffix keep code -1 and always report
            // false.
            if (FileUtils2.isValidFile(FileUtils2.getTempPath(getFilePath()))) {
                this.status.code = 1;
            } else {
                this.status.code = 0;
            }
        }
        return this.status.code == 1;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(9734) + this.url + StringDecoder.decode(12783) + this.fileName + StringDecoder.decode(12784) + this.directory + StringDecoder.decode(12785) + this.retryCount + StringDecoder.decode(12786) + this.totalSize + StringDecoder.decode(12787) + this.cachedSize + StringDecoder.decode(12788) + this.state + StringDecoder.decode(12789) + this.lastUsedTime + StringDecoder.decode(12790) + this.status.toJson() + StringDecoder.decode(12791) + this.message + StringDecoder.decode(12792) + isCacheEnabled() + StringDecoder.decode(12793) + getLevel() + StringDecoder.decode(12794) + getMaxRetries() + StringDecoder.decode(12795) + getMaxCount();
    }

    /**
     * code is -1 until isFileValid has checked the file, then 1 for valid or 0 for invalid.
     */
    public static final class ItemStatus {
        public boolean dirty;
        int code;

        public ItemStatus() {
            this.code = -1;
            this.dirty = false;
        }

        public final String toJson() {
            JSONObject jSONObject = new JSONObject();
            try {
                // A JSONException is swallowed, which leaves an empty object in the output.
                jSONObject.putOpt(StringDecoder.decode(12782), Integer.valueOf(this.code));
            } catch (JSONException unused) {
            }
            return jSONObject.toString();
        }
    }
}
