package com.belrenor.splash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.hardware.Sensor;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sensor.AccelerometerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

/**
 * A splash ad's button area: with the shake gate open it is laid out, shown and hands its click
 * to the splash's root; with the gate shut nothing is looked up. The layout's ids are hidden
 * names, which resolve to 0 here, so one view with id 0 stands for the whole area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashButtonLayoutTest {
    @Test
    public void openGateShowsTheAreaAndHandsItsClickToTheSplash() {
        Context context = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = context;
        // The sensor service's name is hidden, so the helper finds no accelerometer by itself.
        AccelerometerHelper.getInstance().accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        AdSettings2 settings = new AdSettings2();
        settings.globalFlag = 1;
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout area = new RelativeLayout(context);
        area.setId(0);
        area.setVisibility(View.GONE);
        root.addView(area, new RelativeLayout.LayoutParams(100, 100));
        int[] rootClicks = new int[1];
        root.setOnClickListener(v -> rootClicks[0]++);

        try {
            SplashButtonLayout layout = new SplashButtonLayout(new AdData(), settings);
            layout.bindViews(context, root);
            area.performClick();

            // The portrait default layout: the title sits 92 dp from the top.
            assertSame(area, layout.containerView);
            assertEquals(View.VISIBLE, area.getVisibility());
            assertEquals(ResourceUtils.dip2px(context, 92.0f), ((RelativeLayout.LayoutParams) area.getLayoutParams()).topMargin);
            assertEquals(1, rootClicks[0]);

            settings.globalFlag = 0;
            SplashButtonLayout shut = new SplashButtonLayout(new AdData(), settings);
            shut.bindViews(context, root);
            assertSame(root, shut.rootView);
            assertNull(shut.containerView);
        } finally {
            AccelerometerHelper.getInstance().accelerometer = null;
        }
    }
}
