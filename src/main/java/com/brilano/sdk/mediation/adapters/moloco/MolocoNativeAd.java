/*
 * Wraps a Moloco native ad as a CustomNativeAd. The constructor copies the ad's assets into the
 * base class fields and throws when there are none. prepare puts click listeners on the
 * publisher's views, routes the SDK's click and impression events to the base notify methods, and
 * then asks the SDK to record an impression. The media view is fetched lazily from the assets and,
 * once obtained, is not searched during automatic click collection.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.moloco.sdk.publisher.NativeAd;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class MolocoNativeAd extends CustomNativeAd {
    static String logTag = "MolocoNativeAd";
    NativeAd nativeAd;
    View mediaView;
    NativeAd.InteractionListener interactionListener;


    /**
     * Throws when the ad has no assets, so an instance never exists with unfilled fields.
     */
    public MolocoNativeAd(NativeAd nativeAd) throws Exception {
        this.nativeAd = nativeAd;
        fillAssets();
    }

    private void fillAssets() throws Exception {
        NativeAd.Assets assets = nativeAd.getAssets();
        if (assets != null) {
            setTitle(assets.getTitle());
            setDescriptionText(assets.getDescription());
            setCallToActionText(assets.getCallToActionText());
            setAdFrom(assets.getSponsorText());
            // Icon and main image URIs are converted to strings only when present. The rating is
            // set only when it is non-null.
            if (assets.getIconUri() != null) {
                setIconImageUrl(assets.getIconUri().toString());
            }
            if (assets.getMainImageUri() != null) {
                setMainImageUrl(assets.getMainImageUri().toString());
            }

            Float rating = assets.getRating();
            if (rating != null) {
                setStarRating((double) rating);
            }
        } else {
            throw new Exception(StringDecoder.decode(24252));
        }
    }


    @Override
    public void prepare(final View view, final ATNativePrepareInfo nativePrepareInfo) {


        List<View> clickViews = nativePrepareInfo.getClickViewList();
        // If the prepare info lists no click views, every leaf view under the root becomes
        // clickable.
        List<View> clickableViews = clickViews.size() == 0 ? collectClickViews(view) : clickViews;

        for (View clickableView : clickableViews) {
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nativeAd != null) {


                        // Clicks go through the SDK, which reports back through
                        // onGeneralClickHandled. notifyAdClicked therefore fires from the
                        // listener, not here.
                        nativeAd.handleGeneralAdClick();
                    }
                }
            });
        }
        interactionListener = new NativeAd.InteractionListener() {
            @Override
            public void onGeneralClickHandled() {
                notifyAdClicked();
            }

            @Override
            public void onImpressionHandled() {
                notifyAdImpression();
            }
        };
        // The listener is set before handleImpression so the impression callback can reach
        // notifyAdImpression.
        nativeAd.setInteractionListener(interactionListener);
        if (nativeAd != null) {
            nativeAd.handleImpression();
        }
    }


    @Override
    public View getAdMediaView(Object... objects) {
        // Cached after the first successful fetch, so later calls return the same view.
        if (mediaView == null) {
            if (nativeAd != null && nativeAd.getAssets() != null) {
                mediaView = nativeAd.getAssets().getMediaView();
            }
        }
        return mediaView;
    }

    @Override
    public void destroy() {
        super.destroy();

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        interactionListener = null;
    }

    /**
     * Collects views recursively: a ViewGroup contributes its children's views, and any other view
     * contributes itself. The media view is added as one view rather than searched into. Before
     * getAdMediaView has run, mediaView is null and no group is excluded. For example, a layout
     * holding a title TextView and a group with two images yields three views.
     */
    private List<View> collectClickViews(View v) {
        List<View> views = new ArrayList<>();
        if (v instanceof ViewGroup && v != mediaView) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); ++i)
                views.addAll(collectClickViews(vg.getChildAt(i)));
        } else {
            views.add(v);
        }
        return views;
    }

 }
