/*
 * Reads the width, height and duration of the cached copy of the ad's primary video, stores them
 * on the session's ad data, and then wakes every thread waiting on the given executor's monitor.
 * The file is looked up in cache area 4 under the encoded primary URL. If the file is absent,
 * nothing is stored but waiters are still notified. Any error, including unparsable metadata,
 * skips the notify and moves the session to stage 4 instead.
 */
package com.belrenor.preload;

import android.media.MediaMetadataRetriever;

import com.StringDecoder;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.SessionTracker;
import com.belrenor.cache7.CacheManager;
import com.belrenor.device2.EncodeUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class VideoMetaTask implements Runnable {
    public final IoUtils owner;
    public final ExecutorService executor;

    public VideoMetaTask(IoUtils owner, ExecutorService executor) {
        this.owner = owner;
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            String auditPath = CacheManager.getInstance().getFilePath(4, EncodeUtils.encode(owner.session.adData.primaryUrl));
            if (new File(auditPath).exists()) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                String widthString;
                String heightString;
                String durationString;
                try {
                    mmr.setDataSource(auditPath);
                    widthString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    heightString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    durationString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    mmr.release();
                }

                // Width and height land in pageType and templateType, which
                // MediaUtils.tryCacheVideo treats as a known size when either is above 0; duration
                // is in milliseconds as the retriever reports it.
                owner.session.adData.pageType = Integer.parseInt(widthString);
                owner.session.adData.templateType = Integer.parseInt(heightString);
                owner.session.adData.timestamp = Long.parseLong(durationString);

                AdRequestInfo request = owner.session.adRequest;
                String key = request.slotId + StringDecoder.decode(50707) + request.requestId;
                // Stamps finishTime on the record with the same slot-and-request key that
                // ImageSizeTask uses.
                SessionTracker.getInstance().getRecord(key).finishTime = System.currentTimeMillis();
                SessionTracker.getInstance().getRecord(key);
            }

            // notifyAll needs the executor's monitor, so it is taken here; waiters must wait on
            // that same object.
            synchronized (executor) {
                executor.notifyAll();
            }
        } catch (Throwable throwable) {
            owner.session.setStage(4);
        }
    }
}
