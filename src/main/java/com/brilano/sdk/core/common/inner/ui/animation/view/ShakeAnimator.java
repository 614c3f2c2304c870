/*
 * Shakes the view by animating one float property through 0, 4, 0, -4, 0 over one second. It
 * repeats without end at constant speed and is started through BaseAnimator.start.
 */
package com.brilano.sdk.core.common.inner.ui.animation.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.SigL360;

public final class ShakeAnimator extends BaseAnimator {
    public ShakeAnimator(View v) {
        super(v);
    }

    @Override
    public final ValueAnimator createAnimator() {
        // The five values are keyframes spaced evenly in time, so each 250 ms covers one step.
        ValueAnimator mAnimator = ObjectAnimator.ofFloat(view,SigL360.d(2952), 0, 4, 0, -4, 0);
        // 动画时长
        mAnimator.setDuration(1000);
        // 重复模式，start表示从头开始，reverse表示倒序重复
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // 重复次数，-1表示无限
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // 插值器
        mAnimator.setInterpolator(new LinearInterpolator());
        return mAnimator;
    }
}
