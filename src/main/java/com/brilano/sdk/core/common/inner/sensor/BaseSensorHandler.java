package com.brilano.sdk.core.common.inner.sensor;

import android.hardware.SensorEvent;

/**
 * The part sensor handlers share: the last reading and when it came (recordEvent), cleared by
 * reset. refreshState brings that state up to date before a trigger; the base keeps nothing
 * else to refresh.
 */
public abstract class BaseSensorHandler implements SensorHandler {
    protected float[] lastValues;
    protected long lastEventTime;

    protected void recordEvent(SensorEvent sensorEvent) {
        if (sensorEvent != null && sensorEvent.values != null) {
            lastValues = sensorEvent.values.clone();
            lastEventTime = System.currentTimeMillis();
        }
    }

    protected void refreshState() {
    }

    @Override
    public void reset() {
        lastValues = null;
        lastEventTime = 0;
    }
}
