// Stand-in for BidMachine's SDK (io.bidmachine, not served): a banner view. A load answers loaded
// at once; the first time the loaded banner is attached to a window counts as its
// impression (the ad service is not rebuilt).
package io.bidmachine.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import io.bidmachine.utils.BMError;

public class BannerView extends FrameLayout {
    private BannerListener listener;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void load(BannerRequest request) {
        if (destroyed || listener == null) {
            return;
        }
        String placementId = request != null ? request.getPlacementId() : null;
        if (placementId == null || placementId.isEmpty()) {
            listener.onAdLoadFailed(this, new BMError(101, "no placement id"));
        } else {
            loaded = true;
            listener.onAdLoaded(this);
        }
    }

    public boolean canShow() {
        return loaded && !destroyed;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canShow() && !impressed && listener != null) {
            impressed = true;
            listener.onAdImpression(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
