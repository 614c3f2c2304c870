package com.belrenor.endcard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.layout2.AdFeatureHost;
import com.belrenor.layout2.EndCardFeature;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RedPacketPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A video ad with the red packet end card (style 3): the player's feature host puts it up over its
 * container when the video completes, with the settings' title, blessing and count, and a tap on
 * its open icon is a click on the ad's view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RedPacketEndCardTest {
    @Test
    public void theRedPacketComesWhenTheVideoCompletesAndItsOpenIconClicksTheAd() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        final boolean[] clicked = {false};
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked[0] = true;
            }
        });
        AdRequestInfo request = new AdRequestInfo();
        request.platformType = 3;
        request.extraInfo = new AdSettings2();
        request.extraInfo.loadMode = 3;
        request.extraInfo.endCardStyle = 3;
        request.extraInfo.redPacketCount = 47;
        request.extraInfo.redPacketTitle = "Lucky draw";
        request.extraInfo.redPacketBless = "Best wishes";
        AdData ad = new AdData();
        ad.source = "Shop";
        AdFeatureHost host = new AdFeatureHost(container, ad, request, 2, null) {
            @Override
            public ViewGroup.LayoutParams createLayoutParams() {
                return null;
            }
        };
        EndCardFeature feature = null;
        for (Object each : host.features) {
            if (each instanceof EndCardFeature) {
                feature = (EndCardFeature) each;
            }
        }

        host.notifyEvent(101);
        assertNull(feature.endCard);
        host.notifyEvent(107);

        RedPacketController endCard = (RedPacketController) feature.endCard;
        assertEquals(4, endCard.cnt_left);
        assertEquals(7, endCard.cnt_right);
        RedPacketPage page = endCard.redPacketPage;
        assertSame(container, page.getParent().getParent());
        assertEquals("Lucky draw", page.titleView.getText().toString());
        assertEquals("Best wishes", page.blessView.getText().toString());
        page.openView.performClick();
        assertTrue(clicked[0]);
    }
}
