package com.bytedance.sdk.openadsdk.core.ekn.feh.on;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarkViewTest {

    @Test
    public void theMarkViewLiesOverTheVideoAndTakesTheClicks() {
        nb videoMark = new nb(RuntimeEnvironment.getApplication());
        boolean[] clicked = new boolean[1];
        videoMark.setOnClickListener(v -> clicked[0] = true);

        assertSame(videoMark.getVideoView(), videoMark.getChildAt(0));
        assertSame(videoMark.getMarkView(), videoMark.getChildAt(1));
        videoMark.getMarkView().performClick();
        assertTrue(clicked[0]);
    }
}
