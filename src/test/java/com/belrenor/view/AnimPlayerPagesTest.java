package com.belrenor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.belrenor.sdk.basead.ui.WrapRoundImageView;
import com.belrenor.sdk.basead.ui.animplayerview.AlbumScaleAnimPlayerView;
import com.belrenor.sdk.basead.ui.animplayerview.ViewPagerAnimPlayerView;
import com.belrenor.sdk.basead.ui.animplayerview.scale.AlbumScaleAnimatorView;
import com.belrenor.stats.KeyValuePair2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * The album and pager players: their animation is built once, from the first picture of the
 * view's own url; a start asked for before the picture runs once it arrives; a picture of another
 * url changes nothing; a failed load reaches the player's listener as a video error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnimPlayerPagesTest {
    private static final String URL = "http://127.0.0.1/a.png";

    @Test
    public void theAlbumIsBuiltOnceAndAnEarlyStartRunsWhenThePictureArrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumScaleAnimPlayerView player = new AlbumScaleAnimPlayerView(activity);
        player.imageUrl = URL;
        player.bitmapResources.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        player.start();
        assertTrue(player.pendingStart);
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        AlbumBitmapCallback callback = new AlbumBitmapCallback(player);

        callback.onBitmapLoaded(picture, "http://127.0.0.1/other.png");
        assertNull(player.animatorView);

        callback.onBitmapLoaded(picture, URL);
        AlbumScaleAnimatorView album = player.animatorView;
        assertNotNull(album);
        assertSame(player, album.getParent());
        assertEquals(2, album.getChildCount());
        assertFalse(player.pendingStart);
        assertNotNull(album.mainView.getAnimation());

        callback.onBitmapLoaded(picture, URL);
        assertSame(album, player.animatorView);
    }

    @Test
    public void thePagerShowsThePictureBetweenItsNeighboursAndReportsAFailedLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPagerAnimPlayerView player = new ViewPagerAnimPlayerView(activity);
        player.imageUrl = URL;
        WrapRoundImageView left = new WrapRoundImageView(activity);
        WrapRoundImageView right = new WrapRoundImageView(activity);
        ViewPagerBitmapCallback callback = new ViewPagerBitmapCallback(player, left, right);

        callback.onBitmapLoaded(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), URL);
        assertEquals(3, player.animatorView.getChildCount());
        assertSame(left, player.animatorView.getChildAt(0));
        assertSame(player.animatorView.mainView, player.animatorView.getChildAt(1));
        assertSame(right, player.animatorView.getChildAt(2));
        assertNull(player.animatorView.getAnimation());
        player.start();
        assertNotNull(player.animatorView.getAnimation());

        final KeyValuePair2[] error = new KeyValuePair2[1];
        player.setListener((MediaPlaybackCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MediaPlaybackCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onVideoError")) error[0] = (KeyValuePair2) args[0];
                    return null;
                }));
        callback.onLoadError(URL);
        assertNotNull(error[0]);
    }
}
