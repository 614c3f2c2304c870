// Stand-in for InMobi's SDK (com.inmobi.ads, not served): a native ad. It hands its load to the SDK's
// own native ad unit (com.inmobi.media.NativeAdUnit), which fetches the ad from the ad server (or reads
// a given bid response) and renders it; its media view shows the unit's render view. A load of a
// placement id that is not positive fails at once. The ad model in the tree holds no native assets, so
// a loaded ad answers plain placeholder assets, and registering its views for tracking counts as its
// impression.
package com.inmobi.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.AdRequestParams;
import com.inmobi.media.BaseAdUnit;
import com.inmobi.media.NativeAdUnit;
import com.inmobi.media.PublisherListener;
import com.inmobi.media.RenderView;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;
import com.inmobi.media.ads.nativeAd.MediaView;
import com.inmobi.sdk.InMobiSdk;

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
    /** Held here: the unit keeps its listener weakly. */
    private final PublisherListener unitListener = new PublisherListener() {
        @Override
        public void onAdLoadSucceeded(AdMetaInfo info) {
            loaded = true;
            if (listener != null) {
                listener.onAdLoadSucceeded(InMobiNative.this, info);
            }
        }

        @Override
        public void onAdLoadFailed(BaseAdUnit adUnit, InMobiAdRequestStatus status) {
            onAdFetchFailed(status);
        }

        @Override
        public void onAdFetchFailed(InMobiAdRequestStatus status) {
            if (listener != null) {
                listener.onAdLoadFailed(InMobiNative.this, status);
            }
        }
    };
    private final NativeAdUnit unit;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        // The placement type and format names of the SDK are not in the tree: plain ones of the project's own.
        unit = new NativeAdUnit(context, new AdRequestParams(InMobiSdk.getAccountId(), placementId, "inline", "native"), unitListener);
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
        unit.load();
    }

    /** Loads a bid response: the unit reads the ad from it instead of fetching. */
    public void load(byte[] response) {
        if (!destroyed && listener != null) {
            unit.loadWithResponse(response);
        }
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

    /** The media view shows the unit's rendered ad. */
    public MediaView getMediaView() {
        if (mediaView == null && loaded && !destroyed) {
            mediaView = new MediaView(context);
            RenderView view = unit.getActiveView();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mediaView.addView(view);
            }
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
        unit.destroy();
    }
}
