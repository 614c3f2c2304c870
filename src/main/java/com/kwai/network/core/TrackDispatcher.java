/*
 * Forwards a video presenter's status changes to a listener as track events. Statuses 3 to 7 pick
 * the matching event stored in the presenter's config tracks. Any other status logs an error.
 * Nothing happens when the listener or the tracks are null, or when the chosen event is null.
 */
package com.kwai.network.core;

import com.StringDecoder;

/**
 * 按状态分发埋点事件
 */
public class TrackDispatcher implements StatusCallback {
    public final AdVideoPresenter trackSource;

    // 埋点内容回调
    public final TrackListener listener;

    public TrackDispatcher(AdVideoPresenter trackSource, TrackListener listener) {
        this.trackSource = trackSource;
        this.listener = listener;
    }

    @Override
    public void onStatusChanged(int status) {
        AbstractAdView task = trackSource;
        // 非法或不做动作直接返回
        TrackSet tracks = task.config.tracks;
        // Tracks are null when the layout node defined none, so such views never report.
        if (null == listener || null == tracks) {
            return;
        }

        TrackEvent event = null;
        switch(status) {
            case 3:
                event = tracks.status3Event;
                break;

            case 4:
                event = tracks.status4Event;
                break;

            case 5:
                event = tracks.status5Event;
                break;

            case 6:
                event = tracks.status6Event;
                break;

            case 7:
                event = tracks.status7Event;
                break;

            // Unknown statuses return here and never reach dispatchEvent.
            default:
                ValueHelper.logErrorMessage(ValueHelper.getLogger(task),
                    new StringBuilder(StringDecoder.decode(64548)).append(status).toString());
                return;
        }
        dispatchEvent(status, event);
    }

    public final void dispatchEvent(int status, TrackEvent event) {
        // A known status with no configured event is dropped silently.
        if (null != listener && null != event) {
            listener.onTrack(status, trackSource.config.holder, event);
        }
    }

}
