package com.belrenor.endcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.app.Activity;

import com.belrenor.expressad.video.module.AnythinkH5EndCardView;
import com.belrenor.handler.HandlerChain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The H5 end card's page: once shown it gets its info and then its extra data through scripts in
 * its web view, and the handler hears the show (109); a render timeout is taken once only (its
 * result kept, 127 sent once). Hidden script keys and texts stay "s" + id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EndCardPageTest {

    @Test
    public void pageGetsItsInfoAndItsRenderTimeoutIsTakenOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnythinkH5EndCardView endCard = new AnythinkH5EndCardView(activity);
        final List<Integer> events = new ArrayList<>();
        endCard.e_3 = new HandlerChain() {
            @Override
            public void dispatch(int code, Object payload) {
                events.add(code);
            }
        };
        endCard.I = "{\"reward\":1}";

        new EndCardInfoReporter(endCard).run();
        assertEquals(Arrays.asList(109), events);
        assertTrue(endCard.shown);
        assertTrue(endCard.showStartTime > 0);
        assertTrue(shadowOf(endCard.o).getLastLoadedUrl().contains(StringDecoder.decode(23295)));

        new RenderResultReporter(endCard, endCard).run();
        new RenderResultReporter(endCard, endCard).run();
        assertEquals(Arrays.asList(109, 127), events);
        assertEquals(5, endCard.renderState);
        assertEquals(StringDecoder.decode(2793), endCard.renderMessage);
        assertTrue(endCard.x);
    }
}
