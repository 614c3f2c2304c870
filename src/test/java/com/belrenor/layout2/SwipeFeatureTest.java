package com.belrenor.layout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.splash3.TwistSensorListener;

import java.util.ArrayList;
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
 * The twist feature: sensor type 3 with a rotation threshold on a device with a gyroscope gives
 * the host a twist feature; on event 114 it watches the gyroscope, and a twist past the threshold
 * reaches the ad's callback once as event 19; 115 stops the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeFeatureTest {
    @Test
    public void aTwistPastTheThresholdReachesTheAdCallbackOnce() {
        Context app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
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
        AdFeatureHost host = new AdFeatureHost(container, new AdData(), request, 1, new AdCallback() {
            @Override
            public void onEvent(int eventType, int value) {
                events.add(new int[]{eventType, value});
            }
        }) {
            @Override
            public ViewGroup.LayoutParams createLayoutParams() {
                return null;
            }
        };
        assertEquals(1, host.features.size());
        SwipeFeature feature = (SwipeFeature) host.features.get(0);

        host.notifyEvent(114);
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

        host.notifyEvent(115);
        assertFalse(sensors.hasListener(listener));
        assertNull(feature.twistView);
        assertEquals(0, container.getChildCount());
    }
}
