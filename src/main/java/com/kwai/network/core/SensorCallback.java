package com.kwai.network.core;

/** Hears a sensor's readings for SensorListenerTask. */
public interface SensorCallback {
    void onSensorChanged(int type, float[] values);
}
