/*
 * Drives the wave highlight of a guided-click hint from the float value of a ValueAnimator. Only
 * the first 5/7 of the animation moves the wave. That slice is rescaled to 0..1, the wave position
 * is interpolated between the guide view's start and end coordinates, and its scale dips from the
 * normal value to the pressed value and back. The last 2/7 hides the wave. New wave parameters are
 * pushed only while the guide view itself is visible.
 */
package com.belrenor.adview;

import android.animation.ValueAnimator;
import android.view.View;

import com.belrenor.sdk.basead.ui.SimpleGuideToClickView;
import com.belrenor.sdk.basead.ui.WaveAnimImageView;

import evbelor.vfito.InterpolationUtil;

/**
 * 引导点击动画的更新监听。
 * <p>动画进度在前 5/7 内时，按进度插值计算波纹的位置与缩放并推送给 {@link com.belrenor.sdk.basead.ui.WaveAnimImageView}；超过后隐藏波纹。
 * 缩放在前 20% 进度内由常态缩小到按下态，之后恢复。
 *
 * @see com.belrenor.sdk.basead.ui.SimpleGuideToClickView
 * @see com.belrenor.sdk.basead.ui.WaveAnimImageView
 */
public final class GuideWaveAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final SimpleGuideToClickView guideView;

    public final WaveAnimImageView waveView;

    public GuideWaveAnimator(SimpleGuideToClickView guideView, WaveAnimImageView waveView) {
        this.guideView = guideView;
        this.waveView = waveView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        // 0.71428573 is 5/7. Any value past it hides the wave for the rest of the cycle; a value
        // of 0.8, for example, hides it.
        if (animatedValue > 0.71428573f) {
            this.waveView.setVisibility(View.INVISIBLE);
        } else {
            // Stretches the moving phase to 0..1. A value of 0.357 gives a progress of about 0.5.
            float progress = animatedValue / 0.71428573f;
            SimpleGuideToClickView simpleGuideToClickView = this.guideView;
            float startX = simpleGuideToClickView.startX;
            float waveX = InterpolationUtil.interpolate(simpleGuideToClickView.endX, startX, progress, startX);
            float startY = simpleGuideToClickView.startY;
            float waveY = InterpolationUtil.interpolate(simpleGuideToClickView.endY, startY, progress, startY);
            double progressValue = progress;
            float scale;
            // During the first 20% the scale falls from normal at progress 0 to pressed at 0.2. At
            // progress 0.1 the factor (1 - 0.1/0.2) is 0.5, which gives the midpoint of the normal
            // and pressed scales.
            if (progressValue < 0.2) {
                float pressedScale = simpleGuideToClickView.pressedScale;
                scale = (float) ((1.0 - progress * 1.0F / 0.2) * (simpleGuideToClickView.normalScale - pressedScale) + pressedScale);
            } else {
                float pressedScale = simpleGuideToClickView.pressedScale;
                // During the remaining 80% the scale climbs back from pressed at 0.2 to normal at
                // 1.0. At progress 0.6 the factor (0.4/0.8) is 0.5, which again gives the
                // midpoint.
                scale = (float) ((progressValue - 0.2) * 1.0 / 0.8 * (simpleGuideToClickView.normalScale - pressedScale) + pressedScale);
            }
            // Any exception from pushing the parameters or changing visibility is swallowed here
            // and never reaches the animator callback.
            try {
                if (simpleGuideToClickView.getVisibility() == View.VISIBLE) {
                    WaveAnimImageView waveAnimImageView = this.waveView;
                    waveAnimImageView.setWaveAnimParams(new WaveAnimParams(waveX, waveY, scale));
                    // Only a hidden wave is switched back to visible. This is what re-shows the
                    // wave after the hidden phase of an earlier cycle.
                    if (this.waveView.getVisibility() != View.VISIBLE) {
                        this.waveView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }
}
