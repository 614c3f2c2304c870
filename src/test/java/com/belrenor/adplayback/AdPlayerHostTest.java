package com.belrenor.adplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.layout2.AdFeatureHost;
import com.belrenor.layout2.SwipeGuideFeature;
import com.belrenor.sdk.basead.webtemplet.WTWebContainerView;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.view.MediaPlaybackCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player host's callbacks: the forwarder puts a skip's place and an error's text in the feature
 * host's extras, raises the host event (123, 108) to the features and the web container, and then
 * tells the host's listener; the error takes the swipe guide down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdPlayerHostTest {
    static final class Heard implements MediaPlaybackCallback {
        final List<String> calls = new ArrayList<>();
        public void onVideoMute() { calls.add("mute"); }
        public void onVideoUnmute() { calls.add("unmute"); }
        public void onVideoQuartile(int percent) { calls.add("quartile " + percent); }
        public void onVideoSkip(long positionMs) { calls.add("skip " + positionMs); }
        public void onVideoError(KeyValuePair2 error) { calls.add("error " + error.key); }
        public void onVideoPrepared() { calls.add("prepared"); }
        public void onVideoProgress(long positionMs) { calls.add("progress " + positionMs); }
        public void onVideoComplete() { calls.add("complete"); }
        public void onVideoStart() { calls.add("start"); }
        public void onVideoClose() { calls.add("close"); }
        public void onVideoDownloadResume() { calls.add("resume"); }
    }

    @Test
    public void skipAndErrorReachTheFeaturesTheContainerAndTheListener() {
        Context app = RuntimeEnvironment.getApplication();
        FrameLayout layout = new FrameLayout(app);
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        request.extraInfo.sensorType = 2;
        AdData ad = new AdData();
        AdPlayerHost host = new AdPlayerHost(layout, request, ad, 1);
        host.adModel = new AdFeatureHost(layout, ad, request, 1, null) {
            @Override
            public ViewGroup.LayoutParams createLayoutParams() {
                return null;
            }
        };
        host.webContainer = new WTWebContainerView(app);
        Heard heard = new Heard();
        host.listener = heard;
        host.notifyEvent(114);
        SwipeGuideFeature guide = (SwipeGuideFeature) host.adModel.features.get(0);
        assertSame(layout, guide.overlayView.getParent());

        PlayerEventForwarder forwarder = new PlayerEventForwarder(host);
        forwarder.onVideoSkip(5000L);
        assertEquals(5000L, host.adModel.extras.get(SigL360.d(32669)));
        assertEquals(123, host.webContainer.lastEvent);
        assertSame(host.adModel.extras, host.webContainer.lastExtras);

        KeyValuePair2 error = new KeyValuePair2("code", "message");
        forwarder.onVideoError(error);
        assertEquals(error.toFormattedString(), host.adModel.extras.get(SigL360.d(16983)));
        assertEquals(108, host.webContainer.lastEvent);
        assertNull(guide.overlayView);
        assertEquals(0, layout.getChildCount());
        assertEquals("[skip 5000, error code]", heard.calls.toString());
    }
}
