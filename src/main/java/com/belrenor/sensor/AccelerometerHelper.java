/*
 * Lazily created, process-wide holder of the system sensor manager and its default accelerometer,
 * used to attach and detach SensorEventListeners. The constructor takes the application context
 * from SdkCore. If that context is null or the lookup fails, the fields stay null and register
 * quietly does nothing.
 */
package com.belrenor.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.SigL360;
import com.belrenor.core.SdkCore;

public final class AccelerometerHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile AccelerometerHelper instance;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public float[] values;

    public AccelerometerHelper() {
        Context appContext = SdkCore.getInstance().appContext;
        if (appContext != null) {
            try {
                if (sensorManager == null) {
                    sensorManager = (SensorManager) appContext.getSystemService(SigL360.decode(11795));
                }
                if (accelerometer == null) {
                    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * 单例模式
     */
    public static AccelerometerHelper getInstance() {
        if (instance == null) {
            synchronized (AccelerometerHelper.class) {
                if (instance == null) {
                    instance = new AccelerometerHelper();
                }
            }
        }
        return instance;
    }

    public final void register(SensorEventListener listener) {
        try {
            // SENSOR_DELAY_UI sets the event rate; a null sensor manager throws here, and the
            // failure is swallowed.
            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            listener.hashCode();
        } catch (Throwable ignore) {
        }
    }

    public final void unregister(SensorEventListener listener) {
        try {
            if (sensorManager != null) {
                // Detaches the listener from every sensor it is registered with, not just the
                // accelerometer.
                sensorManager.unregisterListener(listener);
                listener.hashCode();
            }
        } catch (Throwable ignore) {

        }
    }
}
