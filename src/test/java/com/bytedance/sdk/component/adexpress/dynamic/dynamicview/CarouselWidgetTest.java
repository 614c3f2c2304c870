package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselWidgetTest {

    private static FrameLayout page(Activity activity, int height) {
        FrameLayout page = new FrameLayout(activity);
        page.addView(new View(activity));
        page.setLayoutParams(new FrameLayout.LayoutParams(100, height));
        return page;
    }

    @Test
    public void carouselCentersItsPagesShowsTheFirstAndSlidesToTheNextUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutNode node = new LayoutNode();
        node.setWidth(200);
        node.setHeight(100);
        DynamicRootView root = new DynamicRootView(activity);
        CarouselWidget carousel = new CarouselWidget(activity, root, node);
        float density = activity.getResources().getDisplayMetrics().density;
        carousel.addView(page(activity, 40));
        carousel.addView(page(activity, 40));
        activity.setContentView(carousel);

        assertEquals(Math.round(100 * density - 40) / 2, ((FrameLayout.LayoutParams) carousel.getChildAt(0).getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, carousel.getChildAt(0).getVisibility());
        assertEquals(View.GONE, carousel.getChildAt(1).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.VISIBLE, carousel.getChildAt(1).getVisibility());
        assertEquals(View.GONE, carousel.getChildAt(0).getVisibility());

        carousel.stopAnimations();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(View.VISIBLE, carousel.getChildAt(1).getVisibility());
    }
}
