package com.fyber.inneractive.sdk.player;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.external.InneractiveVideoError;
import com.fyber.inneractive.sdk.flow.AdFlowContext;
import com.fyber.inneractive.sdk.model.vast.VastMediaFile;
import com.fyber.inneractive.sdk.model.vast.VastUrlTracker;
import com.fyber.inneractive.sdk.network.TrackingUtils;
import com.fyber.inneractive.sdk.player.enums.VideoClickOrigin;
import com.fyber.inneractive.sdk.util.IAlog;

import org.json.JSONObject;

import java.io.File;

/**
 * The flow manager of one video ad: it loads its media file through the media loader; the loaded
 * file is prepared for play, and a failed load goes back to the controller as a player error,
 * which moves on to the next media file.
 */
public class VideoAdFlow implements AdFlow {
    public final AdFlowContext trackingContext;
    public final MediaLoader mediaLoader;
    public VideoFlowController controller;
    public VastMediaFile mediaFile;
    public int attemptCount;
    public boolean mediaPrepared;
    public boolean mediaCompleted;
    public boolean destroyed;
    public boolean eventFlagged;
    /** The cached copy of the media file that plays, once it is prepared. */
    public File preparedFile;

    public final MediaLoader.Callback loadCallback = new MediaLoader.Callback() {
        @Override
        public void onLoaded(String url, File file) {
            if (destroyed || !isCurrent(url)) {
                return;
            }
            preparedFile = file;
            mediaPrepared = true;
            onMediaReady(file);
        }

        @Override
        public void onFailed(String url, Exception error) {
            if (destroyed || !isCurrent(url) || controller == null) {
                return;
            }
            controller.handleVideoError(new InneractiveVideoError(InneractiveVideoError.Error.ERROR_FAILED_PLAYING_MEDIA_FILE, error), null, false);
        }
    };

    public VideoAdFlow(AdFlowContext context, MediaLoader mediaLoader) {
        this.trackingContext = context;
        this.mediaLoader = mediaLoader;
    }

    /** The media file is in the cache: a flow that plays it starts its player here; this one only keeps it. */
    protected void onMediaReady(File file) {
    }

    private boolean isCurrent(String url) {
        return mediaFile != null && TextUtils.equals(mediaFile.url, url);
    }

    /** Adds the failed media file's details (unless every file failed) and the cause to an error's data. */
    public final void fillErrorInfo(InneractiveVideoError videoError, JSONObject errorData) {
        try {
            if (mediaFile != null && videoError.getPlayerError() != InneractiveVideoError.Error.ERROR_FAILED_PLAYING_ALL_MEDIA_FILES) {
                errorData.put(StringDecoder.decode(97), mediaFile.url);
                errorData.put(StringDecoder.decode(20143), mediaFile.type);
                errorData.put(StringDecoder.decode(9999), TextUtils.isEmpty(mediaFile.apiFramework) ? StringDecoder.decode(9478) : mediaFile.apiFramework);
                errorData.put(StringDecoder.decode(20142), mediaFile.bitrate);
            }
            errorData.put(StringDecoder.decode(7548), attemptCount);
            Throwable cause = videoError.getCause();
            if (cause != null) {
                errorData.put(StringDecoder.decode(240), cause.getClass().getName());
                errorData.put(StringDecoder.decode(710), cause.getMessage() == null ? StringDecoder.decode(772) : cause.getMessage());
            }
        } catch (Exception e) {
            IAlog.a(StringDecoder.decode(54549), new Object[0]);
        }
    }

    /** Fires each tracker's url; empty ones are skipped. */
    public final void fireTrackers(AdFlowContext context, VideoClickOrigin origin, VastUrlTracker[] trackers) {
        for (VastUrlTracker tracker : trackers) {
            if (tracker != null && !TextUtils.isEmpty(tracker.url)) {
                IAlog.debug("firing %s tracker %s", origin, tracker.url);
                TrackingUtils.track(tracker.url);
            }
        }
    }
}
