package com.bytedance.adsdk.ugeno.flex;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

import com.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlexLayoutTest {

    private static View child(Context context, FlexLayout flex, String grow) {
        FlexLayout.FlexLayoutParams config = (FlexLayout.FlexLayoutParams) flex.createLayoutConfig();
        config.width = 50;
        config.height = 20;
        config.setAttribute(context, StringDecoder.decode(26690), grow);
        View view = new View(context);
        view.setLayoutParams(config.getLayoutParams());
        return view;
    }

    private static void layOut(View view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void centredChildrenSitInTheMiddleAndGrowingOnesShareTheFreeSpace() {
        Context context = RuntimeEnvironment.getApplication();
        FlexLayout flex = new FlexLayout(context);
        flex.setAttribute(StringDecoder.decode(27300), StringDecoder.decode(562));
        flex.render();
        FlexView view = (FlexView) flex.getView();
        View first = child(context, flex, "0");
        View second = child(context, flex, "0");
        view.addView(first);
        view.addView(second);
        layOut(view, 300, 100);
        assertEquals(100, first.getLeft());
        assertEquals(150, second.getLeft());

        // A child that grows takes the free space: 250 px beside a fixed 50.
        view.removeView(second);
        view.addView(child(context, flex, "1"));
        layOut(view, 300, 100);
        assertEquals(0, first.getLeft());
        assertEquals(250, view.getChildAt(1).getWidth());
    }
}
