package com.belrenor.endcard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.layout2.AdFeatureHost;
import com.belrenor.layout2.EndCardFeature;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.CloseImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The video and second end cards (styles 4 and 5) that the player's feature host puts up when the
 * video completes, in a full-screen view: the video end card's countdown takes the close button's
 * place, a tap on it when it is done stops the video and brings the second card over it, and the
 * next tap closes; the second end card takes over the close button, whose tap ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoEndCardTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final boolean[] closed = {false};
    private BaseScreenATView screen;
    private FrameLayout container;

    private BaseEndCardController completeVideo(int endCardStyle) {
        AdRequestInfo request = new AdRequestInfo();
        request.platformType = 3;
        request.extraInfo = new AdSettings2();
        request.extraInfo.loadMode = 3;
        request.extraInfo.endCardStyle = endCardStyle;
        AdData ad = new AdData();
        ad.source = "Shop";
        ad.posterUrl = "Get it";
        screen = new BaseScreenATView(app, request, ad, null) {
        };
        FrameLayout closeArea = new FrameLayout(app);
        screen.closeView = new CloseImageView(app);
        screen.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closed[0] = true;
            }
        });
        closeArea.addView(screen.closeView);
        screen.addView(closeArea);
        container = new FrameLayout(app);
        screen.addView(container);
        AdFeatureHost host = new AdFeatureHost(container, ad, request, 2, null) {
            @Override
            public ViewGroup.LayoutParams createLayoutParams() {
                return null;
            }
        };
        host.notifyEvent(107);
        for (Object each : host.features) {
            if (each instanceof EndCardFeature) {
                return ((EndCardFeature) each).endCard;
            }
        }
        return null;
    }

    @Test
    public void theVideoEndCardsCountdownBringsTheSecondCardThenCloses() {
        VideoEndCardController endCard = (VideoEndCardController) completeVideo(4);
        assertSame(screen, endCard.viewHolder.screenView);
        assertSame(endCard.player, endCard.container3.getChildAt(0));

        endCard.countDownView.performClick();
        assertSame(endCard.secondEndCard, endCard.container3.getChildAt(1));
        assertTrue(endCard.viewHolder.endCardShowing);
        assertFalse(closed[0]);

        endCard.countDownView.performClick();
        assertTrue(closed[0]);
    }

    @Test
    public void theSecondEndCardTakesTheCloseButton() {
        SecondEndCardController endCard = (SecondEndCardController) completeVideo(5);
        assertEquals("Shop", endCard.secondEndCard.titleView.getText().toString());
        assertEquals("Get it", endCard.secondEndCard.ctaView.getText().toString());

        screen.closeView.performClick();
        assertFalse(closed[0]);
        // render hands the listener its draw area, the one the feature laid over the container.
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
    }
}
