package com.fyber.inneractive.sdk.flow;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.cache.session.SessionUpdateTask;
import com.fyber.inneractive.sdk.cache.session.enums.SessionEvent;
import com.fyber.inneractive.sdk.cache.session.enums.SessionType;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.network.TrackingUtils;
import com.fyber.inneractive.sdk.response.AdResponse2;
import com.fyber.inneractive.sdk.util.UiThread;

/** What every ad display shares: the spot and ad it shows, its shown state, the impression pixel and the session log. */
public abstract class BaseAdDisplay {
    /** The spot this display shows an ad for. */
    public Object adSpot;
    public AdContent adContent;
    public boolean shown;

    /** Whether this display can show the given ad. */
    public abstract boolean isCompatible(AdContent ad);

    public void onShown() {
        shown = true;
    }

    /** Fires the answer's impression url. */
    public void fireImpression(AdResponse2 response) {
        if (response != null && !TextUtils.isEmpty(response.impressionUrl)) {
            TrackingUtils.track(response.impressionUrl);
        }
    }

    /** Counts the event for the placement type in the session stats, off the main thread. */
    public static void logSessionEvent(SessionEvent event, SessionType type) {
        UiThread.executor.execute(new SessionUpdateTask(IAConfigManager.instance.sessionStore, event, type));
    }

    public void destroy() {
        adContent = null;
        adSpot = null;
    }
}
