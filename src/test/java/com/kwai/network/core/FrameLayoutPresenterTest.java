package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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

/** A frame takes its renderer's size, starts it as its child and lays a clear overlay on top that reports a tap with the frame's click action. */
@RunWith(RobolectricTestRunner.class)
public class FrameLayoutPresenterTest {
    @Test
    public void aFrameHostsItsRendererAndReportsATapOnItsOverlay() {
        Context context = RuntimeEnvironment.getApplication();
        List<ProtoRequestMessage> clicks = new ArrayList<>();
        ServiceContainer services = new ServiceContainer();
        services.register(LinkClickListener.class, (type, view, action) -> {
            if (view.id == 7) {
                clicks.add(action);
            }
        });
        ViewConfig imageView = new ViewConfig();
        imageView.context = context;
        LayoutConfig imageLayout = new LayoutConfig();
        imageLayout.widthSpec = 120;
        imageLayout.heightSpec = 80;
        ImageLayer.ImageState image = new ImageLayer.ImageState();
        image.scaleType = ImageView.ScaleType.FIT_XY;
        ImageLayer renderer = new ImageLayer(new AbstractAdView.ViewParams<>(image, imageLayout, imageView, services));

        FrameLayoutPresenter.FrameLayoutState state = new FrameLayoutPresenter.FrameLayoutState();
        state.renderer = renderer;
        ViewConfig frameView = new ViewConfig();
        frameView.id = 7;
        frameView.context = context;
        AbstractAdView.ViewParams<FrameLayoutPresenter.FrameLayoutState> params =
                new AbstractAdView.ViewParams<>(state, new LayoutConfig(), frameView, services);
        params.style = new ViewInfo();
        params.style.clickAction = new ProtoRequestMessage();
        FrameLayoutPresenter frame = new FrameLayoutPresenter(params);

        frame.updateSize(300, 300);
        assertEquals(120, frame.size.width);
        assertEquals(80, frame.size.height);

        frame.onStart();
        assertSame(frame, renderer.parent);
        assertEquals(List.of(renderer), frame.children);

        FrameLayout parent = new FrameLayout(context);
        frame.onBind();
        frame.attachAll(parent);
        assertSame(frame.container, parent.getChildAt(0));
        assertSame(renderer.imageView, frame.container.getChildAt(0));
        assertSame(frame.view, frame.container.getChildAt(1));

        long now = SystemClock.uptimeMillis();
        frame.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        frame.view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(List.of(params.style.clickAction), clicks);
    }
}
