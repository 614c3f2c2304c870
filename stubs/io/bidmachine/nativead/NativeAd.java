// Stand-in for BidMachine's SDK (io.bidmachine, not served): a native ad. A load answers loaded
// with plain placeholder assets (the ad service is not rebuilt); registering its views counts as
// its impression, and a click on a registered view as a click.
package io.bidmachine.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.bidmachine.ImageData;
import io.bidmachine.StandInAd;
import io.bidmachine.nativead.view.NativeMediaView;
import io.bidmachine.utils.BMError;

import java.util.Set;

public class NativeAd extends StandInAd {
    private NativeListener listener;
    private Set<View> clickableViews;

    public NativeAd(Context context) {
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public void load(NativeRequest request) {
        answerLoad(request != null ? request.getPlacementId() : null);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public String getCallToAction() {
        return "Open";
    }

    public float getRating() {
        return 0f;
    }

    public ImageData getIcon() {
        return null;
    }

    public ImageData getMainImage() {
        return null;
    }

    public boolean hasVideo() {
        return false;
    }

    public View getProviderView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }

    public void registerView(ViewGroup container, ImageView icon, NativeMediaView media, Set<View> clickable) {
        clickableViews = clickable;
        if (clickable != null) {
            for (View view : clickable) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(NativeAd.this);
                        }
                    }
                });
            }
        }
        if (!shown && listener != null) {
            shown = true;
            listener.onAdImpression(this);
        }
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(null);
            }
            clickableViews = null;
        }
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    @Override
    protected void onLoadFailed(BMError error) {
        if (listener != null) {
            listener.onAdLoadFailed(this, error);
        }
    }
}
