package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad video's player: the wrapper drives a player from the factory service, whose base
 * resolves the id to play from the wrapper's data source and tells the wrapper once ready.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @After
    public void tearDown() {
        ServiceManager.register(PlayerFactory.class, null);
    }

    @Test
    public void factoryPlayerResolvesTheSourceAndTellsTheWrapperWhenReady() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.init(app);
        ServiceManager.register(PlayerFactory.class, new VideoPlayerFactory());
        MediaPlayerWrapper wrapper = new MediaPlayerWrapper(app);
        VideoPlayer[] prepared = new VideoPlayer[1];
        wrapper.setPreparedListener(player -> prepared[0] = player);
        BaseAdTask player = (BaseAdTask) wrapper.player;

        wrapper.setDataSource("http://127.0.0.1/ad.mp4", "");
        player.fetchAdId();
        assertEquals("an unkeyed source plays its url", "http://127.0.0.1/ad.mp4", player.adId);
        wrapper.setDataSource("http://127.0.0.1/ad.mp4", "ad-key");
        player.fetchAdId();
        assertEquals("a keyed source goes by its key", "ad-key", player.adId);

        // What the player's first ready state runs.
        player.markLoaded();
        assertTrue(player.loaded);
        assertSame(wrapper, prepared[0]);
        wrapper.release();
    }
}
