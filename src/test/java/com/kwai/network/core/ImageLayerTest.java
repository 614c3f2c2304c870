package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A template's image view shows its state, tells the page's click listener of a tap with the view's click action, and takes a new style from an event aimed at it. */
@RunWith(RobolectricTestRunner.class)
public class ImageLayerTest {
    @Test
    public void aBoundImageShowsItsStateAndReportsATap() {
        Context context = RuntimeEnvironment.getApplication();
        List<ProtoRequestMessage> clicks = new ArrayList<>();
        ServiceContainer services = new ServiceContainer();
        services.register(LinkClickListener.class, (type, view, action) -> {
            if (type == 0 && view.id == 4) {
                clicks.add(action);
            }
        });
        ImageLayer.ImageState state = new ImageLayer.ImageState();
        state.scaleType = ImageView.ScaleType.FIT_XY;
        state.alpha = 0.5f;
        ViewConfig view = new ViewConfig();
        view.id = 4;
        view.context = context;
        AbstractAdView.ViewParams<ImageLayer.ImageState> params =
                new AbstractAdView.ViewParams<>(state, new LayoutConfig(), view, services);
        params.style = new ViewInfo();
        params.style.clickAction = new ProtoRequestMessage();

        ImageLayer layer = new ImageLayer(params);
        FrameLayout parent = new FrameLayout(context);
        layer.attachTo(parent);
        layer.onStart();

        assertEquals(layer.imageView, parent.getChildAt(0));
        assertEquals(ImageView.ScaleType.FIT_XY, layer.imageView.getScaleType());
        assertEquals(0.5f, layer.imageView.getAlpha(), 0.001f);

        long now = SystemClock.uptimeMillis();
        layer.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        layer.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(List.of(params.style.clickAction), clicks);
    }

    @Test
    public void anEventAimedAtTheImageRestylesIt() {
        Context context = RuntimeEnvironment.getApplication();
        ImageLayer.ImageState state = new ImageLayer.ImageState();
        state.scaleType = ImageView.ScaleType.CENTER;
        ViewConfig view = new ViewConfig();
        view.id = 4;
        view.context = context;
        ImageLayer layer = new ImageLayer(new AbstractAdView.ViewParams<>(state, new LayoutConfig(), view, new ServiceContainer()));
        layer.onStart();

        TaskEnvelope restyle = new TaskEnvelope();
        restyle.image = new ImageStyle();
        restyle.image.scaleType = 1;
        restyle.shape = new ShapeStyle();
        restyle.shape.type = 1;
        restyle.shape.color = "#ff0000";
        restyle.shape.alpha = new FloatValueMessage();
        restyle.shape.alpha.value = 0.25f;

        assertFalse(layer.onOptionalEvent("restyle", List.of(5), restyle));
        assertEquals(ImageView.ScaleType.CENTER, layer.imageView.getScaleType());
        assertTrue(layer.onOptionalEvent("restyle", List.of(4), restyle));
        assertEquals(ImageView.ScaleType.FIT_XY, layer.imageView.getScaleType());
        assertEquals(0.25f, layer.imageView.getAlpha(), 0.001f);
        assertTrue(layer.imageView.getBackground() instanceof GradientDrawable);
    }
}
