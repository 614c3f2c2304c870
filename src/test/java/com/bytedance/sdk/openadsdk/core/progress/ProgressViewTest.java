package com.bytedance.sdk.openadsdk.core.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.SigL360;
import com.bytedance.adsdk.ugeno.bjc_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewTest {
    private final ProgressView view = new ProgressView(RuntimeEnvironment.getApplication());
    private static final int W = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
    private static final int H = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY);

    @Test
    public void progressStaysWithinItsRangeAndTheStyleDecidesTheShape() {
        view.setProgress(150);
        assertEquals(100, view.getProgress());
        view.setProgress(-5);
        assertEquals(0, view.getProgress());

        view.setStrokeWidth(6);
        view.measure(W, H);
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(6, view.getMeasuredHeight());

        view.setStyle(SigL360.d(7283)).measure(W, H);
        assertEquals(120, view.getMeasuredWidth());
        assertEquals(120, view.getMeasuredHeight());
    }

    @Test
    public void theTemplateMayResizeTheViewAndIsToldWhenItMeasured() {
        boolean[] told = new boolean[1];
        view.setStyle(SigL360.d(7283));
        view.setMeasureListener(new bjc_2() {
            public int[] nb(int widthMeasureSpec, int heightMeasureSpec) {
                return new int[]{View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY), heightMeasureSpec};
            }

            public void bme() {
                told[0] = true;
            }
        });
        view.measure(W, H);
        assertEquals(80, view.getMeasuredWidth());
        assertEquals(80, view.getMeasuredHeight());
        assertTrue(told[0]);
    }
}
