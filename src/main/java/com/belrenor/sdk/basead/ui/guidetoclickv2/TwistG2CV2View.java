package com.belrenor.sdk.basead.ui.guidetoclickv2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.belrenor.guide.TwistCallback;
import com.belrenor.guide.TwistGuideListener;
import com.belrenor.splash3.TwistSensorListener;

/**
 * The twist guide (layout2.SwipeFeature puts it up): a rounded mark that rocks from side to side
 * while the gyroscope is watched for a twist past the given thresholds (degrees per axis).
 */
public class TwistG2CV2View extends FrameLayout {
    public TwistGuideListener twistListener;
    public TwistSensorListener sensorListener;
    public View hintView;
    public ObjectAnimator animator;

    public TwistG2CV2View(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable mark = new GradientDrawable();
        mark.setCornerRadius(8 * density);
        mark.setColor(Color.argb(160, 255, 255, 255));
        hintView = new View(context);
        hintView.setBackground(mark);
        addView(hintView, new LayoutParams((int) (36 * density), (int) (64 * density), Gravity.CENTER));
    }

    public TwistSensorListener getTwistSensorEventListener() {
        return sensorListener;
    }

    /** Starts watching the gyroscope (a new listener, so a twist counts again) and the rocking. */
    public void start(float x, float y, float z) {
        stop();
        sensorListener = new TwistSensorListener(x, y, z, new TwistCallback(this));
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) : null;
        if (gyroscope != null) {
            sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
        animator = ObjectAnimator.ofFloat(hintView, "rotation", -30f, 30f);
        animator.setDuration(600);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /** Stops watching the gyroscope and the rocking. */
    public void stop() {
        if (sensorListener != null) {
            SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
            }
            sensorListener = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
