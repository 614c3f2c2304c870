package com.brilano.sdk.mediavideo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ViewGroup;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.brilano.sdk.mediavideo.unitgroup.BaseMediaVideoAd;
import com.brilano.sdk.mediavideo.unitgroup.api.CustomMediaVideoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shown media video ad relays its network adapter's events to the app's listener. */
@RunWith(RobolectricTestRunner.class)
public class MediaVideoAdTest {

    /** Stand-in network adapter: the test plays its events. */
    static class StandInAdapter extends CustomMediaVideoAdapter {
        void playError() {
            mImpressionListener.onMediaVideoAdPlayError("101", "no media");
        }

        void pause() {
            mImpressionListener.onMediaVideoAdPause();
        }

        @Override public void prepareAdapterLoad(ATVideoAdPlayer player, ATMediaVideoConfig config, OnIMAEventListener listener) { }
        @Override public void resetOnIMAEventListenerByCache(OnIMAEventListener listener) { }
        @Override public void setContentProgressProvider(Object provider) { }
        @Override public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) { }
        @Override public void destory() { }
        @Override public String getNetworkName() { return "standin"; }
        @Override public String getNetworkPlacementId() { return "unit-1"; }
        @Override public String getNetworkSDKVersion() { return "1"; }
    }

    static class StandInAd extends BaseMediaVideoAd {
        @Override public void refreshATVideoAdPlayer(ATVideoAdPlayer player) { }
        @Override public Map<String, Object> getNetworkInfoMap() { return null; }
        @Override public Object getNetworkObj() { return null; }
        @Override public boolean isVMAPOffer() { return false; }
        @Override public void mediaVideoStart(ViewGroup container) { }
        @Override public void mediaVideoPause() { }
        @Override public void mediaVideoResume() { }
    }

    @Test
    public void adapterEventsReachTheAppListener() {
        StandInAdapter adapter = new StandInAdapter();
        AdRequestPayload payload = new AdRequestPayload();
        payload.setPlacementId("p-video");
        adapter.setTrackingInfo(payload);
        AdInstance instance = new AdInstance();
        instance.setAdapter(adapter);
        instance.setBaseAd(new StandInAd());
        final List<Object> heard = new ArrayList<>();
        MediaVideoAd ad = new MediaVideoAd(RuntimeEnvironment.getApplication(), "p-video", instance, null);
        ad.setMediaVideoEventListener(new ATMediaVideoEventListener() {
            @Override public void onMediaVideoAdLoaded() { }
            @Override public void onMediaVideoAdLoadFailed(AdError adError) { }
            @Override public void onMediaVideoAdClick(ATAdInfo adInfo) { }
            @Override public void onMediaVideoAdStart(ATAdInfo adInfo) { }
            @Override public void onMediaVideoAdEnd(ATAdInfo adInfo) { }
            @Override public void onMediaVideoAdPlayError(AdError adError, ATAdInfo adInfo) { heard.add(adError); }
            @Override public void onMediaVideoAdProgress(float progress, double duration) { }
            @Override public void onMediaVideoAdPause(ATAdInfo adInfo) { heard.add(adInfo); }
            @Override public void onMediaVideoAdResume(ATAdInfo adInfo) { }
            @Override public void onMediaVideoAdSkiped(ATAdInfo adInfo) { }
            @Override public void onMediaVideoAdTapped(ATAdInfo adInfo) { }
        }, null);

        adapter.pause();
        adapter.playError();

        assertEquals(2, heard.size());
        assertNotNull(heard.get(0));
        assertEquals("101", ((AdError) heard.get(1)).getPlatformCode());
    }
}
