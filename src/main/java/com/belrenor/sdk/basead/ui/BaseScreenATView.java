package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.view.View;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adplayback.AdPlayerHost;

import java.util.List;

/**
 * The base of the full-screen ad views: the view's size in px (an end card that locks portrait
 * swaps them), its close button and its call-to-action area, which its end cards use
 * (endcard2.BaseEndCardController through adview.AdViewHolder). It also holds the ad list that
 * adview.ListRefresher hands in, its display mode, and the player host that auto play starts.
 */
public abstract class BaseScreenATView extends BaseATView {
    public static final String TAG = "BaseScreenATView";

    public int viewWidth;
    public int viewHeight;
    public CloseImageView closeView;
    public View ctaView;
    public int displayMode;
    public boolean autoPlay;
    public AdPlayerHost playerHost;
    public List<?> adList;

    public BaseScreenATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
    }

    public CloseImageView getCloseView() {
        return closeView;
    }

    /** Keeps the refreshed ad list. */
    public void onDataLoaded(List<?> list) {
        adList = list;
    }
}
