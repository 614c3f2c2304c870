package com.belrenor.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adplayback.AdPlayerHost;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.animplayerview.BasePlayerView;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A refreshed ad list reaches the screen view; an empty list takes mode 5 back to 1, and with auto
 * play on, a player that is not playing is started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListRefresherTest {
    static final class Player extends BasePlayerView {
        int starts;

        Player(Context context) {
            super(context);
        }

        @Override
        public boolean hasVideo() {
            return true;
        }

        @Override
        public void start() {
            starts++;
        }
    }

    @Test
    public void anEmptyListFallsBackToModeOneAndStartsThePlayer() {
        Context app = RuntimeEnvironment.getApplication();
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        AdData ad = new AdData();
        BaseScreenATView screen = new BaseScreenATView(app, request, ad, null) {
        };
        screen.displayMode = 5;
        screen.autoPlay = true;
        screen.playerHost = new AdPlayerHost(new FrameLayout(app), request, ad, 1);
        Player player = new Player(app);
        screen.playerHost.playerView = player;
        List<Object> empty = Collections.emptyList();

        new ListRefresher(screen).refreshList(empty);

        assertEquals(1, screen.displayMode);
        assertSame(empty, screen.adList);
        assertEquals(1, player.starts);
    }
}
