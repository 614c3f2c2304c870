/*
 * Static helpers for ad video: one queues at most one background download of an ad's primary
 * video, the other reads a local video file's width and height through MediaMetadataRetriever.
 */
package com.belrenor.preload;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.thread.TaskExecutor;

import java.io.File;

public abstract class MediaUtils {
    public static void tryCacheVideo(BaseAdData ad, AdSettings2 settings) {
        if (ad == null) {
            return;
        }
        synchronized (ad) {
            // muted works as a once-only guard here: it is set before any return, so a later call
            // for the same ad skips all work, even if the first call queued nothing.
            if (!ad.muted && !TextUtils.isEmpty(ad.primaryUrl)) {
                ad.muted = true;
                // video size is already known
                if (ad.pageType > 0 || ad.templateType > 0) {
                    return;
                }
                // A download is queued only for adType 3, autoDownload 1, and a preloadMode whose
                // string form equals a decoded constant.
                if (settings != null && settings.adType == 3 && ad.autoDownload == 1 && TextUtils.equals(String.valueOf(settings.preloadMode), StringDecoder.decode(1843))) {
                    TaskExecutor.getInstance().executeSerially(new VideoDownloadTask(ad));
                }
            }
        }
    }

    /**
     * Returns null for an empty path or a missing file; otherwise a VideoSize whose fields keep
     * their defaults when metadata cannot be read or parsed, since exceptions are only printed.
     */
    public static VideoSize readSize(String path) {
        VideoSize wh = null;
        try {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            if (!new File(path).exists()) {
                return null;
            }
            wh = new VideoSize();
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            String widthString;
            String heightString;
            try {
                mmr.setDataSource(path);
                widthString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                heightString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            } finally {
                // release runs even when setDataSource throws, freeing the retriever.
                mmr.release();
            }
            wh.width = Integer.parseInt(widthString);
            wh.height = Integer.parseInt(heightString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wh;
    }
}
