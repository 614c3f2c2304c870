/*
 * Routes video player callbacks to the current video ad flow and turns player failures into error
 * events and fallback attempts. When the player fails, handleVideoError sends an error event for
 * the player error and, unless the failure was a timeout, takes the next media file from the ad
 * response. If no file is left, it sends a second event and tells the error listener. Otherwise it
 * may build a new flow manager from flowFactory and have startFlow load that file. The flowManager
 * and mediaFile fields hold the state that these calls pass between them.
 */
package com.fyber.inneractive.sdk.player;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveInfrastructureError;
import com.fyber.inneractive.sdk.external.InneractiveVideoError;
import com.fyber.inneractive.sdk.flow.AdFlowContext;
import com.fyber.inneractive.sdk.flow.FlowErrorType;
import com.fyber.inneractive.sdk.model.vast.VastMediaFile;
import com.fyber.inneractive.sdk.model.vast.VastUrlTracker;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.player.enums.VideoClickOrigin;
import com.fyber.inneractive.sdk.response.AdResponse3;
import com.fyber.inneractive.sdk.util.IAlog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoFlowController implements VideoPlayerListener {
    /**
     * the error listener notified when the video flow fails
     */
    public final ErrorListener listener;

    /**
     * the config whose data is attached to the error events
     */
    public final GlobalConfig config;

    /**
     * The factory which creates the flow manager.
     */
    public final AcSignalProvider flowFactory;

    /**
     * The flow manager which plays the media files.
     *
     * might be null up to the moment when it is created
     */
    public AdFlow flowManager;

    /**
     * whether we started it or not
     */
    public boolean flowStarted = false;

    /**
     * The ad request and response attached to the events this controller sends.
     */
    public final InneractiveAdRequest adRequest;
    public final AdResponse3 adResponse;

    /**
     * The media file that startFlow loads next; handleVideoError replaces it with the next queued
     * file, or null once the queue is empty or absent.
     */
    public VastMediaFile mediaFile;

    /** The ad spot's listener, told once (readyReported) that the video is ready to show. */
    public s spotListener;
    public boolean readyReported;

    /**
     * The flow manager is not created here. The ad spot creates the first one from flowFactory, and
     * handleVideoError a new one for each fallback media file.
     */
    public VideoFlowController(AdResponse3 adResponse, InneractiveAdRequest adRequest, AdFlowContext context, ErrorListener errorListener) {
        super();
        this.adRequest = adRequest;
        this.adResponse = adResponse;
        listener = errorListener;
        config = context.globalConfig;
        flowFactory = new AcSignalProvider(context, adResponse, adRequest);
    }

    // Loads the current media file into the flow manager
    public final void startFlow() {
        // startFlow needs a flow manager already created; without one it loads nothing and reports
        // COULD_NOT_LOAD_USING_FLOW_MANAGER to the error listener.
        if (flowManager != null) {
            VastMediaFile file = mediaFile;
            VideoAdFlow videoFlow = (VideoAdFlow) flowManager;
            // Links the flow back to this controller before anything else, even when there is no
            // file to load.
            videoFlow.controller = this;
            // A null media file is not an error here: the flow keeps its previous state and
            // nothing is loaded.
            if (file != null) {
                String url = file.url;
                videoFlow.mediaFile = file;
                // Each load counts as one more attempt, and the prepared and completed flags are
                // reset so the previous file's state does not carry over to this one.
                videoFlow.attemptCount++;
                videoFlow.mediaPrepared = false;
                videoFlow.mediaCompleted = false;
                IAlog.a(StringDecoder.decode(54555), new Object[]{url});
                IAlog.a(StringDecoder.decode(54556), new Object[0]);
                // A destroyed flow still has its fields updated, but no load is started.
                if (!videoFlow.destroyed) {
                    videoFlow.mediaLoader.load(url, videoFlow.loadCallback);
                }
            }
        } else {
            listener.onError(new InneractiveInfrastructureError(
                    InneractiveErrorCode.SDK_INTERNAL_ERROR,
                    FlowErrorType.COULD_NOT_LOAD_USING_FLOW_MANAGER, new Exception(StringDecoder.decode(54557))));
        }
    }

    // Maps a player error to the network error type reported for it
    private static NetworkErrorType toNetworkErrorType(InneractiveVideoError.Error playerError) {
        // Player errors without a case of their own fall to the default branch, where they are
        // logged and reported as VAST_UNKNOWN_PLAYER_ERROR.
        switch (playerError) {
            case ERROR_NO_MEDIA_FILES:
                return NetworkErrorType.VAST_ERROR_NO_MEDIA_FILES;
            case ERROR_FAILED_PLAYING_MEDIA_FILE:
                return NetworkErrorType.VAST_ERROR_FAILED_PLAYING_MEDIA_FILE;
            case ERROR_FAILED_PLAYING_ALL_MEDIA_FILES:
                return NetworkErrorType.VAST_ERROR_FAILED_PLAYING_ALL_MEDIA_FILES;
            case ERROR_PRE_BUFFER_TIMEOUT:
                return NetworkErrorType.VAST_ERROR_PRE_BUFFER_TIMEOUT;
            case ERROR_BUFFER_TIMEOUT:
                return NetworkErrorType.VAST_ERROR_BUFFER_TIMEOUT;
            default:
                IAlog.a(StringDecoder.decode(54558) + playerError.getErrorString(), new Object[0]);
                return NetworkErrorType.VAST_UNKNOWN_PLAYER_ERROR;
        }
    }

    // Sends an error event, with the optional extra data attached
    private void sendErrorEvent(NetworkErrorType errorType, JSONObject extra) {
        // The global config is serialized again for every event and sent as its event data.
        JSONArray configData = config.toJsonArray();
        AdEventRequest request = new AdEventRequest(adResponse);
        request.errorType = errorType;
        request.adRequest = adRequest;
        request.eventData = configData;
        if (extra != null) {
            // The extra data is copied by a round trip through its JSON string, so the request
            // holds its own object; if parsing fails, the extra is dropped and the event is still
            // sent.
            String extraJson = extra.toString();
            try {
                request.pending.put(new JSONObject(extraJson));
            } catch (Exception ignored) {
            }
        }
        request.send(null);
    }

    // VideoPlayerListener
    @Override
    public final void handleVideoError(InneractiveVideoError videoError, JSONObject errorJSON, boolean timeoutError) {
        // collect the error details from the flow manager when none were given
        if (errorJSON == null && videoError != null && flowManager != null) {
            // Error details come from the flow manager only when the caller gave none and a flow
            // exists; otherwise errorJSON can stay null.
            errorJSON = new JSONObject();
            ((VideoAdFlow) flowManager).fillErrorInfo(videoError, errorJSON);
        }
        InneractiveErrorCode finalErrorCode = null;
        FlowErrorType finalFlowErrorType = FlowErrorType.UNSPECIFIED;
        if (videoError != null) {
            // This first event reports the original player error; when no fallback file remains, a
            // second event for all media files follows further down.
            sendErrorEvent(toNetworkErrorType(videoError.getPlayerError()), errorJSON);
        }

        if (InneractiveErrorCode.NON_SECURE_CONTENT_DETECTED == null) {
            sendErrorEvent(NetworkErrorType.VPAID_ERROR_UNSECURE_CONTENT, null);
        }

        if (videoError != null) {
            IAlog.a(StringDecoder.decode(54559) + videoError.getPlayerError(), new Object[0]);
            // The timeout codes set here are provisional, since a fatal error below overrides
            // them. Example: a timeout with a non-fatal error keeps LOAD_TIMEOUT, a timeout with a
            // fatal error ends as SERVER_INVALID_RESPONSE with VIDEO_FATAL_ERROR, and with neither
            // the codes become VIDEO_ERROR_UNSPECIFIED.
            if (timeoutError) {
                finalErrorCode = InneractiveErrorCode.LOAD_TIMEOUT;
                finalFlowErrorType = FlowErrorType.VIDEO_AD_LOAD_TIMEOUT;
            }
            IAlog.a(StringDecoder.decode(54559) + videoError.description(), new Object[0]);

            if (videoError.getPlayerError().isFatal()) {
                finalErrorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
                finalFlowErrorType = FlowErrorType.VIDEO_FATAL_ERROR;
            }
            if (finalErrorCode == null) {
                finalErrorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
                finalFlowErrorType = FlowErrorType.VIDEO_ERROR_UNSPECIFIED;
            }
        }

        // A timeout ends handling here: no fallback file is tried and this method does not call
        // the error listener.
        if (!timeoutError) {
            mediaFile = null;
            if (adResponse != null && adResponse.mediaContainer != null) {
                // poll removes the head of the queue, so this path tries each fallback file at
                // most once.
                mediaFile = adResponse.mediaContainer.mediaFiles.poll();
            }
            // mediaFile is also null when the response or its media container is missing, which is
            // treated the same as an empty queue.
            if (mediaFile == null) {
                /*
                No fallback media files are left: report that all media files failed.
                 */
                InneractiveVideoError inneractiveVideoError = new InneractiveVideoError(InneractiveVideoError.Error.ERROR_FAILED_PLAYING_ALL_MEDIA_FILES);

                sendErrorEvent(toNetworkErrorType(inneractiveVideoError.getPlayerError()), null);
                if (listener != null) {
                    if (videoError != null) {
                        listener.onError(new InneractiveInfrastructureError(finalErrorCode, finalFlowErrorType, videoError.getCause()));
                    } else {
                        listener.onError(new InneractiveInfrastructureError(finalErrorCode, FlowErrorType.VIDEO_ERROR_NULL));
                    }
                }
            } else {
                // A fallback runs only while flowStarted is false; otherwise the next file is
                // stored in mediaFile but not loaded here.
                if (!flowStarted) {
                    try {
                        // Each fallback gets a fresh flow manager that replaces the previous one.
                        flowManager = flowFactory.createFlow();
                    } catch (Throwable e) {
                        listener.onError(new InneractiveInfrastructureError(InneractiveErrorCode.SDK_INTERNAL_ERROR,
                                FlowErrorType.COULD_NOT_CREATE_FLOW_MANAGER, e));
                        // Returning here avoids calling startFlow on a manager that was never
                        // created.
                        return;
                    }

                    // play the next media file with the flow manager
                    startFlow();
                }
            }
        }
    }

    @Override
    public final void handlePlayerEvent(String eventType, String... urls) {
        // Player events that arrive before a flow manager exists are ignored.
        if (flowManager != null) {
            VideoAdFlow videoFlow = (VideoAdFlow) flowManager;
            // Event names are compared without regard to case. One name sets eventFlagged on the
            // flow; the other fires each given URL as a tracker.
            if (StringDecoder.decode(54560).equalsIgnoreCase(eventType)) {
                videoFlow.eventFlagged = true;
            } else if (StringDecoder.decode(54561).equalsIgnoreCase(eventType)) {
                // Each URL is fired on its own with InvalidOrigin as the click origin; an empty
                // urls array fires nothing.
                for (String url : urls) {
                    VideoClickOrigin origin = VideoClickOrigin.InvalidOrigin;
                    videoFlow.fireTrackers(videoFlow.trackingContext, origin, new VastUrlTracker[]{VastUrlTracker.fromUrl(url)});
                }
            }
        }
    }
}
