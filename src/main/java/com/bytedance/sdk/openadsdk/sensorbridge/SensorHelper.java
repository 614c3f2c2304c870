/*
 * Static helpers around sensor listeners and vibration that share one weakly held JsCallback, set
 * through setCallback, and static float buffers for sensor readings. Each register or unregister
 * method returns early on a null listener or context and logs any Throwable under a shared tag
 * with its own message. vibrate2 looks up a system service, casts it to Vibrator and runs it for
 * the given milliseconds.
 */
package com.bytedance.sdk.openadsdk.sensorbridge;

import android.content.Context;
import android.hardware.SensorEventListener;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtil2;

import java.lang.ref.WeakReference;

public class SensorHelper {
    /**
     * Shared static buffers: three components for each sensor vector and nine for a 3x3 rotation
     * matrix. All callers see the same arrays.
     */
    protected static final float[] accelerometerValues = new float[3];
    protected static final float[] magnetometerValues = new float[3];
    protected static final float[] rotationMatrix = new float[9];
    protected static final float[] orientationValues = new float[3];

    /**
     * Weak reference, so the callback can be garbage collected; get() returns null once that has
     * happened.
     */
    public static WeakReference<JsCallback> listenerRef;

    public static void unregisterListener(Context context, SensorEventListener listener, int unregisterMask) {
        if (listener == null || context == null) return;
        try {
            if (listenerRef != null) {
                listenerRef.get();
            }
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(27709), StringDecoder.d(27710), t);
        }
    }

    public static void registerListener(Context context, SensorEventListener listener, int registerMask) {
        if (listener == null || context == null) return;
        try {
            if (listenerRef != null) {
                listenerRef.get();
            }
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(27709), StringDecoder.d(27714), t);
        }
    }

    public static void registerAccelerometer(Context context, SensorEventListener listener, int registerMask) {
        if (listener == null || context == null) return;
        try {
            if (listenerRef != null) {
                listenerRef.get();
            }
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(27709), StringDecoder.d(27711), t);
        }
    }

    public static void registerOrientation(Context context, SensorEventListener listener, int registerMask) {
        if (listener == null || context == null) return;
        try {
            if (listenerRef != null) {
                listenerRef.get();
            }
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(27709), StringDecoder.d(27712), t);
        }
    }

    public static void unregisterAll(Context context, SensorEventListener listener) {
    }

    public static void vibrate2(Context context, long durationMs) {
        if (context == null) return;
        // Returns early on a null context; the looked-up service is cast straight to Vibrator.
        android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(StringDecoder.d(27713));
        vibrator.vibrate(durationMs);
    }

    public static void setCallback(JsCallback callback) {
        // Each call replaces the previous reference. The callback is not held strongly here, so
        // the caller must keep it alive.
        listenerRef = new WeakReference<>(callback);
    }
}
