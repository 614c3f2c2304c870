package com.belrenor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adview.MediaBitmapCallback;
import com.belrenor.sdk.basead.ui.MediaATView;
import com.belrenor.sdk.basead.ui.WrapRoundImageView;
import com.belrenor.sdk.basead.ui.animplayerview.BaseAnimPlayerView;
import com.belrenor.sdk.basead.ui.animplayerview.BaseMainAnimPlayerView;
import com.belrenor.stats.KeyValuePair2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * The animated player views' picture: the loaded bitmap of the view's own url goes to its main
 * image (fitted into the asked box) and, blurred off the main thread, to its background; a bitmap
 * of another url changes nothing; a failed load reaches the player's listener as a video error.
 * The media ad view does the same with its cover, fitted once the view is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnimPlayerImageTest {

    private static Bitmap shownIn(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static void awaitBackground(ImageView background) throws InterruptedException {
        for (int i = 0; i < 400 && background.getDrawable() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fadePlayerShowsItsPictureAndReportsAFailedLoad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAnimPlayerView player = new BaseAnimPlayerView(activity) { };
        player.imageUrl = "http://127.0.0.1/a.png";
        final KeyValuePair2[] error = new KeyValuePair2[1];
        player.setListener((MediaPlaybackCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MediaPlaybackCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onVideoError")) error[0] = (KeyValuePair2) args[0];
                    return null;
                }));
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) picture.setPixel(x, y, Color.WHITE);
        }
        FadeBitmapCallback callback = new FadeBitmapCallback(player, 100, 100);

        callback.onBitmapLoaded(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), "http://127.0.0.1/other.png");
        assertNull(player.mainImageView.getDrawable());

        callback.onBitmapLoaded(picture, player.imageUrl);
        assertSame(picture, shownIn(player.mainImageView));
        assertEquals(100, player.mainImageView.getLayoutParams().width);
        assertEquals(50, player.mainImageView.getLayoutParams().height);
        awaitBackground(player.backgroundView);
        Bitmap background = shownIn(player.backgroundView);
        assertNotNull(background);
        assertEquals(50, background.getWidth());
        int edge = background.getPixel(25, 12) & 0xff;
        assertTrue("blurred across the edge: " + edge, edge > 0 && edge < 255);
        assertEquals(Color.BLACK, background.getPixel(0, 12));

        callback.onLoadError(player.imageUrl);
        assertEquals(StringDecoder.decode(58556), error[0].key);
        assertEquals(StringDecoder.decode(58557), error[0].value);
    }

    @Test
    public void imagePlayerPostsItsPictureToTheGivenImageView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseMainAnimPlayerView player = new BaseMainAnimPlayerView(activity) { };
        player.imageUrl = "http://127.0.0.1/b.png";
        WrapRoundImageView image = new WrapRoundImageView(activity);
        player.addView(image);
        activity.setContentView(player);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);

        new ImageViewBitmapCallback(player, image).onBitmapLoaded(picture, player.imageUrl);
        assertNull(image.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(picture, shownIn(image));
        awaitBackground(player.backgroundView);
        assertNotNull(shownIn(player.backgroundView));
    }

    @Test
    public void mediaViewShowsItsCoverFittedOverTheBlurredPicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdData ad = new AdData();
        ad.imageUrl = "http://127.0.0.1/c.png";
        MediaATView view = new MediaATView(activity, new AdRequestInfo(), ad, null);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        Bitmap cover = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        MediaBitmapCallback callback = new MediaBitmapCallback(view);

        callback.onBitmapLoaded(cover, "http://127.0.0.1/other.png");
        assertEquals(View.GONE, view.coverView.getVisibility());

        callback.onBitmapLoaded(cover, ad.imageUrl);
        assertEquals(View.VISIBLE, view.coverView.getVisibility());
        assertSame(cover, shownIn(view.coverView));
        awaitBackground(view.backgroundView);
        assertEquals(300, view.coverView.getLayoutParams().width);
        assertEquals(150, view.coverView.getLayoutParams().height);
        assertEquals(15, shownIn(view.backgroundView).getWidth());
    }
}
