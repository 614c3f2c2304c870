package com.yk.e.object;

import android.view.View;

import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.pl.BaseAdPlayer;
import com.yk.e.pl.OktVideoView;

/**
 * What a house interstitial hands its activity: the material, the position, the callback, and for a
 * video its prepared player, video view and root view.
 */
public class SendLoader {
    public final MainParams params;
    public final String position;
    public final int type;
    public final MainInterstitialAdCallBack callback;
    public BaseAdPlayer adPlayer;
    public OktVideoView videoView;
    public View rootView;

    public SendLoader(MainParams params, String position, int type, MainInterstitialAdCallBack callback) {
        this.params = params;
        this.position = position;
        this.type = type;
        this.callback = callback;
    }

    public void setAdPlayer(BaseAdPlayer adPlayer) {
        this.adPlayer = adPlayer;
    }

    public void setOktVideoView(OktVideoView videoView) {
        this.videoView = videoView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
