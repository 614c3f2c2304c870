package com.brilano.sdk.mediavideo.unitgroup;

import android.view.ViewGroup;

import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.mediavideo.api.videoadplayer.ATVideoAdPlayer;

import java.util.Map;

/** A network's loaded media video ad: played in the app's player and container, paused and resumed by MediaVideoAd. */
public abstract class BaseMediaVideoAd extends BaseAd {
    public abstract void refreshATVideoAdPlayer(ATVideoAdPlayer player);

    public abstract Map<String, Object> getNetworkInfoMap();

    public abstract Object getNetworkObj();

    public abstract boolean isVMAPOffer();

    public abstract void mediaVideoStart(ViewGroup container);

    public abstract void mediaVideoPause();

    public abstract void mediaVideoResume();
}
