/*
 * Tracks playback events for one campaign and passes each event, sometimes renumbered, to the next
 * listener unless a step throws first. The constructor builds urlMap from a JSON array in
 * creativeUrl and seeds maxCount from refreshRate. Progress event 15 does most of the work: it
 * calls the base class's one-shot helpers, reports progress, sends mapped events and dispatches
 * tag URLs once. It also turns into event 17 the first time position reaches the cap. Boolean
 * fields latch so that the close, complete and pause URL lists each go out at most once per
 * tracker.
 */
package com.belrenor.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.network2.JsBridge;
import com.belrenor.model2.Campaign3;
import com.belrenor.core.SdkCore;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.filecache.CampaignStore;
import com.belrenor.tasks.DownloadJob;
import com.belrenor.endcard.ClickInfo;
import com.belrenor.listener.VideoEventSink;
import com.belrenor.tracking2.TrackingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdEventTracker extends BaseAdTracker {

    /**
     * Maps a boxed integer event type to a URL. It is null when the tracker is invalid,
     * creativeUrl is empty or the array has no entries. If parsing fails midway, it holds the
     * entries read so far.
     */
    public HashMap urlMap;
    public boolean urlListSent;
    public boolean firstSent;
    public boolean listSent;
    public boolean clickSent;

    public AdEventTracker(Campaign3 ad, CampaignDownloadTask session, String adUrl, VideoEventSink next, int mode, boolean secondary) {
        super(ad, session, adUrl, next, mode, secondary);

        if (valid) {
            // parse events
            String eventList = ad.creativeUrl;
            HashMap map = null;
            if (!TextUtils.isEmpty(eventList)) {
                try {
                    JSONArray events = new JSONArray(eventList);
                    if (events.length() > 0) {
                        map = new HashMap<>();
                        for (int i = 0; i < events.length(); i++) {
                            // optJSONObject returns null for an entry that is not an object, and
                            // the next line then throws. The catch below turns that into a partial
                            // map.
                            JSONObject eventObj = events.optJSONObject(i);

                            int type = eventObj.optInt(StringDecoder.decode(15500));
                            String eventUrl = eventObj.optString(StringDecoder.decode(97));
                            // A duplicate type keeps the last URL, and an entry without the type
                            // key lands under key 0.
                            map.put(type, eventUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            urlMap = map;
        }
        // maxCount is the position limit for the event 17 switch. A value of 0 means the playback
        // duration is used instead, and event 130 can overwrite it later.
        maxCount = ad.refreshRate;
    }

    /**
     * capped latches after the first conversion to event 17, so the cap triggers only once.
     */
    public boolean capped = false;
    public int maxCount = 0;

    @Override
    public void onEvent(int event, Object info) {

        try {

            switch (event) {
                case 2:
                case 6:
                case 16:
                    // Events 2, 6 and 16 share one latch. Whichever arrives first marks the
                    // session finished and dispatches the close URLs; later ones are only
                    // forwarded.
                    if (valid && !urlListSent) {
                        urlListSent = true;
                        if (session != null) {
                            session.finished = true;
                        }
                        Context context = SdkCore.getInstance().appContext;
                        Campaign3 endCampaign = ad;
                        HashMap pendingEvents = TrackingUtils.pendingEvents;
                        if (endCampaign != null && endCampaign.targeting != null && endCampaign.targeting.closeUrls != null) {
                            JsBridge.dispatch(context, endCampaign, endCampaign.appName, endCampaign.targeting.closeUrls, false);
                        }
                    }
                    break;

                case 15:
                    // Each base helper guards itself with its own flag or the shared fireTimes
                    // map, so repeated progress events do not fire them again.
                    fireListUrls();
                    sendAdEvent();
                    fireDelayedEvent();
                    int position = 0;
                    int duration = 0;
                    // clickX is taken as the playback position and clickY as the duration. Without
                    // a ClickInfo, both stay 0.
                    if (info != null && info instanceof ClickInfo) {
                        position = ((ClickInfo) info).clickX;
                        duration = ((ClickInfo) info).clickY;
                    }
                    // A zero duration falls back to videoLength. For example, clickY 0 with
                    // videoLength 30 gives a duration of 30.
                    if (duration == 0) {
                        if (ad != null) {
                            duration = ad.videoLength;
                        }
                    }

                    TrackingUtils.reportProgress(SdkCore.getInstance().appContext, ad, position, duration, mode);
                    TrackingUtils.sendMappedEvent(ad, urlMap, adUrl, position);

                    if (!listSent) {
                        listSent = true;
                        Campaign3 endCampaign = ad;
                        String trackUrl = adUrl;
                        if (endCampaign != null) {
                            try {
                                // Tag URLs are sent once per tracker. Empty entries are skipped,
                                // and a failure partway through still leaves listSent set.
                                if (endCampaign.getTagList() != null && endCampaign.getTagList().size() > 0) {
                                    ArrayList<String> urls = endCampaign.getTagList();
                                    for (String url : urls) {
                                        if (!TextUtils.isEmpty(url)) {
                                            JsBridge.dispatch(SdkCore.getInstance().appContext, endCampaign, trackUrl, url, false);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (!capped) {
                        // With maxCount 0, duration 30 and position 30, max is 30, so capped is
                        // set and the event becomes 17. With maxCount 10, position 10 already
                        // triggers it. With no info and a zero videoLength, max is 0 and the first
                        // progress event is capped at once.
                        int max = maxCount != 0 ? maxCount : duration;
                        if (position >= max) {
                            capped = true;
                            // forwarded as event 17 once the limit is reached
                            event = 17;
                        }
                    }
                    break;

                case 7:
                    // An Integer 2 dispatches the complete URLs and a 1 dispatches the pause URLs,
                    // each at most once. Any other value is only forwarded.
                    if (valid && (info != null) && (info instanceof Integer)) {
                        int value = (Integer) info;
                        if (value == 2) {
                            if (!firstSent) {
                                firstSent = true;
                                Context context = SdkCore.getInstance().appContext;
                                Campaign3 endCampaign = ad;
                                HashMap pendingEvents = TrackingUtils.pendingEvents;
                                if (endCampaign != null && endCampaign.targeting != null && endCampaign.targeting.completeUrls != null) {
                                    JsBridge.dispatch(context, endCampaign, endCampaign.appName, endCampaign.targeting.completeUrls, false);
                                }
                            }
                        } else if (value == 1) {
                            if (!clickSent) {
                                clickSent = true;
                                Context context = SdkCore.getInstance().appContext;
                                Campaign3 endCampaign = ad;
                                HashMap pendingEvents = TrackingUtils.pendingEvents;
                                if (endCampaign != null && endCampaign.targeting != null && endCampaign.targeting.pauseUrls != null) {
                                    JsBridge.dispatch(context, endCampaign, endCampaign.appName, endCampaign.targeting.pauseUrls, false);
                                }

                            }
                        }
                    }
                    break;

                // Cancels every download job in the shared CampaignStore, not only this
                // campaign's, then marks the session finished. A value that is not a DownloadJob
                // throws, and the event is then not forwarded.
                case 11:
                    CampaignStore store = CampaignStore.getInstance();
                    ConcurrentHashMap downloads = store.downloads;
                    if (downloads != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) downloads.entrySet()) {
                            ((DownloadJob) entry.getValue()).cancel();
                        }
                    }
                    if (session != null) {
                        session.finished = true;
                    }
                    break;

                // Does the same two steps as event 11, but marks the session finished before
                // cancelling the downloads.
                case 12:

                    if (session != null) {
                        session.finished = true;
                    }
                    CampaignStore storeLatest = CampaignStore.getInstance();
                    ConcurrentHashMap latestDownloads = storeLatest.downloads;
                    if (latestDownloads != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) latestDownloads.entrySet()) {
                            ((DownloadJob) entry.getValue()).cancel();
                        }
                    }

                    if (info != null && info instanceof String) {
                        String status = (String) info;
                    }

                    break;

                case 130:
                    if (info instanceof Integer) {
                        // Overrides the position cap used by progress events. An Integer 0
                        // restores the duration fallback.
                        maxCount = (int) info;
                    }
                    break;


            }

            // forward it on
            next.onEvent(event, info);
        } catch (Throwable e) {
            // Any throwable is discarded, including one thrown by the next listener. If it happens
            // before forwarding, the event is not passed on.
            e.getMessage();
        }
    }

}
