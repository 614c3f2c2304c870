// Stand-in for InMobi's SDK (com.inmobi.ads, not served): a native ad. The ad service is not
// rebuilt: a load of a positive placement id answers loaded with plain placeholder assets (any
// other id fails), and registering its views for tracking counts as its impression.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;
import com.inmobi.media.ads.nativeAd.MediaView;

public class InMobiNative {
    /** The ad's icon, as the ad answers it. */
    public static class Icon {
        private final String url;

        public Icon(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final Context context;
    private final long placementId;
    private NativeAdEventListener listener;
    private boolean loaded;
    private boolean destroyed;
    private MediaView mediaView;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (destroyed || listener == null) {
            return;
        }
        if (placementId <= 0) {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "invalid placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoadSucceeded(this, new AdMetaInfo(placementId));
    }

    /** Loads a bid response; the stand-in answers it as a load of the placement. */
    public void load(byte[] response) {
        load();
    }

    public String getAdTitle() {
        return loaded ? "Ad" : null;
    }

    public String getAdDescription() {
        return loaded ? "" : null;
    }

    public Icon getAdIcon() {
        return null;
    }

    public String getCtaText() {
        return loaded ? "Open" : null;
    }

    public float getAdRating() {
        return 0f;
    }

    public String getAdvertiserName() {
        return loaded ? "" : null;
    }

    public Boolean isVideo() {
        return Boolean.FALSE;
    }

    public MediaView getMediaView() {
        if (mediaView == null && loaded && !destroyed) {
            mediaView = new MediaView(context);
        }
        return mediaView;
    }

    public void registerViewForTracking(InMobiNativeViewData viewData) {
        if (loaded && !destroyed && viewData != null && listener != null) {
            listener.onAdImpression(this);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
