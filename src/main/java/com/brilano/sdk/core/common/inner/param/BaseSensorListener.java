/*
 * Forwards sensor events to a SensorHandler chosen from the ad settings. A ShakeDetector is used
 * when the sensor type is 1 and the threshold list has entries; otherwise a DefaultSensorHandler
 * is used. Subclasses answer isEnabled, and the handler asks it through a callback before a
 * detected gesture may fire. Until configure has run, handler is null and events are dropped.
 */
package com.brilano.sdk.core.common.inner.param;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdMeta;
import com.brilano.sdk.core.common.inner.sensor.DefaultSensorHandler;
import com.brilano.sdk.core.common.inner.sensor.SensorCallback;
import com.brilano.sdk.core.common.inner.sensor.SensorConfig;
import com.brilano.sdk.core.common.inner.sensor.SensorHandler;
import com.brilano.sdk.core.common.inner.sensor.ShakeDetector;

public abstract class BaseSensorListener implements SensorEventListener {
    final String TAG = SigL360.d(97189);
    SensorHandler handler;

    public abstract boolean isEnabled();

    private void configure(AdMeta settings) {
        SensorConfig config = new SensorConfig(settings);
        // ShakeDetector builds its per-axis sequences from this list, so it is chosen only when
        // the list is non-null and non-empty.
        if (config.getType() == 1 && config.getThresholds() != null &&
                config.getThresholds().size() > 0) {
            handler = new ShakeDetector();
        } else {
            handler = new DefaultSensorHandler();
        }
        // A second SensorConfig is built from the same settings instead of reusing config; both
        // read the same values.
        handler.configure(new SensorConfig(settings));
        handler.setCallback(new SensorCallback() {
            @Override
            public boolean isEnabled() {
                return BaseSensorListener.this.isEnabled();
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (handler != null) {
            handler.onSensorEvent(sensorEvent);
        }
    }
}
