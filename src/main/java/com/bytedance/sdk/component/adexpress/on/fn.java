package com.bytedance.sdk.component.adexpress.on;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The lottie animation a dynamic template's widgets show (dynamicview uf, dynamic/hkl mr): it is
 * given the animation's path on the SDK's file host, and cc() loads it from there and plays it in
 * a loop. A path that fails to load leaves the view empty. Written from its callers.
 */
public class fn extends LottieAnimationView {
    private String tosPath;

    public fn(Context context) {
        super(context);
        setFailureListener(error -> Log.w("LottieView", "animation not loaded: " + tosPath, error));
    }

    public void setImageLottieTosPath(String path) {
        this.tosPath = path;
    }

    /** Loads the animation from its path and plays it in a loop. */
    public void cc() {
        if (TextUtils.isEmpty(tosPath)) {
            return;
        }
        setAnimationFromUrl(tosPath);
        setRepeatCount(ValueAnimator.INFINITE);
        playAnimation();
    }
}
