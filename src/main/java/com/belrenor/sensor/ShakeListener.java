/*
 * Detects shakes from accelerometer events and calls the subclass's onShake. Each event is
 * compared with the one before it, and a change on one axis above threshold counts. At least
 * minInterval milliseconds must pass between two onShake calls.
 */
package com.belrenor.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.SigL360;

public abstract class ShakeListener implements SensorEventListener {

    public final int threshold;
    public final int minInterval;

    public float lastX = 0;
    public float lastY = 0;
    public float lastZ = 0;
    public long lastShakeTime = 0;

    public ShakeListener(int threshold, int minInterval) {
        this.threshold = threshold;
        this.minInterval = minInterval;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float x = -sensorEvent.values[0];
        float y = -sensorEvent.values[1];
        float z = -sensorEvent.values[2];
        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;

        String.format(SigL360.decode(24298), (int) x, (int) y, (int) z);

        // An axis only counts once it has a previous non-zero reading
        if ((lastX != 0 && Math.abs(dx) > threshold)
                || (lastY != 0 && Math.abs(dy) > threshold)
                || (lastZ != 0 && Math.abs(dz) > threshold)) {
            // Example: with threshold 10, lastX 2 and x -9 give dx -11, which counts.
            // lastShakeTime starts at 0, so the first detected shake always fires.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastShakeTime > minInterval) {
                lastShakeTime = currentTime;
                onShake();
            }
        }
        // Readings are stored on every event, shake or not, so each delta is measured against the
        // event just before.
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    public abstract void onShake();
}
