package com.belrenor.omsdk;

import com.belrenor.tracking3.NativeAdSession;
import com.iab.omid.library.toponad.adsession.AdEvents;
import com.iab.omid.library.toponad.adsession.AdSession;
import com.iab.omid.library.toponad.adsession.media.MediaEvents;

/**
 * An Open Measurement session (OmsdkHandler creates it) with its ad events and, for a video ad,
 * its media events; both are made before the session starts, as the library asks.
 */
public final class ImageSession extends NativeAdSession {
    public final AdSession adSession;
    public final boolean isVideo;
    public final AdEvents adEvents;
    public final MediaEvents mediaEvents;

    public ImageSession(AdSession adSession, boolean isVideo) {
        this.adSession = adSession;
        this.isVideo = isVideo;
        this.adEvents = adSession != null ? AdEvents.createAdEvents(adSession) : null;
        this.mediaEvents = adSession != null && isVideo ? MediaEvents.createMediaEvents(adSession) : null;
    }
}
