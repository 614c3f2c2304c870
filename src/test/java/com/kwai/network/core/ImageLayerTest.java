package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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

/** A template's image view shows its state and tells the page's click listener of a tap with the view's click action. */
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
}
