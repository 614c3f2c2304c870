/*
 * Adds up gyroscope rotation per axis, in degrees, and fires once when every axis with a positive
 * threshold has reached it. On firing, it reports the totals and timings to TwistTracker. It then
 * walks from the callback's view to the swipe feature and sends an event to that feature's ad
 * callback. All state lives in fields, so one instance serves one gesture, and nothing in this
 * class clears triggered or the totals.
 */
package com.belrenor.splash3;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.belrenor.guide.TwistCallback;
import com.belrenor.guide.TwistGuideListener;
import com.belrenor.layout2.AdCallback;
import com.belrenor.layout2.SwipeFeature;
import com.belrenor.layout2.SwipeTwistListener;
import com.belrenor.sdk.basead.ui.guidetoclickv2.TwistG2CV2View;
import com.belrenor.tracking.TwistTracker;

public final class TwistSensorListener implements SensorEventListener {
    /**
     * Per-axis thresholds in degrees. An axis with a threshold of 0 or below is not required, and
     * if all three are like that, nothing ever fires.
     */
    public final float thresholdX;
    public final float thresholdY;
    public final float thresholdZ;
    public final TwistCallback callback;

    /**
     * Wall-clock time of the first gyroscope event, used for the reported duration.
     */
    public long startTime;
    /**
     * Last wall-clock time at which all three totals were still within 5 degrees; the time since
     * then is reported as how long the real motion took.
     */
    public long lastMovedTime;
    public float totalX = 0;
    public float totalY = 0;
    public float totalZ = 0;
    public long lastTimestamp = 0L;
    public boolean triggered = false;

    public TwistSensorListener(float x, float y, float z, TwistCallback callback) {
        this.thresholdX = x;
        this.thresholdY = y;
        this.thresholdZ = z;
        this.callback = callback;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        try {
            if (event != null && event.sensor != null) {
                // Only gyroscope events are handled
                if (event.sensor.getType() != 4) {
                    event.sensor.getType();
                    return;
                }
                if (triggered) {
                    return;
                }
                // The first event only sets the reference timestamp and the times. Its reading is
                // not counted, since there is no interval yet.
                if (lastTimestamp == 0) {
                    lastTimestamp = event.timestamp;
                    startTime = System.currentTimeMillis();
                    if (lastMovedTime <= 0) {
                        lastMovedTime = System.currentTimeMillis();
                        return;
                    }
                    return;
                }

                // Nanoseconds to seconds
                float timeInterval = (event.timestamp - lastTimestamp) * 0.000000001f;
                lastTimestamp = event.timestamp;

                float[] sensorValues = event.values;
                if (sensorValues == null || sensorValues.length < 3) {
                    return;
                }

                // Angular speed integrated over the interval gives the rotation in degrees
                float degX = (float) Math.toDegrees(sensorValues[0]) * timeInterval;
                float degY = (float) Math.toDegrees(sensorValues[1]) * timeInterval;
                float degZ = (float) Math.toDegrees(sensorValues[2]) * timeInterval;

                // Per-event changes under 0.01 degrees are dropped. Example: 1 rad/s over 0.02 s
                // is 57.3 degrees per second times 0.02, about 1.15 degrees, which is kept.
                if (Math.abs(degX) < 0.01f) {
                    degX = 0;
                }
                if (Math.abs(degY) < 0.01f) {
                    degY = 0;
                }
                if (Math.abs(degZ) < 0.01f) {
                    degZ = 0;
                }

                // Absolute values are summed, so twisting back and forth adds up instead of
                // cancelling out.
                totalX += Math.abs(degX);
                totalY += Math.abs(degY);
                totalZ += Math.abs(degZ);

                if (totalX <= 5 && totalY <= 5 && totalZ <= 5 && !triggered) {
                    lastMovedTime = System.currentTimeMillis();
                }

                if (thresholdX <= 0 && thresholdY <= 0 && thresholdZ <= 0) {
                    return;
                }

                boolean isSuccessX = thresholdX <= 0 || totalX >= thresholdX;
                boolean isSuccessY = thresholdY <= 0 || totalY >= thresholdY;
                boolean isSuccessZ = thresholdZ <= 0 || totalZ >= thresholdZ;

                if (isSuccessX && isSuccessY && isSuccessZ) {
                    // Set before the callback check, so the gesture fires only once even when
                    // there is no callback.
                    triggered = true;

                    if (callback == null) {
                        return;
                    }

                    // duration is 0 if startTime was never set. motionTime stays 10 when
                    // lastMovedTime is unset or lies in the future.
                    long duration = startTime <= 0 ? 0 : System.currentTimeMillis() - startTime;
                    long motionTime = 10;
                    if (lastMovedTime > 0) {
                        long tempTime = System.currentTimeMillis() - lastMovedTime;
                        if (tempTime >= 0) {
                            motionTime = tempTime;
                        }
                    }
                    TwistTracker.getInstance().reportTwist(totalX, totalY, totalZ, duration, motionTime);

                    TwistG2CV2View view = callback.view;
                    if (view == null) {
                        return;
                    }

                    TwistGuideListener guideConfig = view.twistListener;
                    if (guideConfig == null) {
                        return;
                    }

                    // The guide listener is cast to SwipeTwistListener. Any other type throws, and
                    // the outer catch swallows that along with every other failure in this method.
                    SwipeFeature swipeFeature = ((SwipeTwistListener) guideConfig).feature;
                    if (swipeFeature == null) {
                        return;
                    }
                    TwistG2CV2View twistView = swipeFeature.twistView;
                    if (twistView != null) {
                        twistView.getTwistSensorEventListener();
                    }
                    AdCallback adCallback = swipeFeature.adCallback;
                    if (adCallback != null) {
                        adCallback.onEvent(19, 50);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }
}
