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
public class AutoFlipViewTest {

    private static FrameLayout item(Activity activity, boolean filled) {
        FrameLayout item = new FrameLayout(activity);
        if (filled) {
            item.addView(new View(activity));
        }
        item.setLayoutParams(new FrameLayout.LayoutParams(100, 40));
        return item;
    }

    @Test
    public void itFlipsToTheNextItemAndTurnsBackBeforeAnEmptyOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutNode node = new LayoutNode();
        node.setWidth(200);
        node.setHeight(100);
        AutoFlipView flip = new AutoFlipView(activity, new DynamicRootView(activity), node);
        flip.addView(item(activity, true));
        flip.addView(item(activity, true));
        flip.addView(item(activity, false));
        activity.setContentView(flip);
        assertEquals(View.GONE, flip.getChildAt(1).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.VISIBLE, flip.getChildAt(1).getVisibility());
        assertEquals(View.GONE, flip.getChildAt(0).getVisibility());

        // The next item is empty and the host gives no looping: the view flips back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, flip.getChildAt(0).getVisibility());
        assertEquals(View.GONE, flip.getChildAt(1).getVisibility());
        assertEquals(View.GONE, flip.getChildAt(2).getVisibility());

        flip.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(View.VISIBLE, flip.getChildAt(0).getVisibility());
    }

    @Test
    public void aSingleItemStaysShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutNode node = new LayoutNode();
        node.setWidth(200);
        node.setHeight(100);
        AutoFlipView flip = new AutoFlipView(activity, new DynamicRootView(activity), node);
        flip.addView(item(activity, true));
        activity.setContentView(flip);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(View.VISIBLE, flip.getChildAt(0).getVisibility());
    }
}
