/*
 * fetchAdId resolves the id from config and starts the timer. markLoaded and reportEnd report the
 * time elapsed since then, and reportError reports a failure and forwards it to errorListener.
 * reset clears the timer and the lifecycle listeners. Each of these posts a JSON event, carrying
 * the current id and hashCode, to the shared Placement2.eventReporter.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the SDK's players (VideoPlayerFactory makes ExoMediaPlayer on it and hands it its cache
 * spec as config; MediaPlayerWrapper sets its listeners and data source): resolves the id to play
 * from config and holds the caller's listeners. Every lifecycle event carries hashCode() so events
 * from one task instance can be matched.
 */
public abstract class BaseAdTask implements PlayerFactory.Player {

    /**
     * Fixed at construction; nothing in this class reassigns it.
     */
    public final Context context;
    public String adId;
    /** What to play: the factory's cache spec at first, then the wrapper's data source. */
    public ResultListener config;
    /**
     * When true, markLoaded calls start() right after notifying startListener.
     */
    public boolean autoStart = false;
    /**
     * Set only by markLoaded; reset does not clear it.
     */
    public boolean loaded;
    public ReportListener reportListener;

    /**
     * Always given the same value as adId by fetchAdId.
     */
    public String cachedAdId;
    public PreparedListener startListener;
    public InfoListener readyListener;
    public ErrorListener errorListener;
    public VideoSizeListener clickListener;
    public WarningListener failureListener;
    public TimedTextListener closeListener;
    public CompletionListener completeListener;

    /**
     * elapsedRealtime captured by fetchAdId; 0 means not started, and then the reported durations
     * are 0.
     */
    public long startTime = 0;

    public BaseAdTask(final Context context) {
        this.context = context;
    }

    /**
     * Reports the code through ConfigUtils under ERROR_10102, then sends an event with adId, code,
     * a decoded name and the hash. subCode appears only in the message and the listener call.
     */
    public boolean reportError(int code, int subCode) {
        String message = StringDecoder.decode(64629) + code + StringDecoder.decode(24110) + subCode;
        ConfigUtils.reportCode(ErrorCode2.ERROR_10102.code, message);
        String name = StringDecoder.decode(64630);
        int taskHash = hashCode();
        JSONObject event = new JSONObject();
        // A failed put is only logged; the event is still sent with whichever fields were added
        // before the failure.
        try {
            event.put(StringDecoder.decode(97), adId);
            event.put(StringDecoder.decode(1281), code);
            event.put(StringDecoder.decode(256), name);
            event.put(StringDecoder.decode(64631), taskHash);
        } catch (JSONException e) {
            String error = StringDecoder.decode(64632) + e.getMessage();
            Logger4.logVerbose(StringDecoder.decode(64633), error);
        }
        ((BaseEventReporter) Placement2.eventReporter).reportJson(StringDecoder.decode(64634), event);
        // Returns the listener's answer, or false when no errorListener is set.
        return errorListener != null && errorListener.onError(this, code, subCode);
    }

    @Override
    public void fetchAdId() {
        // Precondition: config must be set. Otherwise 10101 is reported directly and again through
        // reportError, with the same code as both code and subCode, and an IllegalStateException
        // is thrown.
        if (config == null) {
            ConfigUtils.reportCode(ErrorCode2.ERROR_10101.code, StringDecoder.decode(64637));
            reportError(ErrorCode2.ERROR_10101.code, ErrorCode2.ERROR_10101.code);
            throw new IllegalStateException(StringDecoder.decode(64637));
        }

        // The timer starts before the id is validated, so a fetch that throws below still leaves
        // startTime set.
        startTime = SystemClock.elapsedRealtime();

        String next;
        // Only PLAIN (a source without a key) reads the url; every other mode, including the
        // list mode PERMANENT, starts from the key.
        if (config.mode == ResultListener.Mode.PLAIN) {
            next = config.source;
        } else {
            next = config.key;
        }

        // 列表形式的配置只取第一个 ID
        if (config.mode == ResultListener.Mode.PERMANENT) {
            // The cast relies on parseNames returning an ArrayList.
            ArrayList<String> list = (ArrayList<String>) ConfigUtils.parseNames(next);
            if (!list.isEmpty()) {
                next = list.get(0);
            } else {
                next = null;
            }

        }
        int taskHash = hashCode();
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(97), next);
            event.put(StringDecoder.decode(64631), taskHash);
        } catch (JSONException e) {
            String error = StringDecoder.decode(64632) + e.getMessage();
            Logger4.logVerbose(StringDecoder.decode(64633), error);
        }
        ((BaseEventReporter) Placement2.eventReporter).reportJson(StringDecoder.decode(64635), event);
        // A null or empty id reports 10101 and throws, leaving adId and cachedAdId unchanged.
        if (TextUtils.isEmpty(next)) {
            ConfigUtils.reportCode(ErrorCode2.ERROR_10101.code, StringDecoder.decode(64636));
            throw new IllegalStateException(StringDecoder.decode(64636));
        }
        adId = next;
        cachedAdId = next;
    }

    /**
     * Reports the end of play with the time since fetchAdId, or 0 if fetchAdId never ran or reset
     * cleared the timer.
     */
    public void reportEnd() {
        String TAG = StringDecoder.decode(64633);
        Logger4.logVerbose(TAG, StringDecoder.decode(64638));
        long requestTime = 0;
        if (startTime > 0) {
            requestTime = SystemClock.elapsedRealtime() - startTime;
        }
        int taskHash = hashCode();
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(97), adId);
            event.put(StringDecoder.decode(351), requestTime);
            event.put(StringDecoder.decode(64631), taskHash);
        } catch (JSONException e) {
            Logger4.logVerbose(TAG, StringDecoder.decode(64632) + e.getMessage());
        }
        ((BaseEventReporter) Placement2.eventReporter).reportJson(StringDecoder.decode(64639), event);
        // reportListener is cast to PlayerBinder.EndListener, so any other implementation fails
        // here with ClassCastException.
        if (reportListener != null) {
            // 将绑定的播放会话切换到状态 3，并通知其监听者
            PlayerSession session = ((PlayerBinder.EndListener) reportListener).session;
            PlayerState state = session.state;
            // Without a session state, neither the state change nor the listener notification
            // happens.
            if (state != null) {
                state.setState(3);
                for (PlayerStateListener listener : session.listeners) {
                    listener.onEnd();
                }
            }
        }
    }

    /**
     * Order matters: report, set loaded, notify startListener, then auto-start, so the listener
     * sees loaded as true before playback begins.
     */
    public final void markLoaded() {
        String TAG = StringDecoder.decode(64633);
        Logger4.logVerbose(TAG, StringDecoder.decode(64640));
        long requestTime = 0;
        if (startTime > 0) {
            requestTime = SystemClock.elapsedRealtime() - startTime;
        }
        int taskHash = hashCode();
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(97), adId);
            event.put(StringDecoder.decode(351), requestTime);
            event.put(StringDecoder.decode(64631), taskHash);
        } catch (JSONException e) {
            Logger4.logVerbose(TAG, StringDecoder.decode(64632) + e.getMessage());
        }
        ((BaseEventReporter) Placement2.eventReporter).reportJson(StringDecoder.decode(64641), event);
        loaded = true;
        if (startListener != null) {
            startListener.onPrepared(this);
        }
        if (autoStart) {
            start();
        }
    }

    /**
     * Clears the timer and seven listeners; adId, config, reportListener, loaded and autoStart are
     * kept.
     */
    public void reset() {
        startTime = 0;
        startListener = null;
        completeListener = null;
        clickListener = null;
        failureListener = null;
        closeListener = null;
        readyListener = null;
        errorListener = null;
    }

}
