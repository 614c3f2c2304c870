package com.belrenor.layout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.splash3.TwistSensorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The twist feature: on event 114 it watches the gyroscope, a twist past the settings' rotation
 * reaches the ad's callback once as event 19, and 115 stops the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeFeatureTest {
    @Test
    public void aTwistPastTheThresholdReachesTheAdCallbackOnce() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(gyroscope);

        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        request.extraInfo.sensorType = 3;
        request.extraInfo.ratioX = 20f;
        final List<int[]> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(app);
        // The host looks the gyroscope up under a hidden service name, so it never picks this
        // feature itself; the feature is set up as the host does.
        SwipeFeature feature = new SwipeFeature();
        feature.init(app, new AdData(), request, container, null, null, 1, new AdCallback() {
            @Override
            public void onEvent(int eventType, int value) {
                events.add(new int[]{eventType, value});
            }
        });

        feature.handleEvent(114, new HashMap());
        TwistSensorListener listener = feature.twistView.getTwistSensorEventListener();
        assertTrue(sensors.hasListener(listener, gyroscope));

        // 5 rad/s about x for 0.1 s is about 28.6 degrees, past the 20 degree threshold.
        float[] turn = {5f, 0f, 0f};
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(turn).setTimestamp(1_000_000_000L).build());
        assertTrue(events.isEmpty());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(turn).setTimestamp(1_100_000_000L).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(turn).setTimestamp(1_200_000_000L).build());
        assertEquals(1, events.size());
        assertEquals(19, events.get(0)[0]);
        assertEquals(50, events.get(0)[1]);

        feature.handleEvent(115, new HashMap());
        assertFalse(sensors.hasListener(listener));
        assertNull(feature.twistView);
        assertEquals(0, container.getChildCount());
    }
}
