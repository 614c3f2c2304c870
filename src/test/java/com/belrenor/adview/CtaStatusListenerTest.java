package com.belrenor.adview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.SigL360;
import com.belrenor.ad.ui.DefaultAdButtonRenderer;
import com.belrenor.adcallback.AdActivityDelegate;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adplayback.AdPlayerHost;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.ScanningAnimButton;
import com.belrenor.sdk.basead.ui.component.CTAButtonLayout;
import com.belrenor.sdk.basead.webtemplet.WTWebContainerView;
import com.belrenor.stats.KeyValuePair2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A download status change shows its text on the view's call-to-action button, hands it to the
 * extra callback, and tells the view's player host its event (a downloading status 2 is 128).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CtaStatusListenerTest {
    @Test
    public void aStatusChangeReachesTheButtonTheCallbackAndThePlayerHost() {
        Context context = RuntimeEnvironment.getApplication();
        AdData ad = new AdData();
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        BaseScreenATView screen = new BaseScreenATView(context, request, ad, new AdActivityDelegate("unit-1", new HashMap<>()) {
            public void onShow(AdEventInfo info) { }
            public void onClick(AdEventInfo info) { }
            public void onVideoStart() { }
            public void onVideoEnd() { }
            public void onReward() { }
            public void onDeeplink(boolean success) { }
            public void onShowError(KeyValuePair2 error) { }
            public void onClose() { }
        }) { };
        CTAButtonLayout cta = new CTAButtonLayout(context);
        DefaultAdButtonRenderer buttons = new DefaultAdButtonRenderer();
        buttons.titleButton = new ScanningAnimButton(context);
        cta.renderer = buttons;
        screen.ctaView = cta;
        List<HashMap<String, Object>> extras = new ArrayList<>();
        screen.extraCallback = extras::add;
        screen.playerHost = new AdPlayerHost(new FrameLayout(context), request, ad, 1);
        WTWebContainerView page = new WTWebContainerView(context);
        screen.playerHost.webContainer = page;

        new CtaStatusListener(screen, ad).onStatusChanged(2, "50%");

        assertEquals("50%", buttons.titleButton.getText().toString());
        assertEquals("50%", extras.get(0).get(SigL360.d(32672)));
        assertEquals(128, page.lastEvent);
    }
}
